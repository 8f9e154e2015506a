// Stand-in for the settings store of the maker's framework that app.ui.DateFormatSettings reads: the device's date
// and time format and its locale's currency.
package prefs;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Currency;
import java.util.Locale;

public class Preferences {
    private final Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public Settings getSettings() {
        return new Settings(context);
    }

    public static class Settings {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        public String getDateFormat() {
            return DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy");
        }

        public String getTimeFormat() {
            return DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
        }

        public String getCurrency() {
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        }
    }
}
