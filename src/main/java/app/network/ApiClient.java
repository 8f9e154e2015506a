package app.network;

import android.app.Activity;

import retrofit2.Call;

// Runs a Retrofit call and reports its result on the main thread.
// SKELETON (signatures fixed by the lead): the data-layer helper writes the bodies.
public class ApiClient {
    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> void request(Object tag, Activity activity, Call<T> call, int label,
                            NetworkErrorListener errorListener, ResponseListener responseListener) {
        // TODO data-layer helper
    }

    public enum NetworkErrorType {
        NO_INTERNET, TIMEOUT, SERVER_ERROR, UNAUTHORIZED, UNKNOWN
    }

    public interface NetworkErrorListener {
        void onSlowConnection(int label);

        void onSlowConnectionRetry(int label);

        void onNoInternet(int label);

        void onServerError(int label, String errorMessage, boolean allowRetry);

        void onNetworkError(int label, NetworkErrorType type, String message);

        void onTimeout(int label);

        void onLoginRequired(int label);
    }

    public interface ResponseListener {
        void onSuccess(int label, Object data);

        void onEmpty(int label);

        void onFailure(int label);
    }

    public interface ObjectResponseListener<T> extends ResponseListener {
        // defaults: written by the data-layer helper from what the callers show
    }
}
