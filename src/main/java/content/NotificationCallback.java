/*
 * Serves as the Retrofit callback for NotificationService.getNotifications. A successful reply
 * with a body passes its notification list, never null, to the wrapped callback. An unsuccessful
 * status, a missing body and a transport failure all report the same message with allowRetry
 * false.
 */
package content;

import app.callback.DashboardCallback;
import app.content.ContentRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the OneSignal notification list on; a failed reply or call ends in a non-retry error.
 */
public class NotificationCallback implements Callback<NotificationService.NotificationList> {
    private final DashboardCallback callback;

    public NotificationCallback(ContentRepository repository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<NotificationService.NotificationList> call, Response<NotificationService.NotificationList> response) {
        // isSuccessful is true only for 2xx codes. A 404 and a 2xx with no body both take this
        // branch.
        if (!response.isSuccessful() || response.body() == null) {
            callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
            return;
        }
        callback.onSuccess(response.body().getNotifications());
    }

    @Override
    public void onFailure(Call<NotificationService.NotificationList> call, Throwable t) {
        // Network and response-conversion failures land here and are reported the same way as a
        // bad status, also without a retry.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }
}
