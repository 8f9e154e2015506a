/*
 * Describes OneSignal's notification listing as a Retrofit interface. getNotifications sends
 * app_id and limit as query parameters and uses apiKey as the Authorization header exactly as
 * passed. Any prefix the header needs must therefore already be in apiKey.
 */
package content;

import com.google.gson.annotations.SerializedName;
import com.melnofen.dream.app.Models.RestApi.OneSignalNotificationModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * OneSignal REST API: the app's last sent push notifications.
 */
public interface NotificationService {
    @GET("api/v1/notifications")
    Call<NotificationList> getNotifications(@Query("app_id") String appId, @Header("Authorization") String apiKey, @Query("limit") int limit);

    /**
     * Wraps the response's notifications array. Its getter returns a new empty list when the key
     * is absent.
     */
    class NotificationList implements Serializable {
        @SerializedName("notifications")
        private ArrayList<OneSignalNotificationModel> notifications;

        public ArrayList<OneSignalNotificationModel> getNotifications() {
            return notifications == null ? new ArrayList<>() : notifications;
        }
    }
}
