/*
 * Top bar that inflates its layout, binds the self icon and the name text, and fills the name from
 * the first attribute of the HomeTopNavigationBar styleable given in XML. A missing child view
 * aborts construction with a NullPointerException naming it. Taps on the self icon go to a
 * HomeTopNavClickListener built with this bar.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.popup.HomeTopNavClickListener;
import app.sales.core.databinding.HomeTopNavigationBarLayoutBinding;

import cn.pelrino.salesman.R;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTopNavigationBar extends LinearLayout {
    public HomeTopNavigationBarLayoutBinding binding;

    public HomeTopNavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // attachToRoot is false, so the returned view is the layout root itself; addView then
        // attaches it, and it is cast to ConstraintLayout for the binding.
        View view = LayoutInflater.from(context).inflate(R.layout.home_top_navigation_bar_layout, this, false);
        addView(view);
        ImageView selfView = view.findViewById(R.id.iv_home_top_bar_self);
        String missingId;
        if (selfView != null) {
            TextView nameView = view.findViewById(R.id.tv_home_top_bar_name);
            if (nameView != null) {
                HomeTopNavigationBarLayoutBinding topBinding = new HomeTopNavigationBarLayoutBinding((ConstraintLayout) view, selfView, nameView);
                Intrinsics.checkNotNullExpressionValue(topBinding, "HomeTopNavigationBarLayo….from(context),this,true)");
                this.binding = topBinding;
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HomeTopNavigationBar);
                Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…ble.HomeTopNavigationBar)");
                // Index 0 is the first attribute in the styleable; getString returns null if the
                // XML leaves it unset, and setText(null) then shows empty text. The string is read
                // before recycle, which hands the TypedArray back for reuse.
                String string = obtainStyledAttributes.getString(0);
                obtainStyledAttributes.recycle();
                TextView textView = this.binding.tvHomeTopBarName;
                Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.tvHomeTopBarName");
                textView.setText(string);
                this.binding.ivHomeTopBarSelf.setOnClickListener(new HomeTopNavClickListener(this));
                return;
            }
            missingId = "tvHomeTopBarName";
        } else {
            missingId = "ivHomeTopBarSelf";
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
