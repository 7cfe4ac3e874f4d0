package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for uploads: a picked or taken image, read from its uri and scaled down so that
 * its longer side is at most maxSize px.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /** The image scaled down to maxSize as JPEG (quality 80) in base64 without line breaks; null if it can't be read. */
    public static String compressToBase64(Context context, Uri uri, float maxSize) {
        Bitmap bitmap = compressBitmap(context, uri, maxSize, true);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The image scaled down to maxSize; with fixRotation, turned upright by its EXIF orientation.
     * Null if it can't be read.
     */
    public static Bitmap compressBitmap(Context context, Uri uri, float maxSize, boolean fixRotation) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longer / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            float scale = Math.min(1f, maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            if (fixRotation) {
                matrix.postRotate(rotationOf(context, uri));
            }
            if (matrix.isIdentity()) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static int rotationOf(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            return new ExifInterface(in).getRotationDegrees();
        }
    }

    /**
     * The image scaled down to maxSize, upright, saved as a JPEG (quality 80) in the app's cache;
     * returns the file's path, or null if the image can't be read or saved.
     */
    public static String compressImage(Context context, Uri uri, float maxSize) {
        Bitmap bitmap = compressBitmap(context, uri, maxSize, true);
        if (bitmap == null) {
            return null;
        }
        java.io.File file = new java.io.File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
