/*
 * Shows local photos and videos folder by folder in a paged list, lets the user select several,
 * preview them, and send them over the event bus. onCreate wires the views and queries all media
 * folders. It takes the first folder as current and starts the recycler's loading, which is driven
 * through GalleryLoadStateListener given this activity; onDataLoaded appends each page to the
 * adapter's mediaList and itemList together. Selection changes arrive as PageJumpEvent with action
 * 1 and send requests with action 0. Both, and the preview and send buttons, read the adapter's
 * selectedList. Event bus registration spans onCreate to onDestroy.
 */
package cn.pelrino.salesman.component.libs.gallery.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.main.core.component.libs.gallery.activity.GalleryLoadStateListener;
import app.main.core.component.libs.gallery.adapter.MediaAdapter;
import app.main.core.component.libs.gallery.config.MediaConfig;
import app.main.core.component.libs.gallery.event.MediaSendEvent;
import app.photo.event.PageJumpEvent;
import app.photo.model.MediaItem;
import app.photo.drag.PreviewDialog;
import app.main.core.component.libs.gallery.widget.FolderPopupWindow;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.PageRecyclerView;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;
import app.util2.Utils;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.luck.picture.lib.model.LocalMediaPageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地图片选择界面
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Read from the intent and handed to the adapter and to each MediaSendEvent, so the receiver
     * sees which page opened the gallery.
     */
    public int sourcePage;

    public YSBNavigationBar titleBar;
    public PageRecyclerView recyclerView;
    public TextView previewButton, sendButton;

    public MediaAdapter mediaAdapter;

    /**
     * Filled once by the folder query and passed to the popup, which gets this same list object.
     */
    public List<LocalMediaFolder> folderList = new ArrayList<>();
    public LocalMediaFolder currentFolder;
    public FolderPopupWindow folderPopup;

    /**
     * Reset to 1 whenever a different folder is chosen.
     */
    public int currentPage = 1;

    static {
        // Calls MediaConfig.getInstance() once when the class is initialised, before any instance
        // exists.
        MediaConfig.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the trace spans the whole setup.
        ActivityInfo.startTraceActivity(GalleryActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        EventBusHelper.register(this);

        // If reading the extra throws, the same default as the missing-extra case is used.
        try {
            sourcePage = getIntent().getIntExtra("EXTRA_SOURCE_PAGE", 34817);
        } catch (Exception e) {
            e.printStackTrace();
            sourcePage = 34817;
        }

        titleBar = findViewById(R.id.navbar);
        recyclerView = findViewById(R.id.list);
        previewButton = findViewById(R.id.preview);
        sendButton = findViewById(R.id.send);

        // 标题栏样式设置
        titleBar.getTitleTextView().setBackground(
                Utils.createDrawable(Integer.valueOf(getResources().getColor(R.color.c9)),
                        Integer.valueOf(Utils.dpToPx(this, 15))));
        // 给标题栏设置右侧图标
        Drawable drawableDown = getResources().getDrawable(R.drawable.base_gallery_folder_down);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set first, hence
        // setBounds before each such call.
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        titleBar.getTitleTextView().setCompoundDrawables(null, null, drawableDown, null);
        titleBar.getTitleTextView().setPadding(Utils.dpToPx(this, 8), Utils.dpToPx(this, 2),
                Utils.dpToPx(this, 5), Utils.dpToPx(this, 2));

        // Tapping the title toggles the folder popup, which is built lazily on the first tap and
        // reused; the arrow icon flips to match.
        titleBar.setMiddleListener(view -> {
            if (folderPopup == null) {
                folderPopup = new FolderPopupWindow(this, folderList);
            }

            Drawable drawable;
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();

                drawable = getResources().getDrawable(R.drawable.base_gallery_folder_down);
            } else {
                folderPopup.showAsDropDown(titleBar, 0, 0);

                // The selection callback is reassigned on every open; picking the current folder
                // returns early.
                folderPopup.onFolderSelectedListener = folder -> {
                    if (folder == currentFolder) {
                        return;
                    }
                    currentFolder = folder;
                    titleBar.setTitle(folder.getName());

                    // Switching folders clears mediaList and itemList together and restarts
                    // loading, so the new folder fills from its first page.
                    currentPage = 1;

                    // 清空当前列表数据
                    MediaAdapter adapter = mediaAdapter;
                    List<LocalMedia> mediaList = adapter.mediaList;
                    if (mediaList != null) {
                        mediaList.clear();
                        adapter.itemList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    recyclerView.startLoad();

                    folderPopup.dismiss();

                    // After the popup closes, the arrow is set back to pointing down.
                    Drawable drawableDown1 = getResources().getDrawable(R.drawable.base_gallery_folder_down);
                    drawableDown1.setBounds(0, 0, drawableDown1.getMinimumWidth(), drawableDown1.getMinimumHeight());
                    titleBar.getTitleTextView().setCompoundDrawables(null, null, drawableDown1, null);
                };
                drawable = getResources().getDrawable(R.drawable.base_gallery_folder_up);
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleBar.getTitleTextView().setCompoundDrawables(null, null, drawable, null);
        });

        mediaAdapter = new MediaAdapter(sourcePage);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setOnLoadStateListener(new GalleryLoadStateListener(this));
        recyclerView.setPreLoadNumber(20);

        // The send label is the base text when nothing is selected, and otherwise has the count
        // appended, e.g. three items give the base text plus "(3)" and the other background.
        mediaAdapter.onItemCheckListener = (data, position) -> {
            if (AppUtils.isEmptyCollection((Collection) data)) {
                sendButton.setText("\u53d1\u9001");
                sendButton.setBackgroundResource(R.drawable.base_rectangle_ff2298);
            } else {
                sendButton.setText(new StringBuilder("\u53d1\u9001(").append(data.size()).append(")").toString());
                sendButton.setBackgroundResource(R.drawable.base_rectangle_ff820c);
            }
        };

        previewButton.setOnClickListener(view -> {
            // Nothing opens when the selection is empty; the dialog starts at the first item with
            // selecting and saving turned off.
            List<MediaItem> paths = AppUtils.toPreviewSources(mediaAdapter.selectedList);
            if (AppUtils.isEmptyCollection((Collection) paths)) {
                return;
            }

            PreviewDialog dialog = new PreviewDialog();
            dialog.setItems(paths, 0);
            dialog.selectable = false;
            dialog.showSaveButton = false;
            dialog.show(getSupportFragmentManager(), PreviewDialog.class.getSimpleName());
        });

        sendButton.setOnClickListener(view -> {
            List<MediaItem> paths = AppUtils.toPreviewSources(mediaAdapter.selectedList);
            if (AppUtils.isEmptyCollection((Collection) paths)) {
                return;
            }

            // Posts the selected items with sourcePage, then closes the gallery; an empty
            // selection does nothing.
            MediaSendEvent event = new MediaSendEvent(1, paths, sourcePage);
            EventBusHelper.post(event);
            finish();
        });

        OnQueryDataResultListener<LocalMediaFolder> loadDataListener = new OnQueryDataResultListener<LocalMediaFolder>() {
            @Override
            public void onComplete(List<LocalMediaFolder> folders) {
            // Folders are appended and the first becomes current; with no folders nothing is
            // loaded and the title is left unchanged.
            folderList.addAll(folders);
            if (folders.size() > 0) {
                currentFolder = folders.get(0);
                titleBar.setTitle(currentFolder.getName());

                recyclerView.startLoad();
            }
            }
        };
        // Queries all media folders using the shared PictureSelectionConfig instance, reporting to
        // the listener above.
        new LocalMediaPageLoader(this, PictureSelectionConfig.getInstance()).loadAllMedia(loadDataListener);

        ActivityInfo.endTraceActivity(GalleryActivity.class.getName());
    }

    /**
     * Clears the recycler's loading flag and sets noMoreData from hasMore before touching the
     * adapter, so a null or empty page only updates the footer.
     */
    public void onDataLoaded(List newData, int newCurrentPage, boolean hasMore) {
        PageRecyclerView recycler = recyclerView;
        recycler.isLoading = false;
        recycler.updateFooterState();
        recycler.noMoreData = !hasMore;
        if (recycler.loadMoreFooter != null) {
            recycler.updateFooterState();
        }

        MediaAdapter adapter = this.mediaAdapter;
        if (!Utils.isNullOrEmptyCollection((Collection) newData)) {
            if (adapter.mediaList == null) {
                // mediaList is created on first use, while itemList is appended without a null
                // check, so the adapter must create it.
                adapter.mediaList = new ArrayList<>();
            }
            adapter.mediaList.addAll(newData);
            List<MediaItem> items = AppUtils.toPreviewSources(newData);
            adapter.itemList.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaChange(PageJumpEvent event) {
        // Only action 1 is a selection change here; action 0 is handled by send.
        if (event.action != 1) {
            return;
        }
        MediaItem item = (MediaItem) event.data;
        LocalMedia media = new LocalMedia();
        media.setChecked(item.isSelected());
        // The item id must be a decimal number; any other text makes Long.parseLong throw
        // NumberFormatException.
        media.setId(Long.parseLong(item.getId()));
        media.setPath(item.getPath());
        media.setDuration(item.getDuration());
        media.setSize(item.getSize());
        media.setRealPath(item.getRealPath());
        media.setMimeType(item.getMimeType());

        MediaAdapter adapter = mediaAdapter;
        boolean checked = event.checked;
        // Breaking out of this labelled block rejects the change but still falls through to
        // syncSelection and the label refresh below.
        check:
        {
            if (checked) {
                // 选中时校验视频时长和文件大小
                MediaConfig config = adapter.config;
                long maxDuration = config.maxDuration;
                long maxSize = config.maxSize;
                // Each limit applies only when it is above 0 and only when checking an item, e.g.
                // maxDuration 15000 rejects a 20000 ms video with a toast.
                if (maxDuration > 0L && media.getDuration() > maxDuration) {
                    ToastUtil.show("\u53d1\u9001\u7684\u89c6\u9891\u65f6\u957f\u4e0d\u53ef\u8d85\u8fc715\u79d2");
                    break check;
                }
                if (maxSize > 0L && media.getSize() > maxSize) {
                    ToastUtil.show("\u6587\u4ef6\u592a\u5927");
                    break check;
                }
            }
            LocalMedia found = null;
            // An entry matches on equal path or equal id; entries with an empty path are skipped
            // and the first match wins.
            for (LocalMedia candidate : adapter.mediaList) {
                if (candidate != null && !TextUtils.isEmpty(candidate.getPath())
                        && (TextUtils.equals(media.getPath(), candidate.getPath()) || media.getId() == candidate.getId())) {
                    found = candidate;
                    break;
                }
            }
            if (found != null) {
                found.setChecked(media.isChecked());
                // Unchecking removes the selectedList entry found by the same path-or-id match;
                // checking adds the list entry only if it is not already there, so no duplicates.
                if (!checked) {
                    LocalMedia selected = null;
                    for (LocalMedia candidate : adapter.selectedList) {
                        if (candidate != null && !TextUtils.isEmpty(candidate.getPath())
                                && (TextUtils.equals(media.getPath(), candidate.getPath()) || media.getId() == candidate.getId())) {
                            selected = candidate;
                            break;
                        }
                    }
                    adapter.selectedList.remove(selected);
                } else if (!adapter.selectedList.contains(found)) {
                    adapter.selectedList.add(found);
                }
                // Only the changed row is refreshed, at its index in mediaList.
                adapter.notifyItemChanged(adapter.mediaList.indexOf(found));
            }
        }

        List<LocalMedia> items = mediaAdapter.selectedList;
        // Runs after every selection event, including rejected ones, before the send label is
        // recomputed from selectedList.
        mediaAdapter.syncSelection(this);

        if (AppUtils.isEmptyCollection((Collection) items)) {
            sendButton.setText("\u53d1\u9001");
            sendButton.setBackgroundResource(R.drawable.base_rectangle_ff2298);
        } else {
            sendButton.setText(new StringBuilder("\u53d1\u9001(").append(items.size()).append(")").toString());
            sendButton.setBackgroundResource(R.drawable.base_rectangle_ff820c);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void send(PageJumpEvent event) {
        if (event.action != 0) {
            return;
        }
        // Same as the send button: an empty selection is ignored, otherwise the items are posted
        // with sourcePage and the activity closes.
        List<MediaItem> paths = AppUtils.toPreviewSources(mediaAdapter.selectedList);
        if (AppUtils.isEmptyCollection((Collection) paths)) {
            return;
        }

        MediaSendEvent sendEvent = new MediaSendEvent(1, paths, sourcePage);
        EventBusHelper.post(sendEvent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBusHelper.unregister(this);
    }
}
