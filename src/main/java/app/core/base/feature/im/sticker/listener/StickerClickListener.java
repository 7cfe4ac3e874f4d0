/*
 * Passes a tap on one sticker to the listener of the StickerGroupView that holds the sticker's
 * page. On each click it climbs the page's view parents until it reaches a StickerGroupView. If
 * there is no such ancestor, or that group has no listener, the tap is dropped without error.
 */
package app.core.base.feature.im.sticker.listener;

import android.view.View;
import android.view.ViewParent;

import app.core.base.feature.im.sticker.model.StickerItem;
import cn.pelrino.salesman.component.im.sticker.widget.StickerGroupView;

/**
 * A tap on a sticker of a sticker page: the sticker panel that holds the page tells its listener.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerGroupView.StickerPageView page;
    public final StickerItem sticker;

    public StickerClickListener(StickerGroupView.StickerPageView page, StickerItem sticker) {
        this.page = page;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = page.getParent();
        // The climb starts at the page's parent, so the page itself is never taken as the group.
        while (parent != null && !(parent instanceof StickerGroupView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            StickerGroupView group = (StickerGroupView) parent;
            if (group.listener != null) {
                group.listener.onStickerClick(sticker);
            }
        }
    }
}
