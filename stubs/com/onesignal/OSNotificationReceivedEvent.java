// Stand-in for the OneSignal Android SDK (com.onesignal:OneSignal 4.x): OSNotificationReceivedEvent; complete(n)
// shows n, complete(null) shows nothing.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    OSNotification shown;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        shown = notification;
    }
}
