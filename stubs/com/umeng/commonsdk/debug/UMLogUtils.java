// Stand-in of the Umeng common SDK's debug log helper (Maven Central serves com.umeng.umsdk:common,
// but its classes fail the JVM's bytecode verifier): only makeUrl, which gives the address as it is.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url;
    }
}
