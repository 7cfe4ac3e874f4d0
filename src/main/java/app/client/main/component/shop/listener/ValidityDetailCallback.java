/*
 * Builds the explanation text from the invalidity types of a successful answer, each type's value
 * on its own line, and sets it on the activity's explain view; failures and errors toast the
 * message.
 */
package app.client.main.component.shop.listener;

import java.util.List;

import app.common.util.ToastUtil;
import app.model.store.InvalidityTypeResp;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.component.shop.activity.BusinessValidityEditActivity;

/**
 * The invalidity types came: they show in the screen's explanation, one per line; a failure shows
 * its message.
 */
public class ValidityDetailCallback implements RequestCallback<InvalidityTypeResp> {

    private final BusinessValidityEditActivity activity;

    public ValidityDetailCallback(BusinessValidityEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<InvalidityTypeResp> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, InvalidityTypeResp data, List<InvalidityTypeResp> list, String message, String code) {
        // A null answer or type list leaves the explanation as it was; an empty list sets it to
        // empty text.
        if (data == null || data.invalidityType == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (InvalidityTypeResp.InvalidityType type : data.invalidityType) {
            // A newline goes before every entry except the first, so there is no trailing break:
            // values A, B, C become A\nB\nC.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(type.value);
        }
        BusinessValidityEditActivity.getBinding(activity).tvBusinessValidityEditExplain.setText(text.toString());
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
