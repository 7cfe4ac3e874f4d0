/*
 * Binds each video entry to a course row. The cover image loads from the entry's coverUrl, and
 * tapping the cover hands that entry to a CoverClickListener. The row layout id is fixed in the
 * constructor, and the given list is passed on to the base adapter.
 */
package app.capital.ui;

import android.widget.ImageView;

import app.platform.image.ImageLoaderHolder;
import imageloader.impl.ImageLoaderImpl;
import app.base.adapter.BaseListAdapter;
import app.client.main.module.blanknote.model.VideoInfo;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CoverAdapter extends BaseListAdapter<VideoInfo, g_2> {



    @Override
    public void a(g_2 baseViewHolder, VideoInfo videoInfo) {
        // A null videoInfo throws before the holder is checked; a null holder leaves the row
        // unbound.
        Intrinsics.checkNotNullParameter(videoInfo, "item");
        if (baseViewHolder!=null){
            ((ImageLoaderImpl) ImageLoaderHolder.getInstance()).load(videoInfo.coverUrl, null, (ImageView) baseViewHolder.d(R.id.blank_note_capital_course_item_cover), null);
            ((ImageView) baseViewHolder.d(R.id.blank_note_capital_course_item_cover)).setOnClickListener(new CoverClickListener(this, videoInfo));
        }
    }


    public CoverAdapter(List<? extends VideoInfo> list) {
        // The wildcard list is cast to List<VideoInfo> for the base constructor; the Kotlin null
        // check on data follows, since Java requires the super call first.
        super(R.layout.blank_note_capital_course_item, (List<VideoInfo>) list);
        Intrinsics.checkNotNullParameter(list, "data");

    }
}
