/*
 * Opens a web view with a token for one incentive when its title is tapped. The address is the
 * adapter's detailUrl plus "?id=" and the incentive id, read at click time rather than when the
 * listener is made.
 */
package app.capital.ui;

import android.view.View;

import app.client.main.module.blanknote.model.IncentiveData;
import app.client.main.module.list.adapter.AdapterViewHolder;
import app.util.AppUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class IncentiveLinkClickListener implements View.OnClickListener {
    public final IncentiveAdapter adapter;
    public final IncentiveData.IncentiveItem incentive;

    public IncentiveLinkClickListener(IncentiveAdapter incentiveAdapter, IncentiveData.IncentiveItem incentiveItem, AdapterViewHolder helper) {
        this.adapter = incentiveAdapter;
        this.incentive = incentiveItem;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, IncentiveAdapter.class);
        // Example: detailUrl "/detail" and incentiveId 7 give "/detail?id=7".
        AppUtils.openWebViewWithToken(adapter.mContext,adapter.detailUrl+"?id="+this.incentive.incentiveId);
        MethodInfo.onClickEventEnd();
    }
}
