package app.main.core.component.shop.listener;

import app.client.main.component.shop.listener.SubmitScopeCallback;

import cn.pelrino.salesman.component.shop.activity.CancleBusinessScopeSubmitActivity;

/**
 * The cancel request's answer: the loading ends; on success the screen closes, a failure shows its
 * message.
 */
public class CancelApplyListener extends SubmitScopeCallback {

    public CancelApplyListener(CancleBusinessScopeSubmitActivity activity) {
        super(activity, "已取消申请");
    }
}
