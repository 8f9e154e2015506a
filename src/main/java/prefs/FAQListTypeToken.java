package prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.AppFaqModel;

import app.prefs.AppPreferences;

import java.util.ArrayList;

// Type of the cached list: key and AppFaqModel list pairs.
public class FAQListTypeToken extends TypeToken<ArrayList<HashModel<AppFaqModel>>> {
    public FAQListTypeToken(AppPreferences preferences) {
    }
}
