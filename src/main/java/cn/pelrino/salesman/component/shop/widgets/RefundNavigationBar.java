/*
 * A header bar for refund screens, with a title, a back button that finishes the hosting activity,
 * and a search bar with its own fixed hint. All three constructors go through initView, which
 * saves the context for the back handler.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;

public class RefundNavigationBar extends LinearLayout {
    public TextView titleView;
    public ImageView backButton;
    public SearchViewBar searchBar;
    public Context context;

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.refund_widget_navigation_bar, this);

        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_button);
        searchBar = findViewById(R.id.search_bar);

        searchBar.setHintMSG("药店名称/商家名称/下单人名称");
        // Needs an Activity context: the saved context is cast on each tap, and any other context
        // type makes the tap throw.
        backButton.setOnClickListener(v -> {
            ((Activity) this.context).finish();
        });
    }

    public RefundNavigationBar(Context context) {
        super(context);
        initView(context);
    }

    public RefundNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Empty or null search text is returned as null, so callers receive either a real key or null.
     */
    public String getSearchKey() {
        String searchKey = searchBar.getInputedSearchKey();
        if(TextUtils.isEmpty(searchKey)) {
            return null;
        } else {
            return searchKey;
        }
    }
}
