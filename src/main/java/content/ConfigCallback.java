/*
 * Forwards each of the three DashboardCallback events unchanged to the wrapped callback. The
 * repository argument is not kept. A null callback shows up only as a NullPointerException when an
 * event arrives.
 */
package content;

import app.callback.DashboardCallback;
import app.content.ContentRepository;

/**
 * Hands the config request's result on to the splash screen's callback.
 */
public class ConfigCallback implements DashboardCallback<Object> {
    public final DashboardCallback callback;

    public ConfigCallback(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(String message, boolean allowRetry) {
        callback.onError(message, allowRetry);
    }

    @Override
    public void onRetry() {
        callback.onRetry();
    }
}
