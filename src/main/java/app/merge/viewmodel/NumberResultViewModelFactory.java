/*
 * Each get() creates a NumberResultViewModel and gives it the provider's ContactUseCase, leaving
 * the listener for the caller to set.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class NumberResultViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

    public NumberResultViewModelFactory(
            Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        NumberResultViewModel viewModel = new NumberResultViewModel();
        viewModel.contactUseCase = contactUseCaseProvider.get();
        return viewModel;
    }

}
