package app.merge.viewmodel;

public final class ScanViewModelFactory implements x.a.a {

    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class ScanViewModelHolder {
    public static final ScanViewModelFactory instance = new ScanViewModelFactory();
  }

    @Override
    public Object get() {
        return new ScanViewModel();
    }
}
