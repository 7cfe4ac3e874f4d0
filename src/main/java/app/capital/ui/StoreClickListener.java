/*
 * Opens the order detail screen when a store row is tapped, passing the row's StoreInfo id to
 * AppUtils.openOrderDetailById. The context is taken from the holder's itemView at click time.
 */
package app.capital.ui;

import android.view.View;

import app.client.main.module.blanknote.model.StoreData;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class StoreClickListener implements View.OnClickListener {
    public final StoreData.StoreInfo item;
    public final OrderFollowAdapter.ItemHolder holder;

    public StoreClickListener(StoreData.StoreInfo item, OrderFollowAdapter.ItemHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, OrderFollowAdapter.class);
        View itemView = holder.itemView;
        // Throws when itemView is null, before any navigation.
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        AppUtils.openOrderDetailById(itemView.getContext(), item.id);
        MethodInfo.onClickEventEnd();
    }
}
