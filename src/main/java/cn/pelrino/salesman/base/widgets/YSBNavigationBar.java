/*
 * Builds the whole bar in code inside one horizontal row: a left area with the back image, the
 * title, and a right area holding a text and an image, sized by weights 1, 3 and 1. Every view is
 * kept in the public Binding, which the setters and getters use. setStyle colours the row, the
 * title and the right text together; the constructor applies the blue default before the title
 * from the layout is set.
 */
package cn.pelrino.salesman.base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

/**
 * The screens' title bar: a back button on the left (it finishes the screen unless the screen sets
 * its own listener), the title in the middle, and a right area holding a text and an image.
 */
public class YSBNavigationBar extends FrameLayout {

    /** Style 1: a white bar with a dark title. Any other style keeps the default blue bar. */
    public static final int STYLE_WHITE = 1;

    /**
     * The blue bar colour, and the dark text colour of the white style.
     */
    private static final int COLOR_BAR = 0xff0080fe;
    private static final int COLOR_DARK = 0xff333333;

    /** The bar's views. */
    public static class Binding {
        public LinearLayout navigationLayout;
        public ImageView returnImage;
        public TextView titleText;
        public LinearLayout rightLayout;
        public TextView rightText;
        public ImageView rightImage;
    }

    /**
     * Filled in the constructor, so any setter can be called right after construction.
     */
    public final Binding binding = new Binding();

    public YSBNavigationBar(Context context) {
        this(context, null);
    }

    public YSBNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of padding around the back image and at the right end; dp rounds, so at density
        // 2.75 it gives 33 px.
        int pad = dp(12);
        LinearLayout navigationLayout = new LinearLayout(context);
        navigationLayout.setOrientation(LinearLayout.HORIZONTAL);
        navigationLayout.setGravity(Gravity.CENTER_VERTICAL);
        navigationLayout.setMinimumHeight(dp(48));
        addView(navigationLayout, new LayoutParams(-1, -2));
        binding.navigationLayout = navigationLayout;

        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        ImageView returnImage = new ImageView(context);
        returnImage.setPadding(pad, pad, pad, pad);
        returnImage.setImageResource(R.drawable.ic_arrow_back_black_18dp);
        returnImage.setContentDescription("返回");
        // The default back action finishes the Activity behind the view's context; when none is
        // found the click does nothing.
        returnImage.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        leftLayout.addView(returnImage);
        // Width 0 with weights: left and right get one share each and the title three, so the
        // title stays centred whatever the sides hold.
        navigationLayout.addView(leftLayout, new LinearLayout.LayoutParams(0, -2, 1));
        binding.returnImage = returnImage;

        TextView titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        navigationLayout.addView(titleText, new LinearLayout.LayoutParams(0, -2, 3));
        binding.titleText = titleText;
        // a layout may give the title (android:title), for the screens that set none in code
        android.content.res.TypedArray given = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleText.setText(given.getText(0));
        given.recycle();

        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        rightLayout.setPadding(0, 0, pad, 0);
        TextView rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        ImageView rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage);
        // The right area fills the bar's height, so its listener catches taps anywhere on that
        // side.
        navigationLayout.addView(rightLayout, new LinearLayout.LayoutParams(0, -1, 1));
        binding.rightLayout = rightLayout;
        binding.rightText = rightText;
        binding.rightImage = rightImage;

        // Sets the blue colours, as any value other than STYLE_WHITE does.
        setStyle(0);
        // a layout may give the title (android:title)
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        setTitle(a.getText(0));
        a.recycle();
    }

    public void setStyle(int style) {
        boolean white = style == STYLE_WHITE;
        // The back image keeps its drawable in both styles; only the background, title and right
        // text change colour.
        binding.navigationLayout.setBackgroundColor(white ? Color.WHITE : COLOR_BAR);
        setTitleColor(white ? COLOR_DARK : Color.WHITE);
        binding.rightText.setTextColor(white ? COLOR_DARK : Color.WHITE);
    }

    public void setTitle(CharSequence title) {
        binding.titleText.setText(title);
    }

    public void setTitleColor(int color) {
        binding.titleText.setTextColor(color);
    }

    public TextView getTitleTextView() {
        return binding.titleText;
    }

    /** The share of the bar's width that the title takes against 1 for each side (3 by default). */
    public void setMiddleWeight(int weight) {
        // The title's params are the LinearLayout ones given in the constructor; example: weight 2
        // against 1 and 1 gives the title half the width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.weight = weight;
        binding.titleText.setLayoutParams(params);
    }

    public void setMiddleListener(View.OnClickListener listener) {
        binding.titleText.setOnClickListener(listener);
    }

    /** Replaces the back button's default, which finishes the screen. */
    public void setLeftListener(View.OnClickListener listener) {
        binding.returnImage.setOnClickListener(listener);
    }

    public LinearLayout getRightLayout() {
        return binding.rightLayout;
    }

    public TextView getRightTextView() {
        return binding.rightText;
    }

    public void setRightText(CharSequence text) {
        // Setting the text also shows it; no method here hides it again.
        binding.rightText.setText(text);
        binding.rightText.setVisibility(VISIBLE);
    }

    /** Shows text on the right; a disabled text takes no click. */
    public void showRightText(CharSequence text, boolean enabled) {
        setRightText(text);
        binding.rightText.setEnabled(enabled);
        // The click listener sits on rightLayout, so it is the layout's enabled state that blocks
        // the tap.
        binding.rightLayout.setEnabled(enabled);
    }

    public void setRightImageView(int resId) {
        binding.rightImage.setImageResource(resId);
        binding.rightImage.setVisibility(VISIBLE);
    }

    /** The click of the right area, its text or its image. */
    public void setRightListener(View.OnClickListener listener) {
        // Set on the layout, not on the text or image, which have no listener of their own here.
        binding.rightLayout.setOnClickListener(listener);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity appears; an
        // application context or a chain without one gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
