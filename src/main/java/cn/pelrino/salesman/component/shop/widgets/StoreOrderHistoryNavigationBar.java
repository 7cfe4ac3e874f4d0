/*
 * Builds a top bar with a back button and a title. When the context is an Activity, it also makes
 * that activity's status bar white with dark icons. The back button finishes the activity passed
 * to the constructor, and getTeamBuy and setTeamBuyVisible expose the title view.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

public class StoreOrderHistoryNavigationBar extends LinearLayout {
    /**
     * Holds the context from the constructor. The back button's handler casts it to Activity, so
     * that tap needs an Activity context.
     */
    public Context activityContext;
    public ImageView backButton;
    public TextView titleText;

    public final void initView(Context context) {
        this.activityContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_order_history_navigation_bar, this);
        backButton = findViewById(R.id.back_iv);
        titleText = findViewById(R.id.title_tv);

        // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR then draws dark
        // status icons on the white bar.
        if (this.activityContext instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // 设置返回按钮的点击事件
        backButton.setOnClickListener(v -> ((Activity) activityContext).finish());
    }

    public StoreOrderHistoryNavigationBar(Context context) {
        super(context);
        initView(context);
    }

    public StoreOrderHistoryNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreOrderHistoryNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the title view itself, so callers can change its text or style directly.
     */
    public TextView getTeamBuy() {
        return titleText;
    }

    public void setTeamBuyVisible(boolean isShow) {
        titleText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
