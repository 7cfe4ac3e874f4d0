/*
 * Tests DataUrlDecoder.decodeDataUrl on a real PNG. A 3×2 bitmap is compressed, Base64-encoded
 * without line breaks, and placed as a data URL inside a JSON string.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataUrlDecoderTest {

    @Test
    public void decodesTheImageAfterTheLastCommaAndNothingElse() {
        Bitmap source = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // A space after the comma, plus the closing quote and brace, still decode to the
        // 3-pixel-wide image.
        Bitmap decoded = DataUrlDecoder.decodeDataUrl("{\"image\":\"data:image/png;base64, " + base64 + "\"}");

        assertNotNull(decoded);
        assertEquals(3, decoded.getWidth());
        // Without a comma, or on an empty string, the decoder returns null instead of throwing.
        assertNull(DataUrlDecoder.decodeDataUrl("{\"image\":\"" + base64 + "\"}"));
        assertNull(DataUrlDecoder.decodeDataUrl(""));
    }
}
