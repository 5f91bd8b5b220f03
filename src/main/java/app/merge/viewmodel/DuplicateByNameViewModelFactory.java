/*
 * Creates a DuplicateByNameViewModel on each get() and assigns its contactUseCase from the
 * provider. Both loadDuplicates and getContactsById need that field before they are called.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class DuplicateByNameViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

    public DuplicateByNameViewModelFactory(
            Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        DuplicateByNameViewModel viewModel = new DuplicateByNameViewModel();
        viewModel.contactUseCase = contactUseCaseProvider.get();
        return viewModel;
    }
}
