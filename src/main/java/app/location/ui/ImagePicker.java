/*
 * Lets a screen pick one image from the camera or the album. pick stores the caller's tag and
 * shows a bottom sheet with three rows; the camera row first checks the camera permission, then
 * creates an empty MediaStore entry for the photo to be written into. The screen has to forward
 * its activity results and permission results to handleActivityResult and handlePermissionResult,
 * which deliver the uri to pickCallback. tag and photoUri hold the single pending pick, so a new
 * pick replaces them. getRealPath turns a picked uri into a readable file path.
 */
package app.location.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.util.ToastUtil;

/**
 * Picks one image for a screen: a sheet at the bottom offers the camera or the album; the picked
 * image's uri goes to pickCallback with the tag it was asked for. The screen hands its activity
 * and permission results on to handleActivityResult and handlePermissionResult.
 */
public class ImagePicker {
    /**
     * Request codes the screen's results are matched against; they have to differ from the
     * screen's other request codes.
     */
    static final int REQUEST_CAMERA = 0x6001;
    static final int REQUEST_ALBUM = 0x6002;
    static final int REQUEST_CAMERA_PERMISSION = 0x6003;

    public interface PickCallback {
        void onPicked(Object tag, Uri uri);
    }

    public final Activity activity;
    public PickCallback pickCallback;
    /** What the pending pick is for (the caller's tag). */
    public Object tag;
    /** Where the camera writes the pending photo. */
    public Uri photoUri;
    /**
     * The sheet on screen, or null when none is shown; dismiss clears it.
     */
    private PopupWindow sheet;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /** Offers the camera or the album for the given tag. */
    public void pick(Object tag) {
        this.tag = tag;
        // The decor view spans the whole window, so the sheet sits at the bottom of the screen.
        show(activity.getWindow().getDecorView());
    }

    /** Shows the sheet at the bottom of root. */
    public void show(View root) {
        Context context = root.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The first two rows close the sheet before starting the camera or the album; the third
        // row only closes it.
        layout.addView(item(context, "拍照", v -> {
            dismiss();
            takePhoto();
        }));
        layout.addView(item(context, "从相册选择", v -> {
            dismiss();
            chooseFromAlbum();
        }));
        layout.addView(item(context, "取消", v -> dismiss()));
        sheet = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sheet.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        // 14 dp converted to pixels: at density 3.0 this is (int) 42.0 = 42 px on each side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    private void dismiss() {
        if (sheet != null) {
            sheet.dismiss();
            sheet = null;
        }
    }

    /** The camera, once its permission is given. */
    void takePhoto() {
        // Without the permission, the request goes out and this returns; handlePermissionResult
        // calls takePhoto again once the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // An image entry is inserted first so the camera app has a content uri to write into; the
        // millisecond clock in the name keeps names apart.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The write grant lets the camera app write into this content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    void chooseFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // A canceled or failed shot deletes the entry made for it, so no blank image stays in
            // the media store; a canceled album pick needs no cleanup.
            if (requestCode == REQUEST_CAMERA && photoUri != null) {
                activity.getContentResolver().delete(photoUri, null, null);
                photoUri = null;
            }
            return;
        }
        Uri uri = null;
        // The camera returns no uri of its own, so the photo is the one at photoUri; the album's
        // choice arrives as the intent's data.
        if (requestCode == REQUEST_CAMERA) {
            uri = photoUri;
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            uri = data.getData();
        }
        // Nothing is reported when no uri came or no callback is set; the tag goes back so the
        // caller knows which image the pick was for.
        if (uri != null && pickCallback != null) {
            pickCallback.onPicked(tag, uri);
        }
    }

    public void handlePermissionResult(int requestCode, int[] grantResults) {
        // Results with other request codes belong to the screen and are ignored.
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // Only the first result is checked because only the camera was requested; an empty array
        // counts as denied and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtil.show("请在设置中开启相机权限");
        }
    }

    /**
     * A file path of the image for upload: a file uri's own path, a media uri's file, or else a copy
     * of its content in the cache folder. Null if it can't be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already names its file.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content uri is asked for its DATA column; that path is used only when the file at it
        // can be read.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // no DATA column: copied below
        }
        // Otherwise the content is copied to a new cache file named by the current milliseconds,
        // and the copy's path is returned.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks, writing only the n bytes each read filled.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
