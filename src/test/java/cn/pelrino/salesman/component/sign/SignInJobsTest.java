/*
 * Drives the sign-in flows end to end under Robolectric, on a device set up before each test with
 * granted permissions, one simulated position and a back and a front camera. Most tests log in
 * through openSignTab, which waits until the nearby store lists are filled. They then act through
 * tap, which waits past a click guard before clicking. openForm follows the started intents to the
 * sign-in form and lays it out at a fixed size, so positions on screen can be compared. Camera
 * screens get their picture from cameraTakes, which hands a JPEG to the camera view's engine
 * callback by reflection. Other tests start the PDF viewer, the video player and the web page
 * bridge from the intents their launchers start, and check what is shown.
 */
package cn.pelrino.salesman.component.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.config.ApiUrls;
import app.home.click.SignInFragment;
import app.ui.base.BaseActivity;
import app.sign.SignMenuPermissionHelper;
import app.main.module.feature.libs.camera.event.CameraBusinessEvent;
import app.main.module.feature.libs.camera.model.CameraBusinessConfigModel;
import app.util.AppUtils;
import app.webview.jsbridge.WebViewBridge;
import cn.pelrino.salesman.base.activity.DisplayVideoActivity;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.libs.camera.activity.CameraBusinessActivity;
import cn.pelrino.salesman.component.libs.pdf.PdfViewerActivity;
import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import cn.pelrino.salesman.component.sign.activity.SignInCameraActivity;
import cn.pelrino.salesman.component.start.StartedApp;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in tab and form, the camera screens, the PDF viewer, the video player and the web
 * page's bridge, as a user runs them after the login, on a device with a position and a back and
 * front camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobsTest extends StartedApp {

    /**
     * Set in device() and read only there, to grant permissions and to reach the location
     * manager's shadow.
     */
    private Application application;

    /**
     * Runs before each test, so every test starts with the same permissions, position and cameras.
     */
    @Before
    public void device() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // Granted up front, so a permission check made by the screens under test finds each of
        // these granted without a prompt being answered.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's only position; the navigation test expects these coordinates in its geo
        // URI, and the bridge test expects them in its callback.
        Location here = new Location("gps");
        here.setLatitude(30.2799);
        here.setLongitude(120.1301);
        here.setTime(System.currentTimeMillis());
        shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(here);
        // Ids 0 and 1 get facing equal to the id, which matches
        // Camera.CameraInfo.CAMERA_FACING_BACK (0) and CAMERA_FACING_FRONT (1): one back and one
        // front camera.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            // Each camera id also gets a QUALITY_LOW camcorder profile, so a lookup of that
            // profile for either id finds one.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                    ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_LOW, 2, 2, 4_000_000, 30, 640, 480, 3, 96_000, 44_100, 1));
        }
    }

    @Test
    public void theSignTabShowsTheAccountsStoreTabsWithTheStoresNearby() {
        SignInFragment sign = openSignTab();
        // Compared as an ordered list, so the order of the tabs is checked as well as their names.
        assertEquals(List.of("我的", "未认领", "经理认领"), sign.titles);
        List<String> mine = texts(sign.mineFragment.getView());
        assertTrue(mine.toString(), mine.containsAll(List.of("附近药店", "待签到药店", "康宁大药房", "仁和堂药店")));
        // the account's store in another city is not near the device
        assertFalse(mine.contains("宁波海曙药房"));

        // Selecting tabThree must move the pager to index 2, the third page, whose fragment is
        // managerClaimFragment.
        tap(sign.tabLayout.tabThree);
        assertEquals(2, sign.pager.getCurrentItem());
        assertTrue(texts(sign.managerClaimFragment.getView()).contains("杭州济民药店"));
    }

    @Test
    public void aManagerClaimIsAppliedForAndTheStoreShowsItsClaimerAfterAReload() {
        SignInFragment sign = openSignTab();
        tap(sign.tabLayout.tabThree);
        RecyclerView rows = sign.managerClaimFragment.nearbyFragment.recyclerView;
        // The first manager-claim row offers the claim; the cast reads the text of that action
        // view.
        assertEquals("申请认领", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_sign_accompany)).getText().toString());
        tap(rows.getChildAt(0).findViewById(R.id.tv_sign_accompany));
        // 1.5 s for the claim request to answer before its toast is read.
        idle(1500);
        assertEquals("已提交认领申请", ShadowToast.getTextOfLatestToast());

        // the user locates again: the lists load again
        tap(sign.locateButton);
        // Two seconds for the lists to reload; rows is still the same RecyclerView, so child 0 is
        // now the reloaded first row.
        idle(2000);
        // The row's location item opens the search-location panel, which must now show the store
        // together with its claimer.
        tap(rows.getChildAt(0).findViewById(R.id.tv_sign_location));
        List<String> panel = texts(sign.getView().findViewById(R.id.search_location_view));
        assertTrue(panel.toString(), panel.contains("杭州济民药店") && panel.contains("认领人:张伟"));

        // applied for again, and the tab is gone before the answer comes: its loading still ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        rows.getChildAt(0).findViewById(R.id.tv_sign_accompany).performClick();
        // commitNow removes the fragment at once, so the claim's answer arrives after its fragment
        // has left.
        sign.managerClaimFragment.getParentFragmentManager().beginTransaction().remove(sign.managerClaimFragment).commitNow();
        idle(1500);
        // The host activity's loading view must be hidden again even though the fragment that
        // started the loading is gone.
        assertEquals(View.GONE, ((BaseActivity) sign.getActivity()).loadingView.getVisibility());
    }

    @Test
    public void aStoreRowsNavigationIconNavigatesToTheStore() {
        SignInFragment sign = openSignTab();
        RecyclerView list = sign.mineFragment.getView().findViewById(R.id.nearby_store_recycler_view);
        tap(list.getChildAt(0).findViewById(R.id.iv_store_navigation));
        // getNextStartedActivity pops the queue, so intents started before the tap, such as the
        // home's, are discarded until the first ACTION_VIEW intent.
        Intent intent;
        do {
            intent = shadowOf(sign.getActivity()).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        // Both the map centre and the query point carry the simulated fix, and the store name is
        // URL-encoded inside the parentheses.
        assertEquals("geo:30.2799,120.1301?q=30.2799,120.1301(" + Uri.encode("康宁大药房") + ")", intent.getDataString());
    }

    @Test
    public void theSignTabShownBeforeItsMenuCameGetsItsTabsAndStoresWhenItComes() throws Exception {
        // a new start of the app: the sign-in menu not loaded yet
        Field helper = SignMenuPermissionHelper.class.getDeclaredField("instance");
        // The field is static, so it is read and cleared with a null receiver.
        helper.setAccessible(true);
        helper.set(null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_auth_login_account)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.edt_auth_login_pw)).setText("salesman01");
        login.findViewById(R.id.iv_auth_login_select_private).performClick();
        login.findViewById(R.id.tv_auth_login).performClick();
        idle(2000);
        // The intent the login started; the home is built from it, so it gets that intent's
        // extras.
        Intent next = shadowOf(login).getNextStartedActivity();
        HomeActivity home;
        // Setup runs while this test holds the monitor of backend, so any code synchronizing on
        // the same object waits until the home is set up.
        synchronized (backend) {
            home = (HomeActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        // the user is on the 签到 tab as soon as the home shows it, before the sign-in menu's answer
        for (int waited = 0; home.tabLayout.getTabAt(3) == null && waited < 10_000; waited += 10) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Index 3 is the fourth tab, the sign-in tab.
        home.tabLayout.getTabAt(3).select();
        SignInFragment sign = (SignInFragment) home.pagerAdapter.fragments.get(3);
        // Empty titles show the tab was opened before the menu's answer had arrived.
        assertTrue(sign.titles.isEmpty());

        // The same wait as in openSignTab: up to 10 s in steps of 200 ms, until the own-stores
        // list shows a known store.
        for (int waited = 0; waited < 10_000 && (sign.mineFragment == null || !texts(sign.mineFragment.getView()).contains("仁和堂药店")); waited += 200) {
            idle(200);
        }
        assertEquals(List.of("我的", "未认领", "经理认领"), sign.titles);
        assertTrue(texts(sign.mineFragment.getView()).contains("康宁大药房"));
    }

    @Test
    public void aStoreRowOpensTheSignInFormWithItsLabels() {
        SignInActivity form = openForm(openSignTab(), 0);
        List<String> shown = texts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("进店签到", "康宁大药房", "本月已签到 2 次", "上次签到：2026-12-12 张伟",
                "到店目的", "签到照片", "提交签到")));
        // laid out: the store's card above the purpose row, the submit button at the bottom
        assertTrue(top(form.purposeLabel) > top(form.storeNameText) + form.storeNameText.getHeight());
        // A height above zero shows the button was really laid out, not only placed after the
        // remark input.
        assertTrue(top(form.submitButton) > top(form.remarkInput) && form.submitButton.getHeight() > 0);
    }

    @Test
    public void aSignInWithPurposeAndPhotoIsSubmittedAndThenCounted() throws Exception {
        SignInFragment sign = openSignTab();
        SignInActivity form = openForm(sign, 1);
        // Row 1 is a store with no sign-in this month, unlike row 0, whose form reports two.
        assertTrue(texts(form.getWindow().getDecorView()).contains("该药店本月尚未签到"));
        // no sign-in today: no warning of a repeat sign-in
        assertFalse(warned());

        tap(form.actionText);
        // The purpose picker is the latest AlertDialog; its items are read in list order.
        AlertDialog purposes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("日常拜访", "新品推广", "回款对账"), texts(purposes.getListView()));
        // Item 0, the first purpose, must be copied into actionText.
        shadowOf(purposes).clickOnItem(0);
        assertEquals("日常拜访", form.actionText.getText().toString());

        tap(form.certificationLayout);
        // The photo slot starts the sign-in camera, which is built from that intent.
        Intent cameraIntent = shadowOf(form).getNextStartedActivity();
        SignInCameraActivity camera = (SignInCameraActivity) Robolectric.buildActivity(activityClass(cameraIntent), cameraIntent).setup().get();
        idle(1000);
        // The shutter is pressed first; cameraTakes then delivers the picture that the camera
        // engine would hand over.
        tap(camera.binding.ivSignInCameraCertTakePhoto);
        cameraTakes(camera.getCameraView$salesman());
        tap(camera.binding.ivTakePhotoUsePhoto);
        // Using the photo finishes the camera screen at once; the upload is awaited afterwards on
        // the form.
        assertTrue(camera.isFinishing());
        idle(3000);
        // The form's model must now hold the URL under which the local server stored the upload.
        assertTrue(form.signInModel.url, form.signInModel.url.startsWith("http://127.0.0.1:") && form.signInModel.url.contains("/uploads/"));
        assertEquals(3, form.certificationLayout.getUploadState());

        tap(form.submitButton);
        idle(3000);
        // Submitting must toast the success and close the form.
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // A new form for the same row reads the stored sign-in back: a count of 1 and today's date
        // in LocalDate.toString() form (yyyy-MM-dd).
        List<String> again = texts(openForm(sign, 1).getWindow().getDecorView());
        assertTrue(again.toString(), again.contains("本月已签到 1 次"));
        assertTrue(again.toString(), again.contains("上次签到：" + java.time.LocalDate.now() + " 张伟"));
        // After the sign-in, the form must show the repeat sign-in warning.
        assertTrue(warned());
    }

    @Test
    public void withoutAPurposeOrAPhotoTheSignInIsNotSent() {
        SignInFragment sign = openSignTab();
        SignInActivity form = openForm(sign, 1);
        // The button starts disabled; it is tapped anyway, to show that a tap then sends nothing.
        assertFalse(form.submitButton.isEnabled());
        tap(form.submitButton);
        idle(1000);

        tap(form.actionText);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A purpose alone is not enough: without a photo the button stays disabled.
        assertFalse(form.submitButton.isEnabled());
        tap(form.submitButton);
        idle(1000);
        // The form stays open, and a fresh form still reports no sign-in this month, so nothing
        // was stored.
        assertFalse(form.isFinishing());
        assertTrue(texts(openForm(sign, 1).getWindow().getDecorView()).contains("该药店本月尚未签到"));
    }

    @Test
    public void theBusinessCameraTakesAPicture() throws Exception {
        CameraBusinessConfigModel config = new CameraBusinessConfigModel();
        // Both paths lie under the root of the test's folder, so the written image can be checked
        // afterwards.
        config.imageSavePath = new File(folder.getRoot(), "shot.jpg").getPath();
        config.videoSavePath = new File(folder.getRoot(), "clip.mp4").getPath();
        config.sourcePage = "test";
        // The login screen serves only as the activity that launches the camera; no login is made.
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CameraBusinessActivity.launch(screen, config);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        CameraBusinessActivity camera = (CameraBusinessActivity) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(1000);
        // Registered before the capture, so the event the camera posts on confirming is caught; it
        // is unregistered at the end.
        Taken taken = new Taken();
        EventBus.getDefault().register(taken);

        long now = SystemClock.uptimeMillis();
        // A touch down and, 100 ms later, an up at the same point (40, 40) are sent as raw motion
        // events: a short press of the capture button.
        camera.captureButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        camera.captureButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 40, 40, 0));
        idle(500);
        // The shutter view is hidden once the capture has started.
        assertEquals(View.GONE, camera.shutterView.getVisibility());
        cameraTakes(camera.cameraView);
        // Once the picture arrives, the photo preview is shown for confirming.
        assertEquals(View.VISIBLE, camera.photoView.getVisibility());
        tap(camera.confirmView);

        assertEquals(34818, taken.event.type);
        // The event must name the configured image path, and a non-empty file must have been
        // written there.
        assertEquals(config.imageSavePath, taken.event.result.mediaPath);
        assertTrue(new File(config.imageSavePath).length() > 0);
        EventBus.getDefault().unregister(taken);
    }

    @Test
    public void aPdfOpensWithItsPageCountAndTurnsAPage() throws Exception {
        HomeActivity home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        File file = folder.newFile("contract.pdf");
        // A two-page PDF written with PDFBox; try-with-resources closes the document after saving.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(file);
        }
        AppUtils.openPdfFile(home, file, "contract", null, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Intents started before the viewer's are skipped until the one naming PdfViewerActivity.
        while (!PdfViewerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        PdfViewerActivity viewer = (PdfViewerActivity) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(1000);
        // The first two texts in the view are the page labels, in layout order: 1 / 2, then 2 / 2.
        assertEquals(List.of("1 / 2", "2 / 2"), texts(viewer.pdfView).subList(0, 2));

        // The pdf view's first child holds the pages; its child 1 is the second page.
        View second = ((android.view.ViewGroup) viewer.pdfView.getChildAt(0)).getChildAt(1);
        // The scroll must land exactly on the second page's top, and that top must be above zero,
        // so the view really moved.
        viewer.pdfView.scrollTo(0, second.getTop());
        assertEquals(second.getTop(), viewer.pdfView.getScrollY());
        assertTrue(second.getTop() > 0);
    }

    @Test
    public void aVideoPlays() throws Exception {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        File clip = folder.newFile("visit.mp4");
        Uri uri = Uri.fromFile(clip);
        // the device's player knows the clip: ten seconds long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, uri), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        DisplayVideoActivity.Companion.start(screen, uri.toString(), "");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        DisplayVideoActivity player = (DisplayVideoActivity) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // 2.6 s of looper time: playback starts and runs past its second second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));

        assertTrue(player.isPlaying());
        assertEquals(View.GONE, player.binding.ivDisplayVideoCover.getVisibility());
        // 10 000 ms shows as 00:10; after 2.6 s the current time shows 00:02, whole seconds only,
        // with progress of at least 2000.
        assertEquals("00:10", player.binding.tvDisplayVideoDuration.getText().toString());
        assertTrue(player.binding.sbDisplayVideoProgress.getProgress() >= 2000);
        assertEquals("00:02", player.binding.tvDisplayVideoCurrentTime.getText().toString());
    }

    @Test
    public void theProviderPagesJsCallGetsThePosition() {
        SignInFragment sign = openSignTab();
        RecyclerView list = sign.mineFragment.getView().findViewById(R.id.nearby_store_recycler_view);
        // The guard's wait without tap's trailing idle, so the supplier click and the fragment's
        // removal both happen before anything queued runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        list.getChildAt(0).findViewById(R.id.tv_sign_supplier).performClick();
        // the tab is gone before the page's address comes: the page opens all the same
        sign.mineFragment.getParentFragmentManager().beginTransaction().remove(sign.mineFragment).commitNow();
        idle(1000);
        Intent intent;
        do {
            intent = shadowOf(sign.getActivity()).getNextStartedActivity();
        } while (intent != null && !WebViewActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The page address is the API domain plus the provider path for store 1001.
        assertEquals(ApiUrls.domain + "/pages/provider/1001", intent.getStringExtra("url"));
        WebViewActivity page = (WebViewActivity) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // The bridge object the web view exposes to page script under the name Android.
        WebViewBridge bridge = (WebViewBridge) shadowOf(page.webView).getJavascriptInterface("Android");

        // The JSON names the page function to call back; the bridge answers by evaluating a
        // javascript: call to it with the device's coordinates.
        bridge.getCurrentPosition("{\"_callFuncName\":\"onPosition\"}");
        idle(1000);
        String call = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(call, call.startsWith("javascript:onPosition(") && call.contains("120.1301") && call.contains("30.2799"));

        // the page's file input: the chooser is left without a picture, and the page gets none
        Uri[][] chosen = {new Uri[0]};
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, value -> chosen[0] = value, null);
        // The permission answer is delivered by hand, with both permissions granted, so the
        // chooser goes on to start its picker activity.
        page.onRequestPermissionsResult(0x5001, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The picker is cancelled with no data.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    /** The store tabs under the old home's 签到 tab, once its stores near the device's position came. */
    private SignInFragment openSignTab() {
        HomeActivity home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        home.tabLayout.getTabAt(3).select();
        SignInFragment sign = (SignInFragment) home.pagerAdapter.fragments.get(3);
        for (int waited = 0; waited < 10_000 && (sign.mineFragment == null || !texts(sign.mineFragment.getView()).contains("仁和堂药店")); waited += 200) {
            idle(200);
        }
        return sign;
    }

    /** Taps the store row of the own-stores tab's nearby list: the sign-in form it opens. */
    private SignInActivity openForm(SignInFragment sign, int row) {
        RecyclerView list = sign.mineFragment.getView().findViewById(R.id.nearby_store_recycler_view);
        tap(list.getChildAt(row));
        Intent intent;
        do {
            intent = shadowOf(sign.getActivity()).getNextStartedActivity();
        } while (intent != null && !SignInActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        Activity form = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(2000);
        form.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        form.getWindow().getDecorView().layout(0, 0, 480, 800);
        return (SignInActivity) form;
    }

    /** Whether the dialog shown last warns of a repeat sign-in today. */
    private static boolean warned() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && texts(dialog.getWindow().getDecorView()).contains("您今天已在该药店签到过，重复签到将被记录为异常签到");
    }

    /**
     * The view's y position in its window, read from getLocationInWindow.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /** A tap of the user, past the app's guard against double taps. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle(500);
    }

    /** The device's camera takes its picture: what the camera engine hands the camera view. */
    private static void cameraTakes(CameraView view) throws Exception {
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        Constructor<?> stubConstructor = stubClass.getDeclaredConstructor();
        stubConstructor.setAccessible(true);
        Object stub = stubConstructor.newInstance();
        stubClass.getField("data").set(stub, jpeg.toByteArray());
        stubClass.getField("size").set(stub, new Size(90, 160));
        stubClass.getField("format").set(stub, PictureFormat.JPEG);
        stubClass.getField("facing").set(stub, view.getFacing());
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object engineCallback = callbacks.get(view);
        java.lang.reflect.Method dispatch = engineCallback.getClass().getMethod("dispatchOnPictureTaken", stubClass);
        dispatch.setAccessible(true);
        dispatch.invoke(engineCallback, stub);
        idle(1500);
    }

    /** What the capture page posts. */
    public static class Taken {
        CameraBusinessEvent event;

        @Subscribe
        public void on(CameraBusinessEvent event) {
            this.event = event;
        }
    }
}
