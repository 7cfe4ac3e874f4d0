package app.core.salesman.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws one picture over another (e.g. a watermark over a photo).
 */
public class BitmapMergeUtil {

    /**
     * A new bitmap of base's size: base, with overlay drawn on it at (left, top). A null overlay
     * gives a copy of base. context is not needed for the drawing.
     */
    public static Bitmap mergeBitmap(Context context, Bitmap base, Bitmap overlay, int left, int top) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            canvas.drawBitmap(overlay, left, top, null);
        }
        return result;
    }
}
