/*
 * Turns network failures from ApiClient into onError calls on a dashboard callback, each with a
 * fixed message and a retry flag. Only the no-internet and login cases have their own text.
 */
package app.content;

import app.callback.DashboardCallback;
import app.network.ApiClient;

public class NewsErrorListener implements ApiClient.NetworkErrorListener {
    /**
     * The only state kept; the repository argument of the constructor is not stored.
     */
    private final DashboardCallback callback;

    public NewsErrorListener(ContentRepository repository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSlowConnection(int tag) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onSlowConnectionRetry(int tag) {
        // Identical text to onSlowConnection, but retry is true so the UI can offer another
        // attempt.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", true);
    }

    @Override
    public void onNoInternet(int tag) {
        // Reported as retryable with its own no-internet message.
        callback.onError("No internet connectivity", true);
    }

    @Override
    public void onServerError(int tag, String message, boolean isRetry) {
        // The server message is replaced by the generic text, and isRetry is forwarded as given.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", isRetry);
    }

    @Override
    public void onNetworkError(int tag, ApiClient.NetworkErrorType ignored, String message) {
        // The error type and message are both ignored; the result is always the generic,
        // non-retryable error.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onTimeout(int tag) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onLoginRequired(int tag) {
        // Reported without retry, so the UI is not asked to repeat the request.
        callback.onError("Login exception : Please login !", false);
    }
}
