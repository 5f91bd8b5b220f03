/*
 * Builds a new NameResultViewModel on each get() and sets its contactUseCase from the injected
 * provider before returning it.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class NameResultViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

    public NameResultViewModelFactory(
            Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        NameResultViewModel viewModel = new NameResultViewModel();
        viewModel.contactUseCase = contactUseCaseProvider.get();
        return viewModel;
    }

}
