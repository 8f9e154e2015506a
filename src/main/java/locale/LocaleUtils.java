/*
 * Keeps a chosen locale in a static field and also makes it the JVM default. wrap returns a
 * context whose resources use that locale, so setLocale must run before the contexts that should
 * follow it are wrapped.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

// Keeps the chosen app language; screens created afterwards get their resources in it.
public class LocaleUtils {
    private static Locale locale;

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        Locale.setDefault(newLocale);
    }

    public static Context wrap(Context context) {
        // Before any setLocale call, the context comes back unchanged.
        if (locale == null) {
            return context;
        }
        // The configuration is copied so the context's own configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
