package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import app.push.core.message.envelope.PushEnvelope;
import lib.frame.ActivityStack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.ranges.IntRange;

/**
 * The app's small helpers: sizes, the app's preferences, JSON text, strings and lists.
 */
public class Utils {

    private static final Gson GSON = new Gson();

    // ---- sizes

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dpToPx for a whole dp value (the Kotlin callers pass an Int). */
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    /**
     * A rectangle of the given colour with rounded corners (radius in px).
     */
    public static GradientDrawable createDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A rounded rectangle of a fill colour with a 1 px border of another colour (radius in px).
     */
    public static GradientDrawable createRoundDrawable(Integer fillColor, Integer strokeColor, Integer radius) {
        GradientDrawable drawable = createDrawable(fillColor, radius);
        drawable.setStroke(1, strokeColor);
        return drawable;
    }

    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- the app's preferences (one file for the app)

    private static SharedPreferences prefs() {
        Context context = ActivityStack.appContext;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The stored value of key, or def when nothing is stored under it. type is the value's class
     * (Boolean, Integer, Long, Float or String, boxed or primitive).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPref(String key, Class<T> type, T def) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(key)) {
            return def;
        }
        Object value;
        if (type == Boolean.class || type == boolean.class) {
            value = prefs.getBoolean(key, false);
        } else if (type == Integer.class || type == int.class) {
            value = prefs.getInt(key, 0);
        } else if (type == Long.class || type == long.class) {
            value = prefs.getLong(key, 0L);
        } else if (type == Float.class || type == float.class) {
            value = prefs.getFloat(key, 0f);
        } else {
            value = prefs.getString(key, null);
        }
        return (T) value;
    }

    /**
     * The stored value of key, or the type's default when nothing is stored: false, 0, or null
     * for a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPrefDefault(String key, Class<T> type) {
        Object def = null;
        if (type == Boolean.class || type == boolean.class) {
            def = Boolean.FALSE;
        } else if (type == Integer.class || type == int.class) {
            def = 0;
        } else if (type == Long.class || type == long.class) {
            def = 0L;
        } else if (type == Float.class || type == float.class) {
            def = 0f;
        }
        return getPref(key, type, (T) def);
    }

    public static void putPref(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    // ---- JSON text

    /**
     * The value of key in the JSON object text json, looked up at the top level first, then in
     * the nested objects; objects come back as Map, arrays as List, numbers as Integer, Long or
     * Double. Null when the key is not there or json is not a JSON object.
     */
    public static Object findNestedValue(String json, String key) {
        Map<String, Object> map = parseMap(json);
        return map == null ? null : findIn(map, key);
    }

    @SuppressWarnings("unchecked")
    private static Object findIn(Map<String, Object> map, String key) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        for (Object value : map.values()) {
            if (value instanceof Map) {
                Object found = findIn((Map<String, Object>) value, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The JSON object text json as a Map (see findNestedValue for the value types), or null when
     * it is not a JSON object.
     */
    public static Map<String, Object> parseMap(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A push channel's pass-through message, wrapped for PushDispatcher; extras may be null.
     */
    public static PushEnvelope createPassThroughMessage(Serializable message, Map<String, String> extras) {
        return new PushEnvelope(PushEnvelope.TYPE_PASS_THROUGH, "passThroughMessage", message, extras);
    }

    /**
     * A push channel's message of the given type (3 arrived notification, 4 clicked notification)
     * and event name, wrapped for PushDispatcher; extras may be null.
     */
    public static PushEnvelope createMessage(int type, String action, Serializable message, Map<String, String> extras) {
        return new PushEnvelope(type, action, message, extras);
    }

    public static String mapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static String serialize(List<?> list) {
        return GSON.toJson(list);
    }

    // ---- numbers

    /**
     * An amount with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatDecimal(double value) {
        return formatDecimalPattern(value, "0.00");
    }

    /**
     * value in a DecimalFormat pattern, rounded half up.
     */
    public static String formatDecimalPattern(Double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    // ---- strings and lists

    public static boolean isNullOrEmptyString(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotNullOrEmpty(String text) {
        return !isNullOrEmptyString(text);
    }

    public static boolean isNullOrEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasElements(Collection<?> collection) {
        return !isNullOrEmptyCollection(collection);
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    public static void reverseList(List<?> list) {
        Collections.reverse(list);
    }

    /**
     * The characters of text at the indices of range (both ends included).
     */
    public static String sliceString(String text, IntRange range) {
        return text.substring(range.getFirst(), range.getLast() + 1);
    }

    /**
     * Whether text ends with suffix; the last argument is the unused mask of the callers' form.
     */
    public static boolean endsWithOpt(String text, String suffix, boolean ignoreCase, int mask) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
