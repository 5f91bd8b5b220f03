package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class NameResultViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

    public NameResultViewModelFactory(
            x.a.a<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        NameResultViewModel viewModel = new NameResultViewModel();
        // Each view model gets the result of its own get() call on the supplier, once per
        // creation.
        viewModel.contactUseCase = contactUseCaseProvider.get();
        return viewModel;
    }

}
