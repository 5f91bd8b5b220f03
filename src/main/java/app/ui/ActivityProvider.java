package app.ui;

import android.app.Activity;

// Supplies the injector used for activities
public interface ActivityProvider {
    /**
     * Despite its name, this returns an Injector typed to Activity.
     */
    Injector<Activity> getActivityProvider();
}
