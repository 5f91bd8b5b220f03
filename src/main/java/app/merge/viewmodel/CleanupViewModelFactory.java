/*
 * Returns a fresh CleanupViewModel on each get(). InstanceHolder keeps one shared factory, created
 * when the holder class is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class CleanupViewModelFactory implements Provider {

    public static final class InstanceHolder {
    public static final CleanupViewModelFactory INSTANCE = new CleanupViewModelFactory();
  }

    @Override
    public Object get() {
        return new CleanupViewModel();
    }
}
