package app.main.core.component.blanknote.listener;

import app.main.core.component.blanknote.model.ApplyCountModel;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoWhiteListStoreActivity;
import lib.frame.ActivityStack;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.util.List;

/**
 * Puts each tab's store count behind its title in the white-list screen's (static) page titles,
 * e.g. "可申请(3)", and has the screen's pager show them.
 */
public final class ApplyCountCallback implements RequestCallback<ApplyCountModel> {

    @Override
    public boolean onResponse(ApiResponse<ApplyCountModel> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ApplyCountModel data, List<ApplyCountModel> list, String message, String code) {
        if (data == null || BrareZoWhiteListStoreActivity.pageTitles.size() < 3) {
            return;
        }
        BrareZoWhiteListStoreActivity.pageTitles.set(0, "可申请(" + data.canApplyCount + ")");
        BrareZoWhiteListStoreActivity.pageTitles.set(1, "申请中(" + data.applyingCount + ")");
        BrareZoWhiteListStoreActivity.pageTitles.set(2, "不通过(" + data.rejectedCount + ")");
        // the screen that asked (its tab fragments may not be attached yet)
        BrareZoWhiteListStoreActivity activity = (BrareZoWhiteListStoreActivity) ActivityStack.instance.findActivity(BrareZoWhiteListStoreActivity.class);
        if (activity != null && activity.pagerAdapter != null) {
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
    }

    @Override
    public void onError(String message) {
    }
}
