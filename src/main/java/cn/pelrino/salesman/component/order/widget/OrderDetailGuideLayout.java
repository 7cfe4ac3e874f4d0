/*
 * A guide overlay for the order detail screen, built on OrderFollowAdapter, whose inherited fields
 * it fills. The constructor sets the highlight padding and guide position. initViews inflates the
 * overlay and wires the confirm button, which stores a preference flag and hides the overlay.
 * After the first layout pass, the cover view is sized and moved to match the anchor view's bounds
 * on screen, with the y shifted up by the status bar height.
 */
package cn.pelrino.salesman.component.order.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sales.client.common.guide.OrderFollowAdapter;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import lib.common.util.ResetClickListener;
import app.util2.Utils;

public class OrderDetailGuideLayout extends OrderFollowAdapter {

    public TextView guideButton;

    public OrderDetailGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8dp into pixels for the current screen density and stores it in the inherited
        // highlightPadding.
        highlightPadding = Utils.dpToPx(context, 8.0f);
        guidePosition = 3;
    }

    /**
     * Static accessor for the inherited anchorView. The layout listener uses it to bail out when
     * no anchor has been set.
     */
    public static View getAnchorView(OrderDetailGuideLayout layout) {
        return layout.anchorView;
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_order_detail_guide, this);
        //遮罩层
        coverView = findViewById(R.id.guideCoverBar);
        //确定按钮
        guideButton = (TextView)findViewById(R.id.tv_confirm);
        guideButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailGuideLayout.class);
                    // The flag is written before the overlay is hidden, so the guide is recorded
                    // as seen whenever confirm is tapped.
                    Utils.putPref("is_order_detail_guided", true);
                    setVisibility(GONE);
                    MethodInfo.onClickEventEnd();
                }
            }
        );

        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the cover is placed once, on the first
                // layout change. Later layouts do not move it.
                removeOnLayoutChangeListener(this);
                //初始化遮罩层位置
                if (!(getContext() instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity)getContext();
                // With no anchor there is nothing to match, so the cover is left as inflated.
                if (getAnchorView(OrderDetailGuideLayout.this) == null) {
                    return;
                }
                //得到宿主View的坐标
                anchorView.getLocationOnScreen(anchorLocation);
                int statusBarHeight = ResetClickListener.getStatusBarHeight(activity);
                // getLocationOnScreen counts from the top of the screen, status bar included. For
                // example, an anchor at screen y 300 with a 60px status bar gets topMargin 240.
                anchorLocation[1] -= statusBarHeight;
                anchorWidth = anchorView.getWidth();
                anchorHeight = anchorView.getHeight();
                // The cast requires coverView's parent to give it MarginLayoutParams, since the
                // margins carry the anchor position.
                ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams)coverView.getLayoutParams();
                layoutParams.height = anchorHeight;
                layoutParams.width = anchorWidth;
                layoutParams.leftMargin = anchorLocation[0];
                layoutParams.topMargin = anchorLocation[1];
                coverView.setLayoutParams(layoutParams);
            }
        });
    }
}
