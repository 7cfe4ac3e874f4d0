package app.brarezo.adapter;

import android.view.View;

import app.base.adapter.BaseListAdapter;
import app.brarezo.model.ComplaintResult.ComplaintItem;
import app.sales.core.feature.common.widget.LoadMoreView;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

import java.util.List;

/**
 * The rows of the blank-note complaint list: the store, the kind of complaint, its note and when
 * it was made.
 */
public class ComplaintAdapter extends BaseListAdapter<ComplaintItem, g_2> {

    public ComplaintAdapter(List<ComplaintItem> data) {
        super(R.layout.item_blank_note_complaint, data);
    }

    @Override
    public void a(g_2 helper, ComplaintItem item) {
        helper.a(R.id.tv_blank_note_complaint_store_name, item.storeName);
        helper.a(R.id.tv_blank_note_complaint_type, item.processType);
        helper.a(R.id.tv_blank_note_complaint_note, item.note);
        helper.a(R.id.tv_blank_note_complaint_time, item.commitTime);
    }

    /** The footer row shown below the items while more pages come. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        g_4 = loadMoreView;
    }

    /** The view shown while the list has no items (set by setEmptyView). */
    public View getEmptyView() {
        return emptyView;
    }
}
