package app.client.main.module.store.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One changed field of a store-info audit: its name, the old value (struck through) and the new
 * value.
 */
public class ChangeItemView extends LinearLayout {

    private final TextView titleText;
    private final TextView oldText;
    private final TextView newText;

    public ChangeItemView(Context context) {
        this(context, null);
    }

    public ChangeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(0xFF999999);
        oldText = new TextView(context);
        oldText.setTextColor(0xFF999999);
        oldText.setPaintFlags(oldText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        newText = new TextView(context);
        newText.setTextColor(0xFF1A1A1A);
        addView(titleText);
        addView(oldText);
        addView(newText);
    }

    /** Shows the field's name with its value before and after the change. */
    public void bind(String title, String oldValue, String newValue) {
        titleText.setText(title);
        oldText.setText("修改前：" + (oldValue == null ? "" : oldValue));
        newText.setText("修改后：" + (newValue == null ? "" : newValue));
    }
}
