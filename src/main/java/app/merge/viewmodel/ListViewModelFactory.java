package app.merge.viewmodel;

public final class ListViewModelFactory implements x.a.a {

    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class ListViewModelHolder {
    public static final ListViewModelFactory instance = new ListViewModelFactory();
  }

    @Override
    public Object get() {
        return new ListViewModel();
    }
}
