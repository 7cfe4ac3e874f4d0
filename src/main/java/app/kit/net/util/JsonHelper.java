/*
 * Converts objects to JSON text with one shared Gson, and turns JSON trees into a given type with
 * the caller's Gson.
 */
package app.kit.net.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(Gson gson, JsonElement element, Type type) {
        return gson.fromJson(element, type);
    }
}
