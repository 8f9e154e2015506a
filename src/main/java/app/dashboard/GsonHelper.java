package app.dashboard;

import java.lang.reflect.Type;

import com.google.gson.Gson;

public final class GsonHelper {

    /**
     * Each call builds a new Gson; none is shared between calls.
     */
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
