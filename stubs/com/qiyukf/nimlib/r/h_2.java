// Stand-in of a customer-service SDK (IM library) JSON helper, under its shrunk name (not served
// on Maven Central): a(object, key, value) puts a value without throwing, a(array, object) appends,
// b(text) parses an array (an empty one for text that is not an array).
package com.qiyukf.nimlib.r;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class h_2 {

    private h_2() {
    }

    public static void a(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void a(JSONObject object, String key, long value) {
        a(object, key, (Object) value);
    }

    public static void a(JSONObject object, String key, int value) {
        a(object, key, (Object) value);
    }

    public static void a(JSONArray array, Object value) {
        array.put(value);
    }

    public static JSONArray b(String text) {
        try {
            return new JSONArray(text);
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
