/*
 * Shows a list of stores filtered by one of three tabs and by a saved checkbox state, and reloads
 * the list whenever the tab selection changes. onCreate binds the views, restores the checkbox
 * from UserSession, wires the tab listeners and starts the first load. Each tab tap updates
 * filterTag, restyles the tabs through updateTabStyles and then calls reloadStores. reloadStores
 * copies filterTag and checked into the list widget before asking its PageLoader to refresh. The
 * loading indicator shown by reloadStores is hidden by the widget's listener once a finished
 * refresh or load state arrives.
 */
package cn.pelrino.salesman.component.unqualifiedstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.session.UserSession;
import app.sales.core.feature.unqualified.listener.ExtraViewSizeListener;
import app.sales.core.feature.unqualified.listener.FilterClickListener;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.shop.libs.Widgets.CheckedImageView;
import cn.pelrino.salesman.component.unqualifiedstore.widget.UnQualifiedStoreRecyclerView;

import com.titandroid.baseview.widget.PullFrameLayout;

public class UnQualifiedStoreActivity extends BaseActivity {

    public TextView tabFirst;
    public TextView tabSecond;
    public TextView tabThird;
    public PullFrameLayout pullLayout;

    public LinearLayout filterBar;
    public CheckedImageView checkBox;
    public UnQualifiedStoreRecyclerView recyclerView;

    /**
     * 0 means no tab is selected; 1, 2 and 3 match tabFirst, tabSecond and tabThird, as set by the
     * click listeners and read by updateTabStyles.
     */
    public int filterTag;
    /**
     * Copied into the list widget's purchaseOnly on every reload; in this class it is set only
     * from UserSession in onCreate.
     */
    public boolean checked;

    /**
     * Starts the screen with no extras, so all filter state comes from field defaults and
     * UserSession.
     */
    public static void start6(Context context) {
        Intent intent = new Intent(context, UnQualifiedStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the trace spans the whole setup.
        com.welvilio.agent.android.engine.external.ActivityInfo.startTraceActivity(UnQualifiedStoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualified_store);
        // Read before the checkbox lookup, so the checkbox and the first request both use the
        // saved state.
        checked = UserSession.isFilterChecked();

        tabFirst = findViewById(R.id.tv_tab_1);
        tabSecond = findViewById(R.id.tv_tab_2);
        tabThird = findViewById(R.id.tv_tab_3);
        pullLayout = findViewById(R.id.pfl_qualified_store_container);
        filterBar = findViewById(R.id.ll_filter_bar);
        checkBox = filterBar.findViewById(R.id.civ_check);
        checkBox.setChecked(checked);

        pullLayout.setHeadViewEnable(true);
        pullLayout.a(1, false);
        recyclerView = findViewById(R.id.ulv_qualified_store_list);
        // Lets the pull container coordinate its vertical scrolling with the list widget.
        pullLayout.setVerticalNestScrollView(recyclerView);
        // filterTag is still 0 here, so the widget starts with no tab filter; reloadStores writes
        // the widget's field again before every refresh anyway.
        recyclerView.setFilterTag(filterTag);

        tabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected tab clears the selection. With filterTag 1 a tap gives 0,
                // while with 0 or 2 it gives 1. The other two tabs toggle the same way with 2 and
                // 3.
                filterTag = filterTag == 1 ? 0 : 1;
                updateTabStyles();
                reloadStores();
            }
        });
        tabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTag = filterTag == 2 ? 0 : 2;
                updateTabStyles();
                reloadStores();
            }
        });
        tabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterTag = filterTag == 3 ? 0 : 3;
                updateTabStyles();
                reloadStores();
            }
        });
        pullLayout.setExtraViewSizeChangeListener(ExtraViewSizeListener.INSTANCE);
        filterBar.setOnClickListener(new FilterClickListener(this));

        // Initial load, run after every listener is attached.
        reloadStores();

        com.welvilio.agent.android.engine.external.ActivityInfo.endTraceActivity(UnQualifiedStoreActivity.class.getName());
    }

    /**
     * Gives the selected tab the title color and a left-rounded background, and every other tab
     * white text and a right-rounded background. Cases 0 to 2 break to the shared line after the
     * switch, which gives tabThird its unselected background. Case 3 returns early because
     * tabThird is the highlighted one. Any other filterTag value leaves the styles unchanged.
     */
    public final void updateTabStyles() {
        switch (filterTag) {
            case 3:
                tabFirst.setTextColor(getResources().getColor(R.color.white));
                tabSecond.setTextColor(getResources().getColor(R.color.white));
                tabThird.setTextColor(getResources().getColor(R.color.text_title_h));

                tabFirst.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                tabSecond.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                tabThird.setBackgroundResource(R.drawable.bg_white_left_corner_radius);
                return;
            case 2:
                tabFirst.setTextColor(getResources().getColor(R.color.white));
                tabSecond.setTextColor(getResources().getColor(R.color.text_title_h));
                tabThird.setTextColor(getResources().getColor(R.color.white));

                tabFirst.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                tabSecond.setBackgroundResource(R.drawable.bg_white_left_corner_radius);
                break;
            case 1:
                tabFirst.setTextColor(getResources().getColor(R.color.text_title_h));
                tabSecond.setTextColor(getResources().getColor(R.color.white));
                tabThird.setTextColor(getResources().getColor(R.color.white));

                tabFirst.setBackgroundResource(R.drawable.bg_white_left_corner_radius);
                tabSecond.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                break;
            case 0:
                tabFirst.setTextColor(getResources().getColor(R.color.white));
                tabSecond.setTextColor(getResources().getColor(R.color.white));
                tabThird.setTextColor(getResources().getColor(R.color.white));

                tabFirst.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                tabSecond.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
                break;
            default:
                return;
        }
        tabThird.setBackgroundResource(R.drawable.bg_white_right_corner_radius);
    }

    /**
     * A new listener is built on each call and replaces the previous one. It hides the loading
     * indicator shown here once the widget reports a finished refresh or load.
     */
    public final void reloadStores() {
        showLoading();
        UnQualifiedStoreRecyclerView.FilterChangeListener filterListener = new UnQualifiedStoreRecyclerView.FilterChangeListener() {
            @Override
            public void onRefreshFinished(int state) {
                hideLoading();
            }

            @Override
            public void onLoadFinished(int state) {
                hideLoading();
            }
        };
        // These fields must be set before the refresh, because the widget's loadPage reads
        // filterTag and purchaseOnly when it builds the request.
        recyclerView.filterTag = filterTag;
        recyclerView.purchaseOnly = checked;
        recyclerView.filterListener = filterListener;
        // Asks the widget's PageLoader to refresh using the values just copied.
        recyclerView.pagingHelper.refresh(false);
    }

}
