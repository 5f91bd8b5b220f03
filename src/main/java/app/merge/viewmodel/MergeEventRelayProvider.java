/*
 * Creates a new MergeEventRelay for each get() and fills contactUseCase from the wrapped provider,
 * which closeRealm needs; the listener fields are left null for callers to assign.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class MergeEventRelayProvider implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

    public MergeEventRelayProvider(Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        MergeEventRelay mergeEventRelay = new MergeEventRelay();
        mergeEventRelay.contactUseCase = this.contactUseCaseProvider.get();
        return mergeEventRelay;
    }
}
