/*
 * Stand-in of the tab strip of an outside view library (com.titandroid.baseview), which Maven
 * Central does not serve. Not a rebuild of it: a plain tab strip over a ViewPager with only the
 * members the app calls or overrides. A tab per page, its title from the adapter (or, where the
 * adapter is a d_2, a title with an icon); a tap shows its page; the current tab takes the
 * selected text size and style and a line under it.
 */
package com.titandroid.baseview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** An adapter whose tabs show an icon beside the title: b the title, a the icon (-1 none), c its side (0 before, 1 after). */
    public interface d_2 {
        CharSequence b(int position);

        int a(int position);

        int c(int position);
    }

    public LinearLayout tabsContainer;
    public ViewPager pager;
    public int tabCount;
    public int currentPosition;
    public int tabPadding = 12;
    public int tabBackgroundResId;
    private int textSize = 14;
    private int selectedTextSize;
    private int selectedTextStyle = Typeface.NORMAL;
    private int textColor = 0xff666666;
    private int indicatorColor = 0xff0080fe;
    private final Paint indicatorPaint = new Paint();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshTabs();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(-1, -1));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.getAdapter().registerDataSetObserver(observer);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabInfo();
                invalidate();
            }
        });
        currentPosition = pager.getCurrentItem();
        refreshTabs();
    }

    /** Builds a tab per page of the adapter again. */
    public void refreshTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            if (adapter instanceof d_2) {
                d_2 iconAdapter = (d_2) adapter;
                addTab(i, iconAdapter.b(i), iconAdapter.a(i), iconAdapter.c(i));
            } else {
                addTab(i, adapter.getPageTitle(i));
            }
        }
        updateTabInfo();
    }

    public void addTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTabView(position, tab);
    }

    public void addTab(int position, CharSequence title, int iconResId, int iconPosition) {
        addTab(position, title);
    }

    public void addTabView(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        int pad = Math.round(tabPadding * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
        params.gravity = Gravity.CENTER;
        tabsContainer.addView(tab, position, params);
    }

    /** Gives every tab's text the strip's size, colour and style, the current one the selected ones. */
    public void updateTabInfo() {
        for (int i = 0; i < tabCount && i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            styleText(tab, i == currentPosition);
        }
    }

    private void styleText(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            int size = selected && selectedTextSize > 0 ? selectedTextSize : textSize;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            text.setTextColor(selected ? indicatorColor : textColor);
            text.setTypeface(null, selected ? selectedTextStyle : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleText(group.getChildAt(i), selected);
            }
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabInfo();
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        updateTabInfo();
    }

    /** Typeface.NORMAL, BOLD ... of the current tab's text. */
    public void setSelectedTextStyle(int style) {
        selectedTextStyle = style;
        updateTabInfo();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabInfo();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
