/*
 * Inflates layout_user_tag_view into a RelativeLayout from every constructor and shows a level
 * string in its grade_tv TextView, set through setLevelText.
 */
package cn.pelrino.salesman.component.shop.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;

public class UserTagView extends RelativeLayout {
    public TextView levelText;

    public UserTagView(Context context) {
        super(context);
        initView();
    }

    public UserTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_user_tag_view, this);
        levelText = findViewById(R.id.grade_tv);
    }

    /**
     * Sets the text directly; levelText is always bound because every constructor runs initView
     * first.
     */
    public void setLevelText(String level) {
        levelText.setText(level);
    }
}
