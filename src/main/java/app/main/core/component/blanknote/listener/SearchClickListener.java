/*
 * Runs the open-store screen's search when its button is tapped. The search bar's text, trimmed,
 * is written to the shared filter map under "keyword". Then the keyboard closes and the list
 * reloads with that map.
 */
package app.main.core.component.blanknote.listener;

import android.view.View;

import cn.pelrino.salesman.component.blanknote.activity.BrareZoOpenStoreListActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * The open-store screen's search: the typed key goes into the filter map ("keyword") and the list
 * reloads.
 */
@Instrumented
public final class SearchClickListener implements View.OnClickListener {
    public final BrareZoOpenStoreListActivity activity;

    public SearchClickListener(BrareZoOpenStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, BrareZoOpenStoreListActivity.class);
        String key = activity.getBinding().brareZoOpenStoreListSearchBar.getInputedSearchKey();
        // A null key is stored as an empty string, so the old keyword is always overwritten; for
        // example "  abc " is stored as "abc".
        activity.filterMap.put("keyword", key == null ? "" : key.trim());
        activity.hideSoftInput();
        activity.reloadList();
        MethodInfo.onClickEventEnd();
    }
}
