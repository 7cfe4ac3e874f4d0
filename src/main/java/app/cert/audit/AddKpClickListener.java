/*
 * Edits one new store's KP phone through a dialog. onClick builds a phone-type EditText filled
 * with the stored phone, or left blank when that is null. The confirm button trims the input and
 * sends it: an empty result goes to clearKpPhone, anything else to updateKpPhone. Both requests
 * share one callback. On success it writes the phone into the NewStoreInfo and redraws the
 * adapter; on failure or error it shows the message and leaves the old phone in place.
 */
package app.cert.audit;

import android.view.View;

import app.model.store.NewStoreListResp;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import g.f.a.c.a.g_2;

/**
 * A tap on a new store's KP phone action (补充 / 修改): the phone is typed and saved for the
 * store (an empty one clears it); the row shows it.
 */
public class AddKpClickListener implements View.OnClickListener {

    private final StoreItemAdapter adapter;
    private final NewStoreListResp.NewStoreInfo info;
    private final g_2 holder;

    public AddKpClickListener(StoreItemAdapter adapter, NewStoreListResp.NewStoreInfo info, g_2 holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The dialog and the EditText take the adapter's context through
        // StoreItemAdapter.contextOf, not the tapped view's context.
        final Context context = StoreItemAdapter.contextOf(adapter);
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setText(info.kpPhone == null ? "" : info.kpPhone);
        new AlertDialog.Builder(context)
                .setTitle("KP电话")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trimming makes input of only spaces count as empty, so "   " becomes "" and
                    // takes the clear path.
                    final String phone = input.getText().toString().trim();
                    RequestCallback<ApiResponseData> callback = new RequestCallback<ApiResponseData>() {
                        @Override
                        public boolean onResponse(ApiResponse<ApiResponseData> response) {
                            return true;
                        }

                        @Override
                        public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                            // The phone is written locally only after the server accepts it, so a
                            // failed request leaves the row showing the old number.
                            info.kpPhone = phone;
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String url, String message, String code) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }
                    };
                    if (phone.isEmpty()) {
                        DrugstoreApi.clearKpPhone(info.id, phone, callback);
                    } else {
                        DrugstoreApi.updateKpPhone(info.id, phone, callback);
                    }
                })
                .show();
    }
}
