/*
 * Creates a new ContactPickViewModel for each get(). The ContactUseCase provider is invoked during
 * each call, but the view model has no field that takes the instance.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class ContactPickViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;

  public ContactPickViewModelFactory(
      Provider<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      ContactPickViewModel viewModel = new ContactPickViewModel();
      ContactUseCase contactUseCase = contactUseCaseProvider.get();
      return viewModel;
    }
}
