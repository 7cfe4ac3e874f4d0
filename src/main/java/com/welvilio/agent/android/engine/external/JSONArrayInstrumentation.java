package com.welvilio.agent.android.engine.external;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventMonitor;

import org.json.JSONArray;

/**
 * Writes the app's JSON arrays out and reports each as a method entering and leaving.
 */
public final class JSONArrayInstrumentation {

    private static final String CLASS_NAME = JSONArray.class.getName();

    public static String toString(JSONArray array) {
        report(0);
        try {
            return array.toString();
        } finally {
            report(1);
        }
    }

    private static void report(int phase) {
        MethodEventMonitor.getInstance().onMethodEvent(new MethodEvent(CLASS_NAME, "toString", MethodEvent.TYPE_METHOD, phase));
    }
}
