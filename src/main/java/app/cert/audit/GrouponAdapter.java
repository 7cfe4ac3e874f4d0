package app.cert.audit;

import app.base.adapter.BaseListAdapter;
import app.model.store.GrouponItem;

import cn.pelrino.salesman.R;

import g.f.a.c.a.g_2;

import java.util.List;

/**
 * 组团 list rows: the drug, its supplier, the stores that joined, the price and the end time.
 */
public class GrouponAdapter extends BaseListAdapter<GrouponItem, g_2> {

    public GrouponAdapter(List<GrouponItem> data) {
        super(R.layout.item_groupon, data);
    }

    @Override
    public void a(g_2 helper, GrouponItem item) {
        helper.a(R.id.tv_groupon_drug_name, item.drugName);
        helper.a(R.id.tv_groupon_provider_name, item.providerName);
        helper.a(R.id.tv_groupon_member_count, "参团药店：" + item.memberCount);
        helper.a(R.id.tv_groupon_price, "价格：" + (item.price == null ? "" : item.price));
        helper.a(R.id.tv_groupon_end_time, "截止时间：" + (item.endTime == null ? "" : item.endTime));
    }
}
