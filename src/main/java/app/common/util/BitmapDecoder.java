package app.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a picture file into a bitmap (null when it can't be read).
 */
public class BitmapDecoder {

    public static Bitmap decode(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
