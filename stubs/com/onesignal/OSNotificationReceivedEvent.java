// Stand-in for the OneSignal Android SDK (com.onesignal:OneSignal 4.x): OSNotificationReceivedEvent; the stand-in
// brings in no push while the app is in front, so it makes none.
package com.onesignal;

public abstract class OSNotificationReceivedEvent {
    public abstract OSNotification getNotification();

    public abstract void complete(OSNotification notification);
}
