/*
 * A selectable tab: it holds a text label and a red-dot badge, and swaps the label's background
 * and text color between checked and unchecked states. The constructor inflates the inner layout,
 * binds its two required children, and reads XML attributes into the four state fields and the
 * initial text, padding and badge settings. setChecked applies those fields afterwards. The
 * remaining setters forward to the label or the badge.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.client.core.databinding.TabButtonBinding;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.RedDotView;

import kotlin.jvm.internal.Intrinsics;

public final class TabButton extends RelativeLayout {

    /**
     * Holds the inflated root and its badge and label, and is always non-null once the constructor
     * returns, because construction fails otherwise.
     */
    public final TabButtonBinding binding;

    /**
     * The four state fields are only filled from XML attributes; without an attribute set they
     * stay 0.
     */
    public int uncheckedBackgroundRes;

    public int checkedBackgroundRes;

    public int uncheckedTextColor;

    public int checkedTextColor;

    public TabButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // the single child of this layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_button_layout, this, false);
        addView(inflate);
        String missingId;
        RedDotView redDotView = inflate.findViewById(R.id.rd_tab);
        // Both the badge and the label are required; a layout missing either makes the constructor
        // throw a NullPointerException that names the missing view.
        if (redDotView != null) {
            TextView textView = inflate.findViewById(R.id.tv_tab_content);
            if (textView != null) {
                TabButtonBinding tabButtonBinding = new TabButtonBinding((RelativeLayout) inflate, redDotView, textView);
                Intrinsics.checkExpressionValueIsNotNull(tabButtonBinding, "TabButtonLayoutBinding.i…etContext()), this, true)");
                this.binding = tabButtonBinding;
                // Attribute reading is skipped entirely for a null set, so text, padding and badge
                // keep whatever the layout defines.
                if (attributeSet != null) {
                    setCustomAttributes(attributeSet);
                }
                return;
            }
            missingId = "tvTabContent";
        } else {
            missingId = "rdTab";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private final void setCustomAttributes(AttributeSet attributeSet) {
        // Attributes are read by their index within the TabButton styleable, so those indices must
        // match that styleable's order. Each read falls back to a resource or literal default:
        // badge hidden, max number 99, badge text size 10.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.TabButton);
        Intrinsics.checkExpressionValueIsNotNull(obtainStyledAttributes, "context.obtainStyledAttr…s, R.styleable.TabButton)");
        this.uncheckedBackgroundRes = obtainStyledAttributes.getResourceId(1, R.drawable.bg_option_normal);
        this.checkedBackgroundRes = obtainStyledAttributes.getResourceId(0, R.drawable.bg_option_selected);
        this.uncheckedTextColor = obtainStyledAttributes.getColor(7, getResources().getColor(R.color.color_text_unselected, null));
        this.checkedTextColor = obtainStyledAttributes.getColor(6, getResources().getColor(R.color.color_primary, null));
        float dimension = obtainStyledAttributes.getDimension(10, getResources().getDimension(R.dimen.tab_button_text_size));
        String string = obtainStyledAttributes.getString(5);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(9, getResources().getDimensionPixelSize(R.dimen.tab_button_padding_vertical));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.tab_button_padding_horizontal));
        boolean z = obtainStyledAttributes.getBoolean(3, false);
        int i3 = obtainStyledAttributes.getInt(2, 99);
        int i4 = obtainStyledAttributes.getInt(4, 10);
        // The text size comes from getDimension and is already in pixels, which matches the pixel
        // unit used by setTextSize below.
        setTextSize(dimension);
        setText(string);
        // Horizontal padding goes on the left and right sides, vertical padding on the top and
        // bottom.
        this.binding.tvTabContent.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        setShowRedDot(z);
        setRedDotMaxNum(i3);
        setRedDotTextSize(i4);
        // The TypedArray is recycled only after every value has been read and applied.
        obtainStyledAttributes.recycle();
    }

    /** Applies the checked or unchecked background and text color. */
    public final void setChecked(boolean z) {
        TextView textView;
        int color;
        // If no attributes were given, the stored resource and color are 0;
        // setBackgroundResource(0) then clears the background, and color 0 is fully transparent.
        if (z) {
            this.binding.tvTabContent.setBackgroundResource(this.checkedBackgroundRes);
            textView = this.binding.tvTabContent;
            color = this.checkedTextColor;
        } else {
            this.binding.tvTabContent.setBackgroundResource(this.uncheckedBackgroundRes);
            textView = this.binding.tvTabContent;
            color = this.uncheckedTextColor;
        }
        textView.setTextColor(color);
    }

    public final void setRedDotMaxNum(int i2) {
        this.binding.rdTab.setMaxNum(i2);
    }

    public final void setRedDotTextSize(int i2) {
        this.binding.rdTab.setTextSize(i2);
    }

    /**
     * Visibility 0 shows the badge and 8 (GONE) removes it from layout rather than only hiding it.
     */
    public final void setShowRedDot(boolean z) {
        RelativeLayout relativeLayout;
        int visibility;
        if (z) {
            relativeLayout = this.binding.rdTab;
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "binding.rdTab");
            visibility = 0;
        } else {
            relativeLayout = this.binding.rdTab;
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "binding.rdTab");
            visibility = 8;
        }
        relativeLayout.setVisibility(visibility);
    }

    public final void setTabNum(int i2) {
        this.binding.rdTab.setSingleNumRound(i2);
    }

    public final void setText(String str) {
        // A null text is ignored, so the label keeps its current text.
        if (str != null) {
            TextView textView = this.binding.tvTabContent;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.tvTabContent");
            textView.setText(str);
        }
    }

    public final void setTextSize(float f2) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so f2 is taken as raw pixels.
        this.binding.tvTabContent.setTextSize(0, f2);
    }
}
