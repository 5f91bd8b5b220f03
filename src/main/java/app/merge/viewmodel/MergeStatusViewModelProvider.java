package app.merge.viewmodel;

public final class MergeStatusViewModelProvider implements x.a.a {
    public static final class Holder {
        public static final MergeStatusViewModelProvider INSTANCE = new MergeStatusViewModelProvider();
    }

    @Override
    public Object get() {
        // A new instance per call. The shared Holder instance is the provider itself, not the view
        // model.
        return new MergeStatusViewModel();
    }
}
