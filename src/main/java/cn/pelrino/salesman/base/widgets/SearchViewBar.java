package cn.pelrino.salesman.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.location.ui.SearchTextWatcher;
import cn.pelrino.salesman.R;

/**
 * A search field with a clear button and a search button. The search button and the keyboard's
 * search key call the click listener; the auto-search listener is called after every edit.
 */
public class SearchViewBar extends LinearLayout {

    private final EditText searchKeyText;
    public final TextView clearButton;
    public final TextView searchButton;
    public View.OnClickListener onAutoSearchListener;
    private View.OnClickListener clickListener;
    private boolean researchAfterClearText;
    private ClickListener pasteListener;

    public SearchViewBar(Context context) {
        this(context, null);
    }

    public SearchViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        // The layout's searchBarBackground colour, if it sets one.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchViewBar);
        boolean hasBackground = a.hasValue(R.styleable.SearchViewBar_searchBarBackground);
        int backgroundColor = a.getColor(R.styleable.SearchViewBar_searchBarBackground, -1);
        a.recycle();
        if (hasBackground) {
            setBackgroundColor(backgroundColor);
        }

        searchKeyText = new EditText(context) {
            @Override
            public boolean onTextContextMenuItem(int id) {
                // A paste listener that takes the paste keeps the field as it is.
                if (id == android.R.id.paste && pasteListener != null && pasteListener.paste()) {
                    return true;
                }
                return super.onTextContextMenuItem(id);
            }
        };
        searchKeyText.setSingleLine();
        searchKeyText.setBackgroundColor(Color.TRANSPARENT);
        searchKeyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchKeyText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchKeyText.setPadding(pad, pad, pad, pad);
        addView(searchKeyText, new LayoutParams(0, -2, 1));

        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setPadding(pad, pad, pad, pad);
        clearButton.setVisibility(GONE);
        addView(clearButton);

        searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setPadding(pad, pad, pad, pad);
        addView(searchButton);

        searchKeyText.addTextChangedListener(new SearchTextWatcher(this));
        searchKeyText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        searchButton.setOnClickListener(v -> search());
        clearButton.setOnClickListener(v -> {
            searchKeyText.setText("");
            if (researchAfterClearText) {
                search();
            }
        });
    }

    private void search() {
        if (clickListener != null) {
            clickListener.onClick(searchButton);
        }
        if (pasteListener != null) {
            pasteListener.onSearch(getInputedSearchKey());
        }
    }

    public void setHintMSG(String hint) {
        searchKeyText.setHint(hint);
    }

    /** The search: the search button and the keyboard's search key. */
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Hears the field: paste() returns true when it took a paste itself; onSearch gets the typed
     * text when the search button or the keyboard's search key is pressed.
     */
    public interface ClickListener {
        boolean paste();

        void onSearch(String keyword);
    }

    /** Sets the field's listener (see ClickListener). */
    public void setClickListener(ClickListener listener) {
        pasteListener = listener;
    }

    /** Whether the clear button searches again with the cleared field. */
    public void setResearchAfterClearText(boolean research) {
        researchAfterClearText = research;
    }

    public void setOnAutoSearchListener(View.OnClickListener listener) {
        onAutoSearchListener = listener;
    }

    public View.OnClickListener getOnAutoSearchListener() {
        return onAutoSearchListener;
    }

    /** The field's text without surrounding spaces. */
    public String getInputedSearchKey() {
        return searchKeyText.getText().toString().trim();
    }

    public void setSearchKey(String key) {
        searchKeyText.setText(key);
    }

    public EditText getEt_seachKey() {
        return searchKeyText;
    }

    /** false: the field and its clear button can't be edited. */
    public void setCanTouchAble(boolean canTouch) {
        searchKeyText.setEnabled(canTouch);
        clearButton.setEnabled(canTouch);
    }

    public void setSearchButtonVisible(boolean visible) {
        searchButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The field's text colour and size (px). */
    public void setBarStyle(int textColor, int textSize) {
        searchKeyText.setTextColor(textColor);
        searchKeyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
