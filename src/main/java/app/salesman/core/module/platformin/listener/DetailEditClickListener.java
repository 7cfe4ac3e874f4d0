/*
 * On a tap, dials model.receivePhone through AppUtils.dialPhone. This is the same thing
 * DetailCallClickListener does, and it is also wrapped in the MethodInfo enter and end calls. The
 * model is fixed at construction.
 */
package app.salesman.core.module.platformin.listener;

import android.view.View;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.util.AppUtils;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The receiving phone's button dials the appeal's receiving phone.
 */
@Instrumented
public class DetailEditClickListener implements View.OnClickListener {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailEditClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        // No result is checked; what happens on a null or empty phone is up to AppUtils.dialPhone.
        AppUtils.dialPhone(activity, model.receivePhone);
        MethodInfo.onClickEventEnd();
    }
}
