package app.main.core.component.shop.listener;

import app.main.core.component.shop.adapter.CertAdapter;

import cn.pelrino.salesman.component.shop.activity.CertAllActivity;

/**
 * A grid certificate's delete button: the certificate leaves the grid, and the add button comes back when a type can be added again.
 */
public class DeleteListener implements CertAdapter.OnDeleteListener {

    private final CertAllActivity activity;

    public DeleteListener(CertAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        if (position < 0 || position >= activity.certAdapter.dataSource.size()) {
            return;
        }
        activity.certAdapter.dataSource.remove(position);
        activity.certAdapter.notifyDataSetChanged();
        CertAllActivity.ensureAddButton(activity);
    }
}
