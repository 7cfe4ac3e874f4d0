/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Reads sources with the given user agent (MediaPlayer reads the address itself). */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final String userAgent;
    public final TransferListener listener;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.context = context;
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
