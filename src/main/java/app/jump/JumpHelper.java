package app.jump;

import android.content.Context;

import java.util.HashMap;

import app.util.AppUtils;

/**
 * The home menus' jump type 15 (the old home page's shortcut grid, the jump list dialog): the
 * stores waiting to be claimed, unfiltered.
 */
public class JumpHelper {

    public static void open(Context context) {
        if (context != null) {
            AppUtils.openClaimStore(context, new HashMap());
        }
    }
}
