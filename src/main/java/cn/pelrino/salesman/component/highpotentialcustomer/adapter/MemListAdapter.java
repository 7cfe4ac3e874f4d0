/*
 * Fills four text views from one MemListModel.Member, turning the member's counts and money
 * figures into labelled strings.
 */
package cn.pelrino.salesman.component.highpotentialcustomer.adapter;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.highpotentialcustomer.model.MemListModel;
import g.f.a.c.a.g_2;

/**
 * Rows of the high-potential member list: the member's name, store count, tab counts and the
 * GMV reached against the target.
 */
public class MemListAdapter extends BaseListAdapter<MemListModel.Member, g_2> {

    public MemListAdapter(List<MemListModel.Member> data) {
        super(R.layout.item_high_potential_member, data);
    }

    @Override
    public void a(g_2 helper, MemListModel.Member item) {
        helper.a(R.id.tv_high_potential_member_name, item.salesName);
        helper.a(R.id.tv_high_potential_member_store_num, "门店数: " + item.storeCount);
        helper.a(R.id.tv_high_potential_member_counts,
                "重点冲刺: " + item.sprintDrugStoreCount + "  需预警: " + item.signInWarningCount);
        // gmvFinishRate is a share where 1 means 100 %, so it is multiplied by 100 before the
        // two-decimal format; 0.8567 becomes about 85.67 and then gets the percent sign.
        helper.a(R.id.tv_high_potential_member_gmv, "完成: " + AppUtils.formatPreciseMoney(item.gmv)
                + " 目标: " + AppUtils.formatPreciseMoney(item.gmvTarget)
                + " (" + AppUtils.formatTwoDecimals(item.gmvFinishRate * 100) + "%)");
    }
}
