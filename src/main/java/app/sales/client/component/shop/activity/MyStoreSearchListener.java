package app.sales.client.component.shop.activity;

import android.view.View;

import cn.pelrino.salesman.component.shop.activity.MyStoreActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * My stores' search: the typed key goes into the request map (as the store claim list names it)
 * and the list loads again from its first page.
 */
@Instrumented
public class MyStoreSearchListener implements View.OnClickListener {

    private final MyStoreActivity activity;

    public MyStoreSearchListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, MyStoreActivity.class);
        activity.requestParams.put("searchKey", activity.searchBar.getInputedSearchKey());
        activity.pageLoader.refresh(false);
        MethodInfo.onClickEventEnd();
    }
}
