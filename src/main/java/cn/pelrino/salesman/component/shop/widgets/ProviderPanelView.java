/*
 * A panel that inflates a layout holding three text lines and a count. It exposes them as public
 * fields for callers to fill, and paints a gradient behind a dot view.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import app.util2.Utils;

import cn.pelrino.salesman.R;

public class ProviderPanelView extends LinearLayout {

    public TextView titleText;
    public TextView subtitleText;
    public TextView priceText;
    public TextView countText;

    public ProviderPanelView(Context context) {
        super(context);
        initView();
    }

    public ProviderPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProviderPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.shop_widget_provider_panel, this);

        titleText = findViewById(R.id.tv_text1);
        subtitleText = findViewById(R.id.tv_text2);
        priceText = findViewById(R.id.tv_text3);
        countText = findViewById(R.id.tv_count);

        // The dot's background is a left-to-right gradient between two fixed ARGB colors, with a
        // corner radius of 8dp converted to pixels. A new drawable is built for each instance, so
        // panels never share one.
        Drawable drawable = AppUtils.createGradientDrawable(new int[]{0xff74b6fc, 0xff0883fd}, GradientDrawable.Orientation.LEFT_RIGHT, Utils.dpToPx(getContext(), 8.0F));
        findViewById(R.id.view_dot).setBackground(drawable);
    }
}
