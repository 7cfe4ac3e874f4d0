/*
 * Reads the user id from the "shoperId" extra (0 when absent). On a submit tap it checks and
 * parses the typed store id, then calls DrugstoreApi.updateShoperStores with TYPE_BIND. The
 * loading indicator shown before the request is hidden in onResponse, and again in onFailure and
 * onError. Success shows a toast, posts a PlaceholderToken and closes the screen. Input that is
 * empty, not all digits, or too large for an int only shows a prompt toast, and no request is
 * sent.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.common.util.ToastUtil;
import app.drugstore.api.DrugstoreApi;
import app.event.EventBusHelper;
import app.model.flag.PlaceholderToken;
import app.ui.base.BaseActivity;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import cn.pelrino.salesman.R;

/**
 * Links one more store to a user (the shoperId extra that UserStoreActivity passes): the store id
 * typed in goes to updateShoperStores; on success a PlaceholderToken event makes the user's store
 * list reload, and the screen closes.
 */
public class UserStoreApplySwitchActivity extends BaseActivity {

    /** The type updateShoperStores sends: 1 binds the store to the user. */
    public static final int TYPE_BIND = 1;

    public int shoperId;
    public EditText storeIdEdit;
    public TextView submitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_store_apply_switch);
        shoperId = getIntent().getIntExtra("shoperId", 0);
        storeIdEdit = findViewById(R.id.et_apply_switch_store_id);
        submitView = findViewById(R.id.tv_apply_switch_submit);
        submitView.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming lets " 123 " pass the digit check below.
        String text = storeIdEdit.getText().toString().trim();
        // isDigitsOnly rejects signs and other characters, so "-5" and "12a" are refused here.
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            ToastUtil.show("请输入药店ID");
            return;
        }
        int storeId;
        // All-digit text can still overflow an int: "99999999999" passes the check above but makes
        // parseInt throw, which leads to the same prompt.
        try {
            storeId = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入药店ID");
            return;
        }
        // The indicator is shown only after the input is valid, so a rejected input never leaves
        // it showing.
        showLoading();
        DrugstoreApi.updateShoperStores(shoperId, storeId, TYPE_BIND, new RequestCallback<ApiResponseData>() {
            @Override
            public boolean onResponse(ApiResponse<ApiResponseData> response) {
                // Hides the indicator on every response before the success or failure handling
                // runs.
                hideLoading();
                return true;
            }

            @Override
            public void onSuccess(String url, ApiResponseData data, List<ApiResponseData> list, String message, String code) {
                ToastUtil.show("提交成功");
                // The event is posted before finish(), so its subscribers hear it while this
                // screen is still closing.
                EventBusHelper.post(new PlaceholderToken());
                finish();
            }

            @Override
            public void onFailure(String url, String message, String code) {
                hideLoading();
                // The message is the text from the request's failure, shown as is.
                ToastUtil.show(message);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }
}
