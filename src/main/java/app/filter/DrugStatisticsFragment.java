/*
 * Pages through the drugs one store bought from one provider over a recent span of days, one row
 * per drug with its order count, quantity, spend and last purchase. loadPage reads storeId,
 * providerId and recentDays from query on every call and hands the paging numbers to the drugstore
 * API. Rows have no click handler. createAdapter stores the adapter that getAdapter returns.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.drugstore.api.DrugstoreApi;
import app.main.core.base.list.PageLoader;
import app.main.core.base.list.PagedListFragment;
import app.model.store.DrugPurchaseRecord;
import app.model.store.ProviderPurchaseQuery;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * 药品统计 tab of a provider's deal record: the drugs the store bought from the provider in the
 * recent days that query names (providerId, storeId, recentDays), a page at a time.
 */
public class DrugStatisticsFragment extends PagedListFragment<DrugPurchaseRecord> {

    /**
     * Fields are read at each loadPage, so set them before the first load.
     */
    public ProviderPurchaseQuery query = new ProviderPurchaseQuery();
    public DrugAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_provider_deal_list, container, false);
        recyclerView = view.findViewById(R.id.rv_provider_deal_list);
        return view;
    }

    @Override
    protected BaseListAdapter<?, ?> createAdapter() {
        adapter = new DrugAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<DrugPurchaseRecord> callback) {
        DrugstoreApi.getDrugList(query.storeId, null, pageNo, pageSize, query.providerId, query.recentDays, PageLoader.listCallback(callback));
    }

    @Override
    public BaseListAdapter<?, ?> getAdapter() {
        return adapter;
    }

    /** One row per drug: name, specification and maker, orders, amount and the last purchase. */
    public static class DrugAdapter extends BaseListAdapter<DrugPurchaseRecord, g_2> {

        public DrugAdapter(List<DrugPurchaseRecord> data) {
            super(R.layout.item_provider_drug_stat, data);
        }

        @Override
        public void a(g_2 helper, DrugPurchaseRecord item) {
            helper.a(R.id.tv_drug_stat_name, item.drugName == null ? "" : item.drugName);
            // Specification and maker share one line, two spaces apart; a missing one leaves just
            // the other next to the spaces.
            helper.a(R.id.tv_drug_stat_spec, (item.specification == null ? "" : item.specification) + "  " + (item.factoryName == null ? "" : item.factoryName));
            helper.a(R.id.tv_drug_stat_orders, "订单数：" + item.cntOrder + "  采购数量：" + Utils.formatDecimal(item.sumRealAmount));
            helper.a(R.id.tv_drug_stat_amount, "采购金额：¥" + Utils.formatDecimal(item.sumPriceUser));
            // A lastPurchaseTime of 0 is treated as no date, so the line ends after the price;
            // otherwise seconds times 1000 gives the milliseconds Date wants, e.g. 60 becomes
            // 60000.
            helper.a(R.id.tv_drug_stat_last, "最近采购：¥" + Utils.formatDecimal(item.lastPurchasePrice)
                    + (item.lastPurchaseTime == 0 ? "" : "  " + new SimpleDateFormat("yyyy/MM/dd").format(new Date(item.lastPurchaseTime * 1000L))));
        }
    }
}
