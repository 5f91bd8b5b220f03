package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class MergeContactViewModelProvider implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

    public MergeContactViewModelProvider(x.a.a<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        MergeContactViewModel mergeContactViewModel = new MergeContactViewModel();
        // The use case is fetched from the provider once for each view model created.
        mergeContactViewModel.contactUseCase = this.contactUseCaseProvider.get();
        return mergeContactViewModel;
    }
}
