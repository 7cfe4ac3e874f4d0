package com.welvilio.agent.view;

import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.fragment.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewService's fragment loads: a fragment's load runs from the start of its onCreate (or
 * onCreateView) to the end of its onResume, per fragment instance.
 */
public final class FragmentCache {

    private final Map<Integer, ActivityResultBean.FragmentResultBean> pending = new HashMap<>();
    private final List<ActivityResultBean.FragmentResultBean> results = new ArrayList<>();
    private ActivityResultBean.FragmentResultBean lastResult;

    public synchronized void onFragmentEvent(FragmentEvent event) {
        String method = event.getMethodName();
        long timeUs = TimeConverter.toMicros(event.getTimestamp());
        if (event.getPhase() == 0 && (FragmentEvent.PRIMARY_START_METHOD.equals(method)
                || (FragmentEvent.SECONDARY_START_METHOD.equals(method) && !pending.containsKey(event.getFragmentId())))) {
            ActivityResultBean.FragmentResultBean bean = new ActivityResultBean.FragmentResultBean();
            bean.mFragmentName = event.getFragmentName();
            bean.mFragmentId = event.getFragmentId();
            bean.mCreateTimeUs = timeUs;
            pending.put(event.getFragmentId(), bean);
        } else if (event.getPhase() == 1 && FragmentEvent.END_METHOD.equals(method)) {
            ActivityResultBean.FragmentResultBean bean = pending.remove(event.getFragmentId());
            if (bean != null) {
                bean.mEndTimeUs = timeUs;
                bean.mLoadTimeUs = timeUs - bean.mCreateTimeUs;
                results.add(bean);
                lastResult = bean;
            }
        }
    }

    /** The fragment load that finished last, null before any. */
    public synchronized ActivityResultBean.FragmentResultBean getLastResult() {
        return lastResult;
    }

    /** The finished fragment loads since the last call; they are handed over and dropped here. */
    public synchronized List<ActivityResultBean.FragmentResultBean> getResults() {
        List<ActivityResultBean.FragmentResultBean> list = new ArrayList<>(results);
        results.clear();
        return list;
    }

    public synchronized void clear() {
        pending.clear();
        results.clear();
        lastResult = null;
    }
}
