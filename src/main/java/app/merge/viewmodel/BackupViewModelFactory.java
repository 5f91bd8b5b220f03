package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

/**
 * Builds a new BackupViewModel on every get(); no instance is cached here.
 */
public final class BackupViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

  public BackupViewModelFactory(
      x.a.a<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      BackupViewModel viewModel = new BackupViewModel();
      ContactUseCase contactUseCase = contactUseCaseProvider.get();
      return viewModel;
    }
}
