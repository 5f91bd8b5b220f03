/*
 * Creates a new MergeContactViewModel on every get() and sets its contactUseCase field from the
 * wrapped provider, asked afresh each time; nothing is cached.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class MergeContactViewModelProvider implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

    public MergeContactViewModelProvider(Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        MergeContactViewModel mergeContactViewModel = new MergeContactViewModel();
        // mergeContacts calls this field directly, so it must be set here.
        mergeContactViewModel.contactUseCase = this.contactUseCaseProvider.get();
        return mergeContactViewModel;
    }
}
