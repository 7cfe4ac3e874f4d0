/*
 * Turns a salesman list response into StoreBrief rows of the choose-employee adapter, copying
 * salesId as the id, plus name and city. The old rows are cleared first, so a null or empty list
 * leaves the adapter empty. filteredList is then pointed at dataList itself. A failure only shows
 * its message, and an error does nothing.
 */
package app.ui.store;

import app.common.util.ToastUtil;
import app.model.store.SalesmanInfo;
import app.model.store.StoreBrief;

import cn.pelrino.salesman.component.shop.activity.ChooseEmployeeActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The salesmen of the chosen kind (personal or team) came: they fill the employee choice list (all shown until a search narrows it).
 */
public class EmployeeListCallback implements RequestCallback<SalesmanInfo> {

    private final ChooseEmployeeActivity activity;

    public EmployeeListCallback(ChooseEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<SalesmanInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, SalesmanInfo data, List<SalesmanInfo> list, String message, String code) {
        // Clearing before adding keeps a reload from appending to the rows of an earlier load.
        activity.employeeAdapter.dataList.clear();
        if (list != null) {
            for (SalesmanInfo item : list) {
                StoreBrief brief = new StoreBrief();
                brief.id = item.salesId;
                brief.name = item.name;
                brief.city = item.city;
                activity.employeeAdapter.dataList.add(brief);
            }
        }
        // After this assignment both fields hold the same list object, so the next clear of
        // dataList also empties what is shown.
        activity.employeeAdapter.filteredList = activity.employeeAdapter.dataList;
        activity.employeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
