/*
 * Toggles a file row's check box and the message's isSelected flag together, then forwards the
 * same click to the adapter's clickListener when one is set.
 */
package app.list.item;

import android.view.View;

import app.chat.model.FileMessage;

import cn.pelrino.salesman.component.shop.libs.Widgets.CheckedImageView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public class FileCheckListener implements View.OnClickListener {
    
    public final FileAdapter adapter;
    public final CheckedImageView checkBox;
    public final FileMessage fileMessage;
    
    public FileCheckListener(FileAdapter adapter, CheckedImageView checkBox, FileMessage fileMessage) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.fileMessage = fileMessage;
    }
    
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FileAdapter.class);
        // Both are flipped rather than set, so they stay in step only because the adapter bound
        // the check box from isSelected.
        checkBox.toggle();
        fileMessage.isSelected = !fileMessage.isSelected;
        View.OnClickListener listener = adapter.clickListener;
        if (listener != null) {
            listener.onClick(v);
        }
        MethodInfo.onClickEventEnd();
    }
}
