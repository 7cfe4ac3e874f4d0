/*
 * A picker screen listing document files received in chat that are still on the device. loadFiles
 * scans the user's download folder for files with document or archive extensions, optionally
 * filtered by a keyword. It then walks stored chat messages of one media type and turns each
 * message whose saved file still exists, and whose name matches a scanned file, into a FileMessage
 * in items, skipping repeated media keys. onCreate builds the list, the search bar and a send
 * button in the navigation bar, hands the activity to external click, search and scroll listeners,
 * and runs an unfiltered load. updateSendButton switches the send button's look, and
 * getSelectedItems gathers the items marked selected.
 */
package cn.pelrino.salesman.component.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import core.app.main.common.util.DateUtils;
import app.sales.client.component.shop.view.CustomLoadMoreView;
import app.list.item.FileAdapter;
import app.chat.room.ImChatRepository;
import app.chat.model.ChatMessage;
import app.chat.model.DaoSession;
import app.chat.model.FileMessage;
import app.chat.room.ImChatStore;
import app.core.main.module.im.ui.FileClickListener;
import app.core.main.module.im.ui.FileItemDecoration;
import app.core.main.module.im.ui.FileScrollListener;
import app.core.main.module.im.ui.SearchClickListener;
import app.core.main.module.im.ui.SendClickListener;
import app.session.UserSession;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.im.model.ChatMessageDao;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util2.Utils;
import lib.framework.ui.view.drawable.RoundedDrawable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseFilesActivity extends BaseActivity {
    public LinearLayout contentLayout;
    public YSBNavigationBar navigationBar;
    public SearchViewBar searchBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FileAdapter adapter;
    public CheckedTextView sendButton;
    /**
     * Rows for the list; loadFiles appends to it and never clears it, and getSelectedItems reads
     * it.
     */
    public List<FileMessage> items = new ArrayList();
    /**
     * Files from the latest scan that passed the extension and keyword filters; rebuilt on each
     * loadFiles call.
     */
    public List<File> matchedFiles = new ArrayList();
    /**
     * Built once when the activity object is created, from the user id at that moment. loadFiles
     * looks only at the direct entries of this folder.
     */
    public final String downloadDir = new StringBuilder("/storage/emulated/0/Android/data/cn.pelrino.salesman/files/im/").append(UserSession.getUserId()).append("/download/document").toString();
    /**
     * Stays empty when the intent has no extras. Otherwise it is set from EXTRA_PROVIDERID, which
     * Bundle.getString returns as null when that key is absent.
     */
    public String providerId = "";


    /**
     * Static helper that takes the activity explicitly. It returns the items whose isSelected flag
     * is set, in list order, or an empty list when none are.
     */
    public static List getSelectedItems(ChooseFilesActivity act) {
        List selectedFiles = new ArrayList();
        for (int i = 0; i < act.items.size(); i++) {
            FileMessage fileItem = act.items.get(i);
            if (fileItem.isSelected) {
                selectedFiles.add(fileItem);
            }
        }
        return selectedFiles;
    }


    /**
     * Returns the absolute path of every entry in downloadDir, whether filtered or not, or null
     * when listFiles fails, for example when the folder does not exist; in that case items and the
     * adapter are left untouched. The keyword is matched case-sensitively as a substring of the
     * file name, and a null or empty keyword accepts every file.
     */
    public List<String> loadFiles(String keyword) {
        List<String> none = null;
        String downloadPath = downloadDir;

        // Cleared before the null check, so a failed scan still empties the previous matches.
        matchedFiles.clear();


        Log.e("path_______________", "目录" + downloadPath);


        File rootDir = new File(downloadPath);
        File[] downloadFiles = rootDir.listFiles();
        if (downloadFiles != null) {
            List<String> allFiles = new ArrayList<>();
            for (int i = 0; i < downloadFiles.length; i++) {
                File f = downloadFiles[i];

                // Every entry goes into the returned list, including folders and non-document
                // files.
                allFiles.add(f.getAbsolutePath());
                Log.e("fileList:           ", downloadFiles[i] + "    isDirectory   " + f.isDirectory() + "    filename" + f.getName() + " \n");
                // Extensions are compared on the lower-cased name, so REPORT.PDF qualifies, but
                // the keyword test below uses the original case.
                if ((f.getName().toLowerCase().endsWith(".doc"))
                        || (f.getName().toLowerCase().endsWith(".xls"))
                        || (f.getName().toLowerCase().endsWith(".xlsx"))
                        || (f.getName().toLowerCase().endsWith(".pdf"))
                        || (f.getName().toLowerCase().endsWith(".zip"))
                        || (f.getName().toLowerCase().endsWith(".rar"))
                        || (f.getName().toLowerCase().endsWith(".docx"))) {

                    if (TextUtils.isEmpty(keyword) || f.getName().contains(keyword)) {
                        matchedFiles.add(f);
                    }

                }
            }

            // chat messages stored with media type 15
            ImChatRepository repository = ImChatRepository.getInstance();
            repository.init();
            // Without a DAO session the message list is empty, so only the scan result is returned
            // and no rows are added.
            DaoSession daoSession = ImChatStore.INSTANCE.getDaoSession();
            List<ChatMessage> quringMessages;
            if (daoSession != null) {
                quringMessages = daoSession.getChatMessageDao().queryBuilder().where(ChatMessageDao.Properties.Mediatype.eq(15)).list();
            } else {
                quringMessages = new ArrayList<>();
            }
            for (int i = 0; i < quringMessages.size(); i++) {
                ChatMessage chatMessage = quringMessages.get(i);
                if (chatMessage != null) {
                    Log.e("88", new StringBuilder("time: ").append(DateUtils.format(new Date(chatMessage.ctime.longValue() * 1000), "yyyy-MM-dd")).append(chatMessage.nickname).append("       mediatype:").append(chatMessage.mediatype).append("    mediakey:").append(chatMessage.mediakey).append("  ").append(chatMessage.mediaurl).append("mediaFilePath").append(chatMessage.mediaFilePath).append(" \n").toString());
                    // Messages with no saved file path are skipped, and so are ones whose file no
                    // longer exists.
                    if (TextUtils.isEmpty(chatMessage.mediaFilePath)) {
                        continue;
                    }


                    File f = new File(chatMessage.mediaFilePath);
                    if (f.exists()) {

                        // Takes the text after the last slash as the file name, so /x/y/report.pdf
                        // gives report.pdf; a path with no slash gives the whole string, because
                        // lastIndexOf returns -1 and the substring starts at 0.
                        int index = chatMessage.mediaFilePath.lastIndexOf("/");
                        String fileSuffix = chatMessage.mediaFilePath.substring(index + 1, chatMessage.mediaFilePath.length());
                        Log.e("********************************", fileSuffix + " \n");


                        String fileTitle = (String) Utils.findNestedValue(chatMessage.content, "name");
                        long fileSize = f.length();

                        FileMessage item = new FileMessage();
                        item.size = fileSize;
                        // ctime is held in seconds, hence the multiplication by 1000 before
                        // building the Date.
                        Date updateDateFile = new Date(chatMessage.ctime.longValue() * 1000);
                        updateDateFile.getTime();
                        item.recieveTime = new SimpleDateFormat("yyyy/MM/dd").format(updateDateFile);
                        item.providerName = chatMessage.nickname;
                        item.fileName = fileSuffix;
                        item.chatMessageRelatedtoFile = chatMessage;

                        // A message becomes a row only if its file name equals the name of a
                        // scanned file that passed the filters, so the keyword and extension rules
                        // apply to messages too.
                        for (int j = 0; j < matchedFiles.size(); j++) {
                            File f_choosed = matchedFiles.get(j);
                            Log.e("88", String.valueOf(quringMessages.size()));

                            if (f_choosed.getName().equals(fileSuffix)) {

                                // skip files already listed for the same media key
                                boolean isContained = false;

                                // The duplicate check compares media keys against rows already in
                                // items, including rows kept from earlier loads. Each existing row
                                // needs a related message with a non-null mediakey for the equals
                                // call.
                                if (item.chatMessageRelatedtoFile != null) {
                                    for (int k = 0; k < items.size(); k++) {
                                        FileMessage insertedLink = (FileMessage) items.get(k);
                                        if (insertedLink != null && insertedLink.chatMessageRelatedtoFile.mediakey.equals(item.chatMessageRelatedtoFile.mediakey)) {
                                            isContained = true;
                                            break;
                                        }
                                    }
                                }


                                if (isContained == false) {
                                    items.add(item);
                                }


                            }
                        }


                    }
                }


            }
            // The refresh runs only when the folder could be listed.
            adapter.notifyDataSetChanged();
            none = allFiles;
        } else {
            Log.e("error", "空目录");
        }
        return none;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(ChooseFilesActivity.class.getName());
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_choose_files);


        Bundle bundleParams = getIntent().getExtras();
        if (bundleParams != null) {
            providerId = bundleParams.getString("EXTRA_PROVIDERID");
        }


        this.contentLayout = this.findViewById(R.id.contentLayout);
        this.navigationBar = this.findViewById(R.id.navigationBar);
        this.searchBar = this.findViewById(R.id.searchBar);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.navigationBar.setStyle(1);
        this.searchBar.setHintMSG("请输入文件名称");
        // Orientation 1 is vertical.
        this.layoutManager = new LinearLayoutManager(this, 1, false);
        this.layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        FileAdapter homeItems = new FileAdapter(this.items);
        this.adapter = homeItems;
        this.recyclerView.setAdapter(homeItems);
        this.adapter.g_4 = new CustomLoadMoreView();

        View emptyLayout = View.inflate(this, R.layout.layout_empty_with_hint, null);
        ImageView emptyIv = emptyLayout.findViewById(R.id.ivEmptyImage);
        emptyIv.setImageResource(R.drawable.ic_empty_files);
        // The cast requires the parent of the empty image in layout_empty_with_hint to be a
        // RelativeLayout; the 38dp top margin is set through those params.
        RelativeLayout.LayoutParams emptyLp = (RelativeLayout.LayoutParams) emptyIv.getLayoutParams();
        emptyLp.topMargin = Utils.dpToPx(this, 38);
        emptyIv.setLayoutParams(emptyLp);
        ((TextView) emptyLayout.findViewById(R.id.tvEmptyTip)).setText("没有相关文件");

        this.adapter.setEmptyView(emptyLayout);
        this.recyclerView.addItemDecoration(new FileItemDecoration(this));
        // The navigation bar's right area is emptied and then holds only the send button built in
        // code.
        this.navigationBar.getRightLayout().removeAllViews();
        CheckedTextView sCheckedTextView = new CheckedTextView(this);
        this.sendButton = sCheckedTextView;
        sCheckedTextView.setText("发送");
        this.sendButton.setTextColor(getResources().getColor(R.color.color_text_white));
        // Gravity 17 is Gravity.CENTER. The -2 below is WRAP_CONTENT, and the height is then fixed
        // at 28dp.
        this.sendButton.setGravity(17);
        int padddingV = Utils.dpToPx(this, 12);
        int paddingVT = Utils.dpToPx(this, 4);
        int paddingVB = Utils.dpToPx(this, 5);
        this.sendButton.setPadding(padddingV, paddingVT, padddingV, paddingVB);
        LinearLayout.LayoutParams bttParams = new LinearLayout.LayoutParams(-2, -2);
        bttParams.height = Utils.dpToPx(this, 28);
        bttParams.gravity = 17;
        this.sendButton.setLayoutParams(bttParams);
        this.navigationBar.getRightLayout().addView(this.sendButton, bttParams);
        this.navigationBar.getRightLayout().setOrientation(0);
        this.navigationBar.getRightLayout().setGravity(17);
        // The button starts in its disabled look until something calls updateSendButton(true).
        this.updateSendButton(false);

        // These listeners are each given the activity itself.
        this.sendButton.setOnClickListener(new SendClickListener(ChooseFilesActivity.this));
        this.recyclerView.setAdapter(this.adapter);
        this.searchBar.setResearchAfterClearText(true);
        this.searchBar.setClickListener(new SearchClickListener(this));
        this.recyclerView.addOnScrollListener(new FileScrollListener(this));
        this.adapter.clickListener = new FileClickListener(this);

        // Initial unfiltered load. It must come after the adapter is assigned, because loadFiles
        // calls adapter.notifyDataSetChanged.
        this.loadFiles(null);
        ActivityInfo.endTraceActivity(ChooseFilesActivity.class.getName());
    }


    /**
     * Builds both backgrounds on each call and applies one of them. Despite the names, rd_selected
     * is the disabled look, with the disabled fill and a 100dp radius, used when canSend is false.
     * rd_normal is the primary-colour look with a 14dp radius, half the 28dp button height, used
     * when canSend is true.
     */
    public final void updateSendButton(boolean canSend) {
        RoundedDrawable.DrawableParams selectedParams = new RoundedDrawable.DrawableParams();
        selectedParams.shape = 0;
        selectedParams.fillColor = getResources().getColor(R.color.color_button_disabled_bg);
        selectedParams.radius = Utils.dpToPx(this, 100.0F);
        RoundedDrawable rd_selected = selectedParams.build();
        RoundedDrawable.DrawableParams normalParams = new RoundedDrawable.DrawableParams();
        normalParams.shape = 0;
        normalParams.fillColor = getResources().getColor(R.color.color_primary);
        normalParams.radius = Utils.dpToPx(this, 14.0F);
        RoundedDrawable rd_normal = normalParams.build();

        sendButton.setBackground(null);
        if (canSend) {
            sendButton.setBackgroundDrawable(rd_normal);
        } else {
            sendButton.setBackgroundDrawable(rd_selected);

        }

    }
}
