package lib.app.core.component.blanknote.listener;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.core.modules.base.model.BusinessValidityItem;
import app.core.modules.base.widget.StatusPickerDialog;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.main.core.component.blanknote.model.ComplaintModel;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * Asks for the complaint's choices and offers one list of them in a picker; the picked one is
 * kept for the complaint and shown in its row (the subclass says which list, title and fields).
 */
@Instrumented
abstract class ComplaintOptionClickListener implements View.OnClickListener {
    public final BrareZoMakeComplaintActivity activity;

    ComplaintOptionClickListener(BrareZoMakeComplaintActivity activity) {
        this.activity = activity;
    }

    /** The choices of this row in the complaint's options. */
    abstract List<BusinessValidityItem> options(ComplaintModel data);

    /** The picker's title. */
    abstract String title();

    /** Keeps the picked choice for the complaint and shows it in the row. */
    abstract void apply(BusinessValidityItem item);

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
                if (data == null || options(data) == null || activity.isFinishing()) {
                    return;
                }
                StatusPickerDialog dialog = new StatusPickerDialog(activity);
                dialog.setTitle(title());
                dialog.setItems(options(data));
                dialog.setOnSelectListener(item -> {
                    apply(item);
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
