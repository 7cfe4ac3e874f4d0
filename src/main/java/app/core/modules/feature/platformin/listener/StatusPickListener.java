package app.core.modules.feature.platformin.listener;

import android.view.View;

import app.core.modules.base.model.BusinessValidityItem;
import app.core.modules.base.widget.StatusPickerDialog;

import cn.pelrino.salesman.component.platformin.activity.PlatformInApplyActivity;

/**
 * A goods status was picked: it is shown and kept for the submission; status 1 (sent back) shows
 * the logistics number input, any other hides it.
 */
public class StatusPickListener implements StatusPickerDialog.OnSelectListener {

    private final PlatformInApplyActivity activity;

    public StatusPickListener(PlatformInApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(BusinessValidityItem item) {
        activity.selectedStatus = item;
        activity.statusText.setText(item.name);
        activity.extraLayout.setVisibility(item.value == 1 ? View.VISIBLE : View.GONE);
        activity.hasReasonSelected = true;
        activity.updateSubmitState();
    }
}
