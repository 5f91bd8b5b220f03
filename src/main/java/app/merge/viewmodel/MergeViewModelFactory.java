package app.merge.viewmodel;

public final class MergeViewModelFactory implements x.a.a {

    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class MergeViewModelHolder {
    public static final MergeViewModelFactory instance = new MergeViewModelFactory();
  }

    @Override
    public Object get() {
        return new MergeViewModel();
    }
}
