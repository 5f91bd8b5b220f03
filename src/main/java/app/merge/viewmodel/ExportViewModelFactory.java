/*
 * Returns a new ExportViewModel on each get(). InstanceHolder holds one shared factory, created
 * when that holder class is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class ExportViewModelFactory implements Provider {

    public static final class InstanceHolder {
    public static final ExportViewModelFactory INSTANCE = new ExportViewModelFactory();
  }

    @Override
    public Object get() {
        return new ExportViewModel();
    }
}
