/*
 * A Glide bitmap transformation whose only setting is an integer type: type 1 hands the bitmap to
 * Glide's circle crop at the requested size, and any other value returns the same bitmap
 * untouched. Equality, hash and disk-cache key are all built from the class name plus the type, so
 * Glide treats two instances with the same type as one transformation in both caches.
 */
package app.image.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Shapes a loaded image: TYPE_CIRCLE (1) crops it to a circle (the avatars); any other type keeps
 * it as it is.
 */
public class ImageTransform extends BitmapTransformation {

    public static final int TYPE_CIRCLE = 1;

    private final int type;

    public ImageTransform(int type) {
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (type == TYPE_CIRCLE) {
            return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        }
        return toTransform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).type == type;
    }

    @Override
    public int hashCode() {
        // Example: type 1 hashes to the class name's hash times 31 plus 1, one more than type 0.
        // This matches equals, which compares only the type.
        return ImageTransform.class.getName().hashCode() * 31 + type;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The output depends only on the type, so the class name plus the type is enough for the
        // key. Any new field that changes the output must also go into this key, equals and
        // hashCode, or cached images of another shape would be reused.
        messageDigest.update((ImageTransform.class.getName() + type).getBytes(Charset.forName("UTF-8")));
    }
}
