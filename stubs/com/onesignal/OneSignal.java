// Stand-in for the OneSignal Android SDK (com.onesignal:OneSignal 4.x): the static OneSignal entry point. It keeps
// what the app hands it (app id, tags, opened handler) and delivers the pushes that StandInPush brings in.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    static Context appContext;
    static String appId;
    static final Map<String, String> tags = new LinkedHashMap<>();
    static OSNotificationOpenedHandler notificationOpenedHandler;
    /** Notifications opened before the app set its opened handler, delivered once it does. */
    static final List<OSNotification> unhandledOpens = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        fireUnhandledOpens();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        fireUnhandledOpens();
    }

    public static void setLocationShared(boolean enable) {
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler callback) {
        notificationOpenedHandler = callback;
        fireUnhandledOpens();
    }

    /** The stand-in brings in no push while the app is in front, so this handler is never called. */
    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler callback) {
    }

    static boolean isInitDone() {
        return appContext != null && appId != null;
    }

    static void fireUnhandledOpens() {
        if (!isInitDone() || notificationOpenedHandler == null) {
            return;
        }
        for (final OSNotification notification : new ArrayList<>(unhandledOpens)) {
            unhandledOpens.remove(notification);
            final OSNotificationOpenedHandler handler = notificationOpenedHandler;
            mainHandler.post(() -> handler.notificationOpened(new OSNotificationOpenedResult(notification)));
        }
    }
}
