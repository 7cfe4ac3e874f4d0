package app.main.core.feature.home.listener;

import java.util.List;

import app.home.model.Greeting;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

/**
 * The greeting of the signed-in user: the first home page's navigation bar shows the greeting
 * line and how to call the user (a part the server leaves out keeps its text).
 */
public final class HomeBannerCallback implements RequestCallback<Greeting> {
    public final FirstFragmentV2 fragment;

    public HomeBannerCallback(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResponse(ApiResponse<Greeting> response) {
        return true;
    }

    @Override
    public void onSuccess(String url, Greeting data, List<Greeting> list, String message, String code) {
        if (data == null || fragment.binding == null) {
            return;
        }
        if (data.greeting != null) {
            fragment.binding.navFragmentFirstV2.setGreeting(data.greeting);
        }
        if (data.call != null) {
            fragment.binding.navFragmentFirstV2.setCall(data.call);
        }
    }

    @Override
    public void onFailure(String url, String message, String code) {
        FirstFragmentV2.showToast(fragment, message);
    }

    @Override
    public void onError(String message) {
    }
}
