/*
 * Drives the blank-note screens end to end under Robolectric after a login in setup, using logIn,
 * idle, texts, activityClass and folder inherited from StartedApp. Each tap only records an
 * intent. next builds the recorded screen with that intent, so a test walks from screen to screen
 * as a user would. Contents are checked as the texts of a view tree laid out at 480 by 800 pixels.
 * An idle follows every tap or search so that posted answers arrive before the asserts.
 */
package cn.pelrino.salesman.component.blanknote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import app.home.click.HomeFragment;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintListActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;
import cn.pelrino.salesman.component.brarezo.activity.BrareZoAddComplaintActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.order.widget.CommonSearchFilterBar;
import cn.pelrino.salesman.component.start.StartedApp;
import core.incentive.IncentiveNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The blank-note (白条) screens as a user runs them after the login: the repayments from the home's
 * card, the complaints (list, search, detail, a new complaint, an added note, a finished one), the
 * white list and the open-store and incentive filters. The complaint list, the white list and the
 * open-store list are started as their openers start them (nothing in the first commit names one).
 */
@RunWith(RobolectricTestRunner.class)
public class BlankNoteJobsTest extends StartedApp {

    /**
     * The screen the login lands on; tests open later screens from it and read the starts it
     * records.
     */
    private HomeActivity home;

    @Before
    public void logInAsZhangwei() {
        // logIn returns a plain Activity, so a login that lands anywhere other than HomeActivity
        // fails here on the cast.
        home = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        // the first screen's restart of a process without a launcher start
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Every start recorded so far is drained, with an idle between each, so a later
            // next(home) sees only the starts the test itself causes.
            idle(10);
        }
    }

    @Test
    public void theHomeCardLeadsToTheAccountsRepaymentsAndAMonthsDetail() {
        ((HomeFragment) home.pagerAdapter.fragments.get(0)).brareZoCard.performClick();
        // The card's tap only records the start; next builds the blank-note area from it.
        Activity area = next(home);
        area.findViewById(R.id.tv_brare_zo_home_payment).performClick();
        Activity payments = next(area);
        List<String> rows = shown(payments);
        assertTrue(rows.toString(), rows.contains("还款明细") && rows.contains("2026-12") && rows.contains("仁和堂药店"));
        // The payments list must hold only the logged-in account's rows, so a store of another
        // account must not show.
        assertFalse("another account's month", rows.contains("安康大药房"));

        ((RecyclerView) payments.findViewById(R.id.brare_zo_payment_rv)).getChildAt(0).performClick();
        // The first payment row opens the bill of its month, with the repayment day and the
        // ordered line.
        List<String> detail = shown(next(payments));
        assertTrue(detail.toString(), detail.contains("2026年12月账单") && detail.contains("还款日2027-01-20")
                && detail.contains("九州通医药 维生素C片"));
    }

    @Test
    public void theComplaintSearchNarrowsTheListAndARowOpensItsDetail() {
        BrareZoComplaintListActivity list = complaints();
        assertTrue(shown(list).containsAll(List.of("待处理", "处理中", "已完结", "搜索", "发起投诉", "康宁大药房", "同仁堂药店")));

        SearchViewBar search = list.findViewById(R.id.svb_blank_note_complain);
        search.getEt_seachKey().setText("同仁");
        search.getEt_seachKey().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // setText alone does not search. The editor action with IME_ACTION_SEARCH triggers the
        // search, and the idle lets its result replace the rows.
        idle(1500);
        List<String> found = shown(list);
        assertTrue(found.contains("同仁堂药店"));
        assertFalse(found.contains("康宁大药房"));

        // tab lays out the list first, so the first tab's RecyclerView has a row to tap.
        tab(list, 0).getChildAt(0).performClick();
        List<String> detail = shown(next(list));
        assertTrue(detail.toString(), detail.contains("问题流程: 开户申请") && detail.contains("提交投诉"));
    }

    @Test
    public void aNewComplaintKeepsTheChosenCapitalProviderAndProcess() throws Exception {
        BrareZoComplaintListActivity list = complaints();
        list.findViewById(R.id.tv_blank_note_complaint).performClick();
        Activity choice = next(list);
        // Each selector opens a picker dialog, and pick taps the entry that equals the label.
        choice.findViewById(R.id.blank_note_select_complaint_finance_select_ll).performClick();
        pick("微众银行");
        choice.findViewById(R.id.blank_note_select_complaint_process_select_ll).performClick();
        pick("额度问题");
        choice.findViewById(R.id.blank_note_select_complaint_next_step_tv).performClick();
        Activity form = next(choice);
        assertTrue(shown(form).containsAll(List.of("微众银行", "额度问题")));

        EditText customer = form.findViewById(R.id.blank_note_make_complaint_userid_input_et);
        customer.setText("renhe02");
        // setText does not fire focus listeners, so the field's focus-loss listener is called by
        // hand, as leaving the field would call it.
        customer.getOnFocusChangeListener().onFocusChange(customer, false);
        ((EditText) form.findViewById(R.id.blank_note_make_complaint_storeid_input_et)).setText("1002");
        idle(1500);
        // The time row opens a DatePickerDialog; its positive button accepts the preset date.
        form.findViewById(R.id.blank_note_make_complaint_time_input_ll).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.blank_note_make_complaint_desc_input_et)).setText("额度恢复后仍无法下单");
        RecyclerView pictures = form.findViewById(R.id.blank_note_make_complaint_pic_rv_list);
        // Without this layout the pictures list has no cells, and getChildAt(0) would be null.
        layOut(form);
        pictures.getChildAt(0).findViewById(R.id.cert_upload_pic).performClick();
        // The album item in the pop-up records an activity start, and receiveResult answers that
        // start with a PNG file, as the album would.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(proofPicture())));
        idle(1500);
        View submit = form.findViewById(R.id.blank_note_make_complaint_next_step_tv);
        assertTrue("every field is filled", submit.isEnabled());
        submit.performClick();
        idle(1500);

        // The list is read again after the submit; the new description must now be among the shown
        // complaints.
        List<String> pending = shown(list);
        assertTrue(pending.toString(), pending.contains("额度恢复后仍无法下单"));
        RecyclerView rows = tab(list, 0);
        // The new complaint's row position is not fixed, so every row is searched for the
        // description and the matching row is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("额度恢复后仍无法下单")) {
                rows.getChildAt(i).performClick();
            }
        }
        List<String> detail = shown(next(list));
        assertTrue(detail.toString(), detail.contains("问题资金方: 微众银行") && detail.contains("问题流程: 额度问题"));
    }

    @Test
    public void anAddedNoteShowsInTheComplaintsDetail() {
        BrareZoComplaintListActivity list = complaints();
        ((ViewPager) list.findViewById(R.id.vp_blank_note_complain)).setCurrentItem(1, false);
        // The pager has been moved to tab 1 without animation, so tab(list, 1) reads that tab's
        // list.
        tab(list, 1).getChildAt(0).performClick();
        Activity detail = next(list);
        detail.findViewById(R.id.tv_blank_note_make_complaint_detail_add_complaint).performClick();
        BrareZoAddComplaintActivity add = (BrareZoAddComplaintActivity) next(detail);
        add.binding.brareZoAddComplaintDescInputEt.setText("药店补充了额度申请截图");
        add.binding.brareZoAddComplaintNextStepTv.performClick();
        idle(1500);
        // The note is checked on the detail screen that was already open, so that screen must
        // refresh after the add screen submits.
        assertTrue(shown(detail).toString(), shown(detail).contains("药店补充了额度申请截图"));
    }

    @Test
    public void aFinishedComplaintsDetailOpens() {
        BrareZoComplaintListActivity list = complaints();
        ((ViewPager) list.findViewById(R.id.vp_blank_note_complain)).setCurrentItem(2, false);
        tab(list, 2).getChildAt(0).performClick();
        Activity detail = next(list);
        assertTrue(shown(detail).toString(), shown(detail).contains("投诉已完结"));
        // For a finished complaint the detail must stay open rather than finish itself.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theWhiteListShowsItsCountsAndNarrowsBySearchAndFilter() {
        BrareZoWhiteListStoreActivity whiteList = start(BrareZoWhiteListStoreActivity.class);
        assertTrue(shown(whiteList).containsAll(List.of("可申请(2)", "申请中(1)", "不通过(1)", "康宁大药房", "同仁堂药店")));
        SearchViewBar search = ((CommonSearchFilterBar) whiteList.findViewById(R.id.blank_note_white_list_search_filter_bar)).searchBar;
        // A pinyin key finds a store whose name is shown in Chinese, so the search matches more
        // than the shown name.
        search.getEt_seachKey().setText("tongren");
        search.getEt_seachKey().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1500);
        assertTrue(shown(whiteList).contains("同仁堂药店"));
        assertFalse(shown(whiteList).contains("康宁大药房"));

        // The search is cleared and run again before filtering, so the filter acts on the whole
        // list.
        search.getEt_seachKey().setText("");
        search.getEt_seachKey().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1500);
        View panel = whiteList.findViewById(R.id.fl_blank_note_white_list_filter);
        // click taps the first view in the panel that shows each label: first the option, then the
        // confirm.
        click(panel, "连锁门店");
        click(panel, "确定");
        idle(1500);
        List<String> chain = shown(whiteList);
        assertTrue(chain.toString(), chain.contains("同仁堂药店") && !chain.contains("康宁大药房"));
    }

    @Test
    public void theOpenStoreSearchAndTheOpenStoreAndIncentiveFiltersNarrowTheirLists() {
        BrareZoOpenStoreListActivity openStores = start(BrareZoOpenStoreListActivity.class);
        // Three stores are listed before any search.
        assertEquals(3, openStores.listAdapter.A.size());
        EditText key = ((SearchViewBar) openStores.findViewById(R.id.blank_note_open_store_list_search_bar)).getEt_seachKey();
        key.setText("renhe");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1500);
        assertEquals("仁和药店", openStores.listAdapter.A.get(0).storeName);
        assertEquals(1, openStores.listAdapter.A.size());
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter button opens a drawer; its options are tapped by text inside
        // fragment_drawer_content.
        openStores.findViewById(R.id.blank_note_open_store_list_common_filter).performClick();
        View panel = openStores.findViewById(R.id.fragment_drawer_content);
        click(panel, "已开通");
        click(panel, "确定");
        idle(1500);
        assertEquals(1, openStores.listAdapter.A.size());
        assertEquals("康宁大药房", openStores.listAdapter.A.get(0).storeName);

        HashMap<String, Object> incentive = new HashMap<>();
        incentive.put("incentiveId", 1);
        // open takes a map of parameters; with incentiveId 1 it starts the incentive store list
        // from home, and next builds it.
        IncentiveNavigator.open(home, incentive);
        Activity stores = next(home);
        String all = shown(stores).toString();
        assertTrue(all, all.contains("康宁大药房") && all.contains("百姓健康药房") && all.contains("仁和堂药店"));
        View filter = stores.findViewById(R.id.flBrareZoIncentiveListFilter);
        click(filter, "连锁门店");
        click(filter, "确定");
        idle(1500);
        String chain = shown(stores).toString();
        assertTrue(chain, chain.contains("仁和堂药店") && !chain.contains("康宁大药房"));
    }

    private BrareZoComplaintListActivity complaints() {
        // The list is started the way its opener starts it, with an intent from home.
        return start(BrareZoComplaintListActivity.class);
    }

    private <A extends Activity> A start(Class<A> screen) {
        // The screen is built through its whole start with an intent from home, then idled so its
        // first load has arrived.
        A activity = Robolectric.buildActivity(screen, new Intent(home, screen)).setup().get();
        idle(1500);
        return activity;
    }

    /** The screen that the last tap started, set up as Android starts it. */
    private static Activity next(Activity from) {
        // The idle comes first so that a start posted by the tap is recorded.
        // getNextStartedActivity removes what it returns, so each start is handed out once, and a
        // tap that started nothing fails the assert.
        idle(500);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // activityClass gives the class the intent targets, so the screen is built as the real
        // class with the intent's extras.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(1500);
        return activity;
    }

    /** The complaint list's tab at a position, laid out. */
    private static RecyclerView tab(BrareZoComplaintListActivity list, int position) {
        layOut(list);
        // The tab fragments are read from a static list on the activity class, not from the
        // instance.
        return BrareZoComplaintListActivity.fragments.get(position).getRecyclerView();
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs give the tree a real size. Without this measure and layout,
        // RecyclerViews create no rows and texts would find none.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The texts that the laid-out screen shows. */
    private static List<String> shown(Activity activity) {
        layOut(activity);
        // Only this activity's decor view is walked, so texts inside open dialogs or pop-ups are
        // not included.
        return texts(activity.getWindow().getDecorView());
    }

    /** Picks a choice in the picker dialog that is open. */
    private static void pick(String choice) {
        // The wait lets the picker dialog appear before the latest dialog is read.
        idle(800);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first ListView in the dialog, searched depth first. A picker without one
        // leaves choices null, and the loop fails.
        ListView choices = (ListView) find(root, ListView.class);
        for (int i = 0; i < choices.getCount(); i++) {
            // The adapter item itself is compared with the label, so the items must be strings.
            // Every matching position is clicked, not just the first.
            if (choice.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(null, i, i);
            }
        }
        idle(300);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first view that shows the text. */
    private static boolean click(View root, String text) {
        // Matches on the whole text, so a label inside a longer text is not found. A match returns
        // true whether or not the view handled the click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick() || true;
        }
        // Children are tried in order, and the search stops at the first match, so only one view
        // is ever tapped.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private File proofPicture() throws Exception {
        // Writes an 8 by 8 ARGB bitmap as a full-quality PNG into a new file in the inherited
        // folder; the fixed name allows one call per test.
        File png = folder.newFile("proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
