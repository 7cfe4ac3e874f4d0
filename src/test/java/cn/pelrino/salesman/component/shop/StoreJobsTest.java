/*
 * Runs the store screens under Robolectric from a real login, reaching most of them through the
 * taps that open them. The static helpers here are shared with StoreFormsTest. open takes the next
 * activity a screen started and builds it. click taps by visible text. shown lays a view out on a
 * fixed 480 x 1600 screen before listing its texts. Filters and pickers are worked as a user
 * would: tap an option, confirm, then idle for the reload. A picker started for a result has its
 * result handed back with receiveResult. Several checks compare the adapter's store names rather
 * than the drawn rows, so order and exact membership count.
 */
package cn.pelrino.salesman.component.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import app.home.click.HomeFragment;
import app.location.select.LocationSelectFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.shop.activity.ChooseEmployeeActivity;
import cn.pelrino.salesman.component.shop.activity.ClaimStoreActivity;
import cn.pelrino.salesman.component.shop.activity.DevelopNewStoreListActivity;
import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;
import cn.pelrino.salesman.component.shop.activity.ProviderPurchaseListActivity;
import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;
import cn.pelrino.salesman.component.shop.activity.SalesmanQrCodeActivity;
import cn.pelrino.salesman.component.start.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The store screens as a user runs them from the login: my stores (list, header, search, filter,
 * area picker, choose employee), the store detail and its entries, the purchases by provider,
 * develop new stores with its drawer and clerks, the purchasing list's filter bar and search, the
 * claim list's search and type tab, the store QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends StartedApp {

    /** The old home's route card opens my stores. */
    private MyStoreActivity myStores() {
        // The login returns the home screen, whose first fragment is a HomeFragment carrying the
        // route card.
        HomeActivity home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        ((HomeFragment) home.fragments.get(0)).routeCard.performClick();
        // The card's tap starts my stores; open builds that started screen.
        return (MyStoreActivity) open(home);
    }

    @Test
    public void myStoresListWithTotalsNarrowsBySearchAndFilter() {
        MyStoreActivity stores = myStores();
        List<String> shown = shown(stores.recyclerView);
        // The list's header rows count toward the texts as well: "4" and the cluster line sit
        // beside the store names.
        assertTrue(shown.toString(), shown.containsAll(List.of("4", "其中有1个集群，共2个集群药店", "康宁大药房", "百草堂药房")));

        stores.searchBar.getEt_seachKey().setText("康宁");
        stores.searchBar.searchButton.performClick();
        idle(1500);
        // storeNames reads the adapter's data, so the comparison is exact, with order, rather than
        // a containment check.
        assertEquals(List.of("康宁大药房"), storeNames(stores));

        // The search is cleared first so that the 第三终端 filter is judged on the whole list.
        stores.searchBar.getEt_seachKey().setText("");
        stores.searchBar.searchButton.performClick();
        idle(1500);
        stores.filterBar.performClick();
        assertTrue(click(stores.storeListFragment.getView(), "第三终端"));
        assertTrue(click(stores.storeListFragment.getView(), "确定"));
        idle(1500);
        assertEquals(List.of("百草堂药房"), storeNames(stores));
    }

    @Test
    public void areaPickerOpensWithItsAnimationAndItsPickNarrowsMyStores() {
        MyStoreActivity stores = myStores();
        assertTrue(click(stores.storeListFragment.getView(), "地区选择"));
        idle(1500);
        // The area picker is a dialog fragment found by its tag once the idle has shown it.
        LocationSelectFragment picker = (LocationSelectFragment) stores.getSupportFragmentManager().findFragmentByTag("add_address_dialog");
        // its animations are the numeric anim ids that used to throw Resources.NotFoundException
        assertTrue(picker.getDialog().isShowing());
        // Province, then city, then district: each pick loads the next level into the picker's
        // adapter. A name looked up before its level is loaded fails in pickArea.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区"}) {
            pickArea(picker, area);
        }
        // The picker's confirm only fills the drawer; 确定 in the drawer is what reloads the list.
        picker.confirmLayout.performClick();
        idle(1000);
        assertTrue(click(stores.storeListFragment.getView(), "确定"));
        idle(1500);
        assertEquals(List.of("康宁大药房"), storeNames(stores));
    }

    @Test
    public void anAreaTakenBackInThePickerLeavesMyStoresUnfiltered() {
        MyStoreActivity stores = myStores();
        assertTrue(click(stores.storeListFragment.getView(), "地区选择"));
        idle(1500);
        LocationSelectFragment picker = (LocationSelectFragment) stores.getSupportFragmentManager().findFragmentByTag("add_address_dialog");
        // One level is picked and then taken back through the first tab. Confirming must then
        // leave the area unset.
        pickArea(picker, "江苏省");
        // the province's tab goes back to its level: the picker answers "请选择"
        picker.tabBar.tabContainer.getChildAt(0).performClick();
        idle(1000);
        picker.confirmLayout.performClick();
        idle(1000);
        assertTrue(click(stores.storeListFragment.getView(), "确定"));
        idle(1500);
        // containsAll rather than equality, since an unfiltered list may hold more than these two
        // stores.
        assertTrue(storeNames(stores).toString(), storeNames(stores).containsAll(List.of("康宁大药房", "百草堂药房")));
    }

    @Test
    public void chooseEmployeeListsSalesmenAndItsPickNarrowsMyStores() {
        MyStoreActivity stores = myStores();
        assertTrue(click(stores.storeListFragment.getView(), "采购顾问"));
        // The 采购顾问 row starts the employee chooser for a result, and the test builds the chooser
        // from that intent.
        Intent choose = shadowOf(stores).getNextStartedActivityForResult().intent;
        ChooseEmployeeActivity employees = (ChooseEmployeeActivity) Robolectric.buildActivity(activityClass(choose), choose).setup().get();
        idle(1500);
        assertTrue(shown(employees.employeeListView).containsAll(List.of("张伟", "李娜", "王芳")));
        employees.searchBar.getEt_seachKey().setText("李娜");
        // Only typing happens here, no search tap: the list narrows to one row from the text
        // alone.
        idle(500);
        assertEquals(1, employees.employeeListView.getAdapter().getCount());
        ListView list = employees.employeeListView;
        // Position 0 is the single row left by the search.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Returns the chooser's result to my stores, as the system would when the chooser
        // finishes.
        shadowOf(stores).receiveResult(choose, shadowOf(employees).getResultCode(), shadowOf(employees).getResultIntent());
        assertTrue(click(stores.storeListFragment.getView(), "确定"));
        idle(1500);
        assertEquals(List.of("百草堂药房", "益康医药连锁总部"), storeNames(stores));
    }

    @Test
    public void storeDetailShowsItsSectionsAndEachEntryOpensTheStoresRecords() {
        MyStoreActivity stores = myStores();
        // A RecyclerView binds its view holders only during layout. Without this,
        // findViewHolderForAdapterPosition returns null.
        layOut(stores.recyclerView);
        // The row at adapter position 1 opens the detail checked below for 康宁大药房.
        stores.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = open(stores);
        View root = detail.getWindow().getDecorView();
        List<String> shown = shown(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("康宁大药房", "药店数据", "12", "订单", "跟进记录", "优惠券", "商品采购",
                "证照信息", "本月", "8650.50", "结算金额", "近12个月结算", "购买记录")));
        layOut(root);
        assertTrue(root.findViewById(R.id.layoutOtherBuyPage).getHeight() > 0);

        // Each pair gives an entry's label and a text that the screen it opens must show.
        String[][] entries = {{"订单", "订单ID：90001"}, {"跟进记录", "张伟  跟进：确认下月采购计划\n2026-12-10 15:00"},
                {"优惠券", "平台满减券"}, {"购买记录", "购买人：王芳"}};
        for (String[] entry : entries) {
            assertTrue(entry[0], click(root, entry[0]));
            // Every entry is opened from the detail, and each open takes the next intent the
            // detail started. The intents are therefore consumed in tap order.
            Activity screen = open(detail);
            assertTrue(shown(screen.getWindow().getDecorView()).toString(), shown(screen.getWindow().getDecorView()).contains(entry[1]));
        }
    }

    @Test
    public void providerDealsListTheStoresProvidersAndARowOpensItsRecord() {
        MyStoreActivity stores = myStores();
        layOut(stores.recyclerView);
        stores.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = open(stores);
        assertTrue(click(detail.getWindow().getDecorView(), "商品采购"));
        ProviderPurchaseListActivity providers = (ProviderPurchaseListActivity) open(detail);
        // The provider list lives in a fragment, so its RecyclerView is read there.
        assertTrue(shown(providers.listFragment.recyclerView).containsAll(List.of("华东医药", "九州通医药", "¥2860.0")));
        layOut(providers.listFragment.recyclerView);
        // The tap goes to the row's rl_order view rather than the row itself.
        providers.listFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_order).performClick();
        Activity record = open(providers);
        List<String> shown = shown(record.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("华东医药", "6", "预计金额：¥2860.0", "14", "订单ID：90001", "订单ID：90004")));
        // The record must leave out order 90002 while listing 90001 and 90004.
        assertFalse(shown.contains("订单ID：90002"));
    }

    @Test
    public void developNewStoresSearchFilterAndClerks() {
        MyStoreActivity stores = myStores();
        assertTrue(click(stores.getWindow().getDecorView(), "开发新店"));
        DevelopNewStoreListActivity develop = (DevelopNewStoreListActivity) open(stores);
        // The names are compared with their surrounding spaces, because shown returns each text
        // exactly as set.
        assertTrue(shown(develop.getBinding().rvDevelopNewStore).containsAll(List.of(" 仁心诊所  ", " 惠民卫生室  ")));

        develop.getBinding().csfbDevelopNewStore.searchBar.getEt_seachKey().setText("仁心");
        develop.getBinding().csfbDevelopNewStore.searchBar.searchButton.performClick();
        idle(1500);
        List<String> found = shown(develop.getBinding().rvDevelopNewStore);
        assertTrue(found.toString(), found.contains(" 仁心诊所  ") && !found.contains(" 惠民卫生室  "));

        develop.getBinding().csfbDevelopNewStore.searchBar.getEt_seachKey().setText("");
        develop.getBinding().csfbDevelopNewStore.searchBar.searchButton.performClick();
        idle(1500);
        // The filter drawer's options are found under the filter fragment's view.
        View drawer = develop.filterFragment.getView();
        assertTrue(click(drawer, "已激活"));
        assertTrue(click(drawer, "确定"));
        idle(1500);
        List<String> shown = shown(develop.getBinding().rvDevelopNewStore);
        assertTrue(shown.toString(), shown.contains(" 惠民卫生室  ") && !shown.contains(" 仁心诊所  "));

        layOut(develop.getBinding().rvDevelopNewStore);
        // In row 1, the store-member view opens the clerk list.
        develop.getBinding().rvDevelopNewStore.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_new_store_list_store_member).performClick();
        Activity clerks = open(develop);
        assertTrue(shown(clerks.getWindow().getDecorView()).containsAll(List.of("孙丽", "周强")));
    }

    @Test
    public void purchasingAndClaimListsNarrowBySearchAndFilter() {
        HomeActivity home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        ((HomeFragment) home.fragments.get(0)).cardRankBoard.performClick();
        PurchaseStoreActivity purchasing = (PurchaseStoreActivity) open(home);
        assertTrue(shown(purchasing.recyclerView).containsAll(List.of("康宁大药房", "仁和堂药店")));
        // the sort and filter bar: each control with its word; 筛选 opens the drawer
        assertEquals(List.of("价格", "销量", "上架时间", "筛选"), shown(purchasing.filterBar));
        assertTrue(purchasing.filterBar.filterContainer.getHeight() > 0);
        // a user's tap, past the bar's guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        purchasing.filterBar.filterContainer.performClick();
        // frames draws the drawer's slide, after which it must be visible at the end edge.
        StoreFormsTest.frames(purchasing);
        assertTrue(purchasing.drawerLayout.isDrawerVisible(Gravity.END));
        // The drawer is closed before the search so the search bar is not covered.
        purchasing.drawerLayout.closeDrawer(Gravity.END);
        purchasing.navigationBar.searchBar.getEt_seachKey().setText("仁和");
        purchasing.navigationBar.searchBar.searchButton.performClick();
        idle(1500);
        assertFalse(shown(purchasing.recyclerView).contains("康宁大药房"));
        assertTrue(shown(purchasing.recyclerView).contains("仁和堂药店"));

        // the claim list opens from a pushed message, a web page or the home's entries
        Intent intent = new Intent(home, ClaimStoreActivity.class).putExtra("REQ_PARAM_MODEL", new java.util.HashMap<>());
        ClaimStoreActivity claim = Robolectric.buildActivity(ClaimStoreActivity.class, intent).setup().get();
        idle(1500);
        assertTrue(shown(claim.storeRecyclerView).containsAll(List.of("杭州安心大药房有限公司", "杭州同仁堂药店")));
        claim.searchBar.getEt_seachKey().setText("同仁");
        claim.searchBar.searchButton.performClick();
        idle(1500);
        assertFalse(shown(claim.storeRecyclerView).contains("杭州安心大药房有限公司"));
        assertTrue(shown(claim.storeRecyclerView).contains("杭州同仁堂药店"));

        // Clearing the search first lets the type tab's filter act on the whole list.
        claim.searchBar.getEt_seachKey().setText("");
        claim.searchBar.searchButton.performClick();
        idle(1500);
        // The second tab shows an alert dialog of types. Picking item 1 must keep the two stores
        // and drop 杭州济民药店.
        claim.filterBar.tabs[1].performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(1500);
        List<String> single = shown(claim.storeRecyclerView);
        assertTrue(single.toString(), single.containsAll(List.of("杭州安心大药房有限公司", "杭州同仁堂药店")) && !single.contains("杭州济民药店"));
    }

    @Test
    public void theStoreQrCodeShowsItsPicture() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // The store and clerk ids are passed as int extras.
        Intent intent = new Intent(home, SalesmanQrCodeActivity.class).putExtra("store_id", 1001).putExtra("clerk_uid", 7001);
        SalesmanQrCodeActivity qr = Robolectric.buildActivity(SalesmanQrCodeActivity.class, intent).setup().get();
        idle(3000);
        assertTrue(shown(qr.getWindow().getDecorView()).containsAll(List.of("张伟", "康宁大药房")));
        // A non-null drawable shows that the code picture was set on the image view.
        assertNotNull(qr.binding.ivSalesmanQrCode.getDrawable());
    }

    /** The store names that my stores' list shows. */
    private static List<String> storeNames(MyStoreActivity stores) {
        // Every element is cast to StoreListItem, so an element of any other type fails with a
        // ClassCastException. No layout is needed, as nothing is drawn.
        List<String> names = new java.util.ArrayList<>();
        for (Object item : stores.adapter.A) {
            names.add(((app.model.store.StoreListResult.StoreListItem) item).storeName);
        }
        return names;
    }

    private static void pickArea(LocationSelectFragment picker, String area) {
        // Takes the first item whose name equals the area exactly. If none matches, an
        // AssertionError names the area and the number of items at the current level.
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            if (picker.adapter.getItem(i).name.equals(area)) {
                // a user's taps are more than the picker's fast-click interval apart
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
                // Taps row i as a user would, then idles so the next level can load into the
                // adapter.
                picker.listView.performItemClick(picker.listView.getAdapter().getView(i, null, picker.listView), i, i);
                idle(1000);
                return;
            }
        }
        throw new AssertionError(area + " not in " + picker.adapter.getCount() + " areas");
    }

    /** The next screen that the app started (the restart of a session started by hand aside). */
    static Activity open(Activity from) {
        // The idle lets the source screen start its next activity before the started intents are
        // read.
        idle(1500);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Skips intents with no component and those for any class ending in "StartActivity". When
        // the started intents run out, next is null and the assertNotNull fails.
        while (next != null && (next.getComponent() == null || next.getComponent().getClassName().endsWith("StartActivity"))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(next);
        // Builds the started screen from its own intent, so its extras reach it, then idles for
        // its first load.
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        return activity;
    }

    /** Taps the view that shows the text, or the nearest one around it that handles taps. */
    static boolean click(View root, String text) {
        // Searches depth-first in child order, matching the whole text exactly. The first match
        // decides the result.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            // Climbs from the matching view to the nearest ancestor with a click listener. If none
            // has one, the climb ends at the top View and that view's performClick result is
            // returned.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // A match whose tap does nothing returns false here, without trying any later matches.
            return view.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts that a view shows once it is laid out. */
    static List<String> shown(View view) {
        // Rows of a RecyclerView exist only after layout, so the texts are gathered after it.
        layOut(view);
        return texts(view);
    }

    /** Lays a view out on a 480 x 1600 screen, as a device draws it. */
    static void layOut(View view) {
        // 1600 px is twice the height frames uses, so longer lists bind more of their rows before
        // being read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void groupBuysNarrowByTheDrawersTimeRange() {
        Activity home = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // a web page's 组团 link (the bridge's toTeamBuyOrderList): the store's group buys
        new app.webview.jsbridge.WebViewBridge(home, new android.webkit.WebView(home)).toTeamBuyOrderList("{\"storeId\":1001}");
        cn.pelrino.salesman.component.shop.activity.TeamBuyActivity groupBuys = (cn.pelrino.salesman.component.shop.activity.TeamBuyActivity) open(home);
        assertTrue(shown(groupBuys.recyclerView).containsAll(List.of("阿莫西林胶囊", "布洛芬缓释胶囊")));
        // The drawer's 近8天 range must keep 布洛芬缓释胶囊 and drop 阿莫西林胶囊 once confirmed.
        assertTrue(click(groupBuys.grouponFragment.getView(), "近8天"));
        assertTrue(click(groupBuys.grouponFragment.getView(), "确定"));
        idle(1500);
        List<String> shown = shown(groupBuys.recyclerView);
        assertTrue(shown.toString(), shown.contains("布洛芬缓释胶囊") && !shown.contains("阿莫西林胶囊"));
    }
}
