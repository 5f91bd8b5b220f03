/*
 * Gives a new HomeViewModel on each get(). InstanceHolder supplies one shared factory, created
 * when it is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider {

  public static final class InstanceHolder {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();
  }

  @Override
  public Object get() {
      return new HomeViewModel();
  }
}
