/*
 * On a tap, joins the receiver's name, phone and address into one string and copies it with
 * AppUtils.copyToClipboard. The "复制成功" toast appears only if the copy reports success. The work
 * sits between the MethodInfo enter and end calls.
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
 * The appeal's receiving information (name, phone, address) is copied to the clipboard.
 */
@Instrumented
public class DetailCopyClickListener implements View.OnClickListener {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailCopyClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, activity.getClass());
        // Fields are joined with single spaces, and a null field is written as "null" by string
        // concatenation: a name "A", a null phone and an address "B" give "A null B".
        String info = model.receiveName + " " + model.receivePhone + " " + model.receiveAddress;
        if (AppUtils.copyToClipboard(activity, info)) {
            ToastUtil.show("复制成功");
        }
        MethodInfo.onClickEventEnd();
    }
}
