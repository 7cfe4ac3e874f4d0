/*
 * Copies the long-pressed TextView's text to the system clipboard as plain text with no label,
 * then shows a confirmation toast; subclasses reuse it unchanged.
 */
package app.salesman.core.module.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.common.util.ToastUtil;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * A long press on a line of the order's information copies its text.
 */
public class FirstChildLongClickListener implements View.OnLongClickListener {

    /**
     * Protected so subclasses can reach the activity.
     */
    protected final OrderDetailActivity activity;

    public FirstChildLongClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The cast requires that the listener sits on a TextView; any other view throws
        // ClassCastException.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextView) view).getText()));
        ToastUtil.show("复制成功");
        // Returning true reports the long press as consumed.
        return true;
    }
}
