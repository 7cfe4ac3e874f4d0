/*
 * Fills the certificate audit screen from a loaded store profile: header text, a dial action on
 * the phone icon, and the list of certificate pictures. The activity is held from construction,
 * and on success its binding, item list and adapter are written directly. Failures and errors only
 * show the message as a toast.
 */
package lib.salesman.main.module.shop.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.base.filter.FilterDataFactory;
import app.common.util.ToastUtil;
import app.model.store.StoreProfile;
import app.widget.select.SelectableItem;
import cn.pelrino.salesman.component.shop.activity.UploadCertAuditActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The certificate audit screen's data (DrugstoreApi.getUserConfig): the store's details in the
 * header, its certificate pictures as the list's rows, and the phone icon dialling the store.
 */
public class CertAuditLoadCallback implements RequestCallback<StoreProfile> {

    private final UploadCertAuditActivity activity;

    public CertAuditLoadCallback(UploadCertAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<StoreProfile> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, final StoreProfile data, List<StoreProfile> list, String message, String code) {
        // A null profile or a finishing screen leaves every view untouched.
        if (data == null || activity.isFinishing()) {
            return;
        }
        activity.binding.tvUploadCertAuditStoreName.setText(data.storeTitle);
        activity.binding.tvUploadCertAuditStoreType.setText(storeTypeName(data.subType));
        activity.binding.tvUploadCertAuditArea.setText(join(data.province, data.city, data.district));
        activity.binding.tvUploadCertAuditLocation.setText(join(data.street, data.address));
        activity.binding.tvUploadCertAuditSalesman.setText(data.salesName);
        activity.binding.tvUploadCertAuditUploadUser.setText(data.ysbUserName);
        activity.binding.tvUploadCertAuditUserId.setText(String.valueOf(data.ysbUserId));
        activity.binding.tvUploadCertAuditApplyTime.setText(data.ctime);
        activity.binding.ivUploadCertAuditPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked when the icon is tapped, not when it is bound, and it is
                // read from the profile captured at load time; an empty number does nothing.
                // ACTION_DIAL only opens the dialler with the number filled in.
                if (!TextUtils.isEmpty(data.phone)) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.phone)));
                }
            }
        });
        // Clearing first makes a reload replace the rows instead of appending to them; a null
        // picDataList leaves the list empty.
        activity.getItems().clear();
        if (data.picDataList != null) {
            activity.getItems().addAll(data.picDataList);
        }
        activity.adapter.a(activity.getItems());
        // The empty view shows exactly when no rows remain, for example after a profile with no
        // pictures.
        activity.adapter.emptyView.setVisibility(activity.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
    }

    /**
     * Finds the label whose Integer value equals subType by a linear scan of the store sub-type
     * choices, which are rebuilt on each call. A non-Integer value or no match gives "".
     */
    private static String storeTypeName(int subType) {
        List<SelectableItem> types = FilterDataFactory.createSelectItems(FilterDataFactory.TYPE_STORE_SUB_TYPE);
        for (SelectableItem item : types) {
            if (item.value instanceof Integer && (Integer) item.value == subType) {
                return item.name;
            }
        }
        return "";
    }

    /**
     * Concatenates the non-null parts with no separator. For example, ("A", null, "C") gives "AC",
     * and all nulls give "".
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
