// Stand-in for an AppLovin MAX SDK internal (its logger, obfuscated as com.applovin.impl.sdk.g_2) that app/ads calls:
// k(tag, message) logs a warning for the developer.
package com.applovin.impl.sdk;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void k(String tag, String message) {
        Log.w(tag, message);
    }
}
