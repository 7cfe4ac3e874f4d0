package app.userdynamic.adapter;

import app.userdynamic.model.store.UserDynInfo;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;
import lib.common.util.AmountFormatter;

import java.util.List;

/**
 * The actions of one store batch, one line each: the time (HH:mm) and what was done.
 */
public class UserDynamicAdapter extends g.f.a.c.a.d_2<UserDynInfo, g_2> {

    public UserDynamicAdapter(List<UserDynInfo> data) {
        super(R.layout.item_layout_user_dynamic_info, data);
    }

    @Override
    public void a(g_2 viewHolder, UserDynInfo item) {
        viewHolder.a(R.id.tv_user_dynamic_time, AmountFormatter.format(item.opTime * 1000L, "HH:mm"));
        viewHolder.a(R.id.tv_user_dynamic_content, item.content);
    }
}
