package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melnofen.dream.app.Activity.LoginModule.SplashActivity;
import com.melnofen.dream.app.Models.RestApi.AppConfigModel;

import java.util.Date;

import app.storage.Preferences;
import app.ui.DateFormatter;

/**
 * The app's settings and caches, kept in one static store that the constructor opens.
 */
public class AppPreferences {
    public static AppPreferences instance;
    public static Preferences store;

    public AppPreferences(Context context) {
        store = new Preferences(context);
    }

    public SharedPreferences getSharedPreferences() {
        return store.getPreferences();
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }

    /**
     * The config the splash screen stored; an empty one before the first fetch.
     */
    public AppConfigModel getConfig() {
        String json = store.getString("AppConfigModel");
        return json.isEmpty() ? new AppConfigModel() : new Gson().fromJson(json, AppConfigModel.class);
    }

    /**
     * A cached list is fetched again when nothing is cached or the server's date is newer than the
     * stamp written with the cache.
     */
    public static boolean isNeedToRefresh(String listKey, String stampKey, Date updatedOn) {
        String stamp = store.getString(stampKey);
        return store.getString(listKey).isEmpty() || stamp.isEmpty()
                || DateFormatter.format(updatedOn, "yyyy-MM-dd'T'HH:mm:ss").compareTo(stamp) > 0;
    }

    public String getApiKey() {
        return store.getString("Token");
    }

    public void setAppId(String appId) {
        store.putString("AppId", appId);
    }

    public void setInterstitialCount(int count) {
        store.putInt("InterstitialCount", count);
    }

    public boolean isAdFree() {
        return store.getBoolean("IsSubscriptionPurched");
    }

    public String getLanguageCode() {
        return store.getString("LanguageCode");
    }

    public void setDeviceId(String deviceId) {
        store.putString("DeviceId", deviceId);
    }

    /**
     * Ends the session: the stored data is cleared and the app starts again from the splash screen.
     */
    public void handleRequestFailure(Activity activity) {
        store.getPreferences().edit().clear().apply();
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
