package app.cert.audit;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.DrugCardInfo;
import app.util2.Utils;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * 购物车 rows, one per drug a customer put in the cart: the drug, its pack and maker, the amount,
 * the estimated wholesale total, the customer and when it was added.
 */
public class ShopCartAdapter extends BaseListAdapter<DrugCardInfo, g_2> {

    public ShopCartAdapter(List<DrugCardInfo> data) {
        super(R.layout.item_shop_cart_drug, data);
    }

    @Override
    public void a(g_2 helper, DrugCardInfo item) {
        helper.a(R.id.tv_shop_cart_drug_name, item.drugName == null ? "" : item.drugName);
        helper.a(R.id.tv_shop_cart_drug_pack, (item.pack == null ? "" : item.pack) + "  " + (item.factoryName == null ? "" : item.factoryName));
        helper.a(R.id.tv_shop_cart_drug_amount, "加购数量：" + item.joinCartAmount);
        helper.a(R.id.tv_shop_cart_drug_price, "预估总价：¥" + Utils.formatDecimal(item.estimateTotalPrice));
        helper.a(R.id.tv_shop_cart_user, (item.userName == null ? "" : item.userName) + "  " + (item.userPhone == null ? "" : item.userPhone));
        helper.a(R.id.tv_shop_cart_time, "加购时间：" + (item.joinCartTime == null ? "" : item.joinCartTime));
    }
}
