package prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.OneSignalNotificationModel;

import app.prefs.AppPreferences;

import java.util.ArrayList;

// Type of the cached list: key and OneSignalNotificationModel list pairs.
public class NotificationListTypeToken extends TypeToken<ArrayList<HashModel<OneSignalNotificationModel>>> {
    public NotificationListTypeToken(AppPreferences preferences) {
    }
}
