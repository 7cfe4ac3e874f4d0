package app.photo.drag;

import android.widget.CompoundButton;

import app.R;
import app.event.EventBusHelper;
import app.photo.event.PageJumpEvent;
import app.photo.model.MediaItem;

/**
 * The preview's box: chooses or unchooses the shown item through the gallery (PageJumpEvent,
 * action 1), whose answer the item then holds, and counts the chosen items on the send button.
 */
public class SelectCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PreviewDialog dialog;

    public SelectCheckChangeListener(PreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MediaItem item = dialog.items.get(dialog.currentIndex);
        if (item.isSelected() == checked) {
            return;
        }
        item.setSelected(checked);
        PageJumpEvent event = new PageJumpEvent();
        event.action = 1;
        event.data = item;
        event.checked = checked;
        EventBusHelper.post(event);

        int count = 0;
        for (MediaItem each : dialog.items) {
            count += each.isSelected() ? 1 : 0;
        }
        dialog.sendButton.setText(count > 0 ? "发送(" + count + ")" : "发送");
        dialog.sendButton.setBackgroundResource(count > 0 ? R.drawable.shape_send_btn_selected : R.drawable.shape_send_btn_default);
        dialog.sendButton.setEnabled(count > 0);
    }
}
