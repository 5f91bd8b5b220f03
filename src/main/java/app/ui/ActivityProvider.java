package app.ui;

import android.app.Activity;

import dagger.android.AndroidInjector;

// Supplies the injector used for activities
public interface ActivityProvider {
    /**
     * Despite its name, this returns an Injector typed to Activity.
     */
    AndroidInjector<Activity> getActivityProvider();
}
