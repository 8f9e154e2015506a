// Stand-in for an androidx.core internal that R8 merged into app/fonts (ResourcesCompat and its FontCallback).
package app.resources;

import android.graphics.Typeface;

public final class FontCallbacks {
    private FontCallbacks() {
    }

    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);
    }
}
