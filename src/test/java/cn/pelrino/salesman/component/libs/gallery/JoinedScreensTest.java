package cn.pelrino.salesman.component.libs.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;
import app.jump.JumpHelper;
import app.main.core.component.libs.gallery.event.MediaSendEvent;
import app.photo.drag.PreviewDialog;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.libs.gallery.activity.GalleryActivity;
import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;
import cn.pelrino.salesman.component.start.StartedApp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The first commit's screens and handlers that came into the build late, each run as a user runs
 * it after a login (a process of its own, as a new start of the app).
 */
@RunWith(RobolectricTestRunner.class)
public class JoinedScreensTest extends StartedApp {

    /** What the gallery sends, as the page that opened it hears it. */
    public static class SentMedia {
        public final List<MediaSendEvent> events = new ArrayList<>();

        @Subscribe
        public void onSend(MediaSendEvent event) {
            events.add(event);
        }
    }

    @Test
    public void galleryListsTheDevicesMediaByFolderAndSendsTheChoice() throws Exception {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        DeviceMedia.add(folder.newFile("shop.png"), "image/png", 0, "Camera");
        DeviceMedia.add(folder.newFile("sign.png"), "image/png", 0, "Camera");
        DeviceMedia.add(folder.newFile("visit.mp4"), "video/mp4", 10_000, "Video");
        DeviceMedia.add(folder.newFile("long.mp4"), "video/mp4", 20_000, "Video");
        Robolectric.setupContentProvider(DeviceMedia.class, "media");

        // nothing in the app opens the gallery: it opens as its caller would, for its page
        Intent open = new Intent(home, GalleryActivity.class).putExtra("EXTRA_SOURCE_PAGE", 34817);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        waitFor(() -> gallery.mediaAdapter.getItemCount() == 4);
        RecyclerView list = gallery.recyclerView;

        // a folder chosen from the title's list narrows the grid to its own media, newest first
        gallery.titleBar.getTitleTextView().performClick();
        PopupWindow popup = gallery.folderPopup;
        List<String> folders = texts(popup.getContentView());
        assertTrue(folders.toString(), folders.contains("Video（2）"));
        ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(folders.indexOf("Video（2）")).performClick();
        waitFor(() -> gallery.mediaAdapter.getItemCount() == 2);
        assertEquals("Video", gallery.titleBar.getTitleTextView().getText().toString());
        assertEquals("00:10", texts(list.getChildAt(1)).get(0));

        // the box chooses a video; one longer than 15 s is refused
        list.getChildAt(0).findViewById(R.id.gallery_media_check).performClick();
        assertEquals("发送的视频时长不可超过15秒", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.gallery_media_check).performClick();
        assertEquals("发送(1)", gallery.sendButton.getText().toString());

        // the preview's box changes the gallery's choice, and its send button sends it
        list.getChildAt(1).findViewById(R.id.gallery_media_image).performClick();
        idle(300);
        PreviewDialog preview = gallery.mediaAdapter.previewDialog;
        assertTrue(preview.selectCheckBox.isChecked());
        preview.selectCheckBox.performClick();
        assertEquals("发送", gallery.sendButton.getText().toString());
        preview.selectCheckBox.performClick();
        assertEquals("发送(1)", preview.sendButton.getText().toString());
        SentMedia sent = new SentMedia();
        EventBusHelper.register(sent);
        preview.sendButton.performClick();
        assertEquals(34817, sent.events.get(0).sourcePage);
        assertEquals(1, sent.events.get(0).items.size());
        assertTrue(sent.events.get(0).items.get(0).getRealPath().endsWith("visit.mp4"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void claimListTransfersAStoreFromItsRow() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // the homes' menus of jump type 15 open the stores to claim through it
        JumpHelper.open(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        ClaimStoreActivity claim = (ClaimStoreActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        waitFor(() -> claim.storeAdapter.getDataSize() == 2);
        View row = rowOf(claim.storeRecyclerView, "杭州安心大药房有限公司");
        assertTrue(texts(row).toString(), texts(row).contains("业务员："));

        row.findViewById(R.id.tv_claim_store_confirm).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.messageText.getText().toString().endsWith("是否确定继续转店？"));
        ViewGroup buttons = dialog.buttonLayout;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (texts(buttons.getChildAt(i)).contains("确定")) {
                buttons.getChildAt(i).performClick();
            }
        }
        waitFor(() -> texts(rowOf(claim.storeRecyclerView, "杭州安心大药房有限公司")).contains("业务员：张伟"));
    }

    /** The row of a list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int waited = 0; waited < 10_000 && !condition.getAsBoolean(); waited += 100) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The device's media store as Android's media provider answers it (its files table, queried
     * with the selection, order and limit that the asker gives), and the files themselves.
     */
    public static class DeviceMedia extends ContentProvider {
        static final List<ContentValues> FILES = new ArrayList<>();
        SQLiteDatabase db;

        static void add(File file, String mimeType, long duration, String folder) throws Exception {
            // a picture of the media's own colour, speckled: larger than the 1 KB that the loader skips
            int[] pixels = new int[60 * 60];
            java.util.Random speckles = new java.util.Random(FILES.size());
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = Color.rgb(0x40 * (FILES.size() % 4) + speckles.nextInt(32), 0x80, 0xF4 - speckles.nextInt(32));
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 60, 60, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_display_name", file.getName());
            row.put("mime_type", mimeType);
            row.put("media_type", mimeType.startsWith("video") ? 3 : 1);
            row.put("width", 60);
            row.put("height", 60);
            row.put("duration", duration);
            row.put("_size", file.length());
            row.put("date_added", FILES.size());
            row.put("bucket_id", folder.hashCode());
            row.put("bucket_display_name", folder);
            FILES.add(row);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER,"
                    + " date_added INTEGER, bucket_id INTEGER, bucket_display_name TEXT)");
            for (ContentValues row : FILES) {
                db.insert("files", null, row);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            return db.query("files", projection, args.getString("android:query-arg-sql-selection"),
                    args.getStringArray("android:query-arg-sql-selection-args"), null, null,
                    args.getString("android:query-arg-sql-sort-order"), args.getString("android:query-arg-sql-limit"));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().contains("thumbnails")) {
                return new android.database.MatrixCursor(new String[]{"_data"});
            }
            return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try (Cursor row = db.query("files", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null)) {
                row.moveToFirst();
                return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
