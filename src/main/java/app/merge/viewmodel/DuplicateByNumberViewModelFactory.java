/*
 * Creates a new DuplicateByNumberViewModel on each get() and assigns its contactUseCase from the
 * provider. That field must be present before loadDuplicates or loadContactsForSelectedIds runs.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class DuplicateByNumberViewModelFactory implements Provider {
  public final Provider<ContactUseCase> contactUseCaseProvider;

  public DuplicateByNumberViewModelFactory(
      Provider<ContactUseCase> contactUseCaseProvider) {
    this.contactUseCaseProvider = contactUseCaseProvider;
  }

  @Override
  public Object get() {
    DuplicateByNumberViewModel viewModel = new DuplicateByNumberViewModel();
    viewModel.contactUseCase = contactUseCaseProvider.get();
    return viewModel;
  }
}
