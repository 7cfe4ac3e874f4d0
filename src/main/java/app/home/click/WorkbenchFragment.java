package app.home.click;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.home.api.HomeTaskHelper;
import app.home.model.WorkTable;
import app.util.AppUtils;
import cn.pelrino.salesman.R;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The home screen's workbench tab: the work table's modules, each with its title and its entries
 * (name and count, three to a row). An entry with a url opens it.
 */
public class WorkbenchFragment extends BaseFragment {

    private static final int COLUMNS = 3;

    public LinearLayout moduleContainer;
    public WorkTable workTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        moduleContainer = view.findViewById(R.id.ll_workbench_modules);
        return view;
    }

    @Override
    public void initData() {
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
                if (data != null && isAdded() && moduleContainer != null) {
                    show(data);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void show(WorkTable data) {
        workTable = data;
        moduleContainer.removeAllViews();
        if (data.moduleList == null) {
            return;
        }
        for (WorkTable.WorkTableModule module : data.moduleList) {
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
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    moduleContainer.addView(row);
                }
                row.addView(controlView(module.controlList.get(i)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // the last row keeps its cells' width when it is not full
            for (int i = module.controlList.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
            }
        }
    }

    private View controlView(WorkTable.WorkTableControl control) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setText(control.showUpNum || control.controlNum > 0
                ? control.controlName + "\n" + control.controlNum : control.controlName);
        if (!TextUtils.isEmpty(control.jumpUrl)) {
            view.setOnClickListener(v -> AppUtils.openWebViewWithToken(getContext(), control.jumpUrl));
        }
        return view;
    }
}
