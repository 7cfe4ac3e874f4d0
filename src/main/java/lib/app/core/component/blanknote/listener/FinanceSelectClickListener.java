package lib.app.core.component.blanknote.listener;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.core.modules.base.widget.StatusPickerDialog;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.component.blanknote.model.ComplaintModel;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Asks for the complaint's choices and offers the finance ones in a picker; the picked one is kept
 * for the complaint (capitalType) and shown in its row.
 */
@Instrumented
public final class FinanceSelectClickListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    public FinanceSelectClickListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoMakeComplaintActivity.class);
        activity.hideSoftInput();
        new ApiRequest().send(ComplaintModel.class, ApiUrls.complaintOptionsUrl, new RequestParams(), new RequestCallback<ComplaintModel>() {
            @Override
            public boolean onResponse(ApiResponse<ComplaintModel> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, ComplaintModel data, List<ComplaintModel> list, String message, String code) {
                if (data == null || data.financeList == null || activity.isFinishing()) {
                    return;
                }
                StatusPickerDialog dialog = new StatusPickerDialog(activity);
                dialog.setTitle("请选择问题资金方");
                dialog.setItems(data.financeList);
                dialog.setOnSelectListener(item -> {
                    activity.reqModel.capitalType = item.value;
                    activity.reqModel.capitalTypeName = item.name;
                    ((TextView) activity.findViewCached(R.id.blank_note_select_complaint_finance_tv)).setText(item.name);
                    BrareZoMakeComplaintActivity.refreshNextStep(activity);
                });
                dialog.show();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
        MethodInfo.onClickEventEnd();
    }
}
