/*
 * Stateless provider, shared through the InstanceHolder singleton, that returns a new
 * MergeStatusViewModel on every get().
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class MergeStatusViewModelProvider implements Provider {
    public static final class InstanceHolder {
        public static final MergeStatusViewModelProvider INSTANCE = new MergeStatusViewModelProvider();
    }

    @Override
    public Object get() {
        return new MergeStatusViewModel();
    }
}
