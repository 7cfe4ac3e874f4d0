/*
 * Each test logs in first and keeps the home screen, then moves through the order, refund,
 * urge-delivery, complaint, after-sale and store-history screens the way a user does. A screen
 * opens through open: it takes the intent its predecessor last started from the Robolectric
 * shadow, builds that activity and idles while its answers arrive, so the opens consume started
 * intents in order. Lists are measured and laid out at a fixed size by layOut before rows are read
 * or clicked, tap waits two seconds of looper time before clicking, and find locates views by
 * their exact text. The cancel run changes an order's state and then reads it back in the list and
 * in the store's history.
 */
package cn.pelrino.salesman.component.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.home.click.HomeFragment;
import app.sales.client.common.dialog.DatePickerDialogFragment;
import app.util.AppUtils;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.webview.activity.WebViewActivity;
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

    /**
     * Set before each test by logInFirst; every screen opened from home starts its intent here.
     */
    private HomeActivity home;

    @Before
    public void logInFirst() throws Exception {
        // The cast holds only while logIn returns a HomeActivity.
        home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
    }

    @Test
    public void orderManagerListsWithTotalsAndNarrowsBySearchTabAndFilter() {
        // the home's card: today's orders
        OrderManagerActivity orders = openOrderManager();
        // Two orders fall in today, the home card's range.
        assertEquals(2, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(List.of("订单管理", "¥326.00", "实付总额", "订单ID：90006",
                "待付款", "处理中", "已完成", "已取消", "下单时间", "金额", "状态")));
        // A positive width shows the total bar was laid out, not merely present.
        assertTrue(orders.recyclerView.totalPayView.getWidth() > 0);

        orders.searchFilterBar.searchBar.setSearchKey("仁和");
        orders.searchFilterBar.searchBar.searchButton.performClick();
        // Waits for the search result to load; the same 1500 ms follows each list change below.
        idle(1500);
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).containsAll(List.of("¥230.00", "订单ID：90006")));
        // Clearing the key and searching again restores the full list before the tab step.
        orders.searchFilterBar.searchBar.setSearchKey("");
        orders.searchFilterBar.searchBar.searchButton.performClick();
        idle(1500);

        // The first click on tab0 narrows the list to one order, and the second lifts the tab
        // filter, so the drawer step starts from the whole list.
        orders.filterFourTabLayout.tab0.performClick();
        idle(1500);
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).contains("订单ID：90005"));
        orders.filterFourTabLayout.tab0.performClick();
        idle(1500);

        // the filter drawer: the order status 处理中, then 确定
        View drawer = orders.listFragment.getView();
        tap(find(drawer, "处理中"));
        orders.listFragment.confirmButton.performClick();
        idle(1500);
        // Of today's two orders, only 90006 is 处理中.
        assertEquals(1, orders.recyclerView.adapter.getDataSize());
        assertTrue(texts(orders.recyclerView).contains("订单ID：90006"));
    }

    @Test
    public void theSortBarsAmountTwiceReversesTheOrder() {
        OrderManagerActivity orders = openOrderManager();
        // Default order: 90006, then 90005.
        assertEquals(List.of("订单ID：90006", "订单ID：90005"), orderIds(orders));
        orders.filterBar.amountLayout.performClick();
        idle(1500);
        // The first click on the amount column leaves this order as it is; only the second
        // reverses it, as the assertions pin down.
        assertEquals(List.of("订单ID：90006", "订单ID：90005"), orderIds(orders));
        orders.filterBar.amountLayout.performClick();
        idle(1500);
        assertEquals(List.of("订单ID：90005", "订单ID：90006"), orderIds(orders));
    }

    @Test
    public void theDrawersDayBarAndAPickedRangeNarrowToTheOrdersOfThoseDays() {
        OrderManagerActivity orders = openOrderManager();
        View drawer = orders.listFragment.getView();
        assertTrue(texts(drawer).containsAll(List.of("下单时间", "今日", "近8天", "本月", "近30天")));
        tap(find(drawer, "近8天"));
        orders.listFragment.confirmButton.performClick();
        idle(1500);
        // Over the last eight days five orders match, in the order 90006, 90005, 90002, 90001,
        // 90003.
        assertEquals(List.of("订单ID：90006", "订单ID：90005", "订单ID：90002", "订单ID：90001", "订单ID：90003"), orderIds(orders));

        // a picked range: the days of 90001 and 90002 (three and two days ago)
        pick(orders, orders.listFragment.dateFilterView.datePicker.startDateLayout, LocalDate.now().minusDays(3));
        pick(orders, orders.listFragment.dateFilterView.datePicker.endDateLayout, LocalDate.now().minusDays(2));
        orders.listFragment.confirmButton.performClick();
        idle(1500);
        // Within the picked range the newer day comes first: 90002, then 90001.
        assertEquals(List.of("订单ID：90002", "订单ID：90001"), orderIds(orders));
    }

    /** Picks the date in the picker that the date row's side opens. */
    private static void pick(Activity activity, View side, LocalDate date) {
        side.performClick();
        // The picker fragment is added through a transaction, and running the pending ones makes
        // it findable by its tag at once.
        activity.getFragmentManager().executePendingTransactions();
        idle(300);
        DatePickerDialog dialog = (DatePickerDialog) ((DatePickerDialogFragment) activity.getFragmentManager()
                .findFragmentByTag("datePickerDialogFragment")).getDialog();
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so a March date is
        // passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button passes the date to the dialog's date-set listener; updateDate alone
        // only moves the picker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
    }

    /** The order ids of the list's rows, in their order. */
    private static List<String> orderIds(OrderManagerActivity orders) {
        List<String> ids = new ArrayList<>();
        // Laying out first gives every row a view, so the ids cover the whole list and not just
        // the rows attached before.
        for (String text : texts(layOut(orders.recyclerView.recyclerView))) {
            if (text.startsWith("订单ID：")) {
                ids.add(text);
            }
        }
        return ids;
    }

    @Test
    public void orderDetailShowsTheOrderAndACancelShowsAgain() {
        // openOrder(1) opens 90002.
        OrderDetailActivity detail = openOrder(1);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("处理中", "订单编号：YS202612131502002",
                "康宁大药房", "下单人：赵磊 13700000002", "订单总额：¥128.50", "商家：九州通医药", "布洛芬缓释胶囊")));

        detail.cancelText.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Child 1 of the dialog's button row is taken as the confirming button.
        dialog.buttonLayout.getChildAt(1).performClick();
        idle(1500);
        assertEquals("已取消", detail.infoText1.getText().toString());
        // A cancelled order no longer shows its cancel button.
        assertEquals(View.GONE, detail.cancelText.getVisibility());

        // a later read of the list shows the cancel: under 已取消 and no longer under 处理中 (the last 8 days)
        OrderManagerActivity orders = openOrderManager();
        // The last eight days, so that the orders of earlier days are in range.
        tap(find(orders.listFragment.getView(), "近8天"));
        orders.listFragment.confirmButton.performClick();
        idle(1500);
        // tab1 keeps only 90006 and tab3 holds 90002 and 90003, which shows that the cancel moved
        // 90002 between tabs.
        orders.filterFourTabLayout.tab1.performClick();
        idle(1500);
        assertEquals(List.of("订单ID：90006"), orderIds(orders));
        orders.filterFourTabLayout.tab3.performClick();
        idle(1500);
        assertEquals(List.of("订单ID：90002", "订单ID：90003"), orderIds(orders));
        OrderDetailActivity again = openRow(orders, "订单ID：90002");
        assertEquals("已取消", again.infoText1.getText().toString());

        // the store's order history reads the same record: the order's own time, then the cancel
        String time = texts(again.getWindow().getDecorView()).stream().filter(t -> t.startsWith("下单时间：")).findFirst().get();
        // Store 1001's history, opened from home.
        AppUtils.openStoreOrderHistory(home, 1001);
        StoreOrderHistoryListActivity history = (StoreOrderHistoryListActivity) open(home);
        List<String> rows = texts(layOut(history.orderList.recyclerView));
        // The detail's time text, in the form 下单时间：Y-M-D h:m, appears in the history as 下单时间：Y/M/D
        // h:m:00, and the row's status is the second text after it.
        assertEquals(rows.toString(), "已取消", rows.get(rows.indexOf(time.replace('-', '/') + ":00") + 2));
    }

    @Test
    public void orderDetailButtonsReachTheUrgeListAndTheGroupChat() {
        OrderDetailActivity detail = openOrder(0);
        // 90001 has a group chat room: its entry shows and starts the session
        assertEquals(View.VISIBLE, detail.chatLayout.getVisibility());
        detail.findViewById(R.id.order_detail_contact_layout).performClick();
        // The contact entry starts a chat whose contact id is 301.
        assertEquals("301", chatOpened(detail).userId);

        OrderDetailActivity second = openOrder(1);
        second.findViewById(R.id.order_detail_marker_view1).performClick();
        SpecUrgeDeliveryListActivity urges = (SpecUrgeDeliveryListActivity) open(second);
        // The urge list opened from 90002's detail shows that order's number.
        assertTrue(texts(urges.binding.rvSpecUrgeDelivery).contains("YS202612131502002"));
    }

    @Test
    public void urgeDeliveryListSearchesAndOpensItsOrder() {
        // An empty filter map; the list then shows its two rows.
        Intent intent = new Intent(home, UrgeDeliveryOrderListActivity.class).putExtra("filter_map", new HashMap<>());
        home.startActivity(intent);
        UrgeDeliveryOrderListActivity urges = (UrgeDeliveryOrderListActivity) open(home);
        assertEquals(2, urges.getAdapter().getDataSize());
        urges.binding.urgeDeliveryOrderListSearchFilter.searchBar.setSearchKey("90003");
        urges.binding.urgeDeliveryOrderListSearchFilter.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, urges.getAdapter().getDataSize());
        // After the search, row 0 is the single match.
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

        // The product list for 4003 shows two refund rows.
        AppUtils.openSpecRefundList(home, 4003);
        SpecRefundListActivity product = (SpecRefundListActivity) open(home);
        assertEquals(2, product.orderRecyclerView.getAdapter().getDataSize());
        assertTrue(texts(product.orderRecyclerView).contains("益康医药连锁总部"));
    }

    @Test
    public void complaintListSearchesAndItsDetailActs() {
        AppUtils.openComplainList(home, AppUtils.defaultMessageFilters());
        ComplainListActivity complaints = (ComplainListActivity) open(home);
        // today's complaints (the default range), of 90001 and 90003
        assertEquals(2, complaints.orderList.adapter.getDataSize());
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
        // Child 1 of the button row makes hiddenText visible. contactText and child 0 each start a
        // chat with contact 301.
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
        // getNextStartedActivity consumes the intent, so each call checks the chat started since
        // the previous read.
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return (Conversation) chat.getSerializableExtra(ChatActivity.EXTRA_CONTACT);
    }

    @Test
    public void afterSaleListsSearchAndOpenTheirDetail() {
        AppUtils.openAfterSaleList(home, AppUtils.defaultAfterSaleFilters());
        AfterSaleListActivity list = (AfterSaleListActivity) open(home);
        // today's applications (the default range)
        assertEquals(2, list.orderList.adapter.getDataSize());
        list.searchBar.setSearchKey("益康");
        list.searchBar.searchButton.performClick();
        idle(1500);
        assertEquals(1, list.orderList.adapter.getDataSize());
        tap(row(list.orderList.recyclerView, 0));
        Activity detail = open(list);
        // The detail's state and remaining time are matched exactly, including the double space.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("售后详情", "处理中  剩余 47:10:00")));

        list.searchBar.setSearchKey("");
        list.searchBar.searchButton.performClick();
        idle(1500);
        // The tips-for-more view in row 0 opens the list without a search bar, which holds two
        // applications.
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
        // row takes adapter positions, so position 1 here opens 90002.
        tap(row(history.orderList.recyclerView, 1).findViewById(R.id.layout_layout));
        OrderDetailActivity order = (OrderDetailActivity) open(history);
        assertEquals("订单ID：90002", order.infoText6.getText().toString());

        // a 'to process' entry (the workbench's 未提交订单): only the orders to process
        AppUtils.openCertUnsubmitList(home, AppUtils.processFilters());
        CertUnSubmitListActivity unsubmitted = (CertUnSubmitListActivity) open(home);
        assertEquals(2, unsubmitted.orderList.adapter.getDataSize());
        assertTrue(texts(layOut(unsubmitted.orderList.recyclerView)).containsAll(List.of("订单ID：90006", "订单ID：90002")));
    }

    @Test
    public void reOrderShowsTheOrdersProducts() throws Exception {
        OrderDetailActivity detail = openOrder(0);
        tap(find(detail.getWindow().getDecorView(), "再来一单"));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's url is fetched directly and read as UTF-8, so the check is on the served
        // HTML, not on a rendered WebView.
        String html = new String(new URL(page.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The product line is matched exactly: name, two spaces, unit price, then the count.
        assertTrue(html, html.contains("康宁大药房") && html.contains("阿莫西林胶囊  ¥17.80 × 20"));
    }

    @Test
    public void theOrderAndComplaintGroupChatsOpenTheRoomWithTheOrderCard() {
        OrderDetailActivity detail = openOrder(0);
        detail.chatLayout.performClick();
        idle(1500);
        groupChat(detail);

        AppUtils.openComplainList(home, AppUtils.defaultMessageFilters());
        ComplainListActivity complaints = (ComplainListActivity) open(home);
        tap(row(complaints.orderList.recyclerView, 0));
        ComplainDetailActivity complaint = (ComplainDetailActivity) open(complaints);
        // Child 1 reveals hiddenText, and clicking hiddenText starts the group chat.
        complaint.buttonLayout.getChildAt(1).performClick();
        idle(1500);
        complaint.hiddenText.performClick();
        idle(1500);
        groupChat(complaint);
    }

    /** The chat that the screen opened: the group room 8802, offering the card of order 90001. */
    private static void groupChat(Activity from) {
        // Consumes the next intent started from the screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        Conversation room = (Conversation) next.getSerializableExtra(ChatActivity.EXTRA_CONTACT);
        assertEquals("8802", room.userId);
        assertTrue(room.isGroup());
        // The chat screen is built from that same intent and given a second to show the order
        // card.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        idle(1000);
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("康宁大药房", "90001", "¥356.00", "发送订单")));
    }

    /** The order manager opened from the home's card (today's orders). */
    private OrderManagerActivity openOrderManager() {
        ((HomeFragment) home.pagerAdapter.fragments.get(0)).orderManagerCard.performClick();
        // The first page of home's pager holds the order card; its click starts the manager, which
        // open then builds.
        return (OrderManagerActivity) open(home);
    }

    /** The paid orders opened as the home's 已付款订单 opens them, and the order 90001 + i opened. */
    private OrderDetailActivity openOrder(int i) {
        // The id is 90001 + i: i = 0 gives 90001 and i = 1 gives 90002.
        AppUtils.openOrderManager(home, AppUtils.payOrderFilters());
        return openRow((OrderManagerActivity) open(home), "订单ID：" + (90001 + i));
    }

    /** The detail of the list's row of that order id. */
    private static OrderDetailActivity openRow(OrderManagerActivity orders, String id) {
        RecyclerView list = layOut(orders.recyclerView.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The 4000 px-tall layout binds each position of this short list, so every holder
            // lookup finds a view.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(id)) {
                // The click goes to the card view inside the row.
                tap(row.findViewById(R.id.card));
                return (OrderDetailActivity) open(orders);
            }
        }
        // On a miss, the message lists the ids that are present.
        throw new AssertionError(id + " not in " + orderIds(orders));
    }

    /** The screen that the activity started last, set up, once its answers have come. */
    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the previous step started nothing.
        assertNotNull(next);
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Two seconds of looper time let the screen's requests answer before it is read.
        idle(2000);
        return activity;
    }

    /** Row i of a laid-out list (its header row counted). */
    private static View row(RecyclerView list, int i) {
        return layOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exactly 480 px wide with an unspecified height, so the list measures to its content; it
        // is then placed in a 480 × 4000 box.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** A tap a while after the last one (the app drops quick repeated taps). */
    private static void tap(View view) {
        // Advancing the main looper by two seconds also runs whatever work was posted within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * none does.
     */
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
