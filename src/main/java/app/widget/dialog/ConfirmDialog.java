package app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and a row of buttons. Each button calls the listener its
 * caller gave; the callers' listeners dismiss the dialog.
 */
public class ConfirmDialog extends Dialog {

    /** The text colour of a button. */
    public enum DialogButtonStyle {
        GRAY(0xff999999), BLUE(0xff0080fe), RED(0xfff23030);

        public final int color;

        DialogButtonStyle(int color) {
            this.color = color;
        }
    }

    public final TextView titleText;
    public final TextView messageText;
    public final LinearLayout buttonLayout;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(270));

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(0xff333333);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setPadding(pad, pad, pad, 0);
        root.addView(titleText);

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(0xff666666);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setPadding(pad, pad / 2, pad, pad);
        root.addView(messageText);

        buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonLayout, new LinearLayout.LayoutParams(-1, dp(48)));
        setContentView(root);
    }

    /** Sets the title and the message; an empty one is hidden. */
    public void setContent(CharSequence title, CharSequence message) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageText.setText(message);
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Adds a button after the ones added before; a click calls listener. A button given no word says 确定. */
    public void addButton(CharSequence text, DialogButtonStyle style, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(style.color);
        button.setOnClickListener(listener);
        buttonLayout.addView(button, new LinearLayout.LayoutParams(0, -1, 1));
    }

    private int dp(float value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
