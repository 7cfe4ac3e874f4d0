/*
 * Shows a preview screen for a file attachment carried in a ChatMessage extra and opens the file
 * once it is on disk. onCreate checks the message, fills in the icon, name and size from its JSON
 * content, then calls refreshView. If the file is not yet local, onCreate registers a
 * FileMessageListener and sends a socket request using the key from getChatMsgMediaKey. When a
 * matching ChatMessageUpdateEvent arrives on the main thread, the message is replaced and
 * refreshView runs again, which either launches a viewer and finishes or shows the open button.
 * onDestroy releases the event subscription and the listener set up in onCreate.
 */
package cn.pelrino.salesman.component.libs.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.event.EventBusHelper;
import app.ui.base.BaseActivity;
import app.common.util.ToastUtil;
import app.salesman.core.module.chat.event.ChatMessageUpdateEvent;
import app.chat.model.ChatMessage;
import app.chat.model.MediaFile;
import app.salesman.core.module.file.preview.FileMessageListener;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import app.common.debug.log.Logger2;
import lib.im.client.AppConfig;
import lib.im.client.ChatListener;
import app.upload.model.SocketMessageModel;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * chatMessage is the state every method reads; onChatMessageUpdateEvent replaces it, so a later
 * refreshView works from the newest message.
 */
public class FilePreviewActivity extends BaseActivity {

    public ChatMessage chatMessage;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public TextView hintView;
    public ProgressBar progressBar;
    public TextView subtitleView;
    public TextView openButton;
    /**
     * Created at most once in onCreate, and only when the file is missing locally; onDestroy
     * removes it from the AppConfig instance's listener list.
     */
    public ChatListener chatListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(FilePreviewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);

        // b stays false unless the extra is present and deserialises to a non-null message with
        // mediatype 15; any other case closes the screen with a failure toast before any view is
        // bound.
        boolean b = false;
        if (getIntent().hasExtra("chatMessage")) {
            chatMessage = (ChatMessage) getIntent().getSerializableExtra("chatMessage");
            b = chatMessage != null && chatMessage.mediatype == 15;
        }

        if (!b) {
            ToastUtil.show("获取文件失败");
            finish();
            // The trace opened at the start is also closed on this early-exit path, so both
            // returns from onCreate end it.
            ActivityInfo.endTraceActivity(FilePreviewActivity.class.getName());
            return;
        }

        // Subscribing here, after validation and before the socket request below, means the
        // handler never runs without a message and an update cannot arrive before the subscription
        // exists.
        EventBusHelper.register(this);
        iconView = findViewById(R.id.fileIcon);
        nameView = findViewById(R.id.fileName);
        sizeView = findViewById(R.id.fileSize);
        hintView = findViewById(R.id.reviewHint);
        progressBar = findViewById(R.id.reviewProgress);
        subtitleView = findViewById(R.id.fileTime);
        openButton = findViewById(R.id.checkPdf);
        MediaFile fileMessageContent = new MediaFile();
        fileMessageContent.setModelByJson(chatMessage.content);
        // The icon is chosen by a prefix of the lower-cased type, so docx and xlsx share the doc
        // and xls icons; any other type gets the unknown icon.
        if (fileMessageContent.type.toLowerCase().startsWith("doc")) {
            iconView.setImageResource(R.drawable.ic_file_type_doc);
        } else if (fileMessageContent.type.toLowerCase().startsWith("xls")) {
            iconView.setImageResource(R.drawable.ic_file_type_xls);
        } else if (fileMessageContent.type.toLowerCase().startsWith("pdf")) {
            iconView.setImageResource(R.drawable.ic_file_type_pdf);
        } else {
            iconView.setImageResource(R.drawable.ic_file_type_unknown);
        }
        nameView.setText(String.format("%s.%s", fileMessageContent.name, fileMessageContent.type));
        nameView.getPaint().setFakeBoldText(true);
        // Sizes under 1024 are shown in bytes (500 → "500B"). Larger sizes are divided by 1024 and
        // shown with two decimals, trailing zeros trimmed: 1536 → 1.50 → "1.5KB", and 3145728 →
        // 3072 KB → 3.00 → "3MB".
        if (fileMessageContent.size < 1024) {
            sizeView.setText(String.format(Locale.CHINA, "%dB", fileMessageContent.size));
        } else {
            float size = ((float) fileMessageContent.size) / 1024;
            if (size < 1024) {
                sizeView.setText(String.format(Locale.CHINA, "%sKB", trimTrailingZeros(String.format(Locale.CHINA, "%.2f", size))));
            } else {
                size = size / 1024;
                sizeView.setText(String.format(Locale.CHINA, "%sMB", trimTrailingZeros(String.format(Locale.CHINA, "%.2f", size))));
            }
        }
        refreshView();
        // refreshView makes this button visible only for a downloaded file of an unsupported type.
        // The click handler rechecks the path and the file, because the file may be gone by now,
        // then passes the path to the AppUtils share helper.
        openButton.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(chatMessage.mediaFilePath)) {
                return;
            }
            File file = new File(chatMessage.mediaFilePath);
            if (!file.exists()) {
                ToastUtil.show("文件不存在");
                return;
            }
            AppUtils.shareFileToWeChat(chatMessage.mediaFilePath);
        });
        // b2 is true when there is no path or no file at it. The file is then requested over the
        // socket, and the progress bar keeps showing until an update event arrives; otherwise the
        // bar is hidden because refreshView has already handled the local file.
        boolean b2 = chatMessage.mediaFilePath == null || !new File(chatMessage.mediaFilePath).exists();
        if (b2) {
            if (chatListener == null) {
                AppConfig.addListener(chatListener = new FileMessageListener(this));
            }
            SocketMessageModel model = new SocketMessageModel();
            model.comtype = 1;
            model.data = chatMessage.toMap();
            AppConfig.sendSocketMessage(model, model.getChatMsgMediaKey());
        } else {
            progressBar.setVisibility(View.GONE);
        }
        ActivityInfo.endTraceActivity(FilePreviewActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig instance = AppConfig.instance;
        if (instance != null) {
            // The listener was created with this activity, so it is removed from the shared list
            // directly when the screen closes.
            instance.listeners.remove(chatListener);
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Strips trailing zeros after the decimal point, and the point itself when only zeros follow:
     * "1.50" → "1.5", "10.00" → "10", "10.50" → "10.5". It returns null for empty input or input
     * without a dot; the "%.2f" strings passed in from onCreate always contain one.
     */
    public final String trimTrailingZeros(String number){
        if(TextUtils.isEmpty(number)) {
            return null;
        }
        if(!number.contains(".")) {
            return null;
        }
        return number.replaceAll("0+?$|\\.0+?$", "");
    }

    /**
     * Decides the screen state from whether the file exists locally and whether the type is
     * exactly doc, docx, xls, xlsx or pdf, unlike the prefix test used for the icon.
     */
    public final void refreshView() {
        boolean downloaded = chatMessage.mediaFilePath != null ? new File(chatMessage.mediaFilePath).exists() : false;
        MediaFile model = new MediaFile();
        model.setModelByJson(chatMessage.content);
        boolean supported = model.type.toLowerCase().matches("(doc[x]?|xls[x]?|pdf)");
        if (downloaded) {
            // A supported file that is already downloaded is handed off and this screen finishes:
            // pdf goes to AppUtils.openPdfFile, and other types go to an ACTION_VIEW intent.
            if (supported) {
                MediaFile fileMessageContent = new MediaFile();
                fileMessageContent.setModelByJson(chatMessage.content);
                if (!TextUtils.isEmpty(chatMessage.mediaFilePath)) {
                    File file = new File(chatMessage.mediaFilePath);
                    if (!file.exists()) {
                        ToastUtil.show("文件不存在");
                    } else if (fileMessageContent.type.toLowerCase().startsWith("pdf")) {
                        AppUtils.openPdfFile(this, file, fileMessageContent.name, chatMessage, true);
                    } else {
                        Intent intent = new Intent();
                        intent.addFlags(268435456);
                        intent.setAction(Intent.ACTION_VIEW);
                        String type = AppUtils.getMimeType(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
                        // The file is exposed through this app's FileProvider authority (package
                        // name plus ".fileprovider") instead of a file path. Each activity that
                        // can handle the intent is granted read access to that content URI, and a
                        // failure for one package is printed while the loop continues.
                        Uri fileProviderUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                        intent.setDataAndType(fileProviderUri, type);
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            try {
                                String packageName = resolveInfo.activityInfo.packageName;
                                if (packageName == null) {
                                    packageName = resolveInfo.resolvePackageName;
                                }
                                if (packageName != null) {
                                    grantUriPermission(packageName, fileProviderUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // ActivityNotFoundException means no installed app handles the MIME type;
                        // the user gets a toast, and the screen still finishes below.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.show("没有可打开该文件的应用");
                        }
                    }
                }
                openButton.setVisibility(View.GONE);
                finish();
            } else {
                // supported is false in this branch, so the hint is shown next to the open button.
                progressBar.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                hintView.setVisibility(supported ? View.GONE : View.VISIBLE);
            }
        } else{
            // The file is not local yet, so the open button stays hidden and the progress bar from
            // onCreate keeps showing.
            openButton.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageUpdateEvent(ChatMessageUpdateEvent event) {
        Logger2.log(FilePreviewActivity.class, "onChatMessageUpdateEvent :onfileupdate event", false);
        // Only type 1 updates for a message equal to the current one are handled. The event's
        // instance replaces the field, so refreshView reads its mediaFilePath.
        if(event.type == 1 && event.key.equals(chatMessage)){
            this.chatMessage = event.key;
            refreshView();
        }
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(FilePreviewActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(FilePreviewActivity.class.getName());
    }
}
