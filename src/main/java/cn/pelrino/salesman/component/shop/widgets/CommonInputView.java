/*
 * Wraps a single-line EditText in a horizontal row and forwards its edits to one optional
 * OnTextInputListener. The TextWatcher added in the constructor calls doing() on each change and
 * then done() with the whole text, so done receives the text untrimmed while getInputedText trims
 * it. setText passes through the same watcher, so a listener set beforehand also hears text set
 * from code.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A one-line text input in a box (inputLayout). Its listener hears each change (doing) and the
 * text after it (done).
 */
public class CommonInputView extends LinearLayout {

    public final LinearLayout inputLayout;
    public final EditText editText;
    /**
     * Null means no one hears edits; setOnTextInputListener replaces it, so only one listener is
     * held at a time.
     */
    public OnTextInputListener textInputListener;

    public CommonInputView(Context context) {
        this(context, null);
    }

    public CommonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(HORIZONTAL);
        inputLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        // A null background removes the EditText's default underline and padding.
        editText.setBackground(null);
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the field take whatever width inputLayout has left.
        inputLayout.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textInputListener != null) {
                    textInputListener.doing();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textInputListener != null) {
                    // s.toString() is the full text after the edit, e.g. typing "b" after "a"
                    // gives done("ab").
                    textInputListener.done(s.toString());
                }
            }
        });
    }

    public void setHintMSG(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** The text typed in, trimmed. */
    public String getInputedText() {
        return editText.getText().toString().trim();
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        textInputListener = listener;
    }

    public interface OnTextInputListener {
        /** The text after a change. */
        void done(String str);

        /** The text is changing. */
        void doing();
    }
}
