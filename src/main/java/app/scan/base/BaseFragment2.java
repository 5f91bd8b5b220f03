package app.scan.base;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members. It only gives subclasses a common type over ViewModel.
 */
public abstract class BaseFragment2 extends ViewModel {
}
