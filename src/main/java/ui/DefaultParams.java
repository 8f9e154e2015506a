package ui;

public class DefaultParams {
    // OneSignal REST API key, sent as the Authorization header
    public static final String apiKey = "Basic YOUR_ONESIGNAL_REST_API_KEY";
}
