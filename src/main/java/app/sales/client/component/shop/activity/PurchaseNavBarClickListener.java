package app.sales.client.component.shop.activity;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.PurchaseStoreActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The purchasing stores' search: the title bar's key (none when empty) goes into the request map
 * (as the store claim list names it) and the list loads again from its first page.
 */
@Instrumented
public class PurchaseNavBarClickListener implements View.OnClickListener {

    private final PurchaseStoreActivity activity;

    public PurchaseNavBarClickListener(PurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PurchaseStoreActivity.class);
        String key = activity.navigationBar.getSearchKey();
        if (key == null) {
            activity.requestParams.remove("searchKey");
        } else {
            activity.requestParams.put("searchKey", key);
        }
        activity.pageLoader.refresh(false);
        MethodInfo.onClickEventEnd();
    }
}
