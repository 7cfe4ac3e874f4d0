package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import framework.activity.FrameworkActivity;

/**
 * The fragments' base. A fragment gives its view in onCreateView(inflater, container) and looks
 * its views up in onViewCreated; after that (onActivityCreated) the base calls initView, then
 * onShow, then initData.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity the fragment is attached to. */
    public FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /** The fragment's view. */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        onShow();
        initData();
    }

    /** Sets up the views, after onCreateView. */
    public void initView() {
    }

    /** Called after initView, before initData. */
    public void onShow() {
    }

    /** Loads the fragment's data, after its views are set up. */
    public void initData() {
    }

    /** The host screen's loading view. */
    public void showLoading() {
        if (getActivity() instanceof FrameworkActivity) {
            ((FrameworkActivity) getActivity()).showLoading();
        }
    }

    /** Hides the host screen's loading view. */
    public void hideLoading() {
        if (getActivity() instanceof FrameworkActivity) {
            ((FrameworkActivity) getActivity()).showLoadSuccess();
        }
    }
}
