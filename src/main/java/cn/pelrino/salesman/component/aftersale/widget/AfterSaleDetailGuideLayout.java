/*
 * Overlay that highlights one view on the after-sale detail screen and hides itself once
 * confirmed. initViews inflates the guide layout and wires the confirm button. A one-shot layout
 * listener reads the inherited anchorView's screen box, enlarges it and applies it to the mask's
 * size and margins, so anchorView must be set before the first layout pass.
 */
package cn.pelrino.salesman.component.aftersale.widget;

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

public class AfterSaleDetailGuideLayout extends OrderFollowAdapter {
    public TextView confirmButton;

    public AfterSaleDetailGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both are inherited fields; the padding is 8dp converted to pixels for the current screen
        // density.
        highlightPadding = Utils.dpToPx(context, 8);
        guidePosition = 3;
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_detail_guide_layout, this);
        coverView = findViewById(R.id.aftersale_detail_guide_mask);
        confirmButton = findViewById(R.id.aftersale_detail_guide_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AfterSaleDetailGuideLayout.class);
                // The flag is saved before the overlay goes GONE, so it is stored even though the
                // view stays attached to its parent.
                Utils.putPref("is_after_sale_detail_guided", true);
                AfterSaleDetailGuideLayout.this.setVisibility(GONE);
                MethodInfo.onClickEventEnd();
            }
        });

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so the positioning runs on the first layout only; setLayoutParams
                // below asks for another layout, which would otherwise enter this listener again.
                removeOnLayoutChangeListener(this);
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (anchorView != null) {
                        // Place the highlight over the anchor view, with some padding around it
                        anchorView.getLocationOnScreen(anchorLocation);
                        // Screen y counts the status bar, so its height is taken off. Example at
                        // density 3, anchor at screen (100, 300), size 200x90, 60px status bar:
                        // left margin 100-24=76, top 300-60-21=219, size 248x132, which is 8dp
                        // more on each side and 7dp more above and below.
                        anchorLocation[1] -= ResetClickListener.getStatusBarHeight(activity);
                        anchorWidth = anchorView.getWidth();
                        anchorHeight = anchorView.getHeight();
                        anchorLocation[0] -= Utils.dpToPx(getContext(), 8);
                        anchorLocation[1] -= Utils.dpToPx(getContext(), 7);
                        anchorWidth += Utils.dpToPx(getContext(), 16);
                        anchorHeight += Utils.dpToPx(getContext(), 14);
                        // The cast needs the mask's parent to give it margin-based layout params.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)coverView.getLayoutParams();
                        layoutParams.height = anchorHeight;
                        layoutParams.width = anchorWidth;
                        layoutParams.leftMargin = anchorLocation[0];
                        layoutParams.topMargin = anchorLocation[1];
                        coverView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }
}
