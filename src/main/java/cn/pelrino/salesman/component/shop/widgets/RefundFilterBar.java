/*
 * A filter bar for a refund list: one area opens a refund-status drop-down and another opens the
 * end-side drawer. The remaining methods recolor labels and swap icons. Both click handlers cast
 * the stored listener to RefundListActionListener and then reach into its activity's
 * statusAdapter, filterBar and drawerLayout. The listener must therefore be of that type, with
 * those activity fields set before any tap. The packed flag tracks whether the drop-down is closed
 * and drives the arrow icon.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.core.module.order.activity.RefundListActionListener;
import app.sales.core.component.order.model.RefundStatusResult;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.order.activity.RefundListActivity;

public class RefundFilterBar extends LinearLayout {

    public LinearLayout filterContainer;
    public LinearLayout sortContainer;

    public ImageView packArrow;
    public ImageView highLightIcon;

    public TextView highLightLabel;
    public TextView refundStatusLabel;

    /**
     * Declared as an empty marker type. The handlers cast it, so any other OnActionListener
     * implementation fails with ClassCastException on click.
     */
    public OnActionListener actionListener;

    /**
     * True means collapsed and shows the down arrow; false shows the up arrow.
     */
    public boolean packed = true;

    public RefundFilterBar(Context context) {
        super(context);
        initView();
    }

    public RefundFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefundFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.refund_widget_filter_bar, this);
        filterContainer = findViewById(R.id.ll_filter_first);
        packArrow = findViewById(R.id.iv_arrow_first);
        highLightLabel = findViewById(R.id.tv_label);
        refundStatusLabel = findViewById(R.id.refund_status_filter_label);
        highLightIcon = findViewById(R.id.iv_highlight);
        sortContainer = findViewById(R.id.sort_container);

        // Anchors the status drop-down at the activity's filterBar and marks that bar as unpacked.
        // With no listener set, the tap does nothing.
        filterContainer.setOnClickListener(v -> {
            if (actionListener != null) {
                RefundListActionListener refundListener = (RefundListActionListener) actionListener;
                RefundListActivity activity = refundListener.activity;
                activity.statusAdapter.showAsDropDown(activity.filterBar);
                refundListener.activity.filterBar.setPacked(false);
            }
        });

        sortContainer.setOnClickListener(v -> {
            if (actionListener != null) {
                RefundListActionListener refundListener = (RefundListActionListener) actionListener;
                // Opens the drawer from the end edge. Lock mode 0 is DrawerLayout's unlocked mode,
                // so the drawer can also be swiped closed.
                refundListener.activity.drawerLayout.openDrawer(Gravity.END);
                refundListener.activity.drawerLayout.setDrawerLockMode(0, Gravity.END);
            }
        });

        packArrow.setImageResource(packed ? R.drawable.ic_keyboard_arrow_down_grey_24dp : R.drawable.ic_keyboard_arrow_up_grey_24dp);
    }

    /**
     * Keeps the flag and the arrow icon in step; callers should use this method rather than
     * assigning packed directly.
     */
    public void setPacked(boolean packed) {
        this.packed = packed;
        packArrow.setImageResource(packed ? R.drawable.ic_keyboard_arrow_down_grey_24dp : R.drawable.ic_keyboard_arrow_up_grey_24dp);
    }

    /**
     * A non-null item sets the label only when refundProcessStatusStr is non-empty, and highlights
     * only when isSelected is true; an unselected item leaves the current color as it is. A null
     * item resets the label to the default text and removes the highlight.
     */
    public void setCurrentSelected(RefundStatusResult.RefundStatusCount item) {
        if (item != null) {
            if (item.isSelected) {
                setRefundStatusHighLight(true);
            }
            if (!TextUtils.isEmpty(item.refundProcessStatusStr)) {
                refundStatusLabel.setText(item.refundProcessStatusStr);
            }
        } else {
            refundStatusLabel.setText("退款状态");
            setRefundStatusHighLight(false);
        }
    }

    /**
     * Changes the icon and highLightLabel only; refundStatusLabel keeps its color, which only
     * setRefundStatusHighLight sets.
     */
    public void setHighLight(boolean isHighLight) {
        if (isHighLight) {
            highLightIcon.setImageResource(R.drawable.ic_lanzi);
            highLightLabel.setTextColor(getContext().getColor(R.color.color_blue));
        } else {
            highLightIcon.setImageResource(R.drawable.ic_bill);
            highLightLabel.setTextColor(getContext().getColor(R.color.third_text));
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * 退款状态选中后设置高亮
     */
    public void setRefundStatusHighLight(boolean isHighLight) {
        if (isHighLight) {
            refundStatusLabel.setTextColor(getContext().getColor(R.color.color_blue));
        } else {
            refundStatusLabel.setTextColor(getContext().getColor(R.color.third_text));
        }
    }


    public interface OnActionListener {
    }
}
