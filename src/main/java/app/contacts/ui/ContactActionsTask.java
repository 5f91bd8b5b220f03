/*
 * Loads six contact groups in a fixed order through the home view model's contact use case:
 * duplicates by number, duplicates by name, contacts with no number, contacts with no name, most
 * contacted and unused. Each call passes the view model itself into the use case. The calls run
 * one after another on the calling thread, with no result handling here.
 */
package app.contacts.ui;

import app.contact.provider.ContactUseCase;
import app.merge.viewmodel.MergeEventRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactActionsTask extends Lambda<Unit> implements Function0<Unit> {
   public final HomeFragment fragment;

   public ContactActionsTask(HomeFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      // Before each of the six calls, the view model and its use case are read again from the
      // fragment. If the use case is null at any step, an UninitializedPropertyAccessException
      // naming contactUseCase is thrown. Only the calls before that step have then run, and their
      // effects stay in place.
      MergeEventRelay viewModel = this.fragment.getHomeViewModel();
      ContactUseCase useCase = viewModel.contactUseCase;
      if (useCase != null) {
         // This is the first of the six loads. The by-number duplicates are requested before the
         // by-name ones.
         useCase.getContactsFromDupliByNumberTable(viewModel);
         viewModel = this.fragment.getHomeViewModel();
         useCase = viewModel.contactUseCase;
         if (useCase != null) {
            useCase.getContactsFromDupliByNameTable(viewModel);
            viewModel = this.fragment.getHomeViewModel();
            useCase = viewModel.contactUseCase;
            if (useCase != null) {
               useCase.getContactsFromNoNumberTable(viewModel);
               viewModel = this.fragment.getHomeViewModel();
               useCase = viewModel.contactUseCase;
               if (useCase != null) {
                  useCase.getContactsFromNoNameTable(viewModel);
                  viewModel = this.fragment.getHomeViewModel();
                  useCase = viewModel.contactUseCase;
                  if (useCase != null) {
                     useCase.getContactsFromMostContactedTable(viewModel);
                     viewModel = this.fragment.getHomeViewModel();
                     useCase = viewModel.contactUseCase;
                     if (useCase != null) {
                        useCase.getContactsFromUnusedContactTable(viewModel);
                        // Unit is returned only after all six calls have been made.
                        return Unit.INSTANCE;
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("contactUseCase");
         throw null;
      }
   }
}
