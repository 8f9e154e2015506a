package app.content;

import app.network.ApiClient.NetworkErrorListener;
import app.network.ApiClient.NetworkErrorType;
import app.callback.DashboardCallback;

/**
 * Maps network failures on the FAQ request to fixed messages for its callback.
 */
public class FaqErrorCallback implements NetworkErrorListener {
    public final DashboardCallback callback;

    public FaqErrorCallback(ContentRepository contentRepository, DashboardCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onSlowConnection(int requestLabel) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while",false);
    }

    @Override
    public void onSlowConnectionRetry(int requestLabel) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while",true);
    }

    @Override
    public void onNoInternet(int requestLabel) {
        callback.onError("No internet connectivity",true);
    }

    @Override
    public void onServerError(int requestLabel, String errorMessage, boolean allowRetry) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while",allowRetry);
    }

    @Override
    public void onNetworkError(int requestLabel, NetworkErrorType errorType, String message) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while",false);
    }

    @Override
    public void onTimeout(int requestLabel) {
        callback.onError("Seems like communication channels are slow.\nPlease try again in a while",false);
    }

    @Override
    public void onLoginRequired(int requestLabel) {
        callback.onError("Login exception : Please login !",false);
    }
}
