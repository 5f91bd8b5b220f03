package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class DuplicateByNameViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

    public DuplicateByNameViewModelFactory(
            x.a.a<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        DuplicateByNameViewModel viewModel = new DuplicateByNameViewModel();
        // Each view model gets the result of its own get() call on the supplier, once per
        // creation.
        viewModel.contactUseCase = contactUseCaseProvider.get();
        return viewModel;
    }
}
