package com.welvilio.agent.util;

/**
 * Name helpers of the agent.
 */
public final class StringUtils {

    /** A class name without its package: "a.b.MainActivity" gives "MainActivity"; null gives "". */
    public static String simplifyName(String className) {
        if (className == null) {
            return "";
        }
        int dot = className.lastIndexOf('.');
        return dot < 0 ? className : className.substring(dot + 1);
    }
}
