package app.merge.viewmodel;

import javax.inject.Provider;

/**
 * Each get() call returns a new HistoryViewModel. Nothing is cached.
 */
public final class SimpleViewModelProvider implements Provider {
    public static final class InstanceHolder {
        /**
         * The nested holder class defers creating the shared instance until Holder is first
         * accessed.
         */
        public static final SimpleViewModelProvider INSTANCE = new SimpleViewModelProvider();
    }

    @Override
    public Object get() {
        return new HistoryViewModel();
    }
}
