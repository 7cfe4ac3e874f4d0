package app.sales.core.component.home.activity;

import app.home.click.SignInFragment;

import cn.pelrino.salesman.component.home.widget.SignTabLayout;

/**
 * The sign-in page's tab listener: SignTabLayout turns the page's pager (activity.pager) to the
 * tapped tab and closes its location detail panel through the page this handler holds.
 */
public class SignTabSelectHandler implements SignTabLayout.OnTabSelectListener {

    public final SignInFragment activity;

    public SignTabSelectHandler(SignInFragment activity) {
        this.activity = activity;
    }
}
