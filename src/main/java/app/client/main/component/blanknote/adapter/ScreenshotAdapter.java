/*
 * Binds each screenshot address in the list to the image view of its cell through the shared image
 * loader; the list goes to the base adapter at construction.
 */
package app.client.main.component.blanknote.adapter;

import android.widget.ImageView;

import app.base.adapter.BaseListAdapter;
import app.platform.image.ImageLoaderHolder;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import imageloader.impl.ImageLoaderImpl;

import java.util.List;

/**
 * The screenshots of a complaint, one picture per cell, loaded from their addresses.
 */
public final class ScreenshotAdapter extends BaseListAdapter<String, g_2> {

    public ScreenshotAdapter(List<String> imgUrls) {
        super(R.layout.blank_note_complaint_screenshot_item, imgUrls);
    }

    /**
     * The shared loader is cast to ImageLoaderImpl, so any other instance held there throws
     * ClassCastException; the second and fourth arguments are passed as null.
     */
    @Override
    public void a(g_2 holder, String url) {
        ((ImageLoaderImpl) ImageLoaderHolder.getInstance()).load(url, null, (ImageView) holder.d(R.id.blank_note_complaint_screenshot_item_pic), null);
    }
}
