package base.app.core.feature.shop.listener;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import cn.pelrino.salesman.component.shop.activity.PlatformSuggestStoreActivity;

/**
 * A search on the platform-suggested stores: the typed name, id or phone goes into the list's
 * query and the list loads again from its first page.
 */
@Instrumented
public class ClickListener implements View.OnClickListener {

    private final PlatformSuggestStoreActivity activity;

    public ClickListener(PlatformSuggestStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PlatformSuggestStoreActivity.class);
        activity.hideSoftInput();
        if (activity.extras != null) {
            activity.extras.put("searchKey", activity.binding.platformSuggestStoreSearchBar.getInputedSearchKey());
        }
        if (activity.pullRefresh != null) {
            activity.pullRefresh.refresh(false);
        }
        MethodInfo.onClickEventEnd();
    }
}
