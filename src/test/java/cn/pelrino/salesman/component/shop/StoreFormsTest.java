/*
 * Drives further app screens under Robolectric after a login, using StartedApp's logIn, idle and
 * activityClass together with the click, open and shown helpers of StoreJobsTest. Each test builds
 * its screen from an Intent carrying an empty HashMap under the extra key that the screen reads,
 * then idles before it reads the screen. It then reads the shown texts after a fixed layout, and
 * taps by visible text. Searches, filter drawers and picker screens are worked as a user would:
 * type and tap search, open a drawer and tick options, or start a picker for result and hand its
 * result back by hand. Because every helper idles after its action, the next step sees the settled
 * screen.
 */
package cn.pelrino.salesman.component.shop;

import static cn.pelrino.salesman.component.shop.StoreJobsTest.click;
import static cn.pelrino.salesman.component.shop.StoreJobsTest.open;
import static cn.pelrino.salesman.component.shop.StoreJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialMemListActivity;
import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity;
import cn.pelrino.salesman.component.highpotentialcustomer.activity.LastCustomerActivity;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessActivity;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;
import cn.pelrino.salesman.component.platformin.activity.PlatformInListActivity;
import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;
import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;
import cn.pelrino.salesman.component.shop.activity.TeamBuyActivity;
import cn.pelrino.salesman.component.singlesaler.activity.SinglePurchaseStoreActivity;
import cn.pelrino.salesman.component.start.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens that nothing in the first commit opens (high-potential and last-customer lists, my
 * business, the platform suggestions, the single-purchaser and group-buy lists), started after the
 * login as their screens would be, and the appeal list's filter: their rows show, an added plan and
 * an edited address show again on a later read, a search or filter narrows.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFormsTest extends StartedApp {

    /**
     * Logs in, then builds the screen with an empty request map under "REQ_PARAM_MODEL". The home
     * activity returned by the login serves only as the Intent's context.
     */
    private Activity start(Class<? extends Activity> screen) {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        Intent intent = new Intent(home, screen).putExtra("REQ_PARAM_MODEL", new HashMap<String, Object>());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen is returned only after this idle, so a caller's first read sees the list
        // loaded by setup rather than an empty one.
        idle(2500);
        return activity;
    }

    @Test
    public void highPotentialListsShowTheirRowsWithTheirTabs() {
        View stores = start(HighPotentialStoreActivity.class).getWindow().getDecorView();
        // The list's rows and the tab labels are read from the whole decor view, not just the
        // list.
        assertTrue(shown(stores).containsAll(List.of("康泰大药房", "仁心药店", "百草堂药房", "重点冲刺")));
        // the tab buttons wrap their label, so the list under them keeps its height
        View tab = stores.findViewById(R.id.tb_high_potential_sprint);
        assertTrue(tab.getHeight() > 0 && tab.getHeight() < 200);
        assertTrue(stores.findViewById(R.id.rv_high_potential_store).getHeight() > 200);
        // the search and the 重点冲刺 tab narrow the stores
        search(stores.findViewById(R.id.high_potential_store_searchbar), "仁心");
        List<String> found = shown(stores);
        assertTrue(found.toString(), found.contains("仁心药店") && !found.contains("康泰大药房") && !found.contains("百草堂药房"));
        // The search is cleared before the tab is tapped, so the tab's filter is not combined with
        // "仁心". Left in place, the sprint list would hold neither 康泰大药房 nor 百草堂药房, and the
        // assertion below would fail.
        search(stores.findViewById(R.id.high_potential_store_searchbar), "");
        tab.performClick();
        idle(1500);
        List<String> sprint = shown(stores);
        assertTrue(sprint.toString(), sprint.containsAll(List.of("康泰大药房", "百草堂药房")) && !sprint.contains("仁心药店"));

        // The member list is built straight from an Intent with its empty request map rather than
        // opened from the store list.
        Intent members = new Intent(stores.getContext(), HighPotentialMemListActivity.class).putExtra("REQ_PARAM_MODEL", new HashMap<String, Object>());
        View list = Robolectric.buildActivity(HighPotentialMemListActivity.class, members).setup().get().getWindow().getDecorView();
        idle(2500);
        assertTrue(shown(list).containsAll(List.of("张三", "李四", "全部")));
        search(list.findViewById(R.id.sb_high_potential_mem_list), "李四");
        // shown lays the view out again on each call, so both reads see the narrowed list.
        assertTrue(shown(list).contains("李四") && !shown(list).contains("张三"));
    }

    @Test
    public void theSuggestedSinglePurchaserAndGroupBuyListsNarrowBySearchAndType() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // Each screen reads its request map under its own key: "extra_map" here, "FILTER_MAP" and
        // "REQ_PARAM_MODEL" below. A wrong key hands the screen no map.
        PlatformSuggestStoreActivity suggested = (PlatformSuggestStoreActivity) screen(home, PlatformSuggestStoreActivity.class, "extra_map");
        search(suggested.binding.platformSuggestStoreSearchBar, "济民");
        List<String> found = shown(suggested.binding.platformSuggestStoreRv);
        assertTrue(found.toString(), found.contains("杭州济民药店") && !found.contains("杭州同仁堂药店"));

        SinglePurchaseStoreActivity single = (SinglePurchaseStoreActivity) screen(home, SinglePurchaseStoreActivity.class, "FILTER_MAP");
        // Tapping the filter bar shows the filter fragment. Its options are then tapped by their
        // text, and each assertTrue fails if the text is not found.
        single.searchFilterBar.filterBar.performClick();
        assertTrue(click(single.filterFragment.getView(), "零售单体"));
        assertTrue(click(single.filterFragment.getView(), "确定"));
        // After 确定 the list reloads, so it is read only after this idle.
        idle(1500);
        List<String> retail = shown(single.recyclerView);
        assertTrue(retail.toString(), retail.contains("康宁大药房") && !retail.contains("仁和堂药店") && !retail.contains("百草堂药房"));

        TeamBuyActivity groups = (TeamBuyActivity) screen(home, TeamBuyActivity.class, "REQ_PARAM_MODEL");
        groups.filterBar.performClick();
        assertTrue(click(groups.grouponFragment.getView(), "连锁门店"));
        assertTrue(click(groups.grouponFragment.getView(), "确定"));
        idle(1500);
        List<String> chain = shown(groups.recyclerView);
        assertTrue(chain.toString(), chain.contains("阿莫西林胶囊") && !chain.contains("布洛芬缓释胶囊") && !chain.contains("复方甘草片"));
    }

    @Test
    public void aStoreClaimedFromTheSuggestionsIsKeptOnItsRecord() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        PlatformSuggestStoreActivity suggested = (PlatformSuggestStoreActivity) screen(home, PlatformSuggestStoreActivity.class, "extra_map");
        search(suggested.binding.platformSuggestStoreSearchBar, "安心");
        assertTrue(shown(suggested.binding.platformSuggestStoreRv).contains("杭州安心大药房有限公司"));
        // click taps the first matching view in depth-first order. After the search for "安心" only
        // that store's row is listed, so the 认领 tapped is its own.
        assertTrue(click(suggested.binding.platformSuggestStoreRv, "认领"));
        idle(1500);
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        // the list loads again: the claimed store is no longer offered, and the claim list names its salesman
        search(suggested.binding.platformSuggestStoreSearchBar, "");
        List<String> left = shown(suggested.binding.platformSuggestStoreRv);
        assertTrue(left.toString(), left.contains("杭州同仁堂药店") && !left.contains("杭州安心大药房有限公司"));
        // The claim list is opened as its openers do, then searched for the same store so that its
        // row and its salesman line show.
        ClaimStoreActivity claim = (ClaimStoreActivity) screen(home, ClaimStoreActivity.class, "REQ_PARAM_MODEL");
        claim.searchBar.getEt_seachKey().setText("安心");
        claim.searchBar.searchButton.performClick();
        idle(1500);
        assertTrue(shown(claim.storeRecyclerView).contains("业务员：张伟"));
    }

    @Test
    public void anAddedPlanShowsAgainOnTheAddedTab() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // The controller is kept so that the screen can be paused and resumed later, as when the
        // user comes back to it from the plan form.
        ActivityController<LastCustomerActivity> controller = Robolectric.buildActivity(LastCustomerActivity.class, new Intent(home, LastCustomerActivity.class)).setup();
        LastCustomerActivity last = controller.get();
        idle(2500);
        View root = last.getWindow().getDecorView();
        // Each tab label is followed by its count: 2 not added, 1 added, before the plan is made.
        assertTrue(shown(root).containsAll(List.of("未添加", "2", "已添加", "1", "康泰大药房", "仁心药店")));

        assertTrue(click(root, "新建计划"));
        // 新建计划 starts the plan form; open builds it from the intent that the list started.
        Activity plan = open(last);
        View form = plan.getWindow().getDecorView();
        assertTrue(click(form, "是"));
        assertTrue(click(form, "请选择"));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) plan.findViewById(R.id.et_visit_reason)).setText("确认下月采购计划");
        assertTrue(click(form, "提交"));
        idle(1500);
        assertEquals("计划已提交", ShadowToast.getTextOfLatestToast());
        // After a successful submit the form finishes itself.
        assertTrue(plan.isFinishing());

        // Pausing and resuming the list stands for coming back from the form. The counts are read
        // again afterwards: one store moves from 未添加 to 已添加, so 2/1 becomes 1/2.
        controller.pause().resume();
        idle(2000);
        assertTrue(click(root, "已添加"));
        idle(2000);
        List<String> added = shown(root);
        assertTrue(added.toString(), added.containsAll(List.of("未添加", "1", "已添加", "2", "康泰大药房", "百草堂药房")));
    }

    @Test
    public void anEditedAddressKeepsItsNewAddressAndPosition() {
        // The business screen is started after the login with its request map, as start does for
        // every screen.
        Activity business = start(MyBusinessActivity.class);
        assertTrue(click(business.getWindow().getDecorView(), "编辑地址"));
        MyBusinessEditAddressActivity editor = (MyBusinessEditAddressActivity) open(business);
        // The stored position is shown as longitude, " ; ", latitude, each with six decimals.
        assertEquals("120.151200 ; 30.293100", editor.binding.tvMyBusinessLongAndLati.getText().toString());
        editor.binding.etMyBusinessAddressDetail.setText("文三路 200 号");
        editor.binding.etMyBusinessEditAddressNote.setText("搬迁");
        // without a new position the stored one stays and nothing is sent
        assertFalse(editor.binding.tvMyBusinessSubmit.isEnabled());
        // the user drags the map: its centre is the new position
        editor.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30.2801, 120.1305)).zoom(16f).build()));
        // LatLng takes latitude first, yet the text puts longitude first: (30.2801, 120.1305)
        // reads "120.130500 ; 30.280100".
        assertEquals("120.130500 ; 30.280100", editor.binding.tvMyBusinessLongAndLati.getText().toString());
        editor.binding.tvMyBusinessSubmit.performClick();
        idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Opening the editor again reads the saved record, so the new detail and position must
        // come back from the submit.
        assertTrue(click(business.getWindow().getDecorView(), "编辑地址"));
        MyBusinessEditAddressActivity again = (MyBusinessEditAddressActivity) open(business);
        assertEquals("文三路 200 号", again.binding.etMyBusinessAddressDetail.getText().toString());
        assertEquals("120.130500 ; 30.280100", again.binding.tvMyBusinessLongAndLati.getText().toString());
    }

    @Test
    public void theAppealFilterDrawerNarrowsByApplicant() {
        PlatformInListActivity appeals = (PlatformInListActivity) start(PlatformInListActivity.class);
        assertTrue(shown(appeals.getWindow().getDecorView()).containsAll(List.of("订单ID：90001", "订单ID：90003")));
        appeals.filterView.performClick();
        // The drawer slides open only as frames are drawn; without them its list fragment is not
        // ready to be tapped.
        frames(appeals);
        assertTrue(click(appeals.listFragment.getView(), "申请人"));
        // The 申请人 row starts its choice screen for a result. The test builds that screen itself
        // from the same intent.
        Intent choose = shadowOf(appeals).getNextStartedActivityForResult().intent;
        Activity options = Robolectric.buildActivity(activityClass(choose), choose).setup().get();
        assertTrue(shown(options.getWindow().getDecorView()).containsAll(List.of("李娜 - 杭州市滨江区", "清空", "确定")));
        ListView list = options.findViewById(R.id.filter_select_result_listview);
        // A zero height would mean the options list was never laid out, and its rows would not be
        // tappable.
        assertTrue(list.getHeight() > 0);
        // Picks the row at position 1, with id 1, as a tap on it would.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(click(options.getWindow().getDecorView(), "确定"));
        // Hands the options screen's result code and intent back to the list, which is what the
        // system does when the chooser finishes. Without it the drawer never learns the pick.
        shadowOf(appeals).receiveResult(choose, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());

        // Confirming applies the filter. The frames let the drawer slide shut before it is checked
        // as closed, and the idle lets the filtered list load.
        assertTrue(click(appeals.listFragment.getView(), "确定"));
        frames(appeals);
        idle(2000);
        assertFalse(appeals.drawerLayout.isDrawerOpen(Gravity.END));
        List<String> shown = shown(appeals.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("订单ID：90003") && !shown.contains("订单ID：90001"));
    }

    /** A screen started after the login as its openers start it, with an empty request map under the key. */
    private static Activity screen(Activity home, Class<? extends Activity> screen, String key) {
        // Differs from start only in the extra key and in taking an already logged-in home, so one
        // login can serve several screens.
        Intent intent = new Intent(home, screen).putExtra(key, new HashMap<String, Object>());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(2500);
        return activity;
    }

    /** Types the key into a search bar and searches. */
    private static void search(SearchViewBar bar, String key) {
        // Sets the text, taps the bar's search button, then idles so the reloaded list can be read
        // at once.
        bar.getEt_seachKey().setText(key);
        bar.searchButton.performClick();
        idle(1500);
    }

    /** Draws the screen frame by frame for a second, as a device does while a drawer slides. */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the 480 x 800 measure below, so each frame draws the whole window.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms each advance the clock by 960 ms, enough for a slide to run to its
        // end.
        for (int i = 0; i < 60; i++) {
            // Each step runs whatever became due in the 16 ms, then measures, lays out and draws,
            // so a running animation advances one frame at a time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(new Canvas(bitmap));
        }
    }
}
