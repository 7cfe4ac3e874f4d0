package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A certificate field: its text input and a clear mark. The field is typed in only while it is
 * editable; its text listener is replaced by each setOnTextInputListener.
 */
public class CommonInputView2 extends LinearLayout {

    /** The row that holds the input and the clear mark. */
    public final LinearLayout mContentView;
    public final EditText mEditText;
    public final TextView clearButton;
    private TextWatcher textInputListener;
    private boolean showClearButton;

    public CommonInputView2(Context context) {
        this(context, null);
    }

    public CommonInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = new LinearLayout(context);
        mContentView.setOrientation(HORIZONTAL);
        mContentView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mContentView.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new TextView(context);
        clearButton.setText("×");
        mContentView.addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setShowClearButton(showClearButton);
            }
        });
        setShowClearButton(false);
    }

    public EditText getEt_input() {
        return mEditText;
    }

    public void setHintMSG(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /** The clear mark shows while it is asked for and the field holds text. */
    public void setShowClearButton(boolean show) {
        showClearButton = show;
        clearButton.setVisibility(show && mEditText.length() > 0 ? VISIBLE : GONE);
    }

    public void setOnTextInputListener(TextWatcher listener) {
        if (textInputListener != null) {
            mEditText.removeTextChangedListener(textInputListener);
        }
        textInputListener = listener;
        if (listener != null) {
            mEditText.addTextChangedListener(listener);
        }
    }

    /**
     * editable: the field takes typing; canModifyText: its text is the user's own (no picture on
     * the server gives it), shown dark, else grey.
     */
    public void updateState(boolean editable, boolean canModifyText) {
        mEditText.setEnabled(editable);
        mEditText.setFocusable(editable);
        mEditText.setFocusableInTouchMode(editable);
        mEditText.setTextColor(editable || canModifyText ? 0xFF1A1A1A : 0xFF999999);
        setShowClearButton(showClearButton);
    }
}
