package app.modules.main.component.business.listener;

import app.location.select.AddressModel;
import app.location.select.LocationSelectFragment;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;

/**
 * A division was picked in the address editor's division dialog: it shows in the division row,
 * goes into the submitted address (its area id), and the submit button is re-checked.
 */
public class AddressDialogListener implements LocationSelectFragment.Callback {

    private final MyBusinessEditAddressActivity activity;

    public AddressDialogListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String address, int areaId, AddressModel addressModel) {
        activity.binding.tvMyBusinessDivision.setText(address);
        activity.getProviderParams().areaId = areaId;
        MyBusinessEditAddressActivity.updateSubmitEnabled(activity);
    }
}
