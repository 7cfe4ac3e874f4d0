/*
 * Turns the nationwide employee response into StoreBrief rows of the choose-employee adapter,
 * copying the item's id, name and city. The rows are cleared before the copy, so a null or empty
 * list leaves the adapter empty. filteredList is then pointed at dataList itself, showing every
 * row. A failure only shows its message, and an error does nothing.
 */
package app.ui.store;

import app.common.util.ToastUtil;
import app.claim.request.EmployeeInfoApi;
import app.model.store.StoreBrief;

import cn.pelrino.salesman.component.shop.activity.ChooseEmployeeActivity;

import java.util.List;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The whole country's salesmen (a national manager's list) came: they fill the employee choice list (all shown until a search narrows it).
 */
public class EmployeeLoadCallback implements RequestCallback<EmployeeInfoApi> {

    private final ChooseEmployeeActivity activity;

    public EmployeeLoadCallback(ChooseEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<EmployeeInfoApi> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, EmployeeInfoApi data, List<EmployeeInfoApi> list, String message, String code) {
        activity.employeeAdapter.dataList.clear();
        if (list != null) {
            for (EmployeeInfoApi item : list) {
                StoreBrief brief = new StoreBrief();
                // Here the id comes from the item's own id field, whereas the salesman list uses
                // salesId.
                brief.id = item.id;
                brief.name = item.name;
                brief.city = item.city;
                activity.employeeAdapter.dataList.add(brief);
            }
        }
        // Sharing one list object resets any earlier search narrowing; a later clear of dataList
        // also empties filteredList.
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
