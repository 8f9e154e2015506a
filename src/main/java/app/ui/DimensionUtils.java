/*
 * Lazily created singleton with two helpers: null becomes an empty string, and dp values become
 * whole pixels.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {
    private static DimensionUtils instance;

    public static synchronized DimensionUtils getInstance() {
        if (instance == null) {
            instance = new DimensionUtils();
        }
        return instance;
    }

    public String emptyString(String value) {
        return value == null ? "" : value;
    }

    public int dpToPx(float dp, Context context) {
        // Scales by screen density and rounds. At density 2.0, 10.3 dp gives 20.6, which rounds to
        // 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
