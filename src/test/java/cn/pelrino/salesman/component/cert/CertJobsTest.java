/*
 * Runs the certificate, business scope, store close and transfer audit, location check and
 * platform appeal screens on a 360 by 1000 dp screen, each test starting with a login through the
 * inherited logIn. A screen is opened the way the app opens it: by an AppUtils call, a static
 * starter, or an intent with the extras the screen reads. next then builds the activity from the
 * recorded start. Checks read view-tree texts, toasts and dialogs, with idles so posted answers
 * arrive first. Several screens keep their fragments in static lists, which the tests read
 * directly.
 */
package cn.pelrino.salesman.component.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.core.modules.feature.platformin.model.ApplyModel;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;
import cn.pelrino.salesman.component.shop.activity.BusinessScopeListActivity;
import cn.pelrino.salesman.component.shop.activity.BusinessScopeSubmitActivity;
import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;
import cn.pelrino.salesman.component.shop.activity.CancleBusinessScopeSubmitActivity;
import cn.pelrino.salesman.component.shop.activity.CertAllActivity;
import cn.pelrino.salesman.component.shop.activity.CertCoreActivity;
import cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity;
import cn.pelrino.salesman.component.shop.activity.UploadCertAuditListActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreLocationExamineDetailActivity;
import cn.pelrino.salesman.component.start.StartedApp;
import cn.pelrino.salesman.component.storeaudit.activity.StoreAuditListActivity;
import cn.pelrino.salesman.component.storeaudit.activity.StoreTransferAuditListActivity;
import cn.pelrino.salesman.component.unqualifiedstore.activity.UnQualifiedStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The certificate, scope, store audit and appeal jobs after a login, as a user runs them: each
 * screen opened as the app opens it, its answers read from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CertJobsTest extends StartedApp {

    @Test
    public void submittingTheCertificatesAsksAboutThePendingChangeThenOpensTheCoreCertificates() {
        // logIn returns the screen after the login, which then serves as the opener of later
        // screens.
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // EXTRA_ID carries the store id that the certificate screen loads.
        CertAllActivity certs = start(home, new Intent(home, CertAllActivity.class).putExtra("EXTRA_ID", 1001));

        // the store has a core certificate change waiting: the choice to revoke or overwrite it
        certs.findViewById(R.id.submitButton).performClick();
        idle(1500);
        // The latest dialog is the revoke-or-overwrite choice; its first text must start with the
        // pending-change notice.
        View choice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(choice).toString(), texts(choice).get(0).startsWith("该药店已申请核心证件修改"));
        // Choosing revoke-only withdraws the pending change, which the success toast confirms.
        findText(choice, "仅撤销").performClick();
        idle(1500);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());

        // revoked: the next submission goes straight to the core certificates, which show their rows
        certs.findViewById(R.id.submitButton).performClick();
        idle(1500);
        // With nothing pending, the same button starts the core certificates screen instead of
        // showing the dialog.
        Activity core = next(certs);
        assertEquals(CertCoreActivity.class, core.getClass());
        assertTrue(texts(core.getWindow().getDecorView()).containsAll(List.of("营业执照", "药品经营许可证", "即将过期", "修改", "提交")));
    }

    @Test
    public void theUnqualifiedStoresNarrowByTagAndPurchaseAndARowOpensItsCoreCertificates() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // start6 records the start of the unqualified-store screen from home, and next builds it.
        UnQualifiedStoreActivity.start6(home);
        UnQualifiedStoreActivity stores = (UnQualifiedStoreActivity) next(home);
        View screen = stores.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("资质不合格药店", "无三证图片", "上传未审核", "审核未通过", "仅看本月采购",
                "药店ID：1002", "药店ID：1003", "药店ID：1004")));

        // The first tab narrows the list to store 1003. A second tap turns it off before the
        // purchase filter is tried, so that filter acts alone and leaves 1002 and 1004.
        stores.tabFirst.performClick();
        idle(1500);
        assertStores(screen, "药店ID：1003");
        stores.tabFirst.performClick();
        stores.filterBar.performClick();
        idle(1500);
        assertStores(screen, "药店ID：1002", "药店ID：1004");

        // After the purchase filter the first row is store 1002, and its tap opens that store's
        // core certificates.
        stores.recyclerView.recyclerView.getChildAt(0).performClick();
        Activity core = next(stores);
        assertTrue(texts(core.getWindow().getDecorView()).contains("营业执照"));
    }

    @Test
    public void theCertificatesToUploadNarrowToCoreAndToChainStores() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        UploadCertAuditListActivity list = start(home, new Intent(home, UploadCertAuditListActivity.class));
        View screen = list.getWindow().getDecorView();
        // Unfiltered, the order is 1004, 1001, 1005. The core-only filter drops 1001, and
        // chain-only then leaves 1004.
        assertStores(screen, "药店ID：1004", "药店ID：1001", "药店ID：1005");

        list.binding.ctvUploadCertAuditOnlyCore.performClick();
        idle(1500);
        assertStores(screen, "药店ID：1004", "药店ID：1005");
        // The core filter is tapped again to turn it off, so the last result reflects the chain
        // filter alone.
        list.binding.ctvUploadCertAuditOnlyCore.performClick();
        list.binding.ctvUploadCertAuditOnlyChain.performClick();
        idle(1500);
        assertStores(screen, "药店ID：1004");
    }

    @Test
    public void theUnsubmittedCertificateOrdersListAndARowOpensItsCertificateDetail() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // processFilters supplies the filters the list opens with.
        AppUtils.openCertUnsubmitList(home, AppUtils.processFilters());
        CertUnSubmitListActivity list = (CertUnSubmitListActivity) next(home);
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("订单ID：90006", "订单ID：90002")));

        // the newest first: 90006, then 90002
        list.orderList.recyclerView.getChildAt(1).findViewById(R.id.card).performClick();
        // The detail shows the abnormal-order heading, the unsubmitted-qualification state, the
        // order id and the ordered line with its quantity.
        Activity detail = next(list);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("开户异常订单", "资质未提交", "订单ID：90002", "布洛芬缓释胶囊  x10")));
    }

    @Test
    public void aStoreCloseAndATransferDecisionShowTheirResultsOnTheRows() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        StoreAuditListActivity closes = start(home, new Intent(home, StoreAuditListActivity.class));
        // The close audit keeps its tabs in fragments and the transfer audit in fragmentList, both
        // static; index 0 is the pending tab and 1 the finished tab.
        decide(StoreAuditListActivity.fragments.get(0).getView(), StoreAuditListActivity.fragments.get(1).getView(), "安康药房", "通过", "审核通过");
        // The transfer screen is started over the close screen, as its caller would start it.
        start(closes, new Intent(closes, StoreTransferAuditListActivity.class));
        decide(StoreTransferAuditListActivity.fragmentList.get(0).getView(), StoreTransferAuditListActivity.fragmentList.get(1).getView(), "众安药房", "驳回", "审核驳回");
    }

    /** Taps the word on the pending tab's row: the store leaves that tab and heads the finished one with the decision's time and result. */
    private static void decide(View pending, View finished, String store, String word, String result) {
        // Both buttons must show on the pending tab before the tap.
        assertTrue(texts(pending).containsAll(List.of(store, "驳回", "通过")));
        // The first visible view with the word is tapped, so the store must be the first pending
        // row that shows that button.
        findText(pending, word).performClick();
        idle(2000);
        assertFalse(texts(pending).contains(store));
        // indexOf must be 0: the store's name is the first text on the finished tab, so its row
        // heads the list.
        assertEquals(texts(finished).toString(), 0, texts(finished).indexOf(store));
        // The pattern accepts any minute-precision date and time, a space, then the result word,
        // so the check does not depend on the clock.
        assertTrue(texts(finished).toString(), texts(finished).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d " + result)));
    }

    @Test
    public void theLocationScreenFromAStoreAuditRowShowsTheStoreAndTheDevicePosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the location screen is opened.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        StoreAuditListActivity closes = start(home, new Intent(home, StoreAuditListActivity.class));
        // Tapping the address text on a pending row opens the location screen.
        findText(StoreAuditListActivity.fragments.get(0).getView(), "天目山路50号").performClick();
        Activity location = next(closes);
        // Polls in steps of 200 up to 10000 until the store id view has text, because the store
        // may take several idles to load.
        for (int waited = 0; waited < 10_000 && ((TextView) location.findViewById(R.id.store_id_view)).length() == 0; waited += 200) {
            idle(200);
        }
        assertEquals("30031", ((TextView) location.findViewById(R.id.store_id_view)).getText().toString());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered through the shadow LocationManager, and the change-location button
        // then reads the position.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        location.findViewById(R.id.change_loc_button).performClick();
        idle(500);
        // The coordinates show as longitude;latitude with six decimals, so 120.1551 becomes
        // 120.155100 and 30.2741 becomes 30.274100.
        assertEquals("120.155100;30.274100", ((TextView) location.findViewById(R.id.coords_view)).getText().toString());
    }

    @Test
    public void anAppealShowsTheCheckNoticeThenIsSubmittedAndListed() throws Exception {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // The form is opened with an order model holding its id, store, provider, service type and
        // reason, passed to openPlatformInApply.
        ApplyModel order = new ApplyModel();
        order.orderId = 90002;
        order.storeName = "康宁大药房";
        order.providerName = "九州通医药";
        order.afterServiceTypeName = "退货";
        order.applyReasonName = "商家未处理";
        AppUtils.openPlatformInApply(home, order);
        PlatformInApplyActivity form = (PlatformInApplyActivity) next(home);

        form.problemDescriptionInput.setText("商家超时未处理退货");
        form.requestInput.setText("平台介入退款");
        // The status row opens a dialog list, and choose taps the matching item in it.
        form.statusLayout.performClick();
        choose("未收到货");
        assertEquals("未收到货", form.statusText.getText().toString());
        // The first image cell opens a dialog. Choosing the picture option starts the album for a
        // result, which pickPicture answers.
        form.imageRecyclerView.getChildAt(0).performClick();
        choose("图片");
        pickPicture(form, shadowOf(form).getNextStartedActivityForResult().intent);
        assertEquals(2, form.imageItems.size());

        // The submit first shows a confirmation notice; the appeal is sent only when the notice's
        // confirm button is tapped.
        form.submitButton.performClick();
        idle(1500);
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(notice).toString(), texts(notice).contains("申诉提交后，平台将在3个工作日内处理，处理结果会通知到您。确认提交申诉吗？"));
        findText(notice, "确认提交").performClick();
        idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());

        // the appeal list shows the order's appeal as made
        AppUtils.openPlatformInList(home);
        List<String> appeals = texts(next(home).getWindow().getDecorView());
        // In the list, the status is the text right after the order id, so it is read at indexOf
        // plus 1.
        assertEquals(appeals.toString(), "待处理", appeals.get(appeals.indexOf("订单ID：90002") + 1));
    }

    @Test
    public void aSubmittedScopeChangeWithItsCertificatePictureIsWhatThePendingApplicationShows() throws Exception {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // The camera permission is granted before the upload pop-up is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BusinessScopeSubmitActivity scope = start(home, new Intent(home, BusinessScopeSubmitActivity.class)
                .putExtra("EXTRA_ID", 1001).putExtra("EXTRA_ID_BLOCK", 1));
        assertTrue(texts(scope.getWindow().getDecorView()).containsAll(List.of("药品经营许可证", "立即上传", "提交")));

        scope.views.certLayout.performClick();
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        pickPicture(scope, shadowOf(scope).getNextStartedActivityForResult().intent);
        // Once the picture has been picked, the layout's upload state must read 3 and no uploading
        // text may remain.
        assertEquals(3, scope.views.certLayout.getUploadState());
        assertFalse(texts(scope.getWindow().getDecorView()).contains("正在上传..."));

        // 生物制品 ticked, the expiry picked, submitted: the block's pending application is this one
        ListView options = scope.findViewById(R.id.listview);
        // Position 2 of the options list is clicked, with the row showing that scope's name passed
        // as the view.
        options.performItemClick(findText(options, "生物制品"), 2, 2);
        scope.views.expiredText.performClick();
        idle(300);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 11 is the last month of the year.
        date.updateDate(2031, 11, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        scope.findViewById(R.id.submit_text).performClick();
        idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The cancel screen for the same store and block shows the pending application; its
        // content must list the ticked scope after the other two.
        Activity pending = start(scope, new Intent(scope, CancleBusinessScopeSubmitActivity.class)
                .putExtra("EXTRA_ID", 1001).putExtra("EXTRA_ID_BLOCK", 1));
        assertEquals("申请开通：中成药、化学药制剂、生物制品", ((TextView) pending.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aLocationExamineDecidedLeavesThePendingTabForTheFinishedOne() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        StoreExamineActivity examine = start(home, new Intent(home, StoreExamineActivity.class).putExtra("pageType", 0));
        // The pager fragments are static on StoreExamineActivity: 0 is pending and 1 finished.
        // Both lists are read again after the detail closes.
        RecyclerView pending = StoreExamineActivity.pageFragments.get(0).listView.recyclerView;
        RecyclerView finished = StoreExamineActivity.pageFragments.get(1).listView.recyclerView;
        assertTrue(texts(pending).containsAll(List.of("百姓好药房", "同康药店")));
        assertFalse(texts(finished).contains("百姓好药房"));

        rowOf(pending, "百姓好药房").performClick();
        StoreLocationExamineDetailActivity detail = (StoreLocationExamineDetailActivity) next(examine);
        detail.binding.tvStoreLocationDetailPass.performClick();
        // Passing first asks for confirmation in a dialog.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle(2000);
        // After the decision the detail finishes, and the pending list drops that store while
        // keeping the other.
        assertTrue(detail.isFinishing());
        assertFalse(texts(pending).contains("百姓好药房"));
        assertTrue(texts(pending).contains("同康药店"));
        assertTrue(texts(rowOf(finished, "百姓好药房")).contains("已通过"));
    }

    @Test
    public void aRevokedAppealReadsAsRevokedWithoutTheRevokeButton() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        AppUtils.openPlatformInList(home);
        PlatformInListActivity appeals = (PlatformInListActivity) next(home);
        // rowOf fails with the list's texts if no row shows the order.
        rowOf(appeals.listView.getRecyclerView(), "订单ID：90001").performClick();
        Activity detail = next(appeals);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("待处理", "撤销申诉")));

        // Revoking asks for confirmation in an AlertDialog, and its positive button sends the
        // revoke.
        findText(detail.getWindow().getDecorView(), "撤销申诉").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2000);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        List<String> revoked = texts(detail.getWindow().getDecorView());
        // The revoked label replaces both the pending label and the revoke button.
        assertTrue(revoked.toString(), revoked.contains("已撤销") && !revoked.contains("撤销申诉") && !revoked.contains("待处理"));
    }

    @Test
    public void theAppealStatusFilterNarrowsTheAppeals() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        AppUtils.openPlatformInList(home);
        PlatformInListActivity appeals = (PlatformInListActivity) next(home);
        RecyclerView rows = appeals.listView.getRecyclerView();
        // On opening, the list shows 90001 and 90003. Picking 处理中 shows only 90002, and picking it
        // again switches the label to 全部 with all four orders.
        assertEquals(List.of("订单ID：90001", "订单ID：90003"), orders(rows));

        pickStatus(appeals, "处理中");
        assertEquals("处理中", appeals.statusFilterView.getText().toString());
        assertEquals(List.of("订单ID：90002"), orders(rows));
        pickStatus(appeals, "处理中");
        assertEquals("全部", appeals.statusFilterView.getText().toString());
        assertEquals(List.of("订单ID：90001", "订单ID：90002", "订单ID：90003", "订单ID：90004"), orders(rows));
    }

    /** Taps the status button and the status in its pop-up; the list loads again. */
    private static void pickStatus(PlatformInListActivity appeals, String status) {
        appeals.statusFilterView.performClick();
        idle(300);
        // The pop-up's content view is the ListView itself.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The height is measured as AT_MOST and the list is laid out to its measured height, so
        // its rows exist and getPositionForView can place the tapped row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View row = findText(list, status);
        // The click goes through the list with the row's real position, as a tap on that row
        // would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle(2000);
    }

    private static List<String> orders(View rows) {
        // Keeps only the order-id texts, in screen order.
        return texts(rows).stream().filter(t -> t.startsWith("订单ID：")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void aReplacedCertificatePictureShowsAfterAReopen() throws Exception {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        CertAllActivity certs = start(home, new Intent(home, CertAllActivity.class).putExtra("EXTRA_ID", 1001));
        // Before the upload, the certificate has no picture url.
        assertEquals("", certs.views.gpsCertLayout.getCertificationLayout().imageUrl);
        certs.views.gpsCertLayout.performClick();
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        pickPicture(certs, shadowOf(certs).getNextStartedActivityForResult().intent);
        // Saving sends the certificates; a new screen for the same store is then built to see what
        // was kept.
        certs.views.saveButton.performClick();
        idle(2000);

        CertAllActivity again = start(home, new Intent(home, CertAllActivity.class).putExtra("EXTRA_ID", 1001));
        // The reopened screen must load the saved picture, whose url contains /uploads/, with the
        // upload state at 3 as after a fresh upload.
        assertTrue(again.views.gpsCertLayout.getCertificationLayout().imageUrl, again.views.gpsCertLayout.getCertificationLayout().imageUrl.contains("/uploads/"));
        assertEquals(3, again.views.gpsCertLayout.getCertificationLayout().getUploadState());
    }

    @Test
    public void anAuditedStoreLeavesTheCertificatesToUpload() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // The controller is kept so the list can be stopped and restarted, like a screen that is
        // left and returned to.
        ActivityController<UploadCertAuditListActivity> controller = Robolectric.buildActivity(UploadCertAuditListActivity.class).setup();
        idle(2000);
        UploadCertAuditListActivity list = controller.get();
        View screen = list.getWindow().getDecorView();
        rowOf(list.binding.rvUploadCertAuditList, "药店ID：1001").performClick();
        // The list is paused and stopped while the audit screen is on top; the restart below makes
        // it show fresh rows.
        controller.pause().stop();
        UploadCertAuditActivity audit = (UploadCertAuditActivity) next(list);
        // The passed checkbox of the first certificate is ticked before confirming.
        audit.binding.rvUploadCertAudit.getChildAt(0).findViewById(R.id.passed_checkbox).performClick();
        audit.binding.tvUploadCertAuditOk.performClick();
        idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        controller.restart().start().resume();
        idle(2000);
        // Store 1001 has left the list, leaving 1004 and 1005.
        assertStores(screen, "药店ID：1004", "药店ID：1005");
    }

    @Test
    public void theCertificateScopeAndAppealScreensShowTheirTitles() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        ApplyModel order = new ApplyModel();
        order.orderId = 90003;
        // Each entry pairs an intent, carrying the extras its screen reads, with the texts that
        // screen must show.
        Object[][] screens = {
                {new Intent(home, PlatformInListActivity.class), List.of("平台申诉", "筛选")},
                {new Intent(home, PlatformInApplyActivity.class).putExtra("extra_model", order), List.of("申请申诉")},
                {new Intent(home, CertAllActivity.class).putExtra("EXTRA_ID", 1001), List.of("证照信息")},
                {new Intent(home, CertCoreActivity.class).putExtra("EXTRA_ID", 1001), List.of("核心证照")},
                {new Intent(home, BusinessScopeListActivity.class).putExtra("EXTRA_ID", 1001), List.of("经营范围")},
                {new Intent(home, BusinessScopeSubmitActivity.class).putExtra("EXTRA_ID", 1001).putExtra("EXTRA_ID_BLOCK", 1), List.of("修改经营范围")},
                {new Intent(home, CancleBusinessScopeSubmitActivity.class).putExtra("EXTRA_ID", 1001).putExtra("EXTRA_ID_BLOCK", 1), List.of("经营范围申请")},
                {new Intent(home, BusinessValidityEditActivity.class).putExtra("store_id", 1001), List.of("经营有效性")},
        };
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            // Each screen is built from its intent and read at once with no idle, so only texts
            // shown at creation count.
            List<String> shown = texts(Robolectric.buildActivity(activityClass(intent), intent).setup().get().getWindow().getDecorView());
            assertTrue(screen[1] + " " + shown, shown.containsAll((List<?>) screen[1]));
        }
    }

    /** The row of a list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        // Only rows currently bound as children are searched, so the row must be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Picks the item that shows the text in the list of the latest dialog. */
    private static void choose(String text) {
        idle(300);
        // Finds the visible item with the text. Its parent must be the ListView, or the cast
        // fails, and the click goes through that list at the row's position.
        View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle(300);
    }

    /** The album answers with a picture of this device; the form's upload to the stand-in is waited for. */
    private void pickPicture(Activity form, Intent pick) throws Exception {
        // A 40 by 30 JPEG in the activity's cache directory is the album's answer.
        File photo = new File(form.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands the result to the form for the recorded start, and the long idle
        // lets the upload finish.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle(2500);
    }

    /** Starts a screen of this app over another, as its caller does, and waits for its answers. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity from, Intent intent) {
        // The shadow only records the start; next then builds the screen.
        from.startActivity(intent);
        return (T) next(from);
    }

    private static Activity next(Activity from) {
        // No idle comes first here, so the start must be recorded before this call.
        // getNextStartedActivity removes what it returns.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(2000);
        return screen;
    }

    /** The texts that start the rows of the screen are the stores given, in order. */
    private static void assertStores(View screen, String... ids) {
        // Only texts with the store-id prefix are compared, in screen order, so other texts on the
        // rows do not matter.
        List<String> shown = texts(screen).stream().filter(t -> t.startsWith("药店ID：")).collect(java.util.stream.Collectors.toList());
        assertEquals(List.of(ids), shown);
    }

    private static View findText(View view, String text) {
        // Only shown views match, so hidden views with the same text are skipped. contentEquals
        // compares the label with the view's CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Gives null when nothing matches; callers tap the result directly, so a missing text
        // fails with a NullPointerException.
        return null;
    }
}
