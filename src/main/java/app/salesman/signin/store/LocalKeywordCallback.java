/*
 * Handles a keyword search answer for SignInFragment. The list from the response is kept as
 * fragment.storeList; only when the keyword still matches fragment.keyword is it posted as a list
 * event and shown in storeAdapter, with a placeholder row when it holds more than two entries.
 * Failures and errors are shown as toasts, and each outcome ends the loading state.
 */
package app.salesman.signin.store;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

import app.common.util.ToastUtil;
import app.util.AppUtils;
import app.salesman.signin.model.StoreInfo;

public class LocalKeywordCallback implements RequestCallback {

    private final SignInFragment fragment;
    private final String keyword;

    public LocalKeywordCallback(SignInFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public boolean onResponse(ApiResponse response) {
        return true;
    }

    @Override
    public void onSuccess(String code, Object data, List list, String msg, String extra) {
        StoreInfo storeInfo = (StoreInfo) data;
        fragment.storeList = list;
        fragment.hideLoading();
        // An answer for a keyword the user has since changed stops here, although storeList has
        // already been replaced.
        if (keyword.equals(fragment.keyword)) {
            fragment.emptyHintText.setText("暂无相关数据");
            fragment.storeAdapter.A.clear();
            AppUtils.postListEvent(list);
            storeInfo = new StoreInfo();
            storeInfo.name = "holder1";
            storeInfo.isPlaceHolder = true;
            // Example: three entries become four with the holder1 placeholder at the end; two
            // entries stay two.
            if (list.size() > 2)
                list.add(storeInfo);
            fragment.storeAdapter.a(list);
        }

    }

    @Override
    public void onFailure(String code, String msg, String extra) {
        ToastUtil.show(msg);
        fragment.hideLoading();
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(error);
        fragment.hideLoading();
    }
}
