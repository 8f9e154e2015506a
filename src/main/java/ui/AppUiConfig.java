package ui;

// App-wide UI settings: the OneSignal app id and the no-internet dialog's image.
public class AppUiConfig {
    public static String oneSignalAppId = "YOUR_ONESIGNAL_APP_ID";
    public static int noInternetImage;
}
