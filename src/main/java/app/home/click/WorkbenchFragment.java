/*
 * Builds the workbench tab's view in code from a WorkTable answer. initData calls refresh, and
 * refresh's callback hands non-null data to show, which rebuilds moduleContainer with one title
 * per module and rows of up to COLUMNS entry cells. A tap on a cell calls the static open, which
 * maps the entry's jumpType to a screen through AppUtils, JumpHelper or a direct Intent.
 * onCreateView must set moduleContainer before show can run, and the callback checks this.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.home.api.HomeTaskHelper;
import app.client.core.feature.highpotential.params.ParamsFactory;
import app.home.model.WorkTable;
import app.jump.JumpHelper;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoComplaintListActivity;
import cn.pelrino.salesman.component.mybusiness.activity.MyBusinessActivity;
import cn.pelrino.salesman.component.sotreInfoexamine.activity.StoreExamineActivity;
import cn.pelrino.salesman.component.storeaudit.activity.StoreAuditListActivity;
import cn.pelrino.salesman.component.storeaudit.activity.StoreTransferAuditListActivity;
import cn.pelrino.salesman.component.urgedelivery.activity.UrgeDeliveryOrderListActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The home screen's workbench tab: the work table's modules, each with its title and its entries
 * (name and count, three to a row). An entry opens the screen of its jump type, as the old home
 * page opens the same targets; a web entry, or one of another type with a url, opens its page.
 */
public class WorkbenchFragment extends BaseFragment {

    /**
     * Cells per row; both the row break in show and the spacer count use this value.
     */
    private static final int COLUMNS = 3;

    public LinearLayout moduleContainer;
    /**
     * Holds the last table passed to show; a failed load leaves it unchanged.
     */
    public WorkTable workTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        moduleContainer = view.findViewById(R.id.ll_workbench_modules);
        return view;
    }

    @Override
    public void initData() {
        // The first load and later reloads take the same path through refresh.
        refresh();
    }

    /** Loads the work table again (each time its tab is picked). */
    public void refresh() {
        HomeTaskHelper.loadWorkTable(new RequestCallback<WorkTable>() {
            @Override
            public boolean onResponse(ApiResponse<WorkTable> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, WorkTable data, List<WorkTable> list, String message, String code) {
                // The answer can arrive after the view is gone, so show runs only for non-null
                // data while the fragment is added and moduleContainer has been set.
                if (data != null && isAdded() && moduleContainer != null) {
                    show(data);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                // On failure or error the previously shown table stays on screen; only failures
                // are toasted.
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void show(WorkTable data) {
        workTable = data;
        // Old views are removed first, so each load replaces the content instead of appending to
        // it. A null moduleList leaves the container empty.
        moduleContainer.removeAllViews();
        if (data.moduleList == null) {
            return;
        }
        for (WorkTable.WorkTableModule module : data.moduleList) {
            // Each module adds its title and then its rows directly into the vertical container. A
            // module with a null controlList shows only its title.
            TextView title = new TextView(getContext());
            title.setText(module.moduleName);
            title.setTextSize(16);
            title.setPadding(0, 24, 0, 12);
            moduleContainer.addView(title);
            if (module.controlList == null) {
                continue;
            }
            LinearLayout row = null;
            for (int i = 0; i < module.controlList.size(); i++) {
                // A new horizontal row starts at indices 0, 3, 6 and so on; for example, 5 entries
                // make one row of 3 and one row of 2. Index 0 always opens a row, so row is never
                // null when a cell is added.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    moduleContainer.addView(row);
                }
                // Each cell gets width 0 and weight 1, so the cells of a row share its width
                // equally.
                row.addView(controlView(module.controlList.get(i)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // the last row keeps its cells' width when it is not full
            for (int i = module.controlList.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                // For 7 entries, 7 % 3 = 1, so i runs through 1 and 2, and two empty weight-1
                // views join the one-cell last row. For 6 entries i starts at 0 and nothing is
                // added. Spacers have zero height and take only width.
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
            }
        }
    }

    private View controlView(WorkTable.WorkTableControl control) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        // The count appears on a second line when showUpNum is set or the count is positive. For
        // example, name A with controlNum 0 and showUpNum false shows just A, while controlNum 5
        // shows A, a line break, then 5.
        view.setText(control.showUpNum || control.controlNum > 0
                ? control.controlName + "\n" + control.controlNum : control.controlName);
        // The tapped view's context is passed to open, not the fragment's.
        view.setOnClickListener(v -> open(v.getContext(), control));
        return view;
    }

    /** Opens the screen of the entry's jump type. */
    public static void open(Context context, WorkTable.WorkTableControl control) {
        // Each case picks the destination by jumpType. Most AppUtils calls get their filter map
        // from a matching AppUtils helper, while several audit, complaint, business and delivery
        // types start their activity with a plain Intent.
        switch (control.jumpType) {
            case WorkTable.WORK_TABLE_JUMP_TYPE_MY_PROCHESS_STORE:
                AppUtils.openCertUnsubmitList(context, AppUtils.processFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_UNSUBMIT_ORDER:
                AppUtils.openOrderManager(context, AppUtils.processFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_AFTERSALE:
                AppUtils.openAfterSaleList(context, AppUtils.defaultAfterSaleFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_COMPLAIN:
                AppUtils.openComplainList(context, AppUtils.defaultMessageFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_REFUND:
                AppUtils.openRefundList(context, AppUtils.refundFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_MY_STORE:
                // My store is opened with a new empty filter map.
                AppUtils.openMyStore(context, new HashMap());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_PLATEFORM_IN:
                AppUtils.openPlatformInList(context);
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_GET_STORE:
            // The literal 15 takes the same route as the get-store type.
            case 15:
                JumpHelper.open(context);
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_CLOSE_STORE_AUDIT:
                context.startActivity(new Intent(context, StoreAuditListActivity.class));
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_HIGH_POTENTIAL:
                // The entry's own name is put under HIGH_POTENTIAL_NAV_TITLE in the map built by
                // ParamsFactory.
                HashMap<String, Object> params = ParamsFactory.newParams();
                params.put("HIGH_POTENTIAL_NAV_TITLE", control.controlName);
                app.client.core.feature.highpotential.JumpHelper.open(context, params);
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_TRANSFER_STORE_AUDIT:
                context.startActivity(new Intent(context, StoreTransferAuditListActivity.class));
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_BLANK_NOTE_COMPLAINT:
                context.startActivity(new Intent(context, BrareZoComplaintListActivity.class));
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_MY_BUSINESS:
                context.startActivity(new Intent(context, MyBusinessActivity.class));
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_URGE_DELIVERY:
                // Urge delivery is started with an empty filter_map extra.
                context.startActivity(new Intent(context, UrgeDeliveryOrderListActivity.class).putExtra("filter_map", new HashMap<String, Object>()));
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_ORDER_MANAGEMENT:
                AppUtils.openOrderManager(context, AppUtils.orderManagerFilters());
                break;
            case WorkTable.WORK_TABLE_JUMP_TYPE_STORE_LOCATION_EXAMINE:
            case WorkTable.WORK_TABLE_JUMP_TYPE_STORE_BASE_INFO_EXAMINE:
                // the examine screen's page 0 audits store locations, page 1 store information
                context.startActivity(new Intent(context, StoreExamineActivity.class).putExtra("pageType",
                        control.jumpType == WorkTable.WORK_TABLE_JUMP_TYPE_STORE_LOCATION_EXAMINE ? 0 : 1));
                break;
            default:
                // Any unmatched type opens jumpUrl with the token only when the url is non-empty;
                // a null or empty url makes the tap do nothing.
                if (!TextUtils.isEmpty(control.jumpUrl)) {
                    AppUtils.openWebViewWithToken(context, control.jumpUrl);
                }
        }
    }
}
