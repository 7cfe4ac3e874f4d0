package cn.pelrino.salesman.base.widgets.locationselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.location.select.AddressModel;
import app.location.select.AreaItem;
import cn.pelrino.salesman.R;

/**
 * The area picker's row of levels: a tab per picked area and, after them, the "请选择" tab of the
 * level being picked (string area_please_select). At most maxTabCount tabs: once they are all
 * there, the last level's pick takes the place of the "请选择" tab. A tap on a tab goes back to its
 * level: it and the tabs after it give way to a "请选择" tab, and the listener gets the area above
 * that level (null for the first level).
 */
public class LocationSlideTab extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(AreaItem parent);
    }

    public final LinearLayout tabContainer;
    public int maxTabCount = 3;
    private OnTabClickListener listener;

    public LocationSlideTab(Context context) {
        this(context, null);
    }

    public LocationSlideTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabContainer.addView(newTab(placeholder(), null));
        refreshStyle();
    }

    public void setMaxTabCount(int maxTabCount) {
        this.maxTabCount = maxTabCount;
    }

    public int getTabViewCount() {
        return tabContainer.getChildCount();
    }

    /** Adds the picked area's tab at index; with all tabs there, it takes the last tab's place. */
    public void addTab(int index, String name, AreaItem item) {
        if (getTabViewCount() >= maxTabCount) {
            updateTab(getTabViewCount() - 1, name, item);
            return;
        }
        tabContainer.addView(newTab(name, item), Math.max(0, index));
        refreshStyle();
    }

    public void updateTab(int index, String name, AreaItem item) {
        TextView tab = (TextView) tabContainer.getChildAt(index);
        if (tab == null) {
            return;
        }
        tab.setText(name);
        tab.setTag(item);
        refreshStyle();
    }

    public void setonTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** The picked levels by name: province, city, district, street. */
    public AddressModel getCallbackLocationModel() {
        AddressModel model = new AddressModel();
        String[] names = new String[4];
        for (int i = 0; i < names.length && i < getTabViewCount(); i++) {
            names[i] = ((TextView) tabContainer.getChildAt(i)).getText().toString();
        }
        model.province = names[0];
        model.city = names[1];
        model.district = names[2];
        model.street = names[3];
        return model;
    }

    private String placeholder() {
        return getContext().getString(R.string.area_please_select);
    }

    private TextView newTab(String name, AreaItem item) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTag(item);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(this::onTabClick);
        return tab;
    }

    private void onTabClick(View tab) {
        int index = tabContainer.indexOfChild(tab);
        if (index < 0) {
            return;
        }
        AreaItem parent = index == 0 ? null : (AreaItem) tabContainer.getChildAt(index - 1).getTag();
        tabContainer.removeViews(index, getTabViewCount() - index);
        tabContainer.addView(newTab(placeholder(), null));
        refreshStyle();
        if (listener != null) {
            listener.onTabClick(parent);
        }
    }

    // The last tab, the level being picked, stands out.
    private void refreshStyle() {
        int last = getTabViewCount() - 1;
        for (int i = 0; i <= last; i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == last ? Color.parseColor("#1D7BFF") : Color.parseColor("#333333"));
        }
        post(() -> fullScroll(FOCUS_RIGHT));
    }
}
