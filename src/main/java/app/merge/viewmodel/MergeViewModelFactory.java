/*
 * Returns a new MergeViewModel on each get(). InstanceHolder keeps one shared factory, created
 * when the holder class is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class MergeViewModelFactory implements Provider {

    public static final class InstanceHolder {
    public static final MergeViewModelFactory INSTANCE = new MergeViewModelFactory();
  }

    @Override
    public Object get() {
        return new MergeViewModel();
    }
}
