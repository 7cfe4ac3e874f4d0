/*
 * Item click listener for a FirstFragmentV2 list. Any item passes the fragment's current jumpUrl
 * to AppUtils.openWebViewWithToken, whatever position was clicked, and nothing happens when
 * jumpUrl is null or empty.
 */
package app.home.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

/**
 * 封装点击事件
 */
@Instrumented
public final class ItemUrlClickListener implements AdapterView.OnItemClickListener {
    private final FirstFragmentV2 fragment;

    public ItemUrlClickListener (FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> _arg, final View view, final int i, long l) {
        // onItemClickEnter and onItemClickEnd bracket the body, so an early return added between
        // them would skip the end call.
        MethodInfo.onItemClickEnter(view, i, FirstFragmentV2.class);
        if (!TextUtils.isEmpty(fragment.jumpUrl)) {
            AppUtils.openWebViewWithToken(fragment.getContext(), fragment.jumpUrl);
        }
        MethodInfo.onItemClickEnd();
    }
}
