/*
 * Subclassing Gson's TypeToken keeps the full generic type
 * ArrayList<HashModel<CategoryMasterModel>> for deserializing such a list.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;
import com.melnofen.dream.app.Models.RestApi.HashModel;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;

import java.util.ArrayList;

public class CategoryListTypeToken extends TypeToken<ArrayList<HashModel<CategoryMasterModel>>> {
    public CategoryListTypeToken(AppPreferences appPreferences) {
    }
}
