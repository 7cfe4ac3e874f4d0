/*
 * Shows a searchable list: onCreate binds the navigation bar, search bar and list, starts an
 * unfiltered load, and adds a version-switch button to the navigation bar only when a stored
 * preference flag is set. Each tap on the search bar reloads the list with the typed key and
 * attaches a SearchListener to that load. Tracing calls open and close the whole of onCreate.
 */
package cn.pelrino.salesman.component.userdynamic.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.core.main.component.userdynamic.listener.SearchListener;
import app.core.main.component.userdynamic.listener.SwitchVersionListener;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.userdynamic.widget.UserDynamicRecyclerview;

import com.welvilio.agent.android.engine.external.ActivityInfo;

public class UserDynamicActivity
        extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public SearchViewBar searchBar;
    public UserDynamicRecyclerview recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UserDynamicActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdynamic);
        this.navigationBar = findViewById(R.id.navigation_bar);
        this.searchBar = findViewById(R.id.search_bar);
        this.recyclerView = findViewById(R.id.recycler_view);
        // The search bar gets the primary text color and 16dp, converted to pixels for this
        // screen's density.
        this.searchBar.setBarStyle(getResources().getColor(R.color.TextPrimary), Utils.dpToPx(this, 16));
        // The key is set before load is triggered so the first load runs with an empty search key,
        // and the load listener stays null for it, unlike a search load.
        this.recyclerView.setSearchKey("");
        this.recyclerView.loader.load(false);
        this.recyclerView.onLoadListener = null;
        // The preference defaults to false, so the button only appears once the flag has been
        // stored as true.
        if (Utils.getPref("FLAG_USER_DYNAMIC_NEW_VERSION", Boolean.class, false)) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_sort);
            // setCompoundDrawables draws the drawable at its own bounds, so without this the icon
            // would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            navigationBar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
            navigationBar.getRightTextView().setCompoundDrawablePadding(Utils.dpToPx(this, 5));
            navigationBar.getRightTextView().setTextColor(getResources().getColor(R.color.TextSecondary));
            navigationBar.setRightText("返回新版");
            navigationBar.setRightListener(new SwitchVersionListener(this));
        }
        // The search key is copied into the list before load is triggered, so the reload uses the
        // newly typed text; the SearchListener is assigned after load is called.
        this.searchBar.setClickListener(v -> {
            refreshData();
            recyclerView.setSearchKey(searchBar.getInputedSearchKey());
            UserDynamicRecyclerview userDynamicRecyclerview = this.recyclerView;
            SearchListener searchListener = new SearchListener(this);
            userDynamicRecyclerview.loader.load(false);
            userDynamicRecyclerview.onLoadListener = searchListener;
        });
        ActivityInfo.endTraceActivity(UserDynamicActivity.class.getName());
    }
}
