/*
 * Opens a web view at the recommendUrl of the UserDynamicDetailActivityV2 it was built with, with
 * that activity's storeId appended after a '/'. The address is passed to
 * AppUtils.openWebViewWithToken. The click is bracketed by MethodInfo enter and end calls.
 */
package app.userdynamic.share;

import android.view.View;

import cn.pelrino.salesman.component.userdynamic.activity.UserDynamicDetailActivityV2;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util.AppUtils;

import app.util2.Utils;

@Instrumented
public final class ShareClickListener implements View.OnClickListener {
    public final UserDynamicDetailActivityV2 activity;
    
    public ShareClickListener(UserDynamicDetailActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MethodInfo.onClickEventEnter(it, UserDynamicDetailActivityV2.class);
        String url = activity.recommendUrl;

        // When endsWithOpt reports a trailing "/", storeId is appended directly; otherwise a '/'
        // is added first, so "shop/" and "shop" with storeId 12 both give "shop/12".
        if (Utils.endsWithOpt(url, "/", false, 2)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append(activity.storeId);
            url = stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append('/');
            stringBuilder.append(activity.storeId);
            url = stringBuilder.toString();
        }
        AppUtils.openWebViewWithToken(activity, url);
        // The end call is reached only if opening the web view returns normally.
        MethodInfo.onClickEventEnd();
    }
}
