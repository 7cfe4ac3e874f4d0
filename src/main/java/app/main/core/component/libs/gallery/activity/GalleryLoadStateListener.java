package app.main.core.component.libs.gallery.activity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnQueryDataResultListener;
import com.luck.picture.lib.model.LocalMediaPageLoader;

import java.util.List;

import cn.pelrino.salesman.base.widgets.PageRecyclerView;
import cn.pelrino.salesman.component.libs.gallery.activity.GalleryActivity;

/**
 * Loads the gallery's page currentPage of its current folder from the device's media and hands
 * it to the gallery, which then asks for the page after it; the answer for a folder that is no
 * longer shown is dropped.
 */
public class GalleryLoadStateListener implements PageRecyclerView.OnLoadStateListener {
    public final GalleryActivity activity;
    public final LocalMediaPageLoader loader;

    public GalleryLoadStateListener(GalleryActivity activity) {
        this.activity = activity;
        this.loader = new LocalMediaPageLoader(activity, PictureSelectionConfig.getInstance());
    }

    @Override
    public void onLoad() {
        final LocalMediaFolder folder = activity.currentFolder;
        final int page = activity.currentPage;
        loader.loadPageMediaData(folder.getBucketId(), page, new OnQueryDataResultListener<LocalMedia>() {
            @Override
            public void onComplete(List<LocalMedia> data, int currentPage, boolean hasMore) {
                if (folder != activity.currentFolder || activity.isDestroyed()) {
                    return;
                }
                activity.currentPage = page + 1;
                activity.onDataLoaded(data, currentPage, hasMore);
            }
        });
    }
}
