/* Stand-in of the ExoPlayer 2 library (com.google.android.exoplayer2), which Maven Central does not serve:
 * only the members that the app calls. Playback goes through android.media.MediaPlayer. */
package com.google.android.exoplayer2.extractor;

/** The container formats that a source reads: MediaPlayer knows its own. */
public final class DefaultExtractorsFactory {
}
