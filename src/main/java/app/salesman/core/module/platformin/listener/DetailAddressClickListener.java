/*
 * On a tap, copies model.receiveAddress with AppUtils.copyToClipboard. The "复制成功" toast appears
 * only when that call returns true. The work sits between the MethodInfo enter and end calls, as
 * in the other detail click listeners.
 */
package app.salesman.core.module.platformin.listener;

import android.view.View;
import app.common.util.ToastUtil;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.util.AppUtils;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * A tap on the receiving address copies it to the clipboard.
 */
@Instrumented
public class DetailAddressClickListener implements View.OnClickListener {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailAddressClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        // The address is read at tap time, but only from the model object passed in; if the screen
        // swaps in a new model object, this listener still reads the old one.
        if (AppUtils.copyToClipboard(activity, model.receiveAddress)) {
            ToastUtil.show("复制成功");
        }
        MethodInfo.onClickEventEnd();
    }
}
