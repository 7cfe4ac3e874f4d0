package app.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import app.util2.Utils;
import core.app.main.module.media.share.WeChatShare;

/**
 * Shares what a web page hands over to WeChat friends: a picture (a data URL in the page's JSON)
 * or a link card (url, title, description and the picture as its thumbnail). Without the WeChat
 * API (WeChatShare.api) nothing is sent.
 */
public final class ShareCardUtil {
    /** WeChat's limit for a message thumbnail. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    private static Context appContext;

    private ShareCardUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The picture of the page's JSON ({"image": "data:image/...;base64,..."}), or null. */
    public static Bitmap loadBitmap(String json) {
        return DataUrlDecoder.decodeDataUrl(json);
    }

    /** Writes the picture as a JPEG into the app's pictures folder; its path, or null. */
    public static String saveToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new ContextWrapper(context).getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Sends the picture (by its saved file when there is one) to a WeChat chat. */
    public static void shareBitmap(Bitmap bitmap, String path) {
        IWXAPI api = WeChatShare.api;
        if (api == null || bitmap == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        if (!TextUtils.isEmpty(path)) {
            imageObject.imagePath = path;
        } else {
            imageObject.imageData = bitmapToBytes(bitmap, false);
        }
        WXMediaMessage message = new WXMediaMessage(imageObject);
        message.thumbData = thumbOf(bitmap);
        send(api, "image", message);
    }

    /** Sends the page's link card ({"url", "title", "description", "image"}) to a WeChat chat. */
    public static void shareCard(String json) {
        IWXAPI api = WeChatShare.api;
        if (api == null || TextUtils.isEmpty(json)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = String.valueOf(Utils.findNestedValue(json, "url"));
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = String.valueOf(Utils.findNestedValue(json, "title"));
        message.description = String.valueOf(Utils.findNestedValue(json, "description"));
        Bitmap bitmap = DataUrlDecoder.decodeDataUrl(json);
        if (bitmap != null) {
            message.thumbData = thumbOf(bitmap);
        }
        send(api, "webpage", message);
    }

    /** The picture as JPEG bytes; with recycle the bitmap is freed afterwards. Null for no picture. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /** A small copy of the picture that stays under WeChat's thumbnail limit. */
    private static byte[] thumbOf(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        byte[] bytes = bitmapToBytes(thumb, thumb != bitmap);
        return bytes != null && bytes.length <= THUMB_MAX_BYTES ? bytes : null;
    }

    private static void send(IWXAPI api, String type, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
