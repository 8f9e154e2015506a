// Stand-in for OneSignal's push service side (not part of the SDK's API): tests open a push through it, as a user
// tapping one would, and read the tags the app has sent.
package com.onesignal;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInPush {

    private StandInPush() {
    }

    /** The user taps a push: the app's opened handler gets it, at once or as soon as the app sets one. */
    public static OSNotification open(String title, String body, JSONObject additionalData) {
        OSNotification notification = new OSNotification(title, body, additionalData);
        OneSignal.unhandledOpens.add(notification);
        OneSignal.fireUnhandledOpens();
        return notification;
    }

    public static Map<String, String> tags() {
        synchronized (OneSignal.tags) {
            return new LinkedHashMap<>(OneSignal.tags);
        }
    }

    public static void reset() {
        synchronized (OneSignal.tags) {
            OneSignal.tags.clear();
        }
        OneSignal.unhandledOpens.clear();
    }
}
