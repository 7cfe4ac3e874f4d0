/*
 * Home page top bar that inflates its layout in every constructor, then wires the person-center
 * icon to open the self center and the notify icon to start NotifyCenterActivity. Callers set the
 * title and toggle the message and person-center icons; the red dot and the notify icon are shown
 * or hidden together.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.RedDotView;
import cn.pelrino.salesman.component.im.activity.NotifyCenterActivity;

import app.util.AppUtils;

public class HomePageNavigationBar extends LinearLayout {
    public RedDotView redDotView;
    public TextView titleView;

    /**
     * initViews must run before initListeners, because the listeners are attached to icons that
     * initViews finds.
     */
    public HomePageNavigationBar(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public HomePageNavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
        initListeners();
    }

    public HomePageNavigationBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
        initListeners();
    }

    public ImageView personCenterIcon;
    public ImageView notifyIcon;

    /**
     * Returns the title view so the caller can style it further.
     */
    public TextView setTitle(String str) {
        this.titleView.setText(str);
        return this.titleView;
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_page_navigation_bar, this);
        this.titleView = findViewById(R.id.home_nav_title);
        this.personCenterIcon = findViewById(R.id.home_nav_person_center_icon);
        this.notifyIcon = findViewById(R.id.home_nav_notify_icon);
        // The red dot is configured with 99 as its max number and 1 as its reduce value in dp.
        RedDotView redDotView = findViewById(R.id.home_nav_red_dot);
        this.redDotView = redDotView;
        redDotView.setMaxNum(99);
        this.redDotView.setReduceDp(1);
    }

    public final void initListeners() {
        this.personCenterIcon.setOnClickListener(view -> AppUtils.openSelfCenter(getContext()));
        this.notifyIcon.setOnClickListener(view -> {
            Context context = getContext();
            context.startActivity(new Intent(context, NotifyCenterActivity.class));
        });
    }

    /**
     * true shows both the red dot and the notify icon; false makes both GONE, so they take no
     * layout space.
     */
    public void setMessageVisible(boolean z) {
        this.redDotView.setVisibility(z ? View.VISIBLE : View.GONE);
        this.notifyIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public void setPersonCenterVisible(boolean z) {
        this.personCenterIcon.setVisibility(z ? View.VISIBLE : View.GONE);
    }
}
