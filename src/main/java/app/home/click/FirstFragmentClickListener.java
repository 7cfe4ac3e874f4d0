/*
 * On a click, opens the employee chooser from the fragment's host activity and passes
 * Constants.EMPLOYEE_CHOOSER, between the MethodInfo entry and exit calls.
 */
package app.home.click;

import android.view.View;

import config.Constants;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

@Instrumented
public final class FirstFragmentClickListener implements View.OnClickListener {

    public final FirstFragmentV2 fragment;

    /**
     * Keeps the fragment only so the click can reach its host activity through
     * FirstFragmentV2.getHostActivity.
     */
    public FirstFragmentClickListener(FirstFragmentV2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MethodInfo.onClickEventEnter(view, FirstFragmentV2.class);
        AppUtils.openChooseEmployee(FirstFragmentV2.getHostActivity(this.fragment), Constants.EMPLOYEE_CHOOSER);
        MethodInfo.onClickEventEnd();
    }
}
