/*
 * Turns each network failure reported through ApiClient.NetworkErrorListener into one onError call
 * on the dashboard callback. Each call carries a fixed user-facing message and a retry flag, and
 * most failure kinds share the same slow-channel text.
 */
package app.content;

import app.callback.DashboardCallback;
import app.network.ApiClient;

public class ChannelErrorListener implements ApiClient.NetworkErrorListener {
    /**
     * Receives every translated error; only this callback is kept from the constructor arguments.
     */
    private final DashboardCallback callback;

    public ChannelErrorListener(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSlowConnection(int tag) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onSlowConnectionRetry(int tag) {
        // Same text as onSlowConnection, but the true flag lets the callback offer a retry.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", true);
    }

    @Override
    public void onNoInternet(int tag) {
        // No-internet has its own message and is always flagged as retryable.
        callback.onError("No internet connectivity", true);
    }

    @Override
    public void onServerError(int tag, String message, boolean isRetry) {
        // The caller's isRetry flag is passed through unchanged, while the supplied server message
        // is replaced by the generic slow-channel text.
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", isRetry);
    }

    @Override
    public void onNetworkError(int tag, ApiClient.NetworkErrorType errorType, String message) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onTimeout(int tag) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while", false);
    }

    @Override
    public void onLoginRequired(int tag) {
        // Login-required errors are reported with retry false.
        callback.onError("Login exception : Please login !", false);
    }
}
