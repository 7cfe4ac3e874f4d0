package app.modules.main.component.business.listener;

import app.common.util.ToastUtil;
import app.modules.main.component.business.model.ProviderAddressModel;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The business's address on record has come: the screen keeps it (the submit button compares the
 * new coordinates with it) and shows its name, division, street address, coordinates and note.
 */
public class ProviderListener implements RequestCallback<ProviderAddressModel> {

    private final MyBusinessEditAddressActivity activity;

    public ProviderListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ProviderAddressModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ProviderAddressModel data, List<ProviderAddressModel> list, String message, String code) {
        if (data == null) {
            return;
        }
        activity.providerAddressModel = data;
        activity.getProviderParams().areaId = data.areaId;
        activity.getProviderParams().latitude = data.latitude;
        activity.getProviderParams().longitude = data.longitude;
        activity.setLabelWithIcon(activity.binding.tvMyBusinessName, data.providerName == null ? "" : data.providerName);
        activity.binding.tvMyBusinessDivision.setText(data.area);
        activity.binding.etMyBusinessAddressDetail.setText(data.address);
        activity.binding.tvMyBusinessLongAndLati.setText(String.format("%.6f", data.longitude) + " ; " + String.format("%.6f", data.latitude));
        MyBusinessEditAddressActivity.updateSubmitEnabled(activity);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
