package app.merge.viewmodel;

/**
 * Each get() call returns a new SimpleViewModel. Nothing is cached.
 */
public final class SimpleViewModelProvider implements x.a.a {
    public static final class Holder {
        /**
         * The nested holder class defers creating the shared instance until Holder is first
         * accessed.
         */
        public static final SimpleViewModelProvider INSTANCE = new SimpleViewModelProvider();
    }

    @Override
    public Object get() {
        return new SimpleViewModel();
    }
}
