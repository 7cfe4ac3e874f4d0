/*
 * Binds a file-message row: a check box mirrored from the message's selection flag, a type icon
 * from the file name's suffix, a readable size, the sender and receive time, and an open button.
 * Clicks on the button go to FileOpenListener. Clicks on the check-box area go to
 * FileCheckListener, which also forwards them to clickListener.
 */
package app.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.BaseListAdapter;
import app.chat.model.FileMessage;
import app.ui.text.TextHelper;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.shop.libs.Widgets.CheckedImageView;

import g.f.a.c.a.g_2;

import java.util.List;
import java.util.Locale;

public class FileAdapter extends BaseListAdapter {
    
    /**
     * Optional callback run by FileCheckListener after each selection toggle; null means no
     * callback.
     */
    public View.OnClickListener clickListener;
    
    public FileAdapter(List data) {
        super(R.layout.item_file, data);
    }
    
    @Override
    public void a(g_2 helper, Object t) {
        
        FileMessage fileMessage = (FileMessage) t;
        
        CheckedImageView checkBox = (CheckedImageView) helper.d(R.id.sd_file_checkbox);
        View checkContainer = helper.d(R.id.container_checkbox);
        ImageView fileImage = (ImageView) helper.d(R.id.iv_file);
        TextView tvFileName = (TextView) helper.d(R.id.tv_file_name);
        TextView tvFileSize = (TextView) helper.d(R.id.tv_file_size);
        TextView tvFileTime = (TextView) helper.d(R.id.tv_file_time);
        TextView tvButton = (TextView) helper.d(R.id.tv_button);
        
        // The check state is reset from the model on every bind, so a recycled row never keeps
        // another file's tick.
        checkBox.setChecked(fileMessage.isSelected);
        
        int resId = R.drawable.chat_file_default;
        
        // Suffixes are compared on the lowercased name; names matching none of them keep the
        // generic file icon.
        if (fileMessage.fileName.toLowerCase().endsWith("doc") || fileMessage.fileName.toLowerCase().endsWith("docx")) {
            resId = R.drawable.chat_file_word;
        } else if (fileMessage.fileName.toLowerCase().endsWith("xls") || fileMessage.fileName.toLowerCase().endsWith("xlsx")) {
            resId = R.drawable.chat_file_excel;
        } else if (fileMessage.fileName.toLowerCase().endsWith("pdf")) {
            resId = R.drawable.chat_file_pdf;
        }
        
        fileImage.setImageDrawable(x.getResources().getDrawable(resId));
        
        String sizeText;
        Long size = fileMessage.size;
        // Sizes under 1024 show whole bytes, e.g. 512 gives "512B".
        if (size < 1024) {
            sizeText = String.format(Locale.CHINA, "%dB", size);
        } else {
            Float sizeKb = size / 1024.0f;
            if (sizeKb < 1024) {
                // Kilobytes drop the decimals when they round to .00. For example, 2048 gives
                // "2KB" and 1536 gives "1.50KB". 1048575 (1023.999 KB) rounds to "1024.00", so it
                // shows the integer division result "1023KB".
                sizeText = String.format(Locale.CHINA, "%.2f", sizeKb);
                if (sizeText.endsWith(".00")) {
                    sizeText = String.format(Locale.CHINA, "%dKB", size / 1024);
                } else {
                    sizeText = String.format(Locale.CHINA, "%.2fKB", size / 1024.0f);
                }
            } else {
                Float sizeMb = size / 1024.0f / 1024.0f;
                // Megabytes always keep two decimals: 1048576 gives "1.00MB".
                sizeText = String.format(Locale.CHINA, "%.2fMB", sizeMb);
            }
        }
        tvFileSize.setText(sizeText);
        
        tvFileName.setText(fileMessage.fileName);
        TextHelper.appendAndSetView(new StringBuilder().append(fileMessage.providerName).append("  "), fileMessage.recieveTime, tvFileTime);
        
        boolean canOpen;
        String lowerName = fileMessage.fileName.toLowerCase();
        // Only names ending in a dotted Word, Excel or PDF extension can be opened. The listener
        // is attached either way, but INVISIBLE hides the button while keeping its space.
        if (lowerName.endsWith(".doc") || lowerName.endsWith(".docx") || lowerName.endsWith(".xls") || lowerName.endsWith(".xlsx") || lowerName.endsWith(".pdf")) {
            canOpen = true;
        } else {
            canOpen = false;
        }
        tvButton.setOnClickListener(new FileOpenListener(this, fileMessage, canOpen, lowerName));
        if (canOpen) {
            tvButton.setVisibility(View.VISIBLE);
        } else {
            tvButton.setVisibility(View.INVISIBLE);
        }
        
        checkContainer.setOnClickListener(new FileCheckListener(this, checkBox, fileMessage));
    }
}
