// Stand-in of the Taobao accs / agoo push channel SDK internals (not served on Maven Central), as
// app.util.AppUtils and the push service use them: only the members they call.
package com.taobao.accs.utl;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** JSON helpers of the channel. */
public final class JsonUtility {
    private JsonUtility() {
    }

    /** The object's top-level values as text, by key. */
    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key, null));
        }
        return map;
    }
}
