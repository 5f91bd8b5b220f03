package app.merge.viewmodel;

public final class ExportViewModelFactory implements x.a.a {

    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class ExportViewModelHolder {
    public static final ExportViewModelFactory instance = new ExportViewModelFactory();
  }

    @Override
    public Object get() {
        return new ExportViewModel();
    }
}
