/*
 * On a long press, copies the order id as text and shows "复制成功" only when the copy succeeds.
 * Unlike the click listeners, it makes no MethodInfo calls.
 */
package app.salesman.core.module.platformin.listener;

import android.view.View;
import app.common.util.ToastUtil;
import app.salesman.core.module.platformin.model.PlatformInDetailModel;
import app.util.AppUtils;
import cn.pelrino.salesman.component.platformin.activity.PlatformInDetailActivity;

/**
 * A long press on the order button copies the order id to the clipboard.
 */
public class DetailOrderLongClickListener implements View.OnLongClickListener {

    private final PlatformInDetailActivity activity;
    private final PlatformInDetailModel model;

    public DetailOrderLongClickListener(PlatformInDetailActivity activity, PlatformInDetailModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        // String.valueOf turns the int into its decimal text, so 1024 is copied as "1024".
        if (AppUtils.copyToClipboard(activity, String.valueOf(model.orderId))) {
            ToastUtil.show("复制成功");
        }
        // Returning true marks the long press as handled, so the view's click action does not also
        // fire.
        return true;
    }
}
