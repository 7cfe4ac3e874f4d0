/*
 * Forwards a delete tap on one picture cell to the adapter's action listener. With no listener
 * set, the tap does nothing. If the stored picItem is no longer in the adapter's data, the
 * position is -1, which the range check in PicActionCallback.onPicRemoved ignores.
 */
package lib.app.core.component.blanknote.listener;

import android.view.View;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import g.f.a.c.a.g_2;
import lib.app.core.component.blanknote.model.PicItem;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The delete button of an uploaded picture: the form drops that picture. The cell's position is read at the time of the tap.
 */
@Instrumented
public final class PicDeleteListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity.UploadPicAdapter adapter;
    public final PicItem picItem;
    /**
     * helper is stored but not read in this class.
     */
    public final g_2 helper;

    public PicDeleteListener(BrareZoMakeComplaintActivity.UploadPicAdapter adapter, PicItem picItem, g_2 helper) {
        this.adapter = adapter;
        this.picItem = picItem;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.UploadPicAdapter.class);
        BrareZoMakeComplaintActivity.UploadPicAdapter.PicActionListener listener = BrareZoMakeComplaintActivity.UploadPicAdapter.getListener(adapter);
        // The position is looked up on each tap instead of being captured when the cell was bound,
        // because removals shift the cells. For example, deleting the cell at 0 moves this item
        // from 1 to 0.
        int position = adapter.getData().indexOf(picItem);
        if (listener != null) {
            listener.onPicRemoved(position);
        }
        MethodInfo.onClickEventEnd();
    }
}
