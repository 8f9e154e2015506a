// Stand-in for the OneSignal Android SDK (com.onesignal:OneSignal 4.x): OSNotification, one received push.
package com.onesignal;

import org.json.JSONObject;

/**
 * Only title, body and data; OneSignal's OSNotification also has an id.
 */
public class OSNotification {
    private final String title;
    private final String body;
    private final JSONObject additionalData;

    OSNotification(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
