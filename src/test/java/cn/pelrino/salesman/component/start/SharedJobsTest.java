/*
 * Checks what the areas share after a login: the session's user after the home refreshes it, the
 * store location screen without and then with a position, and the close-store form's picture
 * upload and submission. The location test grants only location permissions and simulates a
 * position only after it has seen the failure dialog. The upload test answers the album pick with
 * a FileProvider URI to a JPEG in the cache. It reads the returned URL back to compare sizes, then
 * searches the kept state file for the submitted application and its pictures.
 */
package cn.pelrino.salesman.component.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.model.store.StoreInfo;
import app.session.UserSession;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * What every area rests on, as a user meets it after the login: the signed-in account stays the
 * session's user, a screen that asks for the position gets the device's, and a picture picked in
 * a form is uploaded and its own address submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest extends StartedApp {

    @Test
    public void theSessionKeepsTheAccountAfterTheHomeRefreshesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "zhangwei", "salesman01");
        // One more second after the login, because the role name arrives only with the home's
        // refresh.
        idle(1000);
        // the role name comes only with the home's refresh of the user's info
        assertEquals("销售代表", UserSession.getLoginUser().roleName);
        // The id of the account that logged in.
        assertEquals(501, UserSession.getUserId());
    }

    @Test
    public void theStoreLocationScreenShowsTheDevicePositionOrSaysThereIsNone() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions but no simulated position yet, so the first refresh cannot find one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");

        Activity screen = openStoreLocation(home);
        screen.findViewById(R.id.change_loc_button).performClick();
        idle(500);
        // The latest dialog must be showing, with the message that locating failed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("定位获取失败，确认网络畅通或已开启定位服务后刷新试试"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        // Only now does the device get a position, so the second refresh finds it.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        screen.findViewById(R.id.change_loc_button).performClick();
        idle(500);
        // Shown as longitude;latitude with six decimals: 120.1551 gives 120.155100 and 30.2741
        // gives 30.274100.
        assertEquals("120.155100;30.274100", ((TextView) screen.findViewById(R.id.coords_view)).getText().toString());
    }

    /**
     * Opens the location screen for store 1001 and waits up to 10 s, in steps of 200 ms, until its
     * store id view has text.
     */
    private static Activity openStoreLocation(Activity from) {
        StoreInfo store = new StoreInfo();
        store.storeId = 1001;
        AppUtils.openLocation(from, store);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // the store's detail shows its own coordinates first
        for (int waited = 0; waited < 10_000 && ((TextView) screen.findViewById(R.id.store_id_view)).length() == 0; waited += 200) {
            idle(200);
        }
        return screen;
    }

    @Test
    public void aPicturePickedInAFormUploadsAndItsOwnAddressIsSubmitted() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // Store 1002, the id searched for later in the kept state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCloseStoreActivity.class).putExtra("storeId", 1002);
        ApplyCloseStoreActivity form = Robolectric.buildActivity(ApplyCloseStoreActivity.class, intent).setup().get();
        idle(1000);

        // the picture slot offers the album; the album answers with a picture of this device
        RecyclerView slots = form.findViewById(R.id.rv_apply_close_store_pic);
        // measure(0, 0) passes UNSPECIFIED specs in both directions; the layout into 480 by 400
        // then places the slot rows so child 0 exists.
        slots.measure(0, 0);
        slots.layout(0, 0, 480, 400);
        slots.getChildAt(0).findViewById(R.id.cert_upload_pic).performClick();
        // The picture slot opens a popup window; its album option is found by its text.
        TextView album = (TextView) findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        album.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(form.getCacheDir(), "shop-front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A 40 by 30 JPEG in the cache, shared through the authority formed from the package name
        // plus .fileprovider.
        Uri uri = FileProvider.getUriForFile(form, form.getPackageName() + ".fileprovider", photo);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle(2000);
        String url = form.uploadPics.get(0).url;
        assertNotNull(url);
        // Reading the URL back must give as many bytes as the file has, so the whole picture was
        // uploaded.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }

        form.findViewById(R.id.ll_apply_close_store_reason).performClick();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        ((EditText) form.findViewById(R.id.et_apply_close_store_input)).setText("门店已停业");
        form.findViewById(R.id.tv_apply_close_store_submit).performClick();
        idle(1500);

        // The kept state is read from state.json under the folder's root; the loop keeps the last
        // record for store 1002.
        JsonObject kept = JsonParser.parseString(Files.readString(folder.getRoot().toPath().resolve("state.json"))).getAsJsonObject();
        JsonObject application = null;
        for (JsonElement record : kept.getAsJsonArray("closeStoreApplications")) {
            if (record.getAsJsonObject().get("storeId").getAsInt() == 1002) {
                application = record.getAsJsonObject();
            }
        }
        assertNotNull(application);
        JsonArray pictures = application.getAsJsonArray("pictures");
        // The first picture submitted must be the address the upload returned.
        assertEquals(url, pictures.get(0).getAsString());
    }

    /**
     * Searches depth first, in child order, for the first TextView whose text equals the string;
     * contentEquals compares characters, so spans in the text are ignored, and null comes back
     * when nothing matches.
     */
    private static android.view.View findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
