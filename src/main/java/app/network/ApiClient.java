/*
 * Sends a Retrofit call asynchronously and turns its outcome into one listener callback, run on
 * the main looper. request enqueues the call, an HTTP response goes to deliver, and a transport
 * failure goes to fail. deliver splits by status and body, and fail splits by exception type. The
 * single instance keeps no per-request state, so overlapping calls can share it.
 */
package app.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Runs a Retrofit call and reports its result on the main thread.
public class ApiClient {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * create only one instance.
     */
    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> void request(Object tag, Activity activity, Call<T> call, int label,
                            NetworkErrorListener errorListener, ResponseListener responseListener) {
        // Posting through a main-looper Handler lets listeners touch views, whichever thread
        // Retrofit uses for its callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                mainHandler.post(() -> deliver(response, label, errorListener, responseListener));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mainHandler.post(() -> fail(t, label, errorListener, responseListener));
            }
        });
    }

    private static void deliver(Response<?> response, int label, NetworkErrorListener errorListener, ResponseListener responseListener) {
        if (response.isSuccessful()) {
            Object body = response.body();
            // A null body, an empty map or an empty collection all count as empty. For example, a
            // 200 reply whose body converts to an empty list reaches onEmpty, not onSuccess.
            if (body == null || (body instanceof Map && ((Map<?, ?>) body).isEmpty())
                    || (body instanceof Collection && ((Collection<?>) body).isEmpty())) {
                responseListener.onEmpty(label);
            } else {
                responseListener.onSuccess(label, body);
            }
        } else if (response.code() == 401) {
            // 401 is checked before the general branch, so it never reaches onServerError.
            errorListener.onLoginRequired(label);
        } else {
            // The HTTP reason phrase is the fallback message. The raw error body text replaces it
            // when one can be read, and a read failure keeps the phrase.
            String message = response.message();
            try {
                if (response.errorBody() != null) {
                    message = response.errorBody().string();
                }
            } catch (IOException ignored) {
            }
            // Retry is offered only for server-side codes: 503 gives allowRetry true, 404 gives
            // false.
            errorListener.onServerError(label, message, response.code() >= 500);
        }
    }

    private static void fail(Throwable t, int label, NetworkErrorListener errorListener, ResponseListener responseListener) {
        // A failed host lookup and a refused connection both count as no internet.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorListener.onNoInternet(label);
        } else if (t instanceof SocketTimeoutException) {
            errorListener.onTimeout(label);
        } else if (t instanceof IOException) {
            errorListener.onSlowConnection(label);
        } else {
            // Any throwable that is not an IOException goes to the response listener rather than
            // the error listener.
            responseListener.onFailure(label);
        }
    }

    // Type of onNetworkError's argument, which this client never reports.
    public enum NetworkErrorType {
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

    // A listener for a call whose empty reply and failure the caller does not handle.
    public interface ObjectResponseListener<T> extends ResponseListener {
        @Override
        default void onEmpty(int label) {
        }

        @Override
        default void onFailure(int label) {
        }
    }
}
