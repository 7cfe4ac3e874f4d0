package imageloader.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.common.image.ImageDisplayOptions;
import app.common.image.listener.ImageLoadListener;
import app.platform.image.ImageLoaderHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A load through the holder's loader over Glide: the uri's image reaches the view's listener, a
 * missing file its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderImplTest {

    private final StringBuilder heard = new StringBuilder();

    @Test
    public void uriImageLoadsAndAMissingFileFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        load(activity, Uri.fromFile(file));
        assertEquals("started complete", heard.toString());

        heard.setLength(0);
        load(activity, Uri.fromFile(new File(activity.getCacheDir(), "none.png")));
        assertEquals("started failed", heard.toString());
    }

    private void load(Activity activity, Uri uri) {
        ImageDisplayOptions.Builder builder = new ImageDisplayOptions.Builder();
        builder.loadListener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                heard.append("started");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                heard.append(loadedImage != null ? " complete" : " complete without image");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Exception failReason) {
                heard.append(" failed");
            }
        };
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        ImageLoaderHolder.getInstance().load(null, uri, view, new ImageDisplayOptions(builder));
        long end = System.currentTimeMillis() + 10_000;
        while (!heard.toString().contains("complete") && !heard.toString().contains("failed")
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no answer: " + heard, heard.length() > "started".length());
    }
}
