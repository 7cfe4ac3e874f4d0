/*
 * Tab strip that overrides how PagerSlidingTabStrip builds tab views: text-only tabs become
 * single-line, horizontally centered TextViews, and icon tabs become a horizontal row of icon and
 * title. Both forms hand the finished view to the superclass's addTabView.
 */
package cn.pelrino.salesman.component.brarezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.Utils;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;

import kotlin.jvm.internal.Intrinsics;

public final class PagerSlidingTabStripWithDot extends PagerSlidingTabStrip {
    public PagerSlidingTabStripWithDot(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors reject a null attributeSet through Kotlin's check;
     * the one-argument form has no such check.
     */
    public PagerSlidingTabStripWithDot(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    public PagerSlidingTabStripWithDot(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    @Override
    public void addTab(int position, CharSequence title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL.
        textView.setGravity(1);
        textView.setSingleLine();
        addTabView(position, textView);
    }

    // iconPosition 0 puts the icon before the title, 1 after it
    @Override
    public void addTab(int position, CharSequence title, int iconResId, int iconPosition) {
        // An iconResId of -1 means no icon and falls back to the text-only tab. An iconPosition
        // other than 0 or 1 adds no icon at all, leaving only the title in the row.
        if (iconResId == -1) {
            addTab(position, title);
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Orientation 0 is horizontal and -2 is WRAP_CONTENT; gravity 17, Gravity.CENTER, centers
        // the row within its tab.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        linearLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(iconResId);
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The 1 dp left margin applies in both positions, so an icon placed after the title also
        // gets its gap on its left, between title and icon.
        iconLayoutParams.setMargins(Utils.dpToPx(getContext(), 1.0f), 0, 0, 0);
        imageView.setLayoutParams(iconLayoutParams);
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setSingleLine();
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        if (iconPosition == 0) {
            linearLayout.addView(imageView);
        }
        linearLayout.addView(textView);
        if (iconPosition == 1) {
            linearLayout.addView(imageView);
        }
        addTabView(position, linearLayout);
    }
}
