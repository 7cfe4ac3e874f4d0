/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
