package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class DeleteResultViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

  public DeleteResultViewModelFactory(
      x.a.a<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      DeleteResultViewModel viewModel = new DeleteResultViewModel();
      // Each view model gets the result of its own get() call on the supplier.
      viewModel.contactUseCase = contactUseCaseProvider.get();
      return viewModel;
  }

}
