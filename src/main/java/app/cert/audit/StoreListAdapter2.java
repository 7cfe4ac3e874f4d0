package app.cert.audit;

import android.text.TextUtils;

import java.util.List;

import app.base.adapter.BaseListAdapter;
import app.model.store.UserSearchResult;
import cn.pelrino.salesman.R;
import g.f.a.c.a.g_2;

/**
 * A user's stores, one row each: the store's name and id, whether it is the current one, its
 * switch state and its apply, approve and leave times. shoperId is the user the list belongs to.
 */
public class StoreListAdapter2 extends BaseListAdapter<UserSearchResult.SearchStoreItem, g_2> {

    public int shoperId;

    public StoreListAdapter2(List<UserSearchResult.SearchStoreItem> data) {
        super(R.layout.item_user_store, data);
    }

    @Override
    public void a(g_2 helper, UserSearchResult.SearchStoreItem item) {
        helper.a(R.id.tv_user_store_name, item.storeName == null ? "" : item.storeName);
        helper.a(R.id.tv_user_store_id, "药店ID：" + item.storeId);
        helper.a(R.id.tv_user_store_current, item.currentFlag == 1 ? "当前药店" : "");
        helper.a(R.id.tv_user_store_type, item.getTypeStr(item.type));
        helper.a(R.id.tv_user_store_time, times(item));
    }

    private static String times(UserSearchResult.SearchStoreItem item) {
        StringBuilder sb = new StringBuilder();
        String apply = !TextUtils.isEmpty(item.applyTime) ? item.applyTime : item.appTime;
        if (!TextUtils.isEmpty(apply)) {
            sb.append("申请时间：").append(apply);
        }
        if (!TextUtils.isEmpty(item.approveTime)) {
            sb.append(sb.length() > 0 ? "\n" : "").append("通过时间：").append(item.approveTime);
        }
        if (!TextUtils.isEmpty(item.leaveTime)) {
            sb.append(sb.length() > 0 ? "\n" : "").append("离职时间：").append(item.leaveTime);
        }
        return sb.toString();
    }
}
