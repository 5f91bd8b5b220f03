package com.ralrovo.duplicatecontact;

import android.app.Activity;
import android.content.Context;

import app.di.component.AppComponent;
import app.di.component.ProviderModule;
import app.push.AdsApplication;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

/**
 * The manifest's application. It keeps the static instance the data layer reads its context from,
 * builds the object graph and hands BaseActivity the activity injector.
 */
public class AppApplication extends AdsApplication implements HasActivityInjector {

    public static AppApplication instance;

    public AppComponent appComponent;
    public DispatchingAndroidInjector<Activity> activityInjector;

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        appComponent = new AppComponent(new ProviderModule(), this, null);
        appComponent.inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }
}
