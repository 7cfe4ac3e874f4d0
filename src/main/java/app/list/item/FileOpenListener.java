/*
 * Opens a received file when the row's open button is clicked. It reads the path from the related
 * chat message and returns quietly when the path is empty or the file is gone. PDFs go to
 * AppUtils.openPdfFile; other openable types are offered to outside apps through a FileProvider
 * URI. Nothing happens when canOpen is false.
 */
package app.list.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.chat.model.ChatMessage;
import app.chat.model.FileMessage;
import app.chat.model.MediaFile;
import app.util.AppUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.io.File;
import java.util.List;

@Instrumented
public class FileOpenListener implements View.OnClickListener {
    
    public final FileAdapter adapter;
    public final FileMessage fileMessage;
    public final boolean canOpen;
    /**
     * Lowercased by FileAdapter, so the .pdf check below is case-insensitive.
     */
    public final String fileName;
    
    public FileOpenListener(FileAdapter adapter, FileMessage fileMessage, boolean canOpen, String fileName) {
        this.adapter = adapter;
        this.fileMessage = fileMessage;
        this.canOpen = canOpen;
        this.fileName = fileName;
    }
    
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FileAdapter.class);
        ChatMessage chatMessage = fileMessage.chatMessageRelatedtoFile;
        MediaFile fileMessageContent = new MediaFile();
        // The message content is parsed first because its name is passed to the PDF viewer.
        fileMessageContent.setModelByJson(chatMessage.content);
        // 是否有文件
        if (TextUtils.isEmpty(chatMessage.mediaFilePath)) {
            // Each early return closes the click bracket itself, since the call at the end is not
            // reached.
            MethodInfo.onClickEventEnd();
            return;
        }
        // 文件路径是否存在
        File file = new File(chatMessage.mediaFilePath);
        if (!file.exists()) {
            MethodInfo.onClickEventEnd();
            return;
        }
        if (canOpen) {
            if (fileName.endsWith(".pdf")) {
                AppUtils.openPdfFile(adapter.x, file, fileMessageContent.name, chatMessage, false);
            } else {
                Intent intent = new Intent();
                // NEW_TASK is set so startActivity works even from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 设置intent的Action属性
                intent.setAction(Intent.ACTION_VIEW);
                // 获取文件file的MIME类型
                String type = AppUtils.getMimeType(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider"; getUriForFile throws IllegalArgumentException if the file lies
                // outside that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(adapter.x, adapter.x.getPackageName() + ".fileprovider", file);
                // 设置intent的data和Type属性。
                intent.setDataAndType(uri, type);
                //对可处理该intent的应用授予FileProvider文件的读取权限
                List<ResolveInfo> resInfoList = adapter.x.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // Each matching activity's package gets read access to the URI; a failure for one
                // package is printed and the loop moves on to the next.
                for (ResolveInfo resolveInfo : resInfoList) {
                    try {
                        String packageName = resolveInfo.activityInfo.packageName;
                        if (packageName == null) {
                            // resolvePackageName is the fallback when the activity info carries no
                            // package name.
                            packageName = resolveInfo.resolvePackageName;
                        }
                        if (packageName != null) {
                            adapter.x.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 跳转
                try {
                    // When no app can view the type, the exception is printed and the click ends
                    // with no message to the user.
                    adapter.x.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        MethodInfo.onClickEventEnd();
    }
}
