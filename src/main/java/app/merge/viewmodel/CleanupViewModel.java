/*
 * Adds no members to BaseViewModel, so it behaves exactly like the base class.
 */
package app.merge.viewmodel;

import app.contacts.cleaner.ui.common.base.BaseViewModel;

public final class CleanupViewModel extends BaseViewModel {
}
