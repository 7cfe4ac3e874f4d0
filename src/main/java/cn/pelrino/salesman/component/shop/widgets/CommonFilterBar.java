package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The "筛选" bar of a list: a tap asks its action listener to open the filter panel; it is
 * highlighted while a filter is set.
 */
public class CommonFilterBar extends LinearLayout {

    public interface OnActionListener {
        void onAction();
    }

    public final TextView filterText;
    private OnActionListener onActionListener;

    public CommonFilterBar(Context context) {
        this(context, null);
    }

    public CommonFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        filterText = new TextView(context);
        filterText.setText("筛选");
        filterText.setCompoundDrawablePadding(4);
        addView(filterText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setHighLight(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onAction();
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        onActionListener = listener;
    }

    /** Shows whether a filter is set: the active colour and icon, or the normal ones. */
    public void setHighLight(boolean highLight) {
        filterText.setTextColor(highLight ? 0xFF00B377 : 0xFF333333);
        filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                highLight ? R.drawable.ic_filter_active : R.drawable.ic_filter_normal, 0);
    }
}
