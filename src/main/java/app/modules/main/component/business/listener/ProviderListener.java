package app.modules.main.component.business.listener;

import app.common.util.ToastUtil;
import app.modules.main.component.business.model.ProviderAddressModel;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The business's address on record has come: the screen keeps it (the submit button compares the
 * new coordinates with it), starts from its position and shows its name, division, street address
 * and coordinates.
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
        // without a fix or a map drag yet, the position is the stored one (not 0, 0)
        if (activity.getLatitude() == 0 && activity.getLongitude() == 0) {
            activity.setLatitude(data.latitude);
            activity.setLongitude(data.longitude);
        }
        showPosition(activity);
    }

    /** Shows the screen's position (longitude ; latitude) and checks the submit button again. */
    public static void showPosition(MyBusinessEditAddressActivity activity) {
        activity.binding.tvMyBusinessLongAndLati.setText(String.format("%.6f", activity.getLongitude()) + " ; " + String.format("%.6f", activity.getLatitude()));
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
