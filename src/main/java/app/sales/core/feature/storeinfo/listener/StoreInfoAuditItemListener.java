package app.sales.core.feature.storeinfo.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.sales.core.feature.storeinfo.model.StoreAuditItem;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreInfoExamineDetailActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreLocationExamineDetailActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.widgets.StoreInfoAuditRecyclerView;
import g.f.a.c.a.d_2;

/**
 * A tap on an audit row opens its detail ("id"): the location audit detail on the location audit
 * page (pageType 0), the store-info audit detail on the store-info audit page (pageType 1).
 */
public class StoreInfoAuditItemListener implements d_2.c {

    private final StoreInfoAuditRecyclerView listView;

    public StoreInfoAuditItemListener(StoreInfoAuditRecyclerView listView) {
        this.listView = listView;
    }

    @Override
    public void a(d_2 adapter, View view, int position) {
        Object item = adapter.f(position);
        if (!(item instanceof StoreAuditItem)) {
            return;
        }
        Context context = listView.getContext();
        int pageType = context instanceof StoreExamineActivity ? ((StoreExamineActivity) context).pageType : 0;
        Intent intent = new Intent(context, pageType == 1 ? StoreInfoExamineDetailActivity.class : StoreLocationExamineDetailActivity.class);
        intent.putExtra("id", ((StoreAuditItem) item).id);
        context.startActivity(intent);
    }
}
