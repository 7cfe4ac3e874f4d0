/*
 * Drives the sales app's home screens under Robolectric, starting each case from a login through
 * the base class's logIn and then reading the resulting activity's fragments, dialogs and views.
 * Two helpers give a logged-in home of each kind. Tests read shown texts, tap entries, and compare
 * the screens those taps started, which started() lists in the order they were started.
 * Robolectric only records a started intent and never launches it, so where a case follows one, it
 * builds that activity itself from the intent and calls idle before reading it. Because started()
 * empties the queue, tests call it once before tapping so that screens started during the login
 * are not counted.
 */
package cn.pelrino.salesman.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.click.HomeFragment;
import app.platform.client.module.guide.dialog.WelcomeGuideDialog;
import app.platform.client.module.startup.StartupManager;
import app.util2.Utils;
import app.home.popup.JumpListDialog;
import app.home.popup.OpenPopDialog;
import app.home.click.WorkbenchFragment;
import app.home.model.WorkTable;
import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.home.activity.PerformanceDetailActivity;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import cn.pelrino.salesman.component.shop.activity.UserStoreActivity;
import cn.pelrino.salesman.component.shop.activity.UserStoreApplySwitchActivity;
import cn.pelrino.salesman.component.start.StartActivity;
import cn.pelrino.salesman.component.start.StartedApp;
import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicActivity;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The homes' jobs as a user runs them from the login: their pages' sections and figures, their
 * entries, which home opens, the self center, the store switch, the pop-ups.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StartedApp {

    /**
     * Logs in with the first account and casts the returned activity to the old home; the cast
     * fails if that account is given the other home. The idle call gives the home's pages and
     * pop-ups time to fill before a test reads them.
     */
    private HomeActivity oldHome() {
        HomeActivity home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        idle(1500);
        return home;
    }

    /** The screens that the activity started since the last call, in order, by simple class name. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Robolectric's getNextStartedActivity removes and returns the most recent intent, so this
        // loop reads newest first and ends on null once the queue is empty.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Inserting at index 0 undoes the newest-first order, so A then B started comes back
            // as [A, B]. The greedy regex drops everything up to the last dot, so
            // "app.x.WebViewActivity" or ".WebViewActivity" both become "WebViewActivity".
            names.add(0, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /**
     * Clicks every cell of the grid in order, passing position i as both position and id. Each
     * cell's view is freshly built from the adapter with no recycled view, so the cells need not
     * be on screen.
     */
    private static void tapEach(GridView grid) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
    }

    @Test
    public void oldHomeFirstTabShowsItsSectionsWithTheAccountsTrend() {
        // Fragment 0 of the pager is the first tab's card. The strings below cover the notice, the
        // cash trend with its figures and percentages, and the section and entry titles.
        HomeFragment card = (HomeFragment) oldHome().pagerAdapter.fragments.get(0);
        List<String> texts = texts(card.getView());
        for (String shown : new String[]{"本月药店认证资料请于25日前提交", "现金趋势", "¥12,860.50", "首推现金：¥4,320.00", "+12.5%", "-3.2%",
                "常用功能", "已付款订单", "待办任务", "待处理订单", "资质管理", "待上传资质", "用户动态", "白条专区", "药店拜访"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The trend's first line set holds 8 points.
        assertEquals(8, card.trendChart.getData().a(0).lineSet().r.size());
        // A positive height shows that the cash text and the credit card were actually laid out,
        // not just inflated.
        assertTrue(card.brareZoCard.getHeight() > 0 && card.cashText.getHeight() > 0);
    }

    @Test
    public void oldHomeEntriesOpenTheirScreens() {
        HomeActivity home = oldHome();
        HomeFragment card = (HomeFragment) home.pagerAdapter.fragments.get(0);
        // Drains the intents started during the login, so only the taps below are compared.
        started(home);
        tapEach(card.funcGridView);
        tapEach(card.shortcutGridView);
        tapEach(card.serviceGridView);
        // The expected list follows the tap order: every cell of the three grids, then these six
        // cards in turn.
        for (View entry : new View[]{card.orderManagerCard, card.cardRankBoard, card.dynamicCard, card.brareZoCard, card.routeCard, card.thirdUrlCard}) {
            entry.performClick();
        }
        assertEquals(Arrays.asList("CertUnSubmitListActivity", "ComplainListActivity", "PlatformInListActivity", "AfterSaleListActivity",
                "OrderManagerActivity", "WebViewActivity", "OrderManagerActivity", "UnQualifiedStoreActivity", "ExpiredCertActivity",
                "ExpiredCertActivity", "UploadCertAuditListActivity", "OrderManagerActivity", "PurchaseStoreActivity",
                "UserDynamicActivity", "BrareZoHomeActivity", "MyStoreActivity", "WebViewActivity"), started(home));
    }

    @Test
    public void workbenchEntriesOpenByTheirJumpType() {
        HomeActivity home = oldHome();
        // Selecting the third tab makes the pager show the workbench, and the idle lets its module
        // entries load before they are looked up by name.
        home.tabLayout.getTabAt(2).select();
        idle(1500);
        WorkbenchFragment workbench = (WorkbenchFragment) home.pagerAdapter.fragments.get(2);
        started(home);
        for (String name : new String[]{"我的药店", "待处理药店", "高潜药店", "未提交订单", "售后", "白条投诉", "闭店审核", "转店审核",
                "定位审核", "资料审核"}) {
            // Each name must match an entry's text or that text's first line (see entry). A
            // missing entry returns null and fails here with an exception.
            entry(workbench.moduleContainer, name).performClick();
        }
        // The last two entries both open the same examine screen.
        assertEquals(Arrays.asList("MyStoreActivity", "CertUnSubmitListActivity", "HighPotentialStoreActivity", "OrderManagerActivity",
                "AfterSaleListActivity", "BrareZoComplaintListActivity", "StoreAuditListActivity", "StoreTransferAuditListActivity",
                "StoreExamineActivity", "StoreExamineActivity"), started(home));
    }

    @Test
    public void theStandInsConfigurationChoosesEachAccountsHome() {
        // Logging in with different accounts yields different home classes, and the instanceof
        // checks tell which home each account got.
        assertTrue(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhaomin", "salesman04") instanceof HomeActivityV2);
        assertTrue(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01") instanceof HomeActivity);
    }

    /**
     * Same as oldHome but with the account that is given HomeActivityV2.
     */
    private HomeActivityV2 newHome() {
        HomeActivityV2 home = (HomeActivityV2) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhaomin", "salesman04");
        idle(1500);
        return home;
    }

    @Test
    public void newHomeFirstPageShowsItsSectionsWithTitles() {
        FirstFragmentV2 first = (FirstFragmentV2) newHome().pagerAdapter.fragments.get(0);
        List<String> texts = texts(first.getView());
        for (String shown : new String[]{"下午好", "赵敏", "今日", "本月", "今日成交额(元)", "必须处理", "待处理订单", "订单跟进", "资质管理",
                "本月签到", "团队业绩", "白条专区"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        TextView greeting = first.binding.navFragmentFirstV2.binding.tvFirstFragmentNavGreeting;
        // The greeting's right edge must not pass the left edge of the text beside it, so the two
        // sit side by side without overlap.
        assertTrue(greeting.getRight() <= first.binding.navFragmentFirstV2.binding.tvFirstFragmentNavHi.getLeft());
        // The data board list must sit directly inside its frame container.
        assertEquals(first.binding.flDataBoardContainer, first.binding.rvFirstFragmentDataBoard.getParent());
    }

    @Test
    public void newHomeMustProcessOrdersOpenTheOrdersToProcess() {
        HomeActivityV2 home = newHome();
        FirstFragmentV2 first = (FirstFragmentV2) home.pagerAdapter.fragments.get(0);
        started(home);
        // The must-process grid has entries that start a web page and then the order manager, in
        // that order.
        tapEach(first.binding.gvFirstFragmentMustProcess);
        assertEquals(Arrays.asList("WebViewActivity", "OrderManagerActivity"), started(home));
    }

    @Test
    public void teamPerformanceOpensWithItsRanksAndAPersonsChartDrawsTheTrend() {
        HomeActivityV2 home = newHome();
        FirstFragmentV2 first = (FirstFragmentV2) home.pagerAdapter.fragments.get(0);
        // Tapping the team performance area records an intent. The next lines build that screen
        // from it, because Robolectric does not start it.
        first.binding.clGroupPerformanceAreaLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity team = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        assertTrue(texts(team.getWindow().getDecorView()).containsAll(Arrays.asList("团队业绩", "个人统计", "赵敏", "¥1,860.50", "李娜")));

        // findViewById returns the first view with this id in the team screen, the first account's
        // own row, and its detail is built from the intent it starts.
        team.findViewById(R.id.cl_manager_bg).performClick();
        next = shadowOf(team).getNextStartedActivity();
        PerformanceDetailActivity detail = (PerformanceDetailActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        // the trend of the window asked (the last 7 days and today: 8 of the 10 days held), and its totals
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("赵敏的业绩", "成交额(元)", "4410.00", "下单药店", "38")));
        LineChart chart = detail.findViewById(R.id.lc_performance);
        // A positive height shows the chart was laid out; the 8 points match the window described
        // above.
        assertTrue(chart.getHeight() > 0 && chart.getData().a(0).lineSet().r.size() == 8);
        // The first point of the trend is 420, compared with a tolerance of 0.01.
        assertEquals(420f, chart.getData().a(0).lineSet().r.get(0).getY(), 0.01f);

        // 李娜's row: her own board and trend
        List<View> rows = new ArrayList<>();
        // Collects every row with the manager id, depth first. Index 0 is the row tapped above, so
        // index 1 is the next person's row.
        withId(team.getWindow().getDecorView(), R.id.cl_manager_bg, rows);
        rows.get(1).performClick();
        next = shadowOf(team).getNextStartedActivity();
        detail = (PerformanceDetailActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(2000);
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李娜的业绩", "今日成交额(元)", "920.00", "今日签到", "2")));
        // The second person's detail must not carry the first account's figures, from either the
        // team list or its detail.
        assertTrue(!texts.contains("1860.50") && !texts.contains("4410.00"));
        chart = detail.findViewById(R.id.lc_performance);
        assertEquals(160f, chart.getData().a(0).lineSet().r.get(0).getY(), 0.01f);
    }

    @Test
    public void theHomesPopUpTheHonoursAndTheTasksToProcess() {
        oldHome();
        // The old home shows the honour pop-up on its own, and it is the latest dialog.
        Dialog honour = ShadowDialog.getLatestDialog();
        assertTrue(honour instanceof OpenPopDialog && honour.isShowing());
        assertTrue(texts(honour.getWindow().getDecorView()).containsAll(Arrays.asList("2026年11月", "达成月度总打卡26次成就", "恭喜你，希望你再接再厉，再创辉煌~")));
        // Closing the first honour pop-up must bring up the next dialog, which is a different
        // object, while the first one is now hidden.
        honour.findViewById(R.id.iv_open_pop_close).performClick();
        idle(500);
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next != honour && next.isShowing() && !honour.isShowing());
        assertTrue(texts(next.getWindow().getDecorView()).contains("让我们向他/她看齐，希望下次你的名字出现在这里"));

        newHome();
        JumpListDialog tasks = null;
        // getShownDialogs also holds the dialogs from the old home above. Each variable keeps the
        // last match in shown order, so the new home's dialogs win. If the new home shows no
        // honour pop-up, honour keeps the old one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            tasks = shown instanceof JumpListDialog ? (JumpListDialog) shown : tasks;
            honour = shown instanceof OpenPopDialog ? shown : honour;
        }
        // the honour names 张伟 and 李娜, not 赵敏
        List<String> others = texts(honour.getWindow().getDecorView());
        // The text addressed to a group, and the absence of the personal congratulation, show this
        // honour names other people rather than the logged-in account.
        assertTrue(others.toString(), others.contains("让我们向他们看齐，希望下次你的名字出现在这里") && !others.contains("恭喜你，希望你再接再厉，再创辉煌~"));
        assertTrue(tasks != null && tasks.isShowing());
        assertTrue(texts(tasks.getWindow().getDecorView()).containsAll(Arrays.asList("待提交认证", "待处理订单", "我知道了")));
        // Tapping the confirm view must close the task list dialog.
        tasks.confirmView.performClick();
        assertTrue(!tasks.isShowing());
    }

    @Test
    public void aKeptSessionsStartShowsTheAccountsSplashAdvertisementThenItsHome() {
        // Sets the welcome key in preferences before the start screen runs.
        Utils.putPref(WelcomeGuideDialog.KEY_WELCOME_SHOWN, true);
        newHome();
        // Clears the static instance left over from the login above, so the start screen builds
        // its own.
        StartupManager.instance = null;
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(2000);
        // The start screen goes on to another screen; the intent is built here into the
        // advertisement, which greets the kept account by name.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity advertising = Robolectric.buildActivity(activityClass(next), next).setup().get();
        assertTrue(texts(advertising.getWindow().getDecorView()).contains("亲爱的赵敏:"));
        idle(500);
        View greeting = advertising.findViewById(R.id.tv_open_advertising_name_2);
        View entrance = advertising.findViewById(R.id.iv_click_button);
        // After layout, the greeting must be below the top, and the entrance button must have
        // height, sit wholly below the greeting and end within its parent's width.
        assertTrue(greeting.getTop() > 0 && entrance.getHeight() > 0 && entrance.getTop() >= greeting.getBottom()
                && entrance.getRight() <= ((View) entrance.getParent()).getWidth());
        advertising.findViewById(R.id.tv_open_advertising_dismiss).performClick();
        // Dismissing the advertisement must start the new home class by its full name.
        assertEquals(HomeActivityV2.class.getName(), shadowOf(advertising).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldHomesBarIconsShowInARowAndOpenTheSelfCenterAndTheNotifyCenter() {
        HomeActivity home = oldHome();
        View person = home.navigationBar.personCenterIcon;
        View bell = home.navigationBar.notifyIcon;
        int[] at = new int[2];
        int[] bellAt = new int[2];
        person.getLocationInWindow(at);
        bell.getLocationInWindow(bellAt);
        assertTrue(person.getWidth() > 0 && person.getHeight() > 0 && bell.getWidth() > 0 && bell.getHeight() > 0);
        // The person icon must end at or before the bell's left edge, and the two tops may differ
        // by less than the icon's height, so both sit on one row. For example, positions (10, 40)
        // and (70, 42) with width 48 and height 48 pass, since 58 <= 70 and 2 < 48.
        assertTrue(at[0] + person.getWidth() <= bellAt[0] && Math.abs(at[1] - bellAt[1]) < person.getHeight());
        started(home);
        person.performClick();
        bell.performClick();
        assertEquals(Arrays.asList("SelfCenterActivity", "NotifyCenterActivity"), started(home));
    }

    @Test
    public void thePasswordExpiryPopUpsButtonHasItsWord() {
        // This account's login shows a password expiry confirm dialog; as above, the last
        // ConfirmDialog shown is taken.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "lina", "salesman02");
        ConfirmDialog expiry = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            expiry = shown instanceof ConfirmDialog ? (ConfirmDialog) shown : expiry;
        }
        assertTrue(expiry != null && expiry.isShowing());
        // The first child of the button layout is the button whose word is checked and which must
        // close the dialog.
        TextView button = (TextView) expiry.buttonLayout.getChildAt(0);
        assertEquals("确定", button.getText().toString());
        button.performClick();
        assertTrue(!expiry.isShowing());
    }

    @Test
    public void theSelfCenterShowsTheAccountAndItsRowsOpenTheirPages() {
        HomeActivity home = oldHome();
        home.navigationBar.personCenterIcon.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity self = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(1500);
        List<String> texts = texts(self.getWindow().getDecorView());
        for (String shown : new String[]{"张伟", "销售代表", "杭州市", "新店开发能手", "账号", "隐私", "绑定账号", "评分", "个人信息收集清单", "V1.0.0"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // A positive height shows the collected info row is laid out and not hidden.
        assertTrue(self.findViewById(R.id.self_center_collect_info_l).getHeight() > 0);

        List<String> pages = new ArrayList<>();
        for (int row : new int[]{R.id.self_center_bind_account_l, R.id.self_center_collect_info_l, R.id.self_center_feedback}) {
            // Each row opens a web page. The idle lets the tap's work finish before the intent is
            // read.
            self.findViewById(row).performClick();
            idle(1000);
            Intent page = shadowOf(self).getNextStartedActivity();
            // Keeps the screen's short name and the url extra without its query, so "page?token=1"
            // becomes "page"; a missing url extra would throw here.
            pages.add(page.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + page.getStringExtra("url").replaceAll("\\?.*", ""));
        }
        assertEquals(Arrays.asList("WebViewActivity https://example.invalid/account/bind", "WebViewActivity https://example.invalid/privacy/info-list",
                "WebViewActivity https://example.invalid/help-feedback"), pages);
    }

    @Test
    public void theWrittenScreensShowTheirTitlesAndTheBackButtonItsWord() {
        HomeActivity home = oldHome();
        HomeFragment card = (HomeFragment) home.pagerAdapter.fragments.get(0);
        started(home);
        card.dynamicCard.performClick();
        // Clicks only the first cell of the function grid, whose screen is the second title below.
        card.funcGridView.performItemClick(card.funcGridView.getAdapter().getView(0, null, card.funcGridView), 0, 0);
        WorkTable.WorkTableControl refunds = new WorkTable.WorkTableControl();
        refunds.jumpType = WorkTable.WORK_TABLE_JUMP_TYPE_REFUND;
        // Opens the refunds entry directly through the workbench's open with a control whose only
        // set field is the jump type.
        WorkbenchFragment.open(home, refunds);
        List<Intent> opened = new ArrayList<>();
        // As in started(), Robolectric hands back the newest intent first, so inserting at 0 keeps
        // the three intents in the order they were started.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            opened.add(0, next);
        }
        UserStoreActivity stores = Robolectric.buildActivity(UserStoreActivity.class, new Intent().putExtra("StoreUid", 601)).setup().get();
        // Tapping the empty text of the store list starts the switch application screen, whose
        // intent is added fourth.
        stores.emptyText.performClick();
        opened.add(shadowOf(stores).getNextStartedActivity());
        opened.add(new Intent(home, BrareZoOpenStoreListActivity.class));

        // Titles are matched by index to the opened intents: dynamic, first grid cell, refunds,
        // store switch, openable stores.
        String[] titles = {"用户动态", "待提交资质", "退款列表", "申请切换药店", "可开通白条的药店"};
        for (int i = 0; i < titles.length; i++) {
            Activity screen = Robolectric.buildActivity(activityClass(opened.get(i)), opened.get(i)).setup().get();
            idle(500);
            assertTrue(titles[i] + " in " + texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains(titles[i]));
            if (screen instanceof UserDynamicActivity) {
                ImageView back = ((UserDynamicActivity) screen).navigationBar.binding.returnImage;
                assertTrue(back.getWidth() > 0 && back.getHeight() > 0 && "返回".contentEquals(back.getContentDescription()));
                back.performClick();
                // Only the dynamic screen's back button is checked; its tap must finish that
                // screen.
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void theStoreSwitchSubmitsAndTheUsersStoresShowIt() {
        oldHome();
        Intent list = new Intent().putExtra("StoreUid", 601);
        UserStoreActivity stores = Robolectric.buildActivity(UserStoreActivity.class, list).setup().get();
        idle(1500);
        // The store list begins with 2 stores for store uid 601.
        assertEquals(2, stores.storeList.getAdapter().getDataSize());

        UserStoreApplySwitchActivity apply = Robolectric.buildActivity(UserStoreApplySwitchActivity.class,
                new Intent().putExtra("shoperId", 601)).setup().get();
        // a number too long for a store id is asked again
        apply.storeIdEdit.setText("12345678901");
        // An 11-digit id is refused with the prompt toast, and the screen stays open.
        apply.submitView.performClick();
        assertEquals("请输入药店ID", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        apply.storeIdEdit.setText("1003");
        // The 4-digit id is accepted: a success toast and the screen finishes.
        apply.submitView.performClick();
        idle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        // the user's store list reloads on the submission's event
        for (int waited = 0; waited < 5000 && stores.storeList.getAdapter().getDataSize() < 3; waited += 200) {
            idle(200);
        }
        assertEquals(3, stores.storeList.getAdapter().getDataSize());
        // the kept application shows its store's name and its apply date
        View screen = stores.getWindow().getDecorView();
        // Forces a measure and layout pass at an exact 480 by 1600, so the reloaded rows are laid
        // out before their texts are read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        List<String> rows = texts(screen);
        // The date part uses LocalDate's ISO form, year-month-day, and is checked within the
        // joined text of the rows, not as a whole row.
        assertTrue(rows.toString(), rows.contains("百草堂药房") && rows.contains("药店ID：1003")
                && rows.toString().contains("申请时间：" + java.time.LocalDate.now()));
    }

    /**
     * Adds the view itself if it has the id, then walks its children depth first, so found is
     * filled in preorder. Nothing is cleared, so the caller's list keeps what it held before.
     */
    private static void withId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static View entry(View view, String name) {
        // Appending a newline to both sides matches a text equal to the name or one whose first
        // line is the name. For example, "售后\n3" matches "售后", but "售后服务" does not.
        if (view instanceof TextView && (((TextView) view).getText() + "\n").startsWith(name + "\n")) {
            return view;
        }
        // Searches children depth first and returns the first match in preorder, so an earlier
        // view wins over a later one with the same text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view matched the name in this subtree.
        return null;
    }
}
