/*
 * Builds a small drop-down menu in code: a white vertical LinearLayout holding one centred text
 * entry, shown below an anchor view by show. Tapping the entry dismisses the window and then
 * opens, in the app's web view, whatever url the field holds at that moment. A setUrl call after
 * construction therefore changes where later taps go.
 */
package app.core.shop.develop.newstore.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.AppUtils;
import app.util2.Utils;

/**
 * The menu under the new-store bar's add button: its entry opens the new-store page (the bar's url)
 * in the web screen.
 */
public class DevelopNewStorePopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Not final: the click handler reads this field when the tap happens, not when the window is
     * built, so setUrl takes effect on the next tap.
     */
    private String url;

    public DevelopNewStorePopupWindow(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView entry = new TextView(context);
        entry.setText("新增药店");
        entry.setTextSize(14f);
        entry.setTextColor(Color.parseColor("#333333"));
        entry.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the device density, applied to all four sides of the
        // entry.
        int padding = Utils.dpToPx(context, 12);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first so it is not left showing over the screen that opens
                // next.
                dismiss();
                AppUtils.openWebView(DevelopNewStorePopupWindow.this.context, DevelopNewStorePopupWindow.this.url, false);
            }
        });
        content.addView(entry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window takes focus and accepts outside touches, so a tap outside it dismisses the
        // menu; the transparent drawable keeps the white content as the only visible background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Shows the menu below the given view. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
