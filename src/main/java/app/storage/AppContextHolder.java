package app.storage;

import android.content.Context;

import com.iboattech.avatar2.factory.app.BaseApplication;

/**
 * Static holder for the application-level {@link Context}.
 * Initialised eagerly when the class is first loaded.
 */
public class AppContextHolder {

    public static Context appContext;

    static {
        // BaseApplication.instance must be set before this class is first used. Otherwise this
        // initializer throws and the class fails to load.
        appContext = BaseApplication.instance;
        appContext.getPackageManager();
        appContext.getPackageName();
    }

    /**
     * Returns the ISO-3166 country code for the current locale.
     */
    public static String getCountryCode() {
        // Reads the configuration on each call, so later locale changes are picked up. The result
        // can be an empty string.
        return appContext.getResources().getConfiguration().locale.getCountry();
    }
}
