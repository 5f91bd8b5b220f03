/*
 * Each get() creates a new ContactMergeViewModel and assigns its contactUseCase from the provider.
 * The view model can therefore call loadAllContacts right away, with no further setup.
 */
package app.merge.viewmodel;

import javax.inject.Provider;
import app.contact.provider.ContactUseCase;

public final class ContactMergeViewModelFactory implements Provider {
    public final Provider<ContactUseCase> contactUseCaseProvider;
    public ContactMergeViewModelFactory(Provider<ContactUseCase> contactUseCaseProvider) {
        this.contactUseCaseProvider = contactUseCaseProvider;
    }
  @Override
  public Object get() {
      ContactMergeViewModel viewModel = new ContactMergeViewModel();
      viewModel.contactUseCase = contactUseCaseProvider.get();
      return viewModel;
    }
}
