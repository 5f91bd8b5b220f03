package app.contacts.cleaner.ui.common.base;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the app's view models; ViewModelFactory builds any of them by class.
 */
public abstract class BaseViewModel extends ViewModel {
}
