package app.callbacks;

// Runs once an ad step (an interstitial shown, skipped or failed) is over, so the navigation goes on.
public interface ActionCallback {
    void onComplete();
}
