package app.home.click;

import android.view.View;

import lib.kit.click.ClickUtil;

/**
 * The sign-in map's action button: opens or closes the store panel over the map.
 */
public class ActionButtonClickListener implements View.OnClickListener {

    private final SignInFragment fragment;

    public ActionButtonClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick() || fragment.scrollLayout == null) {
            return;
        }
        fragment.scrollLayout.toggle();
    }
}
