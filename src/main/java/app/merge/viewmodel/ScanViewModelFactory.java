/*
 * Returns a new ScanViewModel on each get(). InstanceHolder keeps one shared factory, created when
 * the holder class is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class ScanViewModelFactory implements Provider {

    public static final class InstanceHolder {
    public static final ScanViewModelFactory INSTANCE = new ScanViewModelFactory();
  }

    @Override
    public Object get() {
        return new ScanViewModel();
    }
}
