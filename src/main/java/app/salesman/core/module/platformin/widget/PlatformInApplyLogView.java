package app.salesman.core.module.platformin.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.util2.Utils;

/**
 * One step of an appeal's log on the detail screen: a time-line dot with its line, and the
 * step's title, content, operator and time. The first step's dot is highlighted; the line runs
 * down from every step but the last.
 */
public class PlatformInApplyLogView extends LinearLayout {

    public final View dotView;
    public final View lineView;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView timeView;

    public PlatformInApplyLogView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int dp = Utils.dpToPx(context, 1);
        LinearLayout rail = new LinearLayout(context);
        rail.setOrientation(VERTICAL);
        rail.setGravity(Gravity.CENTER_HORIZONTAL);
        dotView = new View(context);
        rail.addView(dotView, new LayoutParams(8 * dp, 8 * dp));
        lineView = new View(context);
        lineView.setBackgroundColor(0xFFE5E5E5);
        rail.addView(lineView, new LayoutParams(dp, LayoutParams.MATCH_PARENT));
        addView(rail, new LayoutParams(24 * dp, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(0, 0, 0, 16 * dp);
        titleView = new TextView(context);
        contentView = new TextView(context);
        timeView = new TextView(context);
        timeView.setTextColor(0xFF999999);
        texts.addView(titleView);
        texts.addView(contentView);
        texts.addView(timeView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** flag: 1 the first step, -1 the last, 0 one between; size: the number of steps. */
    public void setPosition(int flag, int size) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(flag == 1 ? 0xFF00B377 : 0xFFCCCCCC);
        dotView.setBackground(dot);
        lineView.setVisibility(flag == -1 || size <= 1 ? INVISIBLE : VISIBLE);
    }

    public void setModel(PlatformInDetailModel.ApplyLog log) {
        titleView.setText(log.title);
        String content = log.content;
        if (!TextUtils.isEmpty(log.operator)) {
            content = TextUtils.isEmpty(content) ? log.operator : log.operator + "：" + content;
        }
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        timeView.setText(log.time);
    }
}
