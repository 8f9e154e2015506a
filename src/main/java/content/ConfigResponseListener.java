package content;

import app.callback.DashboardCallback;
import app.content.ContentRepository;
import app.network.ApiClient.ResponseListener;

/**
 * Passes the config response on to its callback; an empty or failed response asks for a retry.
 */
public class ConfigResponseListener implements ResponseListener {
    public final DashboardCallback callback;

    public ConfigResponseListener(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int requestLabel, Object object) {
        callback.onSuccess(object);
    }

    @Override
    public void onEmpty(int requestLabel) {
        callback.onRetry();
    }

    @Override
    public void onFailure(int requestLabel) {
        callback.onRetry();
    }
}
