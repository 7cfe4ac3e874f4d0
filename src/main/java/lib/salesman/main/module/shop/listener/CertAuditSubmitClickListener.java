/*
 * Handles the submit tap on the certificate audit screen. It drops taps within a second of the
 * last counted one, has the activity collect its rows, shows loading and sends the activity's
 * request. The callback clears loading on any response or error and closes the screen on success.
 */
package lib.salesman.main.module.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.kit.click.ClickUtil;

/**
 * The certificate audit screen's submit button: the rows' audit results go to the server
 * (DrugstoreApi.submitCommitItems); on success the screen closes.
 */
@Instrumented
public class CertAuditSubmitClickListener implements View.OnClickListener {

    private final UploadCertAuditActivity activity;

    public CertAuditSubmitClickListener(UploadCertAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The MethodInfo enter and end calls bracket the whole handler, so the end call also runs
        // on the dropped-tap path.
        MethodInfo.onClickEventEnter(v, UploadCertAuditActivity.class);
        // Uses the shared one-second interval: a second tap 500 ms after a counted one is ignored.
        if (!ClickUtil.isFastClick()) {
            // collectCertAuditSubmits runs before getCertAuditRequest is read below.
            UploadCertAuditActivity.collectCertAuditSubmits(activity);
            activity.showLoading();
            DrugstoreApi.submitCommitItems(activity.getCertAuditRequest(), new RequestCallback<ApiResponseData>() {
                @Override
                public boolean onResponse(ApiResponse<ApiResponseData> response) {
                    activity.showLoadSuccess();
                    return true;
                }

                @Override
                public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                    // Shows a submitted toast and closes the screen.
                    ToastUtil.show("提交成功");
                    activity.finish();
                }

                @Override
                public void onFailure(String url, String message, String code) {
                    ToastUtil.show(message);
                }

                @Override
                public void onError(String message) {
                    activity.showLoadSuccess();
                    ToastUtil.show(message);
                }
            });
        }
        MethodInfo.onClickEventEnd();
    }
}
