package com.welvilio.agent.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Small helpers of the agent: closing streams, empty checks, the logcat tail and the banner.
 */
public final class IoUtils {

    public static final String TAG = "Welvilio";

    /** Closes each non-null stream, ignoring failures. */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A server answer for the log: "" for none. */
    public static String toText(String response) {
        return response == null ? "" : response;
    }

    /** Writes the agent's banner lines to logcat. */
    public static void print(String message) {
        Log.i(TAG, message);
    }

    /** The last lines of this process's logcat, "" when it can't be read. */
    public static String readLogcat(int lines) {
        Process process = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", String.valueOf(lines),
                    "--pid=" + android.os.Process.myPid()});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                sb.append(line).append('\n');
            }
        } catch (Throwable ignored) {
        } finally {
            close(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }
}
