/*
 * Handles a click by getting the activity from the presenter, setting up the customer-service SDK
 * the first time it is needed, and opening the chat screen in that activity. The MethodInfo calls
 * at entry and exit bracket the whole handler.
 */
package app.home.click;

import android.view.View;

import app.base.support.UnicornHelper;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import app.ui.base.BaseActivity;

@Instrumented
public final class CustomerServiceClickListener implements View.OnClickListener {
    public CustomerServiceClickListener(CustomerServicePresenter customerServicePresenter) {
        this.presenter = customerServicePresenter;
    }

    /**
     * Kept only so the click can reach the presenter's activity through the static
     * CustomerServicePresenter.getActivity.
     */
    public final CustomerServicePresenter presenter;

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, CustomerServicePresenter.class);
        BaseActivity activity = CustomerServicePresenter.getActivity(this.presenter);
        // Set-up runs only while UnicornHelper.initialized is false, and on this path it always
        // comes before the openServiceActivity call below.
        if (!UnicornHelper.initialized) {
            Unicorn.initSdk();
            UnicornHelper.init();
        }
        // Every argument is a constant, so each click opens the chat with the same title, source
        // name and custom string.
        Unicorn.openServiceActivity(activity,                  // 上下文
                "在线客服",                       // 聊天窗口的标题
                new ConsultSource("",
                        "客服",                        // 来源页面的名称
                        "custom information string")); // 传递的自定义信息string
        MethodInfo.onClickEventEnd();
    }
}
