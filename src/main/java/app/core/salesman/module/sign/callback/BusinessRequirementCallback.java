package app.core.salesman.module.sign.callback;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;

/**
 * The configuration SIGN_BUSINESS_REQUIREMENT: what a business sign-in asks of the salesman, shown as the
 * screen's hint (none: the hint is hidden).
 */
public class BusinessRequirementCallback extends RequirementCallback {

    public BusinessRequirementCallback(SignInActivity activity) {
        super(activity, "SIGN_BUSINESS_REQUIREMENT");
    }
}
