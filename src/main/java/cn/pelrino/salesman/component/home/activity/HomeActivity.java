/*
 * Runs the main tabbed screen. onCreate sets up shared helpers and the chat repository, inflates
 * the layout, registers with the event bus, opens a chat target passed in the launching intent,
 * asks the user to enable notifications when they are off, and schedules banner, startup and
 * offline-sync work. TabChangeListener reacts to tab changes by switching the pager page, the
 * title, the status-bar flags and the sign-in guide for each tab tag. Bus handlers select a tab on
 * SignInEvent, and on ImEvent they either queue work on a background pipeline or load persona
 * data. Static helpers store incoming chat and system messages through ImChatRepository.
 */
package cn.pelrino.salesman.component.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import app.session.UserSession;
import app.persona.PersonaLoader;
import app.cert.audit.TabPagerAdapter;
import app.home.task.BannerDelayTask;
import app.main.lib.biz.home.callback.ImMessageTask;
import app.main.lib.biz.home.callback.OfflineMessageCallback;
import app.main.lib.biz.home.callback.PersonaCallback;
import app.main.lib.biz.home.callback.ResumeCallback;
import app.main.lib.biz.home.callback.SetupCallback;
import app.home.event.SignInEvent;
import app.home.click.BusinessFragment;
import app.home.click.HomeFragment;
import app.home.click.SignInFragment;
import app.home.click.WorkbenchFragment;
import app.main.lib.biz.home.fragment.WorkbenchRefreshTask;
import app.home.banner.HomeBannerHelper;
import app.main.lib.biz.home.helper.HomeTaskExecutor;
import app.home.model.AppMenu;
import app.home.model.ServiceNotice;
import app.home.model.UserProfile;
import app.chat.api.ChatApi;
import app.chat.room.ImChatRepository;
import app.chat.event.ImEvent;
import app.chat.model.ChatMessage;
import app.chat.model.Conversation;
import core.app.main.module.im.model.ImJumpExtra;
import app.chat.model.MessageRequest;
import app.chat.model.SystemMessage;
import app.image.ShareCardUtil;
import app.event.EventHub;
import app.event.EventListener;
import app.event.EventData;
import app.widget.dialog.ConfirmDialog;
import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.base.BaseFragment;
import app.ui.pipeline.AsyncEventPipeline;
import core.app.main.common.util.DateUtils;
import app.config.ApiUrls;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.widget.HomePageNavigationBar;
import cn.pelrino.salesman.component.home.widget.NewVersionGuidLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.android.material.tabs.TabLayout;
import com.titandroid.baseview.widget.NoScrollViewPager;

import lib.frame.ActivityStack;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;

/**
 * 首页Activity。
 */
@Deprecated
public class HomeActivity extends BaseActivity {

    public HomePageNavigationBar navigationBar;

    public TabLayout tabLayout;

    public ConstraintLayout rootLayout;

    public NoScrollViewPager viewPager;

    public NewVersionGuidLayout newVersionGuide;

    /**
     * Created in onCreate, then quit and set to null in onDestroy. ImEvent handling checks for
     * null, so events that arrive after destroy queue nothing.
     */
    public AsyncEventPipeline eventPipeline;

    /**
     * 用户信息
     */
    public UserProfile user;

    public ServiceNotice config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This trace call and the end call at the bottom of onCreate bracket the whole setup. The
        // end call is reached only if no step in between throws.
        ActivityInfo.startTraceActivity(HomeActivity.class.getName());
        super.onCreate(savedInstanceState);

        initVoiceUtility();

        initWelvilio();

        ShareCardUtil.init(getApplicationContext());

        initUmeng();

        initBaiduMap();

        //IM
        ImChatRepository.getInstance().init();
        // The layout must be inflated before the findViewById calls below, because lookups made
        // earlier return null.
        setContentView(R.layout.activity_home);

        navigationBar = findViewById(R.id.home_navigation_bar);
        tabLayout = findViewById(R.id.home_tab_layout);
        rootLayout = findViewById(R.id.home_root_layout);
        viewPager = findViewById(R.id.home_view_pager);
        newVersionGuide = findViewById(R.id.home_new_version_guide);

        setStatusBarStyle(R.color.white, true);

        eventPipeline = new AsyncEventPipeline("HomeActivity-AsyncEventPipeline");

        // Pairs with the unregister call in onDestroy. The @Subscribe methods receive only events
        // posted after this line.
        EventBusHelper.register(this);

        Intent intent = getIntent();
        // The instanceof test rejects both a missing extra (null) and an extra of another type, so
        // the cast on the next line cannot fail.
        if (intent != null && intent.getSerializableExtra("IM_EXTRA") instanceof ImJumpExtra) {
            ImJumpExtra extra = (ImJumpExtra) intent.getSerializableExtra("IM_EXTRA");
            AppUtils.handleImJump(this, extra);
        }

        //检查通知开关是否开启,未开启弹出窗口
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // No "don't ask again" state is kept, so the dialog appears on every onCreate while
        // notifications stay disabled.
        if (!isOpened){
            ConfirmDialog dialog=new ConfirmDialog(this);
            dialog.setContent("\u201c\u836f\u4f19\u4f34\u201d\u60f3\u7ed9\u60a8\u53d1\u9001\u901a\u77e5","\u201c\u901a\u77e5\u201d\u53ef\u80fd\u5305\u62ec\u63d0\u9192\u3001\u58f0\u97f3\u548c\u56fe\u6807\u6807\u8bb0\uff0c\u8fd9\u4e9b\u53ef\u5728\u201c\u8bbe\u7f6e\u201d\u4e2d\u914d\u7f6e");
            dialog.addButton("\u4e0d\u5141\u8bb8",ConfirmDialog.DialogButtonStyle.GRAY,view->dialog.dismiss());//取消
            dialog.addButton("\u5141\u8bb8",ConfirmDialog.DialogButtonStyle.BLUE,view->{//跳转系统设置通知页面
                Intent localIntent = new Intent();
                String packageName = ActivityStack.appContext.getPackageName();
                int sdkVersion = Build.VERSION.SDK_INT;
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // From API 26 (O) the settings screen takes the package through
                // Settings.EXTRA_APP_PACKAGE. Below that, the package name and uid go in
                // plain-string extras instead.
                if (sdkVersion >= Build.VERSION_CODES.O) {

                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                } else{
                    localIntent.putExtra("app_package", packageName);
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                }
                // NEW_TASK starts the settings screen in its own task rather than on top of this
                // one.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                dialog.dismiss();
            });
            dialog.show();
        }

        HomeActivityHelper.init(1);

        HomeBannerHelper.postDelayed(0,new BannerDelayTask(this));

        // The preference defaults to true, so a device with no stored value also triggers the
        // sync. The start of day is divided by 1000 to turn milliseconds into seconds, which fit
        // in an int: 1,700,000,000,000 ms becomes 1,700,000,000, below 2,147,483,647.
        if(Utils.getPref("app_first_time_install", Boolean.class, true)) {
            ChatApi.sync((int)(DateUtils.startOfDay(AppUtils.getDayStartMillisAgo(1),null)/1000L), new OfflineMessageCallback(this));
        }

        HomeBannerHelper.postStartup(new SetupCallback(this));

        ActivityInfo.endTraceActivity(HomeActivity.class.getName());
    }

    public HomeFragment messageSyncer;

    public SignInFragment currentFragment;

    public BusinessFragment tabModel;

    public WorkbenchFragment workbenchController;

    /**
     * Posts the same resume callback that onResume posts, for callers that hold only an activity
     * reference.
     */
    public static void refresh(HomeActivity activity) {
        HomeBannerHelper.postResume(new ResumeCallback(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SignInEvent signInEvent) {
        // Each tab view carries its tag and target position as view tags. A match selects the tab
        // at the stored position, which can differ from i, forwards the optional extra and stops.
        // If no tag matches, nothing happens. Any exception, such as a missing tag or a null tab,
        // is caught and printed, and the event is dropped.
        int i = 0;
        try {
            for (; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                String tag = (String) tab.view.getTag(R.id.tab_tag);
                int postion = (Integer) tab.view.getTag(R.id.tab_postion);
                if (signInEvent.tag.equals(tag)) {
                    tabLayout.getTabAt(postion).select();
                    if (signInEvent.extra != null) {
                        EventBusHelper.post(signInEvent.extra);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The null check skips the removal when no listener was created.
        if (tabChangeListener != null) {
            tabLayout.removeOnTabSelectedListener(tabChangeListener);
        }
        if (this.eventPipeline != null) {
            eventPipeline.quit();
            eventPipeline = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(HomeActivity.class.getName());
        super.onResume();
        // The listener ignores the event payload and only starts a user-info refresh with no
        // callback.
        EventHub.register(new EventListener() {
            @Override
            public void onEvent(EventData syncResult) {
                UserSession.refreshUserInfo((UserSession.Callback) null);
            }
        });

        HomeBannerHelper.postResume(new ResumeCallback(this));

        ActivityInfo.endResumeTrace(HomeActivity.class.getName());
    }

    /**
     * Marks the message as received, picks the chat partner whose conversation row it belongs to,
     * updates or creates that row with the latest message fields, and then saves the message
     * itself.
     */
    public static void saveConversation(HomeActivity activity, ChatMessage chatMessage) {
        //接受消息
        chatMessage.isreceive = true;

        //是否转发消息
        boolean isTransmit = chatMessage.isGroupChatMessage() ? chatMessage.fromid.equals(UserSession.getUserId() + "") && chatMessage.fromtype == 4 :
                chatMessage.fromid.equals(chatMessage.toid) && chatMessage.oritoid != null;

        //单聊获取对方消息，群聊获取群组消息，主要获取对方userid和对方头像
        String fromUserId = "";
        // For group messages these stay empty strings; only the single-chat branches fill the name
        // and avatar.
        String toNickName = "";
        String toHeadUrl = "";
        int userType = 0;
        // Group messages are filed under the group (toid and totype). A forwarded single-chat
        // message uses the original recipient's fields, and any other message uses the sender's.
        // Example: fromid "7" equal to toid "7" with oritoid 9 is filed under "9".
        if (chatMessage.isGroupChatMessage()) {
            fromUserId = chatMessage.toid;
            userType = chatMessage.totype;
        } else {
            if (isTransmit) {
                chatMessage.istransmit = true;
                fromUserId = chatMessage.oritoid.toString();
                userType = chatMessage.oritotype;
                toNickName = chatMessage.oritonickname;
                toHeadUrl = chatMessage.oritoheadurl;
            } else {
                fromUserId = chatMessage.fromid;
                userType = chatMessage.fromtype;
                toNickName = chatMessage.nickname;
                toHeadUrl = chatMessage.headurl;
            }
        }

        //保存对话至聊天首页
        ImChatRepository repository = ImChatRepository.getInstance();
        // The lookup uses the partner id and the current user's id as a string. The first match is
        // reused and its fields overwritten; with no match, a new row is created.
        List<Conversation> conversations = repository.findConversations(fromUserId, UserSession.getUserId() + "");
        Conversation conversation;
        if (AppUtils.isEmptyCollection(conversations)) {
            conversation = new Conversation();
        } else {
            conversation = conversations.get(0);
        }
        conversation.userType = userType;
        conversation.userId = fromUserId;
        conversation.belongUserId = UserSession.getUserId() + "";
        conversation.username = toNickName;
        conversation.headUrl = toHeadUrl;
        conversation.recentlyMsgId = chatMessage.msgid;
        conversation.recentlyMsgTime = chatMessage.ctime;
        conversation.recentlyMsgContent = chatMessage.content;

        // For mediatype 14 the content is parsed as JSON into a MessageRequest. When its userId
        // equals the current user's id, this message id is stored as recentlyAlertMeMsgId.
        if (chatMessage.mediatype == 14) {
            MessageRequest request = new MessageRequest();
            request.setModelByJson(chatMessage.content);
            if (request.userId == UserSession.getUserId()) {
                conversation.recentlyAlertMeMsgId = chatMessage.msgid;
            }
        }

        // The conversation row is saved before the message.
        ImChatRepository.getInstance().saveConversation(conversation);

        //保存消息
        ImChatRepository.getInstance().saveMessage(chatMessage);

    }

    public static void saveSystemMessage(HomeActivity activity, SystemMessage systemMessage) {
        // Stamps the message with the current ApiUrls.domain and marks it read before it is
        // stored.
        systemMessage.domain = ApiUrls.domain;
        systemMessage.isread = true;
        ImChatRepository.getInstance().saveSystemMessage(systemMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ImEvent imEvent) {
        // A null event is ignored.
        if (imEvent == null) {
            return;
        }
        // Types 1 to 3 queue an ImMessageTask on the background pipeline, and this is skipped once
        // the pipeline is gone. Type 17 passes the data, cast to a raw List, to the persona
        // loader. All other types are ignored.
        switch (imEvent.type) {
            case 1:
            case 2:
            case 3:
                if (eventPipeline != null) {
                    eventPipeline.post(new ImMessageTask(this));
                }
                break;
            case 17:
                PersonaLoader.load((List) imEvent.data, new PersonaCallback(this));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //签到
        if (currentFragment != null && currentFragment.isAdded() && viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ViewPager内部使用的Fragment适配器。
     */

    public TabPagerAdapter pagerAdapter;

    public int currentTabIndex = 0;

    public TabChangeListener tabChangeListener;

    public List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Tracks tab selection. Only onTabSelected acts; reselecting or unselecting a tab does
     * nothing.
     */
    public class TabChangeListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabReselected(TabLayout.Tab tab) {


        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Both flags are cleared first so that the translucent status set by the "sign" tab
            // does not carry over to other tabs.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            String tag = (String) tab.view.getTag(R.id.tab_tag);
            int postion = (int) tab.view.getTag(R.id.tab_postion);
            // The navigation bar is hidden only by the "sign" tab, so it is shown again when any
            // other tab is chosen.
            if (navigationBar.getVisibility() == View.GONE && !tag.equals("sign")) {
                navigationBar.setVisibility(View.VISIBLE);
                setStatusBarStyle(R.color.white, false);
            }
            switch (tag) {
                case "first":
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    viewPager.setCurrentItem(postion, false);
                    // Uses an empty name when the profile or its name is null.
                    navigationBar.setTitle("Hello, " + ((user == null || user.name == null) ? "" : user.name));
                    break;
                case "business":
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    viewPager.setCurrentItem(postion, false);
                    navigationBar.titleView.setText("\u5546\u673a");
                    break;
                case "workbench":
                    viewPager.setCurrentItem(postion, false);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    navigationBar.titleView.setText("\u5de5\u4f5c\u53f0");
                    // The workbench refresh runs only once its fragment reference has been set.
                    if (workbenchController != null) {
                        HomeTaskExecutor.execute(new WorkbenchRefreshTask(workbenchController));
                    }
                    break;
                case "sign":
                    navigationBar.titleView.setText("\u7b7e\u5230");
                    navigationBar.setVisibility(View.GONE);
                    viewPager.setCurrentItem(postion, false);
                    // The "sign" tab alone draws under a translucent status bar with light
                    // status-bar styling.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    //新手引导
                    if (!UserSession.isGuideSkipped()) {
                        if (Utils.getPref(NewVersionGuidLayout.SP_SIGN_KEY, Boolean.class, true)) {
                            newVersionGuide.setVisibility(View.VISIBLE);
                            newVersionGuide.setFromType(1);
                        } else {
                            newVersionGuide.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {


        }
    }

    @Override
    public void onBackPressed() {
        // Moves the task to the background instead of finishing, so the activity and its state
        // stay alive.
        moveTaskToBack(true);
    }

    public AppMenu menus;
}
