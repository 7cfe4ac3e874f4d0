package app.salesman.core.module.platformin.listener;

import android.view.View;
import app.common.util.ToastUtil;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.util.AppUtils;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The receiving address's edit button copies the address to the clipboard, to be changed
 * where it is entered.
 */
@Instrumented
public class DetailReceiveClickListener implements View.OnClickListener {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailReceiveClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        if (AppUtils.copyToClipboard(activity, model.receiveAddress)) {
            ToastUtil.show("复制成功");
        }
        MethodInfo.onClickEventEnd();
    }
}
