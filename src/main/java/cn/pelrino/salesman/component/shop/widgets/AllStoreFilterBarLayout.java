/*
 * Builds four equal-width tabs from TITLES and keeps, for each tab index, a label, an open flag
 * and a selected flag in parallel arrays. setStoreType, setStoreStatus and updateFilterState write
 * to those arrays and then call render, which rebuilds that tab's text and colour. A tap only
 * reports the tab's index; the caller must call updateFilterState to show it opened or closed. The
 * visibility setters hide tabs 1 to 3 without changing their state.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The filter tabs over the all-stores list: 0 area, 1 store type, 2 store status, 3 credit pay.
 * A tap on a tab asks the open listener to open that tab's choices; a tab shows its choice, and
 * is highlighted while chosen and marked while open.
 */
public class AllStoreFilterBarLayout extends LinearLayout {

    public interface OnSelectOpenListener {
        void onSelectOpen(int tab);
    }

    private static final String[] TITLES = {"地区", "药店类型", "药店状态", "信用付"};

    public final TextView[] tabs = new TextView[TITLES.length];
    /**
     * A copy, so label changes never alter the static TITLES that other bars share.
     */
    private final String[] labels = TITLES.clone();
    /**
     * Both flags start false for every tab and are indexed by the same tab number as tabs and
     * labels.
     */
    private final boolean[] opened = new boolean[TITLES.length];
    private final boolean[] selected = new boolean[TITLES.length];
    private OnSelectOpenListener onSelectOpenListener;

    public AllStoreFilterBarLayout(Context context) {
        this(context, null);
    }

    public AllStoreFilterBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index, so each listener reports its own tab.
            final int tab = i;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(TITLES[i]);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (onSelectOpenListener != null) {
                        onSelectOpenListener.onSelectOpen(tab);
                    }
                }
            });
            tabs[i] = view;
            // Zero width with weight 1 divides the width equally among the visible tabs; a GONE
            // tab gives up its share.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            // Draws each tab at its first state: closed and unselected, for example "地区 ▼" in the
            // second colour.
            updateFilterState(i, false, false);
        }
    }

    public void setOnSelectOpenListener(OnSelectOpenListener listener) {
        onSelectOpenListener = listener;
    }

    public void setStoreType(String text) {
        // Only the label changes, and the tab's open and selected flags carry over into the new
        // text.
        labels[1] = text;
        render(1);
    }

    public void setStoreTypeVisible(boolean visible) {
        tabs[1].setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStoreStatus(String text) {
        labels[2] = text;
        render(2);
    }

    public void setStoreStatusVisible(boolean visible) {
        tabs[2].setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCreditPayFilterVisible(boolean visible) {
        tabs[3].setVisibility(visible ? VISIBLE : GONE);
    }

    /** open: the tab's choices are showing (▲, else ▼); selected: a choice is set. */
    public void updateFilterState(int tab, boolean open, boolean selected) {
        // tab must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        opened[tab] = open;
        this.selected[tab] = selected;
        render(tab);
    }

    private void render(int tab) {
        // Example: label "X" while open gives "X ▲", and while closed gives "X ▼".
        tabs[tab].setText(labels[tab] + (opened[tab] ? " ▲" : " ▼"));
        // Uses the first colour when the tab is open or selected, and the second colour only when
        // it is neither.
        tabs[tab].setTextColor(opened[tab] || selected[tab] ? 0xFF00B377 : 0xFF333333);
    }
}
