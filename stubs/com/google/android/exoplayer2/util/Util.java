/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {
    }

    /** applicationName/versionName (Linux;Android release) ExoPlayerLib. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
