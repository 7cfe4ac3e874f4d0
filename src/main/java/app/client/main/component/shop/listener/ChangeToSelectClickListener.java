package app.client.main.component.shop.listener;

import android.app.AlertDialog;
import android.view.View;

import app.common.util.ToastUtil;
import app.core.modules.base.model.BusinessValidityItem;
import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * A tap on the invalid type row: a list of the validity choices (validityItems) opens; the chosen
 * one's name shows in the row, its value becomes the status to submit, and submit is updated.
 */
public class ChangeToSelectClickListener implements View.OnClickListener {

    private final BusinessValidityEditActivity activity;

    public ChangeToSelectClickListener(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validityItems.isEmpty()) {
            ToastUtil.show("暂无可选类型");
            return;
        }
        String[] names = new String[activity.validityItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.validityItems.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    BusinessValidityItem item = activity.validityItems.get(which);
                    BusinessValidityEditActivity.getBinding(activity).tvBusinessValidityInvalidTypeSelect.setText(item.name);
                    activity.status = item.value;
                    BusinessValidityEditActivity.updateSubmitState(activity);
                })
                .show();
    }
}
