package app.content;

import app.callback.DashboardCallback;

/**
 * Hands a loaded map (or list) to a result callback's onSuccess from a posted message. kind, the
 * number of the loader that posted it, is not kept: every kind delivers the same way.
 */
public final class DelayedCallbackRunnable implements Runnable {
    public final Object target;
    public final Object data;

    public DelayedCallbackRunnable(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        ((DashboardCallback) target).onSuccess(data);
    }
}
