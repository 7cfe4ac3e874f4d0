/*
 * Builds the address update request from the screen and sends it, showing the loading view while
 * it is in flight. The provider id, provider type and area come from ProviderParams. The street
 * address and note are read from the edit texts and the coordinates from the activity's current
 * position, so ProviderParams' own address, remark, latitude and longitude are not what is sent.
 * On success a toast, a RefreshEvent and finish follow; a failure or an error only shows the
 * message.
 */
package app.modules.main.component.business.listener;

import android.view.View;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.event.EventBusHelper;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.modules.main.component.business.model.ProviderParams;
import app.sales.core.base.filter.event.RefreshEvent;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessEditAddressActivity;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * The submit button of the address editor: the business's new address (division, street address,
 * the located coordinates and the note) is sent; once the server has it, the business lists reload
 * (RefreshEvent) and the editor closes.
 */
public class OnSubmitClickListener implements View.OnClickListener {

    private final MyBusinessEditAddressActivity activity;

    public OnSubmitClickListener(MyBusinessEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProviderParams p = activity.getProviderParams();
        RequestParams params = new RequestParams();
        params.put("providerId", p.providerId);
        params.put("providerType", p.providerType);
        params.put("areaId", p.areaId);
        // Read from the field rather than from ProviderParams.address, which AddressTextWatcher
        // fills from the same text.
        params.put("address", activity.binding.etMyBusinessAddressDetail.getText().toString());
        // The activity's position, set by map drags, a location fix, or the stored address in
        // ProviderListener.
        params.put("latitude", activity.getLatitude());
        params.put("longitude", activity.getLongitude());
        params.put("remark", activity.binding.etMyBusinessEditAddressNote.getText().toString());
        activity.showLoadingView();
        new ApiRequest().send(ApiResponseData.class, ApiUrls.UPDATE_PROVIDER_ADDRESS, params, new RequestCallback<ApiResponseData>() {
            @Override
            public boolean onResponse(ApiResponse<ApiResponseData> response) {
                // The loading view is hidden for each response that reaches onResponse; onError
                // hides it as well.
                activity.hideLoadingView();
                return true;
            }

            @Override
            public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                ToastUtil.show("提交成功");
                // RefreshEvent goes out before finish, so listening lists reload as the editor
                // closes.
                EventBusHelper.post(new RefreshEvent());
                activity.finish();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                activity.hideLoadingView();
                ToastUtil.show(message);
            }
        });
    }
}
