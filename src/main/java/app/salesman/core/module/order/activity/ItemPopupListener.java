/*
 * Copies the chosen popup item to the clipboard, as String.valueOf renders it, and shows a
 * confirmation toast; position is not used.
 */
package app.salesman.core.module.order.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.common.util.ToastUtil;
import app.salesman.core.module.order.widget.ItemPopupWindow;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;

/**
 * An item chosen in the order detail's popup: its text is copied.
 */
public class ItemPopupListener implements ItemPopupWindow.OnItemListener {

    private final OrderDetailActivity activity;

    public ItemPopupListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null item is copied as the text "null"; any other item as its toString.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(item)));
        ToastUtil.show("复制成功");
    }
}
