package app.home.task;

import java.util.List;

import app.home.api.HomeTaskHelper;
import app.home.model.PopList;
import app.home.popup.OpenPopDialog;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Loads the home screen's honour lists and pops them up one after the other (the next as the last
 * is closed).
 */
public final class BannerDelayTask implements Runnable {
    public final HomeActivityV2 activity;

    public BannerDelayTask(HomeActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeTaskHelper.loadPopList(new RequestCallback<PopList>() {
            @Override
            public boolean onResponse(ApiResponse<PopList> response) {
                return true;
            }

            @Override
            public void onSuccess(String url, PopList data, List<PopList> list, String message, String code) {
                if (data != null && data.popList != null) {
                    show(data.popList, 0);
                }
            }

            @Override
            public void onFailure(String url, String message, String code) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void show(List<PopList.PopItem> items, int index) {
        if (index >= items.size() || activity.isFinishing()) {
            return;
        }
        OpenPopDialog dialog = new OpenPopDialog(activity);
        dialog.render(items.get(index));
        dialog.setCloseListener(() -> show(items, index + 1));
        dialog.show();
    }
}
