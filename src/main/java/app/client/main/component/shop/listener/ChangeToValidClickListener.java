/*
 * Switches the edit screen to valid. It stores status 1, updates the toggles, hides the invalid
 * type row and refreshes the submit state, in that order.
 */
package app.client.main.component.shop.listener;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * 变更为有效: status 1; the invalid type row hides and submit is enabled.
 */
public class ChangeToValidClickListener implements View.OnClickListener {

    private final BusinessValidityEditActivity activity;

    public ChangeToValidClickListener(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.status = 1;
        BusinessValidityEditActivity.updateToggleState(activity, 1);
        // GONE, not INVISIBLE, so the hidden row takes no space; the invalid type text chosen
        // earlier is left as it was.
        BusinessValidityEditActivity.getBinding(activity).llBusinessValidityInvalidType.setVisibility(View.GONE);
        BusinessValidityEditActivity.updateSubmitState(activity);
    }
}
