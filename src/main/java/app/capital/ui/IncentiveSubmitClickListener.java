/*
 * Opens the incentive screen for one incentive when the row's submit area is tapped. The incentive
 * id is passed to IncentiveNavigator in a map under the key "incentiveId". The holder given to the
 * constructor is not kept; only the adapter and the item are stored.
 */
package app.capital.ui;

import android.content.Context;
import android.view.View;

import core.incentive.IncentiveNavigator;
import app.client.main.module.blanknote.model.IncentiveData;
import app.client.main.module.list.adapter.AdapterViewHolder;
import kotlin.jvm.internal.Intrinsics;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.HashMap;

@Instrumented
public final class IncentiveSubmitClickListener implements View.OnClickListener {
    public final IncentiveAdapter adapter;
    public final IncentiveData.IncentiveItem incentive;

    public IncentiveSubmitClickListener(IncentiveAdapter incentiveAdapter, IncentiveData.IncentiveItem incentiveItem, AdapterViewHolder helper) {
        this.adapter = incentiveAdapter;
        this.incentive = incentiveItem;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, IncentiveAdapter.class);
        HashMap<String, Object> extraMap = new HashMap<>();
        // A fresh map is built per click, so each navigation carries only this row's id.
        extraMap.put("incentiveId", this.incentive.incentiveId);
        Context mContext = adapter.mContext;
        // Throws when the adapter's context is null, before navigation starts.
        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
        IncentiveNavigator.open(mContext, extraMap);
        MethodInfo.onClickEventEnd();
    }
}
