package app.contacts.data;

import android.view.View;

import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;

/**
 * What AdapterSetupTask binds for: the view holding the export list and its activity.
 */
public interface AdapterHolder {
    View getView();

    DashboardActivity getActivity();
}
