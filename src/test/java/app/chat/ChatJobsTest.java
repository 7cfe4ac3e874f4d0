/*
 * Runs the IM screens end to end under Robolectric. Each test logs in through StartedApp's logIn,
 * reaches the messages tab or the notify center, and acts on real views by clicking rows found
 * through their text. Helpers build each next screen from the intent the previous one started,
 * idling the main looper between steps so queued work and delayed answers complete. Outgoing
 * traffic is checked in AppConfig.instance.sent, stored state through ImChatRepository, and pushes
 * through the notification manager's shadow.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.model.ChatMessage;
import app.chat.room.ImChatRepository;
import app.im.contacts.ContactListFragment;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.component.aftersale.activity.ComplainDetailActivity;
import cn.pelrino.salesman.component.auth.activity.LoginActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.im.activity.ChatActivity;
import cn.pelrino.salesman.component.im.activity.ChooseFilesActivity;
import cn.pelrino.salesman.component.im.activity.NotifyCenterActivity;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import cn.pelrino.salesman.component.start.StartedApp;
import cn.pelrino.salesman.component.im.activity.ThirdPushPopupActivity;
import cn.pelrino.salesman.component.im.service.ImMessageReceiver;
import cn.pelrino.salesman.component.libs.pdf.FilePreviewActivity;
import com.aliyun.ams.emas.push.MsgService;
import com.brivovik.im.third_party.HW.YSBHWPushMessageService;
import com.brivovik.im.third_party.OPPO.YSBOPPOPushMessageService;
import com.brivovik.im.third_party.ThirdPartyNotifyActivity;
import com.brivovik.im.third_party.VIVO.YSBVIVOPushMessageReceiver;
import com.brivovik.im.third_party.XM.YSBXMPushMessageReceiver;
import com.heytap.msp.push.mode.DataMessage;
import com.huawei.hms.push.RemoteMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import lib.im.client.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The IM jobs as a user runs them from the login: the message list (the new home's 消息 tab, the
 * notify center) and its unread counts, the chat that its rows, the provider search, the order
 * and complaint details open, and what goes out from the chat (a text, files, an order card, a
 * forward) to the IM client stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends StartedApp {

    /**
     * Set by messages(); chatOf and several tests read it, so they must call messages() before
     * using it.
     */
    private HomeActivityV2 home;

    /** Each test is a new start of the app: the chat database is opened again (in the new app's folder). */
    @Before
    public void newChatDatabase() {
        // The session is a static field and outlives a single test, so it is cleared here before
        // each one.
        ImChatRepository.daoSession = null;
    }

    /**
     * Logs in to the new home (the account whose configuration gives it; its first launch brings the
     * messages of three contacts and a group) and shows its 消息 tab.
     */
    private ContactListFragment messages() {
        // The cast holds only for an account whose configuration leads to the new home; another
        // account would fail here.
        home = (HomeActivityV2) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhaomin", "salesman04");
        // Index 3 is the messages tab, and the idle lets its fragment load the conversations.
        home.tabLayout.getTabAt(3).select();
        idle(1500);
        // The pager keeps its fragments in tab order, so index 3 is the fragment of the tab just
        // selected.
        return (ContactListFragment) home.pagerAdapter.fragments.get(3);
    }

    /** The list's row that shows text (waiting for the list's answers at most 5 s). */
    private static View row(View list, String text) {
        // Takes either the list itself or a screen or fragment view that contains the notify
        // center list.
        RecyclerView rows = list instanceof RecyclerView ? (RecyclerView) list
                : list.findViewById(R.id.im_fragment_notify_center_recycler_view);
        // Polls 25 rounds of 200 ms and looks only at laid-out children, so a row scrolled out of
        // view is never found.
        for (int waited = 0; waited < 5000; waited += 200) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains(text)) {
                    return rows.getChildAt(i);
                }
            }
            idle(200);
        }
        // The failure lists every text the list showed, to help find why the row was missing.
        throw new AssertionError(text + " not in " + texts(rows));
    }

    /** The screen that from started, started. */
    private static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each follow takes the following start in
        // order.
        Intent next = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the assertion message is the latest toast, which usually tells
        // why navigation failed.
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), next);
        @SuppressWarnings("unchecked")
        T started = (T) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle(1500);
        return started;
    }

    private ChatActivity openChat(String name) {
        messages();
        return chatOf(name);
    }

    /** The chat that the 消息 tab's row of name opens. */
    private ChatActivity chatOf(String name) {
        // The tap goes to the conversation content view inside the row found under fragment 3's
        // view.
        row(home.pagerAdapter.fragments.get(3).getView(), name).findViewById(R.id.cl_conversation_content).performClick();
        return follow(home);
    }

    /** The list's items. */
    private static List<?> items(RecyclerView list) {
        return ((g.f.a.c.a.d_2<?, ?>) list.getAdapter()).A;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_et_input)).setText(text);
        chat.findViewById(R.id.chat_tv_send).performClick();
        idle(300);
    }

    /** How many times the screen shows text. */
    private static long count(Activity activity, String text) {
        // Only exact matches count, so a text that merely contains the sought one is not counted.
        return texts(activity).stream().filter(text::equals).count();
    }

    @Test
    public void aConversationOpensItsChatWithItsMessages() {
        ChatActivity chat = openChat("王芳");
        List<String> shown = texts(chat);
        assertTrue(shown.toString(), shown.contains("王芳"));
        // The received message must show exactly once, so it is not duplicated between stored and
        // fetched history.
        assertEquals(shown.toString(), 1, count(chat, "张经理，阿莫西林胶囊明天能到货吗？"));
    }

    @Test
    public void aTypedMessageShowsAsSentAndReachesTheImClient() {
        ChatActivity chat = openChat("陈静");
        // The contact's received message shows once before anything is sent.
        assertEquals(texts(chat).toString(), 1, count(chat, "新到的布洛芬什么时候能发货？"));
        send(chat, "下周一到货");
        List<String> shown = texts(chat);
        assertTrue(shown.toString(), shown.contains("下周一到货"));
        assertTrue(shown.toString(), shown.contains("已发送"));
        // The last entry of sent is the newest outgoing JSON; it must target this contact's id and
        // carry the text.
        String sent = AppConfig.instance.sent.get(AppConfig.instance.sent.size() - 1);
        assertTrue(sent, sent.contains("\"toid\":\"7003\"") && sent.contains("下周一到货"));
    }

    @Test
    public void scrollingUpLoadsOlderMessages() {
        ChatActivity chat = openChat("王芳");
        // Twenty-two messages, more than one page, so the reopened chat cannot show the oldest
        // ones at first.
        for (int i = 1; i <= 22; i++) {
            send(chat, "第" + i + "条");
        }
        // The chat is closed and reopened from the same home, so it loads from storage instead of
        // keeping its views.
        chat.finish();
        ChatActivity again = chatOf("王芳");
        // the newest page fills the screen (sent within a second, in no set order among them)
        assertTrue(texts(again).toString(), texts(again).toString().contains("条"));
        // The oldest received message is not on the first page.
        assertFalse(texts(again).toString(), texts(again).contains("张经理，阿莫西林胶囊明天能到货吗？"));
        // the top of the list asks for the older page (the stored ones, then the server's)
        RecyclerView list = again.findViewById(R.id.chat_recycler_view);
        // Up to five scroll-to-top rounds with a one-second idle each, stopping once the older
        // server message shows.
        for (int i = 0; i < 5 && !texts(again).contains("张经理，阿莫西林这周还有活动吗？"); i++) {
            list.scrollToPosition(0);
            idle(1000);
        }
        // the stored messages and the stand-in's history, each once
        assertEquals(texts(again).toString(), 1, count(again, "张经理，阿莫西林胶囊明天能到货吗？"));
        assertEquals(texts(again).toString(), 1, count(again, "张经理，阿莫西林这周还有活动吗？"));
        assertEquals(texts(again).toString(), 1, count(again, "有的，满 300 减 20，到周日截止。"));
    }

    @Test
    public void aRecalledGroupMessageNamesTheMemberWhoSentIt() {
        messages();
        // recalled, with no name: two members of the group (孙丽 listed first, 王芳) share its sender's type
        ChatMessage recalled = new ChatMessage();
        recalled.msgid = "recall-9001-1";
        recalled.ctime = 1797304100L;
        recalled.fromid = "7001";
        recalled.fromtype = 1;
        recalled.toid = "9001";
        recalled.totype = 7;
        recalled.nickname = "";
        recalled.status = 1;
        recalled.isreceive = true;
        recalled.isread = true;
        ImChatRepository.getInstance().saveMessage(recalled);
        ChatActivity chat = chatOf("【群聊】康宁大药房服务群");
        // The expected name is that of the member whose id is the message's fromid, not the first
        // listed member sharing its type.
        assertTrue(texts(chat).toString(), texts(chat).contains("王芳撤回了一条消息"));
    }

    /** The user's download folder of the IM client's files (the first commit's fixed path). */
    private static final String DOWNLOADS = "/storage/emulated/0/Android/data/cn.pelrino.salesman/files/im/504/download/document/";

    /** A file message of from (named nickname), received, read and downloaded to the user's download folder. */
    private static void receiveFile(String from, String nickname, String name, String type) throws Exception {
        // The path is the folder, the name, a dot and the type; for example, a pdf named X lands
        // at the folder plus X.pdf.
        File file = new File(DOWNLOADS + name + "." + type);
        // mkdirs creates the folder chain so the write does not fail on a fresh folder.
        file.getParentFile().mkdirs();
        // 2048 zero bytes, matching the size in the message's content JSON.
        Files.write(file.toPath(), new byte[2048]);
        ChatMessage received = new ChatMessage();
        // The id is built from the sender and the file name, so the files of one test do not share
        // an id.
        received.msgid = "file-" + from + "-" + name;
        received.ctime = 1797303100L;
        received.fromid = from;
        received.fromtype = 3;
        received.toid = "504";
        received.totype = 4;
        received.nickname = nickname;
        received.mediatype = 15;
        received.mediakey = "key-" + name;
        // Builds, for example, {"name":"合同","type":"docx","size":2048}.
        received.content = "{\"name\":\"" + name + "\",\"type\":\"" + type + "\",\"size\":2048}";
        // Pointing at the written file makes the message count as already downloaded.
        received.mediaFilePath = file.getPath();
        received.isreceive = true;
        received.isread = true;
        ImChatRepository.getInstance().saveMessage(received);
    }

    /** Deletes the download folder's files and the folders that they leave empty. */
    private static void deleteDownloads() {
        // listFiles returns null when the folder is missing, so a missing folder is treated as
        // empty.
        File[] files = new File(DOWNLOADS).listFiles();
        for (File file : files != null ? files : new File[0]) {
            // The loop body is empty. It deletes the entry, then walks up the parent chain while
            // delete succeeds. A non-empty folder refuses deletion, so the walk stops at the first
            // ancestor that still holds something.
            for (File gone = file; gone != null && gone.delete(); gone = gone.getParentFile()) {
            }
        }
    }

    @Test
    public void filesGoOutFromTheChatAndAFileOpensItsPreview() throws Exception {
        messages();
        // The finally removes the file even when an assertion fails, so later tests do not see it.
        try {
            receiveFile("301", "华东医药", "报价单", "pdf");
            ChatActivity chat = chatOf("华东医药");
            row(chat.findViewById(R.id.chat_recycler_view), "[文件] 报价单.pdf").performClick();
            Intent preview = shadowOf(chat).getNextStartedActivity();
            // The preview intent carries the whole message as a serializable extra; its media key
            // identifies the file.
            assertEquals("key-报价单", ((ChatMessage) preview.getSerializableExtra("chatMessage")).mediakey);

            chat.findViewById(R.id.chat_tv_file).performClick();
            // peek keeps the for-result request queued, so its intent is still there for the
            // result; the following follow consumes it.
            Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
            ChooseFilesActivity files = follow(chat);
            assertEquals("选择文件", files.navigationBar.getTitleTextView().getText().toString());
            row(files.recyclerView, "报价单.pdf").findViewById(R.id.container_checkbox).performClick();
            files.sendButton.performClick();
            // The picker toasts its success and finishes itself.
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            assertTrue(files.isFinishing());
            // The chat gets a cancelled result with no data; the checks below show the send was
            // done by the picker itself.
            shadowOf(chat).receiveResult(pick, Activity.RESULT_CANCELED, null);
            idle(1500);
            String sent = AppConfig.instance.sent.get(AppConfig.instance.sent.size() - 1);
            assertTrue(sent, sent.contains("\"toid\":\"301\"") && sent.contains("key-报价单"));
            // Two file rows: the received one and the sent one.
            assertEquals(texts(chat).toString(), 2, count(chat, "[文件] 报价单.pdf"));
        } finally {
            deleteDownloads();
        }
    }

    @Test
    public void aDownloadedDocumentOpensFromItsPreview() throws Exception {
        messages();
        try {
            receiveFile("301", "华东医药", "合同", "docx");
            ChatActivity chat = chatOf("华东医药");
            row(chat.findViewById(R.id.chat_recycler_view), "[文件] 合同.docx").performClick();
            FilePreviewActivity preview = follow(chat);
            // the preview hands the document to a viewer through the app's file provider, and closes
            Intent view = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The URI is decoded so the file name compares literally; the provider path mirrors
            // the download folder under app_storage.
            assertEquals("content://cn.pelrino.salesman.fileprovider/app_storage/im/504/download/document/合同.docx",
                    Uri.decode(view.getData().toString()));
            assertTrue(preview.isFinishing());
        } finally {
            deleteDownloads();
        }
    }

    @Test
    public void theOrderPickersTagsNarrowAndItsOrderGoesOutAsACard() {
        ChatActivity chat = openChat("华东医药");
        chat.findViewById(R.id.chat_tv_order).performClick();
        Activity orders = follow(chat);
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Waiting for this row makes sure the list has loaded before items are counted.
        row(list, "90001");
        // 华东医药's orders (90002 is 九州通医药's)
        assertEquals(2, items(list).size());
        assertFalse(texts(list).toString(), texts(list).toString().contains("90002"));
        // The second filter tag narrows the two orders to one.
        orders.findViewById(R.id.second_filter_text).performClick();
        idle(1500);
        assertEquals(1, items(list).size());
        // Tapping the row's detail view picks that order: the picker closes and the card goes into
        // the chat.
        row(list, "90001").findViewById(R.id.tv_detail).performClick();
        idle(1500);
        assertTrue(orders.isFinishing());
        assertTrue(texts(chat).toString(), texts(chat).contains("[订单] 90001 康宁大药房 ¥356.00"));
        String sent = AppConfig.instance.sent.get(AppConfig.instance.sent.size() - 1);
        // The outgoing JSON must carry mediatype 5 and the order number.
        assertTrue(sent, sent.contains("\"mediatype\":5") && sent.contains("90001"));
    }

    @Test
    public void aFileIsForwardedToAContactFoundByTheChoosersSearch() throws Exception {
        messages();
        receiveFile("7001", "王芳", "报价单", "pdf");
        // a forward sends the file's key: it needs no local copy
        deleteDownloads();
        ChatActivity chat = chatOf("王芳");
        // a text is not offered (the contact choice sends files), a file is; the screens started
        // before (on the first start in this process, the app's restart from its launcher) are passed over
        while (shadowOf(chat).getNextStartedActivity() != null) {
        }
        row(chat.findViewById(R.id.chat_recycler_view), "张经理，阿莫西林胶囊明天能到货吗？").performLongClick();
        // A long press on a text row starts nothing; peek checks this without consuming.
        assertNull(shadowOf(chat).peekNextStartedActivity());
        row(chat.findViewById(R.id.chat_recycler_view), "[文件] 报价单.pdf").performLongClick();
        Activity chooser = follow(chat);
        idle(1500);
        // the unread messages: 陈静's, 华东医药's and the group's @ (the stand-in holds none unread besides)
        assertEquals(texts(chooser).toString(), "选择联系人(3)", texts(chooser).get(0));
        RecyclerView list = chooser.findViewById(R.id.im_activity_notify_center_recycler_view);
        row(list, "华东医药");
        // Four contacts before the search.
        assertEquals(4, items(list).size());
        SearchViewBar search = chooser.findViewById(R.id.choose_contact_search);
        // A one-character search, confirmed by the button, leaves a single contact.
        search.getEt_seachKey().setText("陈");
        search.searchButton.performClick();
        idle(1500);
        assertEquals(1, items(list).size());
        row(list, "陈静").performClick();
        idle(1500);
        // Picking the contact forwards the file, toasts success and closes the chat.
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        String sent = AppConfig.instance.sent.get(AppConfig.instance.sent.size() - 1);
        // The forward targets the chosen contact's id with the file's key.
        assertTrue(sent, sent.contains("\"toid\":\"7003\"") && sent.contains("key-报价单"));
        // The recipient's chat then shows the forwarded file once.
        assertEquals(1, count(chatOf("陈静"), "[文件] 报价单.pdf"));
    }

    @Test
    public void anEmptySearchShowsItsHintAcrossTheList() {
        // The search entry on the messages tab opens the provider search screen.
        messages().getView().findViewById(R.id.im_fragment_notify_center_layout_search).performClick();
        Activity search = follow(home);
        ((SearchViewBar) search.findViewById(R.id.im_activity_chat_provider_search_et)).getEt_seachKey().setText("不存在的供应商");
        idle(1500);
        RecyclerView list = search.findViewById(R.id.im_activity_chat_provider_search_recycler_view);
        // The empty row is found by its hint text.
        View empty = row(list, "暂无相关数据");
        assertTrue(list.getHeight() > 0);
        // The empty view must fill the list exactly, in both width and height.
        assertEquals(list.getWidth(), empty.getWidth());
        assertEquals(list.getHeight(), empty.getHeight());
    }

    @Test
    public void aProviderFoundBySearchOpensItsChat() {
        messages().getView().findViewById(R.id.im_fragment_notify_center_layout_search).performClick();
        Activity search = follow(home);
        ((SearchViewBar) search.findViewById(R.id.im_activity_chat_provider_search_et)).getEt_seachKey().setText("九州");
        idle(1500);
        row(search.findViewById(R.id.im_activity_chat_provider_search_recycler_view), "九州通医药").performClick();
        ChatActivity chat = follow(search);
        // The chat opens for the found provider's id.
        assertEquals("302", chat.contact.userId);
        assertTrue(texts(chat).toString(), texts(chat).contains("九州通医药"));
    }

    @Test
    public void theOrderAndComplaintDetailsOpenTheChatWithTheirOrderCard() {
        messages();
        // The order detail is built directly from an orderId extra, without navigating through the
        // app.
        Activity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(home, OrderDetailActivity.class).putExtra("orderId", 90001)).setup().get();
        idle(1500);
        order.findViewById(2131231949).performClick();
        ChatActivity chat = follow(order);
        // The chat opened from the order is with that order's provider.
        assertEquals("301", chat.contact.userId);
        // The dialog's send view posts the order as a card.
        chat.findViewById(R.id.im_dialog_send_order_tv_order_send).performClick();
        idle(1000);
        assertTrue(texts(chat).toString(), texts(chat).contains("[订单] 90001 康宁大药房 ¥356.00"));

        Activity complaint = Robolectric.buildActivity(ComplainDetailActivity.class,
                new Intent(home, ComplainDetailActivity.class).putExtra("ID", 90002)).setup().get();
        idle(1500);
        complaint.findViewById(2131233164).performClick();
        ChatActivity complaintChat = follow(complaint);
        assertEquals("302", complaintChat.contact.userId);
        assertTrue(texts(complaintChat).toString(), texts(complaintChat).contains("90002"));
    }

    @Test
    public void aReceivedMessageRaisesTheUnreadCountAndTheUnreadTab() {
        View list = messages().getView();
        // After login the tab's red dot shows four unread.
        assertEquals(View.VISIBLE, home.redDotView.getVisibility());
        assertEquals("4", home.redDotView.numberText.getText().toString());
        // Switches the list to its unread filter.
        list.findViewById(R.id.tv_slide_message_unread).performClick();
        idle(1500);
        row(list, "王芳").findViewById(R.id.cl_conversation_content).performClick();
        // Opening and closing the chat marks that conversation read.
        follow(home).finish();
        // Switching to all and back to unread reloads the filtered list.
        list.findViewById(R.id.tv_slide_message_all).performClick();
        idle(1000);
        list.findViewById(R.id.tv_slide_message_unread).performClick();
        idle(1500);
        RecyclerView rows = list.findViewById(R.id.im_fragment_notify_center_recycler_view);
        row(rows, "陈静");
        // Three unread conversations remain, and the one just read is gone.
        assertEquals(3, items(rows).size());
        assertFalse(texts(rows).toString(), texts(rows).contains("王芳"));
        // a home whose tab is built after the messages came (as when a first launch's sync answers
        // first), before its resume reads the count again: the dot shows them
        HomeActivityV2 again = Robolectric.buildActivity(HomeActivityV2.class).create().get();
        idle(2000);
        assertEquals(View.VISIBLE, again.redDotView.getVisibility());
        // The new home's dot shows the three unread even though only create ran.
        assertEquals("3", again.redDotView.numberText.getText().toString());
    }

    /** Drags the row to the left past half of its menu. */
    private static void swipeOpen(View row) {
        // One timestamp base; each later event is offset from it in milliseconds.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        // The press starts 10 px from the right edge. Five moves of 60 px each end 300 px to the
        // left, where the release happens.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
        // The 300 ms idle lets the menu's settle animation finish before the row is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void theNotifyCentersRowsAreSwipedToPinAndDeleteAndTappedToReadThem() {
        // This account leads to the older home, whose navigation bar icon opens the notify center.
        HomeActivity old = (HomeActivity) logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        old.navigationBar.notifyIcon.performClick();
        NotifyCenterActivity center = follow(old);
        RecyclerView rows = center.findViewById(R.id.im_fragment_notify_center_recycler_view);
        View chen = row(rows, "陈静");
        swipeOpen(chen);
        // A positive scroll offset shows the menu slid open.
        assertTrue(chen.getScrollX() > 0);
        chen.findViewById(R.id.tv_contact_top).performClick();
        idle(1000);
        // The pinned conversation moves to the first row, and the stored conversation is marked
        // top.
        assertTrue(texts(rows.getChildAt(0)).toString(), texts(rows.getChildAt(0)).contains("陈静"));
        assertTrue(ImChatRepository.getInstance().findConversations("7003").get(0).isTop());

        View provider = row(rows, "华东医药");
        swipeOpen(provider);
        provider.findViewById(R.id.tv_contact_delete).performClick();
        idle(1000);
        assertFalse(texts(rows).toString(), texts(rows).contains("华东医药"));
        // Deleting the row also removes the stored conversation.
        assertTrue(ImChatRepository.getInstance().findConversations("301").isEmpty());

        row(rows, "王芳").findViewById(R.id.cl_conversation_content).performClick();
        ChatActivity chat = follow(center);
        assertEquals("7001", chat.contact.userId);
        // Opening the chat sets the stored unread count to 0.
        assertEquals(0, (int) ImChatRepository.getInstance().findConversations("7001").get(0).unreadCount);
        old.navigationBar.notifyIcon.performClick();
        NotifyCenterActivity again = follow(old);
        RecyclerView reopened = again.findViewById(R.id.im_fragment_notify_center_recycler_view);
        // an @-me message is unread: the list opens on 未读, where 王芳, read, is not
        row(reopened, "陈静");
        assertEquals(2, items(reopened).size());
        again.findViewById(R.id.tv_slide_message_all).performClick();
        idle(1500);
        // The all filter shows three rows, with the pinned one still first.
        assertEquals(texts(row(reopened, "王芳")).toString(), 3, items(reopened).size());
        assertTrue(texts(reopened.getChildAt(0)).contains("陈静"));
    }

    /** The next started screen of class cls (the others started meanwhile are passed over). */
    private static Intent started(Class<?> cls) {
        // Idles first so that starts still queued are recorded before the search.
        idle(1000);
        // Reads from the application's shadow, because services and receivers start screens from
        // the app context. Each non-matching intent is consumed and dropped.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " started");
    }

    /** Taps the notification titled title: the push SDK's MsgService takes the tap; the chat that it leads to. */
    private static ChatActivity tap(String title) {
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // The service is built with the intent saved in the notification's content intent;
                // startCommand passes flags 0 and start id 1.
                Robolectric.buildService(MsgService.class, shadowOf(n.contentIntent).getSavedIntent()).create().startCommand(0, 1);
                return opened(started(ThirdPushPopupActivity.class));
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** The push's screen, opened: the chat that it leads to. */
    private static ChatActivity opened(Intent popup) {
        // The popup's setup starts the chat, which started then picks up.
        Robolectric.buildActivity(activityClass(popup), popup).setup();
        Intent chat = started(ChatActivity.class);
        return Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
    }

    /** A vendor's notification was clicked: its screen opens, then the push's; the chat that it leads to. */
    private static ChatActivity clicked() {
        // A vendor notification's click passes through the vendor screen, then the popup, before
        // the chat.
        Robolectric.buildActivity(ThirdPartyNotifyActivity.class, started(ThirdPartyNotifyActivity.class)).setup();
        return opened(started(ThirdPushPopupActivity.class));
    }

    private static String stored(String userId) {
        idle(1500);
        List<app.chat.model.Conversation> found = ImChatRepository.getInstance().findConversations(userId);
        // Exactly one conversation per id, so a push is not stored twice.
        assertEquals(userId, 1, found.size());
        // The stored name is the push title.
        return found.get(0).username;
    }

    private static Map<String, String> jump(String target) {
        // The extras each channel carries: a message id unique per target, the jump type and the
        // target contact id.
        Map<String, String> extras = new HashMap<>();
        extras.put("msgId", "push-" + target);
        extras.put("jumpType", "36");
        extras.put("jumpTarget", target);
        return extras;
    }

    @Test
    public void aPushOfEachChannelIsStoredShownAndItsTapOpensItsChat() {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "zhangwei", "salesman01");
        Application app = RuntimeEnvironment.getApplication();
        // Alibaba's own channel: the SDK hands the notification to the IM receiver
        new ImMessageReceiver().handleNotification(app, "瑞康医药", "新品到货", jump("305"));
        assertEquals("瑞康医药", stored("305"));
        assertEquals("305", tap("瑞康医药").contact.userId);

        RemoteMessage huawei = new RemoteMessage();
        // The extras and the title go into the message's data map.
        huawei.dataOfMap.putAll(jump("303"));
        huawei.dataOfMap.put("title", "国药控股");
        // The service is built and its receive callback called directly.
        Robolectric.buildService(YSBHWPushMessageService.class).create().get().onMessageReceived(huawei);
        assertEquals("国药控股", stored("303"));
        assertEquals("303", tap("国药控股").contact.userId);

        MiPushMessage xiaomi = new MiPushMessage();
        xiaomi.title = "上药控股";
        xiaomi.description = "订单已发货";
        xiaomi.extra.putAll(jump("304"));
        // The pass-through message stores the conversation; the click callback then opens it
        // through the vendor screen.
        new YSBXMPushMessageReceiver().onReceivePassThroughMessage(app, xiaomi);
        assertEquals("上药控股", stored("304"));
        new YSBXMPushMessageReceiver().onNotificationMessageClicked(app, xiaomi);
        assertEquals("304", clicked().contact.userId);

        DataMessage oppo = new DataMessage();
        oppo.title = "九州通医药";
        // This channel carries the extras as one JSON string in its content.
        oppo.content = Utils.mapToJson(jump("302"));
        Robolectric.buildService(YSBOPPOPushMessageService.class).create().get().processMessage(app, oppo);
        assertEquals("九州通医药", stored("302"));
        assertEquals("302", tap("九州通医药").contact.userId);

        UPSNotificationMessage vivo = new UPSNotificationMessage();
        vivo.title = "华润医药";
        vivo.content = "请回电";
        vivo.params.putAll(jump("306"));
        // Here only the click delivers the message, so storage is checked after the chat opens.
        new YSBVIVOPushMessageReceiver().onNotificationMessageClicked(app, vivo);
        assertEquals("306", clicked().contact.userId);
        assertEquals("华润医药", stored("306"));
    }
}
