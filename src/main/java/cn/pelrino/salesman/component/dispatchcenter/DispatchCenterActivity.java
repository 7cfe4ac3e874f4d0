/*
 * Handles an incoming data URI and always finishes itself. It URL-decodes the URI, reads its query
 * parameters into a UrlModel, and parses that model's params string into a map to get webType.
 * Only a webType of 22 triggers navigation: to the home page if the home activity chosen by a
 * preference is already in the activity stack, otherwise to StartActivity.
 */
package cn.pelrino.salesman.component.dispatchcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.core.main.component.dispatch.model.UrlModel;

import cn.pelrino.salesman.component.home.activity.HomeActivity;
import cn.pelrino.salesman.component.home.activity.HomeActivityV2;
import cn.pelrino.salesman.component.start.StartActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import app.util2.Utils;

import lib.frame.ActivityStack;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 调度中心
 */

public class DispatchCenterActivity extends BaseActivity{
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(DispatchCenterActivity.class.getName());
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // With no data URI the activity finishes at once, but the trace end below still runs.
        if (uri == null) {
            finish();
        }else{
            try {
                // Any exception from here on, including a failed decode or parse, lands in the
                // outer catch, which prints it and finishes.
                String srcUrl = URLDecoder.decode(uri.toString(), "utf-8");
                String postParamsStr = null;
                if (srcUrl != null) {
                    final UrlModel urlModel = new UrlModel();
                    Map params = AppUtils.parseUrlParams(srcUrl);
                    urlModel.setModelByMap(params);
                    // The "params" query value holds a second, nested parameter string, which
                    // Utils.parseMap turns into postParams.
                    postParamsStr = urlModel.params;
                }
                Map postParams = Utils.parseMap(postParamsStr);
                logMessage(srcUrl);
                // -999 is a default that matches no branch, so the activity only finishes.
                int webType = -999;
                if (postParams != null) {
                    try {
                        // A missing value fails on unboxing and a string value fails on the cast;
                        // both fall to the string path. There, an absent value leaves -999, "22"
                        // parses to 22, and a non-numeric value throws to the outer catch.
                        webType = (Integer) postParams.get("webType");
                    } catch (Exception e) {
                        String webTypeStr = ""+(postParams.get("webType") == null?"":postParams.get("webType"));
                        if (!webTypeStr.equals("")) {
                            webType = Integer.parseInt(webTypeStr);
                        }
                    }
                }

                // This preference selects which home activity class is looked up in the stack.
                boolean isshouyeshiguanxian = Utils.getPref("app_show_new_vision_home", Boolean.class, Boolean.valueOf(false)).booleanValue();
                Activity activity;
                if (isshouyeshiguanxian) {
                    activity = ActivityStack.instance.findActivity(HomeActivityV2.class);
                } else {
                    activity = ActivityStack.instance.findActivity( HomeActivity.class);
                }

                if (webType == 22) {
                    if (activity != null) {
                        AppUtils.openHomePage(this);
                    } else {
                        Intent shouyeintent = new Intent(this, StartActivity.class);
                        startActivity(shouyeintent);
                    }
                }

                // Reached for every webType, so this activity never stays on the back stack.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
        ActivityInfo.endTraceActivity(DispatchCenterActivity.class.getName());
    }
}
