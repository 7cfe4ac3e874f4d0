/*
 * Search box that inflates its layout, gives the box a drawable background and wires three views.
 * A tap on the search entry either runs a search callback through HomeTaskHelper or toasts the
 * stored location error. The delete icon hides the keyboard and clears the text. Getters expose
 * the edit text and the delete icon so callers can work on them directly.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.base.BaseActivity;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.home.api.HomeTaskHelper;
import app.home.popup.SignInSearchCallback;

import com.welvilio.agent.android.engine.external.MethodInfo;

import app.common.util.ToastUtil;
import app.util2.Utils;
import lib.kit.click.ClickUtil;

import cn.pelrino.salesman.R;

import g.w.c.c.e.a;

public class SignInSearchView extends LinearLayout {
    public View searchEntry;
    public EditText searchEditText;
    public ImageView deleteIcon;

    /**
     * initViews runs before initListeners because the listeners are set on views it looks up.
     */
    public SignInSearchView(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public SignInSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
        initListeners();
    }

    public SignInSearchView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
        initListeners();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sign_in_search, this);
        this.searchEntry = findViewById(R.id.sign_in_search_entry);
        this.searchEditText = findViewById(R.id.sign_in_search_edit_text);
        this.deleteIcon = findViewById(R.id.sign_in_search_delete_icon);
        // The params get a light gray colour and 20 dp converted to pixels; the drawable built
        // from them by drawableParams.a() becomes the search box background.
        a.b_2 drawableParams = new a.b_2();
        drawableParams.a = 0;
        drawableParams.e = getContext().getColor(R.color.color_bg_light_gray);
        drawableParams.c = Utils.dpToPx(getContext(), 20.0f);
        findViewById(R.id.sign_in_search_box).setBackground(drawableParams.a());
    }

    public final void initListeners() {
        // LocationErrorDialogs.errorMessage is checked on each tap of the search entry. If it is
        // non-empty, the message is shown instead of opening the search.
        this.searchEntry.setOnClickListener(view -> {
            if (TextUtils.isEmpty(LocationErrorDialogs.errorMessage)) {
                // The callback is constructed with this view.
                HomeTaskHelper.run(new SignInSearchCallback(this));
            } else {
                ToastUtil.show(LocationErrorDialogs.errorMessage);
            }
        });
        this.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SignInSearchView.class);
                // A fast repeated tap is dropped. onClickEventEnd is still
                // called, so every enter has a matching end.
                if (ClickUtil.isFastClick()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                ((BaseActivity) getContext()).hideSoftInput();
                searchEditText.setText("");
                MethodInfo.onClickEventEnd();
            }
        });
        // Replaces any earlier focus change listener on the edit text with one that does nothing.
        getEdittext().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
            }
        });
    }

    /**
     * Returns the icon field itself, so changes a caller makes to it apply to this view.
     */
    public View getDeleteView() {
        return this.deleteIcon;
    }

    public EditText getEdittext() {
        return this.searchEditText;
    }

    public int getTIME_INPUT_DELAY() {
        return 300;
    }

    public void setHint(String str) {
        this.searchEditText.setHint(str);
    }
}
