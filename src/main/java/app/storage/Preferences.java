/*
 * Reads and writes go to one private SharedPreferences file, and each key is suffixed both on the
 * way in and on the way out. Writes use apply, so memory updates at once and disk later.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store. Every key is stored with SUFFIX appended; a missing string reads as "".
 */
public class Preferences {
    public static final String SUFFIX = "com.google.androd.gns.appiad";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // The file name is the package name plus "_preferences", the same file that
        // PreferenceManager's default preferences use.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Callers of the raw object bypass the suffix, and a clear through it removes every key.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getString(String key) {
        return preferences.getString(key + SUFFIX, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key + SUFFIX, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key + SUFFIX, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key + SUFFIX, false);
    }
}
