package com.iboattech.avatar2.factory.app;

import android.app.Application;

/**
 * The app's Application. Keeps itself in {@link #instance} for the storage helpers.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
