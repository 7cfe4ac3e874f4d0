/*
 * Builds a popup from a layout with two entries: open-with dismisses it and hands the local file
 * of chatMessage to a chooser of viewing apps, while cancel only dismisses it. chatMessage is read
 * only at tap time, so callers may set or replace it after construction. When there is no file, or
 * no app can take the intent, a toast appears instead.
 */
package app.salesman.core.module.file.preview.popup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import app.chat.model.ChatMessage;
import app.common.util.ToastUtil;
import app.util.AppUtils;
import cn.pelrino.salesman.R;

/**
 * The file preview's "more" menu, shown from the bottom: open the file (the chat message's file)
 * with another app, or cancel. anchorView is the open-with entry, hidden where the screen shows
 * no more actions (showMoreButton false).
 */
public class MorePopup extends PopupWindow {
    /**
     * Used for string lookups, building the file URI and starting the chooser.
     */
    public final Activity activity;
    public ChatMessage chatMessage;
    public boolean showMoreButton = true;
    public final View anchorView;

    public MorePopup(Activity activity) {
        // Full width and content height. The last argument makes the popup focusable, so it takes
        // key input such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_file_more, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View content = getContentView();
        // Kept in a public field so callers can reach the open-with entry view.
        anchorView = content.findViewById(R.id.tv_file_more_open_with);
        anchorView.setOnClickListener(v -> {
            // The popup is dismissed before the file check, so it closes even when only a toast
            // follows.
            dismiss();
            openWithOtherApp();
        });
        content.findViewById(R.id.tv_file_more_cancel).setOnClickListener(v -> dismiss());
    }

    private void openWithOtherApp() {
        // Any of three cases gives the no-file toast: no message, no path, or no file at that
        // path.
        if (chatMessage == null || chatMessage.mediaFilePath == null || !new File(chatMessage.mediaFilePath).exists()) {
            ToastUtil.show(activity.getString(R.string.file_more_no_file));
            return;
        }
        Uri uri = AppUtils.getFileUri(activity, new File(chatMessage.mediaFilePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is fixed to PDF, so the chooser lists apps that view PDFs, whatever the file is
        // named. The read grant lets the chosen app open the URI.
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no app matches, the exception turns into the no-app toast rather than a crash.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.file_more_open_with)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity.getString(R.string.file_more_no_app));
        }
    }
}
