/*
 * Connects Java to the securityInfo native library: the native methods return indexed strings and
 * log with a Context. getLog computes the uppercase hex SHA-1 of the app's first signing
 * certificate, and sKill runs every registered KillCallback in list order. Both Java methods carry
 * @Keep, so code shrinking does not remove or rename them. killCallbacks is a shared, static,
 * mutable list that any caller can add to.
 */
package cn.pelrino.salesman.base.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SecurityInfo {
    static {
        System.loadLibrary("securityInfo");
    }

    public static native String getInfo(int index);

    public static native void log(Context context);

    /***
     * 手动获取app sha1
     */
    @Keep
    public static String getLog(Context context) {
        try {
            // Reads the signing certificates with GET_SIGNATURES and hashes only the first one.
            // Any exception, such as a missing package or digest, is printed and the method
            // returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte b : publicKey) {
                // Masking with 0xFF maps a negative byte into 0..255, and a single hex digit gets
                // a leading zero. For example, byte 10 gives "a", then "A", then "0A", so each
                // byte yields two characters and a SHA-1 digest yields 40.
                String appendString = Integer.toHexString(0xFF & b)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /***
     * sKill 时逐个通知的回调
     */
    public static List<KillCallback> killCallbacks = new ArrayList<>();

    /**
     * Single-method callback that sKill invokes; each implementation decides what onKill does.
     */
    public interface KillCallback {
        abstract void onKill();
    }

    @Keep
    public static void sKill() {
        // Callbacks run synchronously on the caller's thread in insertion order, and an empty list
        // does nothing. An onKill must not add to or remove from killCallbacks, because the
        // for-each iterator would then throw ConcurrentModificationException.
        if (SecurityInfo.killCallbacks != null && SecurityInfo.killCallbacks.size() > 0) {
            for (KillCallback callback : SecurityInfo.killCallbacks) {
                callback.onKill();
            }
        }
    }
}
