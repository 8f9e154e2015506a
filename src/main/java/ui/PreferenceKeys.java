package ui;

// Holder of the preference key names.
public class PreferenceKeys {
    private static PreferenceKeys instance;

    public static PreferenceKeys getInstance() {
        if (instance == null) {
            instance = new PreferenceKeys();
        }
        return instance;
    }
}
