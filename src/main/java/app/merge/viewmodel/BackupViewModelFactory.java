/*
 * Builds a new BackupViewModel on each get() call and asks the injected ContactUseCase provider
 * for an instance on every call. The view model has no field for the use case and receives none.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class BackupViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

  public BackupViewModelFactory(
      Provider<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      BackupViewModel viewModel = new BackupViewModel();
      ContactUseCase contactUseCase = contactUseCaseProvider.get();
      return viewModel;
    }
}
