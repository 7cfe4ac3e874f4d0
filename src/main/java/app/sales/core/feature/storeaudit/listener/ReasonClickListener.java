/*
 * Offers the loaded close reasons in a single-choice dialog. The current choice is pre-checked,
 * and choosing a reason stores its id, shows its text and re-checks whether the form can be
 * submitted.
 */
package app.sales.core.feature.storeaudit.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.common.util.ToastUtil;
import app.sales.core.data.model.CloseReasonItem;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.storeaudit.activity.ApplyCloseStoreActivity;

/**
 * A tap on the close reason: the reasons of the config center are offered; the chosen one is
 * shown and kept (closeReason), and the submit button follows.
 */
public class ReasonClickListener implements View.OnClickListener {

    private final ApplyCloseStoreActivity activity;

    public ReasonClickListener(ApplyCloseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first so it does not stay over the dialog.
        activity.hideSoftInput();
        // An empty list, whether the load failed or returned nothing, shows a toast and no dialog.
        if (activity.reasons.isEmpty()) {
            ToastUtil.show("暂无闭店原因");
            return;
        }
        // Labels follow the order of reasons, so the dialog's "which" index maps straight back to
        // the same item.
        String[] names = new String[activity.reasons.size()];
        // Stays -1 (nothing pre-checked) unless an id matches. For example, with ids [1, 3, 5] and
        // closeReason 3, checked becomes 1. With duplicate ids, the last match wins.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            CloseReasonItem item = activity.reasons.get(i);
            names[i] = item.reason == null ? "" : item.reason;
            if (item.id == activity.closeReason) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("闭店原因")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // The item is read from the list again at tap time and its id stored. The
                    // shown text comes from the labels built when the dialog opened.
                    CloseReasonItem item = activity.reasons.get(which);
                    activity.closeReason = item.id;
                    ((TextView) activity.findView(R.id.tv_apply_close_store_reason)).setText(names[which]);
                    ApplyCloseStoreActivity.updateSubmitState(activity);
                    // The dialog closes on the first choice, so a single tap both picks and
                    // confirms.
                    dialog.dismiss();
                })
                .show();
    }
}
