package app.main.core.module.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.pelrino.salesman.R;

/**
 * The head of a store's claim log list (StoreClaimLogListRecyclerView keeps it as the first header).
 */
public class ClaimLogEmptyView extends LinearLayout {

    public ClaimLogEmptyView(Context context) {
        this(context, null);
    }

    public ClaimLogEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_claim_log_empty_view, this);
    }
}
