package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class MergeEventRelayProvider implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

    public MergeEventRelayProvider(x.a.a<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }

    @Override
    public Object get() {
        // contactUseCase is assigned after construction, so the constructor cannot use it. The use
        // case is fetched again for every relay created.
        MergeEventRelay mergeEventRelay = new MergeEventRelay();
        mergeEventRelay.contactUseCase = this.contactUseCaseProvider.get();
        return mergeEventRelay;
    }
}
