/*
 * Builds a popup that lists the gallery's media folders as rows made in code, with no layout file:
 * one padded TextView per folder inside a vertical LinearLayout, wrapped in a ScrollView so long
 * lists scroll. The listener field is read at tap time, so it may be set after construction, and a
 * tap while it is null does nothing. The popup spans the full width and is as tall as its content.
 */
package app.main.core.component.libs.gallery.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

import app.util2.Utils;

/**
 * The gallery's folders under its title bar, each with its name and count; a tap hands the folder
 * to onFolderSelectedListener.
 */
public class FolderPopupWindow extends PopupWindow {

    public interface OnFolderSelectedListener {
        void onFolderSelected(LocalMediaFolder folder);
    }

    public OnFolderSelectedListener onFolderSelectedListener;

    public FolderPopupWindow(Context context, List<LocalMediaFolder> folders) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        int padding = Utils.dpToPx(context, 16);
        for (LocalMediaFolder folder : folders) {
            TextView row = new TextView(context);
            // Each row shows the folder name and its image count in full-width brackets; for
            // example a folder "Camera" with 12 items shows "Camera（12）".
            row.setText(folder.getName() + "（" + folder.getImageNum() + "）");
            row.setTextColor(0xFF333333);
            row.setTextSize(15);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (onFolderSelectedListener != null) {
                    onFolderSelectedListener.onFolderSelected(folder);
                }
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
