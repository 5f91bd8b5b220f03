package app.merge.viewmodel;

public final class CleanupViewModelFactory implements x.a.a {

    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class CleanupViewModelHolder {
    public static final CleanupViewModelFactory instance = new CleanupViewModelFactory();
  }

    @Override
    public Object get() {
        return new CleanupViewModel();
    }
}
