/*
 * Provides a numeric field for a verification code that draws its own row of rounded boxes, one
 * per expected character, instead of normal text. Keyboard input passes through
 * VerifyInputConnection, which rejects committed text containing any character outside DIGITS and
 * drops key events not listed in KEY_CODES. The one internal text watcher reports each change to
 * the listener, trims text longer than codeLength, and posts a finished notification once the
 * length equals codeLength. The public selection and watcher methods do nothing, so the cursor is
 * moved only by the superclass calls made inside this class, which keep it at the end.
 */
package cn.pelrino.salesman.component.auth.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import app.util2.Utils;

import java.util.Arrays;

public class VerifyCodeView extends AppCompatEditText {
    /**
     * Kept in ascending order because commitText looks characters up with Arrays.binarySearch,
     * which needs a sorted array to give correct results.
     */
    public static final char[] DIGITS = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39};
    // 已排序，供 binarySearch 使用
    public static final int[] KEY_CODES = {
            KeyEvent.KEYCODE_0,
            KeyEvent.KEYCODE_1,
            KeyEvent.KEYCODE_2,
            KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4,
            KeyEvent.KEYCODE_5,
            KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_9,
            KeyEvent.KEYCODE_DEL
    };
    /**
     * ARGB fill of every box; setBoundColor changes it without calling invalidate, so the new
     * colour shows on the next redraw.
     */
    public int boundColor = 0xffececec;

    public Paint painter;

    /**
     * Sets both the number of boxes drawn and the longest text the watcher keeps.
     */
    public int codeLength = 6;

    public OnCodeInputListener inputFinishListener;
    public VerifyInputConnection inputConnection;

    public VerifyCodeView(Context context) {
        super(context);
        initView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Created with no target; onCreateInputConnection attaches the real connection each time
        // the keyboard connects, and mutable true lets setTarget be called more than once.
        inputConnection = new VerifyInputConnection(null, true);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine();
        setBackgroundColor(Color.TRANSPARENT);
        setImeOptions(6);
        painter = new Paint();
        // Registered through super because this class's own addTextChangedListener discards every
        // watcher, so this is the only watcher that runs.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String.format("before changed -> s is %s, start=%d, count=%d, after=%d",
                        s.toString(), start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String.format("onChanged -> s is %s, start=%d, count=%d, before=%d",
                        s.toString(), start, count, before);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called on every change, including the one fired before over-long text is
                // trimmed, so the listener can briefly see a code longer than codeLength with
                // isFinished false.
                if (inputFinishListener != null) {
                    inputFinishListener.onCodeChanged(getText().toString(), false);
                }
                if (s.length() >= codeLength) {
                    if (s.length() > codeLength) {
                        // setText re-enters this watcher with exactly codeLength characters, and
                        // that nested call posts the finished notice. Example: codeLength 6, paste
                        // 8 digits: reports the 8 digits, then the first 6, then posts isFinished
                        // true.
                        setText(s.toString().substring(0, codeLength));
                        VerifyCodeView.super.setSelection(codeLength);
                    } else {
                        // Posted so it runs after the current edit completes; it rereads getText,
                        // so it reports the text as it is when the message runs.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (inputFinishListener != null) {
                                    inputFinishListener.onCodeChanged(getText().toString(), true);
                                }
                            }
                        });
                    }
                } else {
                    VerifyCodeView.super.setSelection(s.length());
                    // Long-press is enabled only while the field is empty and disabled once any
                    // character is present.
                    setLongClickable(s.length() == 0);
                }
            }
        });
    }

    /**
     * Ignores every watcher passed in, so code outside this class can observe changes only through
     * setOnVerifyCodeInputFinishListener.
     */
    @Override
    public void addTextChangedListener(TextWatcher watcher) {

    }

    public String getVerifyCode() {
        return getText() != null ? getText().toString() : "";
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Forces the same IME action value as initView, overriding the layout, and wraps the
        // superclass connection so every keyboard edit goes through the filters below.
        outAttrs.imeOptions = 6;
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    /**
     * Outside selection requests are ignored; the cursor moves only through super.setSelection
     * calls inside this class.
     */
    @Override
    public void setSelection(int index) {

    }

    @Override
    public void setSelection(int start, int stop) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Normal touch handling may put the cursor where the user tapped, so it is then moved back
        // to the end and new digits always append.
        boolean handle = super.onTouchEvent(event);
        if (getText() != null && getSelectionStart() != getText().length())
            super.setSelection(getText().length());
        return handle;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // Boxes are 28 dp square with 10 dp gaps; box n starts at n × 38 dp, so six boxes span 5 ×
        // 38 + 28 = 218 dp.
        int numberSize = Utils.dpToPx(getContext(), 28);
        int split = Utils.dpToPx(getContext(), 10);
        // Centres the boxes vertically; a view shorter than 28 dp gives a negative offset and the
        // boxes extend above the top.
        int paddingTop = (int) ((getHeight() - numberSize) / 2.0f);
        String text = null;
        if (getText() != null) {
            text = getText().toString();
        }

        float fontSize = getTextSize();
        painter.setTextSize(fontSize);

        for (int count = 0; count < codeLength; count++) {
            float left = count * split + count * numberSize;
            float top = (float) paddingTop;
            float right = left + numberSize;
            float bottom = top + numberSize;
            painter.setColor(boundColor);
            Path path = new Path();
            RectF rectF = new RectF(left, top, right, bottom);
            path.addRoundRect(rectF, 10f, 10f, Path.Direction.CCW);
            canvas.drawPath(path, painter);
            // Only positions that already hold a character get text; the rest stay empty boxes,
            // and characters past codeLength are never drawn.
            if (text != null && text.length() >= (count + 1)) {
                String inputString = String.valueOf(text.charAt(count));
                painter.setColor(getCurrentTextColor());
                painter.setFakeBoldText(true);
                rectF = new RectF(left, top, right, bottom);
                Paint.FontMetrics fontMetrics = painter.getFontMetrics();
                // Places the middle of the font's top-to-bottom extent on the box centre: centerY
                // + (bottom − top) / 2 − bottom.
                float baseline = (float) (rectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom));
                // X is the box centre minus a third of the text size, a fixed offset rather than a
                // measured glyph width.
                canvas.drawText(inputString, rectF.centerX() - fontSize / 3, baseline, painter);
            }
        }

    }

    public void setBoundColor(int boundColor) {
        this.boundColor = boundColor;
    }

    public void setNumberCount(int number) {
        // Negative values are ignored; zero is accepted, after which the watcher trims any input
        // to empty and posts isFinished true.
        if (number < 0) return;
        this.codeLength = number;
    }

    public void setOnVerifyCodeInputFinishListener(OnCodeInputListener listener) {
        this.inputFinishListener = listener;
    }

    public interface OnCodeInputListener {
        void onCodeChanged(String code, boolean isFinished);
    }

    public class VerifyInputConnection extends InputConnectionWrapper {

        public VerifyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (TextUtils.isEmpty(text)) return super.commitText(text, newCursorPosition);
            int length = text.length();
            // One bad character rejects the whole commit, so pasting "12a4" inserts nothing rather
            // than "124".
            for (int i = 0; i < length; i++) {
                char item = text.charAt(i);
                if (Arrays.binarySearch(DIGITS, item) >= 0) {
                    continue;
                }
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            // Only key-down events for listed codes reach the editor; every key-up is dropped,
            // even for allowed keys.
            if (event.getAction() == KeyEvent.ACTION_DOWN && Arrays.binarySearch(KEY_CODES, keyCode) >= 0)
                return super.sendKeyEvent(event);
            return false;
        }
    }
}
