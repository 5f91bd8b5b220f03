/*
 * Hands out a new ListViewModel on each get(). InstanceHolder keeps one shared factory, created
 * when the holder class is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class ListViewModelFactory implements Provider {

    public static final class InstanceHolder {
    public static final ListViewModelFactory INSTANCE = new ListViewModelFactory();
  }

    @Override
    public Object get() {
        return new ListViewModel();
    }
}
