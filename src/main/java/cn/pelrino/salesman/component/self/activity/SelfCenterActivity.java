/*
 * Builds the personal center screen. It binds views, restyles the navigation bar, and shows the
 * version plus, outside production, debug server info. It also restores two on/off switches from
 * preferences and wires the row click handlers. Finally it fires the profile, config, user info
 * and banner requests. Each callback object receives this activity, so its public fields and views
 * are shared with those callbacks. The privacy row reads serviceUrl when tapped, not when onCreate
 * runs.
 */
package cn.pelrino.salesman.component.self.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.main.config.AppConfig;
import app.sales.client.data.config.ConfigCenter;
import app.sales.client.data.config.CouponBagConfig;
import app.display.StatusBarUtils;
import app.main.core.feature.home.api.HomeBannerHelper;
import app.net.env.NetEnvironment;
import app.self.api.SelfCenterApi;
import app.self.callback.AccountInfoCallback;
import app.self.callback.BannerCallback;
import app.self.callback.BindAccountConfigCallback;
import app.self.callback.FeedbackClickListener;
import app.self.callback.HelpFeedbackConfigCallback;
import app.self.callback.InfoListConfigCallback;
import app.self.callback.SalaryConfigCallback;
import app.self.callback.UserHeaderClickListener;
import app.self.callback.UserInfoCallback;
import app.self.callback.UserProfileCallback;
import app.ui.base.BaseActivity;
import app.ui.text.TextHelper;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.FlowLayout;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

public class SelfCenterActivity extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public ImageView avatarView;
    public TextView nameText, shopText, roleText, versionText, debugText, feedbackText;
    public LinearLayout accountLayout, privacyLayout, bindAccountLayout, rateLayout,
            collectInfoLayout;
    public FlowLayout tagLayout;

    /**
     * Mirror the app_open_recommend and app_open_push preferences, each defaulting to true when
     * unset.
     */
    public boolean recommendEnabled, pushEnabled; // recommend 推荐；push 推送

    public ImageButton recommendButton, pushButton;

    /**
     * serviceUrl is read at tap time by the privacy row's handler.
     */
    public String serviceUrl, helpUrl;

    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the matching end call is the last statement,
        // so all setup below is inside the traced span.
        ActivityInfo.startTraceActivity(SelfCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_center);
        navigationBar = findViewById(R.id.self_center_navigationbar);
        avatarView = findViewById(R.id.self_center_avatar);
        nameText = findViewById(R.id.self_center_name);
        shopText = findViewById(R.id.self_center_shop);
        roleText = findViewById(R.id.self_center_account);
        versionText = findViewById(R.id.self_center_version);
        debugText = findViewById(R.id.self_center_debug);
        feedbackText = findViewById(R.id.self_center_feedback);
        accountLayout = findViewById(R.id.self_center_account_l);
        headerView = findViewById(R.id.self_center_user_l);
        privacyLayout = findViewById(R.id.self_center_privacy_l);
        bindAccountLayout = findViewById(R.id.self_center_bind_account_l);
        rateLayout = findViewById(R.id.self_center_rate_l);
        tagLayout = findViewById(R.id.self_center_tag_l);
        collectInfoLayout = findViewById(R.id.self_center_collect_info_l);
        recommendButton = findViewById(R.id.self_center_image);
        pushButton = findViewById(R.id.self_center_push_image);

        //设置导航栏样式
        navigationBar.binding.navigationLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // The bar is white, so the back arrow and title switch to dark variants to stay visible.
        navigationBar.binding.returnImage.setImageResource(R.drawable.ic_arrow_back_black_18dp);
        int textColor = Color.parseColor("#333333");
        navigationBar.binding.titleText.setTextColor(textColor);

        LinearLayout rightLayout = this.navigationBar.getRightLayout();

        // Recolors only TextView children of the right area to match the title; other child views
        // keep their look.
        for (int i = 0; i < rightLayout.getChildCount(); ++i) {
            View child = rightLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }
        // getRootView returns the top of the view hierarchy, so this sets the whole window's
        // background rather than the bar's.
        navigationBar.getRootView().setBackgroundColor(getResources().getColor(R.color.gray_f4));

        //导航栏下移状态栏的高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) navigationBar.getLayoutParams();
        // Pushes the bar below the status bar by exactly its height. The cast requires the parent
        // layout to supply MarginLayoutParams.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        navigationBar.setLayoutParams(layoutParams);

        // Shows the version name prefixed with V.
        versionText.setText(TextHelper.newBuilderAppend("V").append(AppConfig.getVersionName()).toString());
        // Non-production builds show two lines, joined by the HTML break: a build number, then
        // server type and domain name from preferences, each empty when unset.
        if (!NetEnvironment.isProduction()) {
            String serverType = (String) Utils.getPref("SERVER_TYPE", String.class, "");
            String domainName = (String) Utils.getPref("domainName", String.class, "");
            String buildVersion = "build :" + 4293 + "<br/>" + serverType + " " + domainName;
            debugText.setText(Html.fromHtml(buildVersion));
        }

        setImmersiveMode(false);

        recommendEnabled = ((boolean) Utils.getPref("app_open_recommend", Boolean.class, true));
        pushEnabled = ((boolean) Utils.getPref("app_open_push", Boolean.class, true));

        // Icons reflect the stored values, so the switches look right before any tap.
        recommendButton.setImageResource(recommendEnabled ? R.drawable.switch_open : R.drawable.switch_close);
        pushButton.setImageResource(pushEnabled ? R.drawable.switch_open : R.drawable.switch_close);

        accountLayout.setOnClickListener(view -> {
            SelfCenterApi.fetchAccountDetail(new AccountInfoCallback(this));
        });

        collectInfoLayout.setOnClickListener(view -> {
            ConfigCenter.loadConfigUrl("BD_APP_INFOLIST", "个人信息收集清单", new InfoListConfigCallback(this));
        });

        headerView.setOnClickListener(new UserHeaderClickListener(this));

        privacyLayout.setOnClickListener(view -> {
            AppUtils.openWebView(this, serviceUrl, true);
        });

        bindAccountLayout.setOnClickListener(view -> {
            ConfigCenter.loadConfig("BIND_YSB_ACCOUNT_URL", CouponBagConfig.class, new BindAccountConfigCallback(this));
        });

        recommendButton.setOnClickListener(view -> {
            // The icon is picked from the old value before the flip. For example, true shows
            // switch_close, becomes false, and false is saved at once.
            recommendButton.setImageResource(recommendEnabled ? R.drawable.switch_close : R.drawable.switch_open);
            recommendEnabled = !recommendEnabled;
            Utils.putPref("app_open_recommend", Boolean.valueOf(recommendEnabled));
        });

        pushButton.setOnClickListener(view -> {
            // Same toggle pattern as recommend, persisted under app_open_push.
            pushButton.setImageResource(pushEnabled ? R.drawable.switch_close : R.drawable.switch_open);
            pushEnabled = !pushEnabled;
            Utils.putPref("app_open_push", Boolean.valueOf(pushEnabled));
        });

        rateLayout.setOnClickListener(view -> {
            try {
                // Opens the store listing for this package. If no app handles the market scheme,
                // startActivity throws, the exception is only printed, and the tap does nothing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        feedbackText.setOnClickListener(new FeedbackClickListener(this));

        // The requests below all start here, but each reports through its own callback, so they
        // can complete in any order.
        HomeBannerHelper.fetchUserProfile(new UserProfileCallback(this));

        ConfigCenter.loadConfig("YAOHUOBAN_MY_SALARY_URL", CouponBagConfig.class, new SalaryConfigCallback(this));

        ConfigCenter.loadConfig("BD_APP_HELP_AND_FEEDBACK_URL", CouponBagConfig.class, new HelpFeedbackConfigCallback(this));

        SelfCenterApi.fetchUserInfo(new UserInfoCallback(this));

        HomeBannerHelper.fetchBanner(37, new BannerCallback(this));
        ActivityInfo.endTraceActivity(SelfCenterActivity.class.getName());
    }
}
