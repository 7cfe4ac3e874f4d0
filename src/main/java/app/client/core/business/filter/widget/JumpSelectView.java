package app.client.core.business.filter.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.Utils;

/**
 * A filter row whose choice is made on another screen: a title, the chosen text (or a hint) and a
 * clear mark. A tap on the row calls the jump listener, which opens the picker; the picker's
 * result comes back through onActivityResult to the activity-result listener; the clear mark
 * clears the text and tells the clear listener.
 */
public class JumpSelectView extends LinearLayout {

    public interface OnClearSelectListener {
        void onClear();
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final String HINT = "请选择";

    public final TextView titleView;
    public final TextView selectedView;
    public final TextView clearView;
    private boolean multiChoice;
    private OnClearSelectListener onClearSelectListener;
    private OnActivityResultListener onActivityResultListener;

    public JumpSelectView(Context context) {
        this(context, null);
    }

    public JumpSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        selectedView = new TextView(context);
        selectedView.setGravity(Gravity.END);
        selectedView.setSingleLine(true);
        addView(selectedView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setPadding(padding, 0, 0, 0);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                if (onClearSelectListener != null) {
                    onClearSelectListener.onClear();
                }
            }
        });
        clearSelection();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The chosen text; empty while nothing is chosen. */
    public String getSelectedText() {
        return clearView.getVisibility() == VISIBLE ? selectedView.getText().toString() : "";
    }

    public void setSelectedText(String text) {
        selectedView.setText(text);
        clearView.setVisibility(VISIBLE);
    }

    /** Shows the hint again; the caller drops the choice from its filter. */
    public void clearSelection() {
        selectedView.setText(HINT);
        clearView.setVisibility(GONE);
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    /** Called on a tap on the row: it opens the picker. */
    public void setOnJumpActivityListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public OnClearSelectListener getOnClearSelectListener() {
        return onClearSelectListener;
    }

    public void setOnClearSelectListener(OnClearSelectListener listener) {
        onClearSelectListener = listener;
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        onActivityResultListener = listener;
    }

    /** Hands a screen result that the host received on to this row's listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
