/*
 * Each get() returns a new DeleteResultViewModel whose contactUseCase is whatever instance the
 * injected provider yields at that moment.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class DeleteResultViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

  public DeleteResultViewModelFactory(
      Provider<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      DeleteResultViewModel viewModel = new DeleteResultViewModel();
      viewModel.contactUseCase = contactUseCaseProvider.get();
      return viewModel;
  }

}
