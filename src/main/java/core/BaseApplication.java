/*
 * Stores itself in the static instance during onCreate, before calling super. getInstance returns
 * null until the Application has been created. getDeviceId reads ANDROID_ID through the given
 * activity's ContentResolver.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// Application base: keeps the running instance and the app's languages (index 0 English, 1 Hindi).
public class BaseApplication extends Application {
    public static BaseApplication instance;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Locale> locales = Arrays.asList(new Locale("en"), new Locale("hi"));

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public static String getDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
