package app.api;

/**
 * Server addresses and keys. Each base URL is a setting: a system property with the public address
 * as its default, so a run on the host can point the app at a local server.
 */
public class ApiEndpoints {
    // cricket data API (EntitySport v2)
    public static final String BASE_URL = System.getProperty("app.match.baseUrl", "https://rest.entitysport.com/v2/");
    // the app's content server
    public static final String CONTENT_BASE_URL = System.getProperty("app.content.baseUrl", "https://content.example.com/");
    // OneSignal REST API
    public static final String ONE_SIGNAL_BASE_URL = System.getProperty("app.onesignal.baseUrl", "https://onesignal.com/");

    public static final String TOKEN_ID = "YOUR_ENTITYSPORT_ACCESS_KEY";
    public static final String TOKEN_SECRET = "YOUR_ENTITYSPORT_SECRET_KEY";

    public static final String oneSignalAppId = "YOUR_ONESIGNAL_APP_ID";
    public static final String youtubeKey = "YOUR_YOUTUBE_API_KEY";
}
