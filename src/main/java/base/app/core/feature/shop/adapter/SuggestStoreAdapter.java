/*
 * Binds each ClaimCheckStore to an item_suggest_store row, starting from an empty list. Two public
 * flags set from outside, together with each store's reopening value, decide which of the claim
 * and reopen buttons a row shows. A claim click calls ManagerClaimApi.claimStore and reports the
 * result in a toast; only a success posts a StoreUpdateEvent. A reopen click starts the reopen
 * screen by class name with the store's id and subType.
 */
package base.app.core.feature.shop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.base.adapter.BaseListAdapter;
import app.common.util.ToastUtil;
import app.event.EventBusHelper;
import app.model.store.StoreClaimCheck;
import app.salesman.signin.api.ManagerClaimApi;
import base.app.core.feature.shop.event.StoreUpdateEvent;
import cn.pelrino.salesman.R;
import framework.model.ApiResponseData;
import g.f.a.c.a.g_2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.kit.click.ClickUtil;

/**
 * The platform-suggested stores: name, id, address, state and last login of each; where the
 * latest answer allows it (canClaim, canReopen), a store is claimed from its row
 * (ManagerClaimApi.claimStore, then a StoreUpdateEvent) or, when it is closed, its reopening is
 * applied for.
 */
public class SuggestStoreAdapter extends BaseListAdapter<StoreClaimCheck.ClaimCheckStore, g_2> {

    /**
     * The screen is named by a string, so a renamed or missing activity is not caught at compile
     * time and shows up only when the button is clicked, as an ActivityNotFoundException.
     */
    static final String REOPEN = "cn.pelrino.salesman.component.storeaudit.activity.ApplyReOpenStoreActivity";

    /**
     * Both flags are read only at bind time, so a change shows only after the rows are bound
     * again.
     */
    public boolean canClaim;
    public boolean canReopen;

    public SuggestStoreAdapter() {
        super(R.layout.item_suggest_store, new ArrayList<StoreClaimCheck.ClaimCheckStore>());
    }

    @Override
    public void a(g_2 helper, final StoreClaimCheck.ClaimCheckStore item) {
        helper.a(R.id.tv_suggest_store_name, item.fullName);
        helper.a(R.id.tv_suggest_store_id, "药店ID：" + item.storeId);
        helper.a(R.id.tv_suggest_store_address, join(item.provinceName, item.cityName, item.districtName,
                item.streetName, item.address));
        // An active value of 1 gives 已激活 and any other value gives 未激活; a non-empty forbiddenNote
        // is added in full-width brackets. For example, active 0 with note X gives 未激活（X）.
        helper.a(R.id.tv_suggest_store_state, (item.active == 1 ? "已激活" : "未激活")
                + (TextUtils.isEmpty(item.forbiddenNote) ? "" : "（" + item.forbiddenNote + "）"));
        // A null lastLoginTime leaves the label with no time instead of the word null.
        helper.a(R.id.tv_suggest_store_login, "最近登录：" + (item.lastLoginTime == null ? "" : item.lastLoginTime));
        TextView claim = helper.d(R.id.tv_suggest_store_claim);
        TextView reopen = helper.d(R.id.tv_suggest_store_reopen);
        // A store with reopening 1 counts as closed and can show only reopen, while any other
        // store can show only claim, each also gated by its flag; with both flags false a row
        // shows neither.
        boolean closed = item.reopening == 1;
        claim.setVisibility(canClaim && !closed ? View.VISIBLE : View.GONE);
        reopen.setVisibility(canReopen && closed ? View.VISIBLE : View.GONE);
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick repeated tap is dropped, so one double tap does not send the claim
                // request twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ManagerClaimApi.claimStore(item.storeId, new RequestCallback<ApiResponseData>() {
                    @Override
                    public boolean onResponse(ApiResponse<ApiResponseData> response) {
                        return true;
                    }

                    @Override
                    public void onSuccess(String url, ApiResponseData data, java.util.List<ApiResponseData> list, String message, String code) {
                        ToastUtil.show("认领成功");
                        // The adapter leaves its own row as it is; any list that reflects the
                        // claim does so through this event, keyed by the store id.
                        EventBusHelper.post(new StoreUpdateEvent(item.storeId));
                    }

                    @Override
                    public void onFailure(String url, String message, String code) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }
                });
            }
        });
        reopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(v.getContext(), REOPEN);
                intent.putExtra("storeId", item.storeId);
                intent.putExtra("subType", item.subType);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Concatenates the parts with no separator and skips nulls. For example, province A, a null
     * city and address C give AC, and all nulls give an empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
