/*
 * run fetches the pop-up list once, then show chains the dialogs: each dialog's close listener
 * calls show with the next index, so only one is open at a time.
 */
package app.home.task;

import android.app.Activity;

import java.util.List;

import app.home.api.HomeTaskHelper;
import app.home.model.PopList;
import app.home.popup.OpenPopDialog;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Loads the home screen's honour lists and pops them up one after the other (the next as the last
 * is closed). Both home screens (HomeActivityV2 and the older HomeActivity) post it.
 */
public final class BannerDelayTask implements Runnable {
    public final Activity activity;

    public BannerDelayTask(Activity activity) {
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
                // A missing answer or list, like a failure or an error, shows nothing.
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
        // Ends the chain past the last item or once the screen is finishing. With three items the
        // closes go 0, 1, 2, then index 3 returns; an empty list shows nothing.
        if (index >= items.size() || activity.isFinishing()) {
            return;
        }
        OpenPopDialog dialog = new OpenPopDialog(activity);
        dialog.render(items.get(index));
        // Set before show, so the next item follows the close of this one.
        dialog.setCloseListener(() -> show(items, index + 1));
        dialog.show();
    }
}
