package app.client.main.component.shop.listener;

import android.view.View;

import app.client.main.databinding.BusinessValidityEditBinding;
import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * 变更为无效: status 2; the invalid type row shows with no type chosen, and submit stays disabled
 * until a type is chosen (ChangeToSelectClickListener).
 */
public class ChangeToInvalidClickListener implements View.OnClickListener {

    private final BusinessValidityEditActivity activity;

    public ChangeToInvalidClickListener(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.status = 2;
        BusinessValidityEditActivity.updateToggleState(activity, 2);
        BusinessValidityEditBinding binding = BusinessValidityEditActivity.getBinding(activity);
        binding.llBusinessValidityInvalidType.setVisibility(View.VISIBLE);
        binding.tvBusinessValidityInvalidTypeSelect.setText("");
        BusinessValidityEditActivity.updateSubmitState(activity);
    }
}
