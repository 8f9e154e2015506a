/*
 * Sets click listeners on views. A listener can run a short shrink-and-restore animation on the
 * tapped view and then passes the click to a ClickEffect.Observer. setClickListener passes a scale
 * of 0, so views wired through it never animate. Static helpers return the application context and
 * a DebugSettings wrapper over it.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.view.View;

import tasks.ClickEffect;

// Click helper: an optional press effect, then the click goes to the observer.
public class ClickActionManager {
    private static ClickActionManager instance;

    public static ClickActionManager getInstance() {
        if (instance == null) {
            instance = new ClickActionManager();
        }
        return instance;
    }

    public static Context getAppContext() {
        return core.BaseApplication.getInstance();
    }

    public static DebugSettings getDebugSettings() {
        // Each call returns a new wrapper around the application context.
        return new DebugSettings(getAppContext());
    }

    public void setClickListener(View view, boolean withEffect, ClickEffect.Observer observer) {
        setScaledClickListener(view, withEffect, 0, observer);
    }

    // scale is how many percent the view shrinks while pressed; 0 gives no press effect.
    public void setScaledClickListener(View view, boolean withEffect, float scale, ClickEffect.Observer observer) {
        view.setOnClickListener(v -> {
            if (withEffect && scale > 0) {
                // Example: scale 10 gives pressed 0.9. The view shrinks to 90% over 80 ms, then
                // grows back to full size over another 80 ms.
                float pressed = 1f - scale / 100f;
                v.animate().scaleX(pressed).scaleY(pressed).setDuration(80)
                        .withEndAction(() -> v.animate().scaleX(1f).scaleY(1f).setDuration(80).start()).start();
            }
            // The observer is called in the same click, right after the animation starts. It does
            // not wait for the shrink or restore to finish.
            observer.onClickEnabled(v);
        });
    }

    public static class DebugSettings {
        private final Context context;

        DebugSettings(Context context) {
            this.context = context;
        }

        public boolean isDebuggable() {
            // True only when the application's flags include FLAG_DEBUGGABLE.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        public SharedPreferences getPreferences() {
            // Returns the app's default SharedPreferences file for the stored context.
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
}
