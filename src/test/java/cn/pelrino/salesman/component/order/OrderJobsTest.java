package cn.pelrino.salesman.component.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import app.home.click.HomeFragment;
import app.util.AppUtils;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.aftersale.activity.AfterSaleListActivity;
import cn.pelrino.salesman.component.aftersale.activity.AfterSaleListWithoutSearchActivity;
import cn.pelrino.salesman.component.aftersale.activity.CertUnSubmitListActivity;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import cn.pelrino.salesman.component.aftersale.activity.ComplainListActivity;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import cn.pelrino.salesman.component.order.activity.OrderManagerActivity;
import cn.pelrino.salesman.component.order.activity.RefundListActivity;
import cn.pelrino.salesman.component.order.activity.SpecRefundListActivity;
import cn.pelrino.salesman.component.shop.activity.StoreOrderHistoryListActivity;
import cn.pelrino.salesman.component.start.StartedApp;
import cn.pelrino.salesman.component.urgedelivery.activity.SpecUrgeDeliveryListActivity;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;
import app.chat.model.Conversation;
import cn.pelrino.salesman.component.im.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order, refund, urge-delivery, complaint and after-sale jobs, each from the login as a user
 * runs it: the lists list, search and filter, their rows open their details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends StartedApp {

    private HomeActivity home;

    @Before
    public void logInFirst() throws Exception {
        home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
    }

    @Test
    public void orderManagerListsWithTotalsAndNarrowsBySearchTabAndFilter() {
        ((HomeFragment) home.pagerAdapter.fragments.get(0)).orderManagerCard.performClick();
        OrderManagerActivity orders = (OrderManagerActivity) open(home);
        assertEquals(3, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(List.of("订单管理", "¥1,124.50", "实付总额", "订单ID：90001",
                "待付款", "处理中", "已完成", "已取消", "下单时间", "金额", "状态")));

        orders.searchFilterBar.searchBar.setSearchKey("益康");
        orders.searchFilterBar.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).containsAll(List.of("¥640.00", "订单ID：90003")));
        orders.searchFilterBar.searchBar.setSearchKey("");
        orders.searchFilterBar.searchBar.searchButton.performClick();
        idle(1500);

        orders.filterFourTabLayout.tab1.performClick();
        idle(1500);
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).contains("订单ID：90002"));
        orders.filterFourTabLayout.tab1.performClick();
        idle(1500);

        // the filter drawer: the order status 已取消, then 确定
        View drawer = orders.listFragment.getView();
        tap(find(drawer, "已取消"));
        orders.listFragment.confirmButton.performClick();
        idle(1500);
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).contains("订单ID：90003"));
    }

    @Test
    public void orderDetailShowsTheOrderAndACancelShowsAgain() {
        OrderDetailActivity detail = openOrder(1);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("处理中", "订单编号：YS202612131502002",
                "康宁大药房", "下单人：赵磊 13700000002", "订单总额：¥128.50", "商家：九州通医药", "布洛芬缓释胶囊")));

        detail.cancelText.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.buttonLayout.getChildAt(1).performClick();
        idle(1500);
        assertEquals("已取消", detail.infoText1.getText().toString());
        assertEquals(View.GONE, detail.cancelText.getVisibility());

        OrderDetailActivity again = openOrder(1);
        assertEquals("已取消", again.infoText1.getText().toString());
    }

    @Test
    public void orderDetailButtonsReachTheUrgeListAndTheGroupChat() {
        OrderDetailActivity detail = openOrder(0);
        // 90001 has a group chat room: its entry shows and starts the session
        assertEquals(View.VISIBLE, detail.chatLayout.getVisibility());
        detail.findViewById(R.id.order_detail_contact_layout).performClick();
        assertEquals("301", chatOpened(detail).userId);

        OrderDetailActivity second = openOrder(1);
        second.findViewById(R.id.order_detail_marker_view1).performClick();
        SpecUrgeDeliveryListActivity urges = (SpecUrgeDeliveryListActivity) open(second);
        assertTrue(texts(urges.binding.rvSpecUrgeDelivery).contains("YS202612131502002"));
    }

    @Test
    public void urgeDeliveryListSearchesAndOpensItsOrder() {
        Intent intent = new Intent(home, UrgeDeliveryOrderListActivity.class).putExtra("filter_map", new HashMap<>());
        home.startActivity(intent);
        UrgeDeliveryOrderListActivity urges = (UrgeDeliveryOrderListActivity) open(home);
        assertEquals(2, urges.getAdapter().getDataSize());
        urges.binding.urgeDeliveryOrderListSearchFilter.searchBar.setSearchKey("益康");
        urges.binding.urgeDeliveryOrderListSearchFilter.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, urges.getAdapter().getDataSize());
        tap(row(urges.getRecyclerView(), 0));
        Activity detail = open(urges);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("催发货订单详情", "YS202612100940003", "640.00")));
    }

    @Test
    public void refundListSearchesAndTheProductListNarrows() {
        AppUtils.openRefundList(home, AppUtils.refundFilters());
        RefundListActivity refunds = (RefundListActivity) open(home);
        assertEquals(2, refunds.orderRecyclerView.getAdapter().getDataSize());
        refunds.navigationBar.searchBar.setSearchKey("益康");
        refunds.navigationBar.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, refunds.orderRecyclerView.getAdapter().getDataSize());

        AppUtils.openSpecRefundList(home, 4003);
        SpecRefundListActivity product = (SpecRefundListActivity) open(home);
        assertEquals(2, product.orderRecyclerView.getAdapter().getDataSize());
        assertTrue(texts(product.orderRecyclerView).contains("益康医药连锁总部"));
    }

    @Test
    public void complaintListSearchesAndItsDetailActs() {
        AppUtils.openComplainList(home, AppUtils.defaultMessageFilters());
        ComplainListActivity complaints = (ComplainListActivity) open(home);
        assertEquals(3, complaints.orderList.adapter.getDataSize());
        complaints.searchBar.setSearchKey("益康");
        complaints.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, complaints.orderList.adapter.getDataSize());
        complaints.searchBar.setSearchKey("");
        complaints.searchBar.searchButton.performClick();
        idle(1500);

        tap(row(complaints.orderList.recyclerView, 0));
        ComplainDetailActivity detail = (ComplainDetailActivity) open(complaints);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("已处理", "康宁大药房", "订单ID：90001",
                "投诉类型：商品破损", "阿莫西林胶囊 x 2", "确认已处理", "联系客户", "联系商家")));
        detail.buttonLayout.getChildAt(1).performClick();
        idle(1500);
        assertEquals(View.VISIBLE, detail.hiddenText.getVisibility());
        detail.contactText.performClick();
        assertEquals("301", chatOpened(detail).userId);
        detail.buttonLayout.getChildAt(0).performClick();
        idle(1500);
        assertEquals("301", chatOpened(detail).userId);
    }

    /** The conversation of the chat screen that the screen opened. */
    private static Conversation chatOpened(Activity from) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return (Conversation) chat.getSerializableExtra(ChatActivity.EXTRA_CONTACT);
    }

    @Test
    public void afterSaleListsSearchAndOpenTheirDetail() {
        AppUtils.openAfterSaleList(home, AppUtils.defaultAfterSaleFilters());
        AfterSaleListActivity list = (AfterSaleListActivity) open(home);
        assertEquals(3, list.orderList.adapter.getDataSize());
        list.searchBar.setSearchKey("益康");
        list.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, list.orderList.adapter.getDataSize());
        tap(row(list.orderList.recyclerView, 0));
        Activity detail = open(list);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("售后详情", "处理中  剩余 47:10:00")));

        list.searchBar.setSearchKey("");
        list.searchBar.searchButton.performClick();
        idle(1500);
        tap(row(list.orderList.recyclerView, 0).findViewById(R.id.after_sale_list_data_item_tips_for_more));
        AfterSaleListWithoutSearchActivity more = (AfterSaleListWithoutSearchActivity) open(list);
        assertEquals(2, more.orderList.adapter.getDataSize());
        assertEquals(View.GONE, more.searchBar.getVisibility());
    }

    @Test
    public void storeOrderHistoryAndUnsubmittedOrdersList() {
        AppUtils.openStoreOrderHistory(home, 1001);
        StoreOrderHistoryListActivity history = (StoreOrderHistoryListActivity) open(home);
        assertEquals(2, history.orderList.orderAdapter.getDataSize());
        tap(row(history.orderList.recyclerView, 1).findViewById(R.id.layout_layout));
        OrderDetailActivity order = (OrderDetailActivity) open(history);
        assertEquals("订单ID：90002", order.infoText6.getText().toString());

        AppUtils.openCertUnsubmitList(home, AppUtils.processFilters());
        CertUnSubmitListActivity unsubmitted = (CertUnSubmitListActivity) open(home);
        assertEquals(3, unsubmitted.orderList.adapter.getDataSize());
    }

    /** The order manager opened from the home's card, and its order i opened (row 0 is the totals). */
    private OrderDetailActivity openOrder(int i) {
        ((HomeFragment) home.pagerAdapter.fragments.get(0)).orderManagerCard.performClick();
        OrderManagerActivity orders = (OrderManagerActivity) open(home);
        tap(row(orders.recyclerView.recyclerView, i + 1).findViewById(R.id.card));
        return (OrderDetailActivity) open(orders);
    }

    /** The screen that the activity started last, set up, once its answers have come. */
    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        return activity;
    }

    /** Row i of a laid-out list (its header row counted). */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap a while after the last one (the app drops quick repeated taps). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
