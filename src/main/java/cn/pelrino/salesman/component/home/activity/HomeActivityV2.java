/*
 * Runs the home screen. onCreate sets up the SDKs and the chat repository, then inflates the tab
 * bar and pager. It registers on the event bus and queues startup work through HomeBannerHelper
 * and a private AsyncEventPipeline. It may also show a notification prompt and a proxy warning
 * dialog. Of the ChatRoomListener callbacks, only onChatMessage acts. Event-bus handlers switch
 * tabs by tag, queue refresh work or load personas, and static helpers write conversations and
 * read flags to ImChatRepository. onDestroy quits the pipeline and nulls it, and every post to it
 * first checks for null.
 */
package cn.pelrino.salesman.component.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.api.ChatApi;
import app.chat.event.ImEvent;
import app.chat.model.ChatMessage;
import app.chat.model.Conversation;
import core.app.main.module.im.model.ImJumpExtra;
import app.chat.model.MessageRequest;
import app.chat.model.ReadBroadcast;
import app.chat.model.SystemMessage;
import app.chat.room.ImChatRepository;
import app.chat.room.listener.ChatRoomListener;
import app.config.ApiUrls;
import app.event.EventBusHelper;
import app.event.EventData;
import app.event.EventHub;
import app.event.EventListener;
import app.home.click.BusinessFragment;
import app.home.click.ChatListAdapter;
import app.home.click.SignInFragment;
import app.home.click.WorkbenchFragment;
import app.home.event.HomeEvent;
import app.home.event.SignInEvent;
import app.home.event.TabChangeEvent;
import app.home.manager.HomeManager;
import app.cert.audit.TabPagerAdapter;
import app.home.banner.HomeBannerHelper;
import app.home.task.BannerDelayTask;
import app.home.task.ConfigRequestCallback;
import app.home.task.DeferredInitTask;
import app.home.task.NewBdRecordsTask;
import app.home.task.PersonaLoadCallback;
import app.home.task.ProxyCancelListener;
import app.home.task.ProxyConfirmListener;
import app.home.task.RefreshTask;
import app.home.task.ResumeTask;
import app.home.task.RootCheckTask;
import app.home.task.StartupTask;
import app.home.task.SyncCallback;
import app.image.DataUrlDecoder;
import app.image.ShareCardUtil;
import app.im.contacts.ContactListFragment;
import app.persona.PersonaLoader;
import app.sign.SignMenuPermissionHelper;
import app.ui.base.BaseActivity;
import app.base.BaseFragment;
import app.ui.pipeline.AsyncEventPipeline;
import app.widget.dialog.ConfirmDialog;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.session.UserSession;
import lib.frame.ActivityStack;
import app.util.AppUtils;
import core.app.main.common.util.DateUtils;
import app.common.debug.log.Logger2;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.info.SecurityInfo;
import cn.pelrino.salesman.component.common.widgets.RedDotView;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.android.material.tabs.TabLayout;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.titandroid.baseview.widget.NoScrollViewPager;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页页面
 */
public class HomeActivityV2 extends BaseActivity implements ChatRoomListener {
    public static final String TAG = HomeActivityV2.class.getSimpleName();

    public ConstraintLayout rootLayout;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Kept in a field so onDestroy can detach it from tabLayout. It is removed only when it is
     * non-null.
     */
    public TabSelectedListener tabSelectedListener;
    public HomeManager homeManager;
    public int selectedTab = 0;
    public List<BaseFragment> listeners = new ArrayList<>();

    public FirstFragmentV2 firstFragment;
    public BusinessFragment businessFragment;
    public WorkbenchFragment workbenchFragment;

    /**
     * Receives forwarded activity results, but only while the pager shows its last page (see
     * onActivityResult).
     */
    public SignInFragment currentFragment;

    /**
     * Queues the same DeferredInitTask that onCreate queues when the new-BD records step is
     * skipped, so other code can start that work later.
     */
    public static void runDeferredInit(HomeActivityV2 home) {
        HomeBannerHelper.postDeferred(new DeferredInitTask(home));
    }

    public ChatListAdapter chatListAdapter;
    public RedDotView redDotView;
    public ImageView avatarView;
    /**
     * Created in onCreate and quit and set to null in onDestroy. Every post to it is guarded by a
     * null check.
     */
    public AsyncEventPipeline asyncEventPipeline;
    /**
     * Hint overlay shown or hidden by the "sign" tab in TabSelectedListener.
     */
    public RelativeLayout newStoreLeadsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts an activity trace that endTraceActivity closes as the last step of onCreate.
        ActivityInfo.startTraceActivity(HomeActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        initVoiceUtility();
        initWelvilio();
        ShareCardUtil.init(getApplicationContext());
        initUmeng();
        initBaiduMap();
        // The repository is initialised before the chat sync and message handlers below read from
        // it.
        ImChatRepository.getInstance().init();
        Context context = getApplicationContext();

        IWWAPI wwApi = WWAPIFactory.createWWAPI(context);
        // The API object is stored in the static DataUrlDecoder.wwApi even when it is null.
        // Registration only happens for a non-null instance.
        DataUrlDecoder.wwApi = wwApi;
        if (wwApi != null) {
            wwApi.registerApp(SecurityInfo.getInfo(10));
        }

        // The view lookups below depend on this layout being set first.
        setContentView(R.layout.activity_home_layout);
        tabLayout = findViewById(R.id.tablayout);
        rootLayout = findViewById(R.id.root_view);
        viewPager = findViewById(R.id.viewpager);
        newStoreLeadsLayout = findViewById(R.id.none_store_leads_layout);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        setImmersiveMode(false);
        // The pipeline must exist before registering on the bus, because the ImEvent handler and
        // the root check post to it.
        asyncEventPipeline = new AsyncEventPipeline("HomeActivity-AsyncEventPipeline");
        EventBusHelper.register(this);
        Intent intent = getIntent();
        // The extra is honoured only when it is an ImJumpExtra. Any other type is ignored.
        if (intent != null && intent.getSerializableExtra("IM_EXTRA") instanceof ImJumpExtra) {
            AppUtils.handleImJump(this, (ImJumpExtra) intent.getSerializableExtra("IM_EXTRA"));
        }

        // The prompt appears on every creation while notifications are off. The deny button only
        // dismisses it.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setContent("“药伙伴”想给您发送通知", "“通知”可能包括提醒、声音和图标标记，这些可在“设置”中配置");
            dialog.addButton("不允许", ConfirmDialog.DialogButtonStyle.GRAY, v -> dialog.dismiss());
            dialog.addButton("允许", ConfirmDialog.DialogButtonStyle.BLUE, v -> {
                Intent localIntent = new Intent();
                //直接跳转到应用通知设置的代码：
                String pkg = ActivityStack.appContext.getPackageName();
                // uid holds the SDK level here. At level 26 and above the settings screen takes
                // EXTRA_APP_PACKAGE, and below that the package and app uid go in the
                // "app_package" and "app_uid" extras.
                int uid = Build.VERSION.SDK_INT;
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                if (uid >= 26) {
                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                } else {
                    localIntent.putExtra("app_package", pkg);
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                }
                // The settings activity is started with FLAG_ACTIVITY_NEW_TASK from inside the
                // dialog's click handler.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                dialog.dismiss();
            });
            dialog.show();
        }

        HomeActivityHelper.init(1);

        HomeBannerHelper.postDelayed(0, new BannerDelayTask(this));

        // The pref defaults to true, so the sync runs whenever the flag was never stored. The sync
        // start is midnight of the day before, converted from milliseconds to seconds, e.g.
        // 1700000000000 ms becomes 1700000000, which fits in an int.
        if (Utils.getPref("app_first_time_install", Boolean.class, true)) {
            ChatApi.sync((int) (DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(1), null) / 1000L), new SyncCallback(this));
        }

        boolean flagNewBdRecordsFinish = Utils.getPref("FLAG_NEW_BD_RECORDS_FINISH", Boolean.class, false);
        // Only one of the two tasks is queued. A new BD who has not finished the records step gets
        // NewBdRecordsTask on idle, and everyone else gets DeferredInitTask.
        if (UserSession.getLoginUser().isNewBd && !flagNewBdRecordsFinish) {
            HomeBannerHelper.postIdle(new NewBdRecordsTask(this));
        } else {
            HomeBannerHelper.postDeferred(new DeferredInitTask(this));
        }
        HomeBannerHelper.postStartup(new StartupTask(this));

        // Requests config with empty params. ConfigRequestCallback handles the reply.
        new ApiRequest().send(null, ApiUrls.configUrl, new RequestParams(), new ConfigRequestCallback(this));
        // root 检测
        if (Boolean.FALSE.equals(Utils.getPrefDefault("flag_rootAndSimulatorShow", boolean.class))) {
            if (asyncEventPipeline != null) {
                asyncEventPipeline.post(new RootCheckTask(this));
            }
        }
        // 检测并提示使用代理网络
        if (!Utils.getPref("flag_proxyNetUseShow", Boolean.class, false)) {
            // The proxy is read from the JVM system properties http.proxyHost and http.proxyPort.
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            // -1 means no usable port. A null port is turned into "-1", and text that does not
            // parse leaves port at -1, e.g. "8888" gives 8888 but "abc" stays -1.
            int port = -1;
            try {
                if (proxyPort == null) proxyPort = "-1";
                port = Integer.parseInt(proxyPort);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog needs both a non-empty host and a parsed port. Otherwise the flag stays
            // false, so the check runs again on later launches.
            if (!TextUtils.isEmpty(proxyHost) && port != -1) {
                Logger2.log(HomeActivityV2.class, "正在使用代理", false);
                final ConfirmDialog dialog = new ConfirmDialog(this);
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // pick one of the two buttons, whose listeners get the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent("", "检测到您的设备正在使用代理，使用APP过程中，可能出现未知风险，请问是否继续使用该APP？");
                dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new ProxyCancelListener(this, dialog));
                dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new ProxyConfirmListener(this, dialog));
                dialog.show();
            } else {
                Utils.putPref("flag_proxyNetUseShow", false);
            }
        } else {
            Utils.putPref("flag_proxyNetUseShow", true);
        }
        ActivityInfo.endTraceActivity(HomeActivityV2.class.getName());
    }

    /**
     * 新消息
     */
    @Override
    public void onChatMessage(ChatMessage message) {
        // A message counts as an original record in two cases. In a group it is sent by the
        // current user with fromtype 4. In a single chat it has fromid equal to toid and a
        // non-null oritoid. updateRecentContact uses the same rule.
        boolean isOriginRecord = message.isGroupChatMessage()
                ? message.fromid.equals(UserSession.getUserId() + "") && message.fromtype == 4
                : message.fromid.equals(message.toid) && message.oritoid != null;
        // The conversation key is picked as follows: a group uses toid, an original record uses
        // oritoid, and anything else uses fromid. E.g. a single message from "42" that is not
        // forwarded looks up conversation "42".
        String chatId = message.isGroupChatMessage() ? message.toid : isOriginRecord ? message.oritoid + "" : message.fromid;
        List<Conversation> contacts = ImChatRepository.getInstance().findConversations(chatId, UserSession.getUserId() + "");
        if (AppUtils.isNotEmptyCollection(contacts)) {
            Conversation contact = contacts.get(0);
            // Nothing happens when no conversation matches or the adapter is not set yet. Errors
            // while moving the row are printed and swallowed.
            if (chatListAdapter != null) {
                try {
                    // 只更新第一个联系人列表页
                    for (BaseFragment fragment : chatListAdapter.fragments) {
                        if (fragment instanceof ContactListFragment) {
                            ((ContactListFragment) fragment).moveToTop(contact);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HomeEvent event) {
        // 始终抛出空指针异常
        throw null;
    }

    /**
     * The remaining ChatRoomListener callbacks have empty bodies, so sync, connection and
     * message-status changes are not handled on this screen.
     */
    @Override
    public void onSyncStart() {

    }

    @Override
    public void onSyncFinished() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMessageSent(ChatMessage message) {

    }

    @Override
    public void onMessageUpdated(ChatMessage message) {

    }

    @Override
    public void onMessageFailed(ChatMessage message) {

    }

    @Override
    public void onMessageRecalled(ChatMessage message) {

    }

    @Override
    public void onReadReceipt(ReadBroadcast broadcast) {

    }

    /**
     * 接收IM变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ImEvent msg) {
        // A null event is ignored, as is any type not listed below.
        if (msg == null) return;
        switch (msg.type) {
            // Types 1, 2, 3 and 8 all queue a RefreshTask on the background pipeline.
            case 1:
            case 2:
            case 3:
            case 8:
                if (asyncEventPipeline != null) {
                    asyncEventPipeline.post(new RefreshTask(this));
                }
                break;
            case 17:
                // For type 17, data must hold a List<Long> of ids, which PersonaLoader loads into
                // PersonaLoadCallback.
                List<Long> licensesIds = (List<Long>) msg.data;
                PersonaLoader.load(licensesIds, new PersonaLoadCallback(this));
                break;
        }
    }

    public static void updateRecentContact(HomeActivityV2 act, ChatMessage message) {
        boolean isOriginRecord = message.isGroupChatMessage()
                ? message.fromid.equals(UserSession.getUserId() + "") && message.fromtype == 4
                : message.fromid.equals(message.toid) && message.oritoid != null;
        // The message is marked as received before it is saved, together with its conversation.
        message.isreceive = true;

        String contactId;
        String nickname, headurl;
        int userType;
        // Branch order matters. A group message the current user sent with fromtype 4 takes the
        // original-record branch, not the group branch. Group conversations get an empty nickname
        // and head URL.
        if (isOriginRecord) {
            message.istransmit = true;
            contactId = message.oritoid.toString();
            userType = message.oritotype;
            nickname = message.oritonickname;
            headurl = message.oritoheadurl;
        } else if (message.isGroupChatMessage()) {
            contactId = message.toid;
            userType = message.totype;
            nickname = "";
            headurl = "";
        } else {
            contactId = message.fromid;
            userType = message.fromtype;
            nickname = message.nickname;
            headurl = message.headurl;
        }
        List<Conversation> contacts = ImChatRepository.getInstance().findConversations(contactId, UserSession.getUserId() + "");
        Conversation contact;
        // The first stored conversation is reused if there is one, otherwise a new one is made.
        // Either way every contact and recent-message field is overwritten.
        if (AppUtils.isEmptyCollection(contacts)) {
            contact = new Conversation();
        } else {
            contact = contacts.get(0);
        }
        contact.userType = userType;
        contact.userId = contactId;
        contact.belongUserId = UserSession.getUserId() + "";
        contact.username = nickname;
        contact.headUrl = headurl;

        contact.recentlyMsgId = message.msgid;
        contact.recentlyMsgTime = message.ctime;
        contact.recentlyMsgContent = message.content;
        // For mediatype 14 the content is parsed as a MessageRequest. If its userId is the current
        // user, the message id is kept as the conversation's alert-me message.
        if (message.mediatype == 14) {
            MessageRequest request = new MessageRequest();
            request.setModelByJson(message.content);
            if (request.userId == UserSession.getUserId()) {
                contact.recentlyAlertMeMsgId = message.msgid;
            }
        }
        // The conversation is saved before the message itself.
        ImChatRepository.getInstance().saveConversation(contact);
        ImChatRepository.getInstance().saveMessage(message);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        if (asyncEventPipeline != null) {
            // The pipeline is quit and then set to null, so later posts guarded by null checks are
            // skipped.
            asyncEventPipeline.quit();
            asyncEventPipeline = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so the activity stays
        // alive.
        moveTaskToBack(true);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(HomeActivityV2.class.getName());
        super.onResume();
        // Each resume registers a new EventHub listener, which refreshes user info with a null
        // callback on any event.
        EventHub.register(new EventListener() {
            @Override
            public void onEvent(EventData data) {
                UserSession.refreshUserInfo(null);
            }
        });
        HomeBannerHelper.postResume(new ResumeTask(this));
        ActivityInfo.endResumeTrace(HomeActivityV2.class.getName());
    }

    /**
     * 切换tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SignInEvent event) {
        try {
            // Each tab view holds a tag string and a position in its view tags. The first tab
            // whose tag equals event.tag is selected by its stored position, not by the loop
            // index.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabPan = tabLayout.getTabAt(i);
                String tag = (String) tabPan.view.getTag(R.id.tag);
                int pos = (int) tabPan.view.getTag(R.id.position);
                if (event.tag.equals(tag)) {
                    tabLayout.getTabAt(pos).select();
                    if (event.extra != null)
                        EventBusHelper.postSticky(event.extra);
                    break;
                }
            }
        } catch (Exception e) {
            // A missing view tag, a null tab or a null event.tag throws inside the loop, and the
            // exception is printed and swallowed here.
            e.printStackTrace();
        }
    }

    /**
     * 标记消息已读
     */
    public static void markMessageRead(HomeActivityV2 act, SystemMessage msg) {
        // The message is stamped with the current ApiUrls.domain and marked read before it is
        // saved.
        msg.domain = ApiUrls.domain;
        msg.isread = true;
        ImChatRepository.getInstance().saveSystemMessage(msg);
    }

    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            String tag = (String) tab.view.getTag(R.id.tag);
            int pos = (int) tab.view.getTag(R.id.position);
            // The page jumps to the tab's stored position with no scroll animation.
            viewPager.setCurrentItem(pos, false);

            // Translucent status is cleared on every selection, and only the "sign" case adds it
            // back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setImmersiveMode(false);
            switch (tag) {
                case "first":
                    // Choosing "first" posts TabChangeEvent(true). onTabReselected posts the same
                    // event when it is tapped again.
                    EventBusHelper.post(new TabChangeEvent(true));
                    break;
                case "business":
                    break;
                case "workbench":
                    if (workbenchFragment != null)
                        workbenchFragment.refresh();
                    break;
                case "sign":
                    // 沉浸模式
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    boolean none_store_leads = Utils.getPref("FLAG_SIGN_NEW_STORE_LEADS", Boolean.class, false);
                    // The overlay stays hidden once the user has dismissed it (the pref is true)
                    // or when the sign menu permissions lack newStoreLeads. Tapping it stores the
                    // flag and hides it for good.
                    if (none_store_leads || !SignMenuPermissionHelper.getAppMenuSign().appMenuSign.newStoreLeads) {
                        newStoreLeadsLayout.setVisibility(View.GONE);
                    } else {
                        newStoreLeadsLayout.setVisibility(View.VISIBLE);
                        newStoreLeadsLayout.setOnClickListener(v -> {
                            Utils.putPref("FLAG_SIGN_NEW_STORE_LEADS", true);
                            newStoreLeadsLayout.setVisibility(View.GONE);
                        });
                    }
                    break;
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            String tag = (String) tab.view.getTag(R.id.tag);
            if (tag.equals("first")) {
                EventBusHelper.post(new TabChangeEvent(true));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the fragment is attached and the pager shows its last
        // page. E.g. with 4 pages, getCurrentItem must be 3.
        if (currentFragment != null &&
                currentFragment.isAdded() &&
                viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
