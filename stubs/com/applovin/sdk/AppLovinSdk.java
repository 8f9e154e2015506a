// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service: no network, no real ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public void setMediationProvider(String provider) {
    }

    public void showMediationDebugger() {
    }
}
