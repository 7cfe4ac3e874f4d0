/*
 * Handles the answer to a board request on the group performance screen. On success, the list of
 * ControlInfo cells goes into the activity's adapter, and the board container is shown only when
 * that list has items. On failure, the server's message is shown as a toast, and errors are
 * ignored. The Today and Yesterday subclasses add nothing to this class.
 */
package app.client.core.feature.home.callback;

import android.view.View;

import java.util.List;

import app.common.util.ToastUtil;
import app.home.model.ControlInfo;
import app.util2.Utils;
import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * Puts the cells of a data board answer into the group performance screen's board; an empty
 * answer hides the board.
 */
public class StatBoardCallback implements RequestCallback<ControlInfo> {
    public final GroupPerformanceActivity activity;

    public StatBoardCallback(GroupPerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResponse(ApiResponse<ControlInfo> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, ControlInfo data, List<ControlInfo> list, String message, String code) {
        // An answer that arrives while the binding or the adapter is still null is dropped.
        if (activity.binding == null || activity.adapter == null) {
            return;
        }
        activity.binding.flPersonalPerformanceDataBoardContainer
                .setVisibility(Utils.isNullOrEmptyCollection(list) ? View.GONE : View.VISIBLE);
        // The adapter gets the list exactly as it came, whether empty or null, and this replaces
        // the earlier cells.
        activity.adapter.setData(list);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url, String message, String code) {
        ToastUtil.show(message);
    }

    @Override
    public void onError(String message) {
    }
}
