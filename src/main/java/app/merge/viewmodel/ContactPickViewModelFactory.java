package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

/**
 * Builds a new ContactPickViewModel on every get(); no instance is cached here.
 */
public final class ContactPickViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

  public ContactPickViewModelFactory(
      x.a.a<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      ContactPickViewModel viewModel = new ContactPickViewModel();
      ContactUseCase contactUseCase = contactUseCaseProvider.get();
      return viewModel;
    }
}
