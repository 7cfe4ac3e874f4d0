/*
 * Wraps BitmapFactory.decodeByteArray so that each decode reaches MethodEventMonitor as a method
 * event of BitmapFactory, phase 0 before the decode and phase 1 after it.
 */
package com.welvilio.agent.android.engine.external;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventMonitor;

/**
 * Decodes the app's bitmaps and reports each decode as a method entering and leaving.
 */
public final class BitmapFactoryInstrumentation {

    private static final String CLASS_NAME = BitmapFactory.class.getName();

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        report(0);
        try {
            return BitmapFactory.decodeByteArray(data, offset, length);
        } finally {
            report(1);
        }
    }

    private static void report(int phase) {
        MethodEventMonitor.getInstance().onMethodEvent(new MethodEvent(CLASS_NAME, "decodeByteArray", MethodEvent.TYPE_METHOD, phase));
    }
}
