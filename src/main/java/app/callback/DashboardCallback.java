package app.callback;

// Result of a repository request: the data, an error with its message and whether a retry is offered, or a retry event.
public interface DashboardCallback<T> {
    void onSuccess(T data);

    void onError(String message, boolean allowRetry);

    void onRetry();
}
