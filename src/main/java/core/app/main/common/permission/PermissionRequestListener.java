/*
 * Passes the result of a permission request on to the caller's callback. When the request is
 * refused, showGuide is set and a tip is given, it first opens PermissionGuide with that tip.
 */
package core.app.main.common.permission;

import android.content.Context;
import android.text.TextUtils;

import com.titandroid.common.PermissionUtil;

import java.util.List;

/**
 * Hands a permission request's answer to the caller; when some are refused and the caller wants
 * it, the guide with the caller's tip comes first.
 */
public class PermissionRequestListener implements PermissionUtil.PermissionCallback {
    public final boolean showGuide;
    public final Context context;
    public final String[] permissions;
    public final String tip;
    public final PermissionGuide.Listener guideListener;
    public final PermissionResultCallback callback;

    public PermissionRequestListener(boolean showGuide, Context context, String[] permissions, String tip,
                                     PermissionGuide.Listener guideListener, PermissionResultCallback callback) {
        this.showGuide = showGuide;
        this.context = context;
        this.permissions = permissions;
        this.tip = tip;
        this.guideListener = guideListener;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean granted, List<String> denied) {
        // A null or empty tip shows no guide even when showGuide is true.
        if (!granted && showGuide && !TextUtils.isEmpty(tip)) {
            PermissionGuide.show(context, tip, guideListener);
        }
        // The callback runs right after the guide is opened, without waiting for the guide's
        // buttons; a null callback is skipped.
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
