package app.merge.viewmodel;

import app.contact.provider.ContactUseCase;

public final class ScanResultViewModelFactory implements x.a.a {
    public final x.a.a<ContactUseCase> contactUseCaseProvider;

  public ScanResultViewModelFactory(
      x.a.a<ContactUseCase> contactUseCaseProvider) {
      this.contactUseCaseProvider = contactUseCaseProvider;
    }

  @Override
  public Object get() {
      ScanResultViewModel viewModel = new ScanResultViewModel();
      // Each view model gets the result of its own get() call on the supplier.
      viewModel.contactUseCase = contactUseCaseProvider.get();
      return viewModel;
  }

}
