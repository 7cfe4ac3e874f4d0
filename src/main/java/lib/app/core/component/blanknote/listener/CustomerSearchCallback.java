/*
 * Turns the answer of a customer search into the form's chosen customer. An empty answer shows a
 * not-found toast. A single match is taken at once through choose. Several matches fill a picker,
 * and the row picked there maps back to the same customer by its index. choose writes the customer
 * both into activity.userValidity and into the request model, then rechecks the next-step button.
 * searchType and searchKey are stored here but not read in this class.
 */
package lib.app.core.component.blanknote.listener;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtil;
import app.core.modules.base.model.BusinessValidityItem;
import app.core.modules.base.widget.StatusPickerDialog;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;
import lib.app.core.component.blanknote.model.CustomerList;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The customers a search found: one is taken at once, several are offered in a picker; the chosen
 * one becomes the form's customer. searchType and searchKey name the search this answers.
 */
public final class CustomerSearchCallback implements RequestCallback<CustomerList> {
    public final BrareZoMakeComplaintActivity activity;
    public final int searchType;
    public final String searchKey;

    public CustomerSearchCallback(BrareZoMakeComplaintActivity activity, int searchType, String searchKey) {
        this.activity = activity;
        this.searchType = searchType;
        this.searchKey = searchKey;
    }

    @Override
    public boolean onResponse(ApiResponse<CustomerList> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, CustomerList data, List<CustomerList> list, String message, String code) {
        // A null answer and a null list are both treated as an empty result, so the not-found
        // toast covers all three cases.
        final List<CustomerList.Customer> customers = data == null || data.list == null ? new ArrayList<>() : data.list;
        if (customers.isEmpty()) {
            ToastUtil.show("未找到该客户");
            return;
        }
        if (customers.size() == 1) {
            choose(customers.get(0));
            return;
        }
        // Rows are built in the same order as customers, so a picked row's index in items is also
        // its customer's index. For example, picking the second row gives indexOf 1 and
        // customers.get(1).
        List<BusinessValidityItem> items = new ArrayList<>();
        for (CustomerList.Customer customer : customers) {
            BusinessValidityItem item = new BusinessValidityItem();
            // The row label is the real name followed by the account in brackets, and value
            // carries the user id.
            item.name = customer.realName + "(" + customer.account + ")";
            item.value = customer.ysbUserId;
            items.add(item);
        }
        StatusPickerDialog dialog = new StatusPickerDialog(activity);
        dialog.setTitle("请选择客户");
        dialog.setItems(items);
        dialog.setOnSelectListener(item -> choose(customers.get(items.indexOf(item))));
        dialog.show();
    }

    /**
     * The customer is stored twice. On the activity it is a name/value pair whose name is the bare
     * account, not the picker label. In the request model it is the user id and account, which
     * NextStepClickListener sends as ysbUserId and account.
     */
    private void choose(CustomerList.Customer customer) {
        BusinessValidityItem item = new BusinessValidityItem();
        item.name = customer.account;
        item.value = customer.ysbUserId;
        activity.userValidity = item;
        activity.reqModel.ysbUserId = customer.ysbUserId;
        activity.reqModel.account = customer.account;
        BrareZoMakeComplaintActivity.refreshNextStep(activity);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }
}
