// Stand-in for the OneSignal Android SDK (com.onesignal:OneSignal 4.x): OSNotificationOpenedResult.
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
