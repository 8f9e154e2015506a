package app.content;

import app.callback.DashboardCallback;

/**
 * Hands a loaded map (or list) to a result callback from a posted message. kind tells which loader
 * posted it: 0 FAQ, 1 videos, 2 key filter, 3 video filter, 4 tips, 5 categories, 6 news filter,
 * 7 tips cache, 8 news cache, 9 story cache, 10 category cache, 11 video cache, 12 notification
 * cache, 13 FAQ cache, 14 predictions; each delivers to its callback's onSuccess.
 */
public final class DelayedCallbackRunnable implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public DelayedCallbackRunnable(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DashboardCallback) target).onSuccess(data);
    }
}
