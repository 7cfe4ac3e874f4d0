/*
 * Fills the first home page's new-BD card from one TaskProgress answer: the card is made visible,
 * each finished count and its target is written as plain text, and the completion ratio gets a
 * percent sign. The progress bar itself is left to FirstMonthProgressUpdater, posted on the bar's
 * track view. The fragment comes from FirstFragmentHolder through the constructor.
 */
package app.home.click;

import android.view.View;

import java.util.List;

import app.home.model.TaskProgress;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * A new BD's first-month tasks on the first home page: the first-month task (done of total) and
 * the four store targets (new active stores, weekend team-buy, Monday orders, the branch's hot
 * drugs), and the finished share, whose bar is drawn once the bar's track has its width.
 */
public final class BdDevelopmentCallback extends FirstFragmentHolder implements RequestCallback<TaskProgress> {

    public BdDevelopmentCallback(FirstFragmentV2 fragment) {
        super(fragment);
    }

    @Override
    public boolean onResponse(ApiResponse<TaskProgress> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, TaskProgress data, List<TaskProgress> list, String message, String code) {
        // Nothing is shown without data or while the fragment has no binding, so the card stays as
        // it was.
        if (data == null || fragment.binding == null) {
            return;
        }
        fragment.binding.clNewBdLayout.setVisibility(View.VISIBLE);
        // A null module name keeps whatever title the layout already has.
        if (data.moduleName != null) {
            fragment.binding.tvFirstFragmentNewBdNewHandTitle.setText(data.moduleName);
        }
        fragment.binding.tvFirstFragmentNewBdNewHandNumFinish.setText(String.valueOf(data.firstMonthCompleteNum));
        fragment.binding.tvFirstFragmentNewBdNewHandNumTotal.setText(String.valueOf(data.firstMonthTask));
        fragment.binding.tvFirstFragmentNewBdGaoShouActiveNumFinish.setText(String.valueOf(data.pullNewActivationStores));
        fragment.binding.tvFirstFragmentNewBdGaoShouActiveNumTotal.setText(String.valueOf(data.pullNewActivationStoresTarget));
        fragment.binding.tvFirstFragmentNewBdGaoShouGrouponNumFinish.setText(String.valueOf(data.weekendTeambuyValidStores));
        fragment.binding.tvFirstFragmentNewBdGaoShouGrouponNumTotal.setText(String.valueOf(data.weekendTeambuyValidStoresTarget));
        fragment.binding.tvFirstFragmentNewBdGaoShouOrderNumFinish.setText(String.valueOf(data.mondayOrderValidStores));
        fragment.binding.tvFirstFragmentNewBdGaoShouOrderNumTotal.setText(String.valueOf(data.mondayOrderValidStoresTarget));
        fragment.binding.tvFirstFragmentNewBdGaoShouShouTuiNumFinish.setText(String.valueOf(data.frBoutiqueStoreDrugs));
        fragment.binding.tvFirstFragmentNewBdGaoShouShouTuiNumTotal.setText(String.valueOf(data.frBoutiqueStoreDrugsTarget));
        // The ratio is written as given, e.g. 45 shows as 45%.
        fragment.binding.tvFirstFragmentNewBdFinishPercent.setText(data.firstMonthCompleteRatio + "%");
        // Posted on the track view instead of run now, so the updater runs later on the main
        // thread, when the track may have its measured width.
        fragment.binding.vFirstFragmentNewBdPercentTotal.post(new FirstMonthProgressUpdater(this, data));
    }

    @Override
    public void onFailure(String url, String message, String code) {
        // Failures show the server's message; onError below stays silent and leaves the card as it
        // was.
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
