/*
 * Loads the securityInfo native library and exposes one native string lookup by index.
 */
package cn.pelrino.salesman.base.info;

/**
 * jni获取domain
 */
public class DoMainInfo {
    static {
        System.loadLibrary("securityInfo");
    }

    public static native String getDoMainInfo(int index);
}
