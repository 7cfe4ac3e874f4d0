package com.welvilio.agent.fragment;

import com.welvilio.agent.trace.TraceEvent;

/**
 * A Fragment lifecycle call: the fragment (target), its class, its host Activity and the
 * lifecycle method, entering (phase 0) or leaving (phase 1).
 */
public class FragmentEvent extends TraceEvent {

    public static final String ON_CREATE = "onCreate";
    public static final String ON_CREATE_VIEW = "onCreateView";
    public static final String ON_RESUME = "onResume";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_HIDDEN_CHANGED = "onHiddenChanged";
    public static final String SET_USER_VISIBLE_HINT = "setUserVisibleHint";
    /** A fragment's load starts with onCreate, or with onCreateView when it was kept. */
    public static final String PRIMARY_START_METHOD = ON_CREATE;
    public static final String SECONDARY_START_METHOD = ON_CREATE_VIEW;
    /** A fragment counts as loaded when its onResume returns. */
    public static final String END_METHOD = ON_RESUME;

    public Object target;
    public String activityName;
    public boolean hidden;
    public boolean userVisibleHint = true;

    public FragmentEvent(Object target, String activityName, String methodName, int phase) {
        super(target == null ? null : target.getClass().getName(), methodName, phase);
        this.target = target;
        this.activityName = activityName;
    }

    public Object getTarget() {
        return target;
    }

    /** Identity of the fragment instance, so two fragments of one class are told apart; 0 without one. */
    public int getFragmentId() {
        return target == null ? 0 : System.identityHashCode(target);
    }

    public String getFragmentName() {
        return className;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEventName() {
        return methodName;
    }

    public int getEventType() {
        return phase;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isUserVisibleHint() {
        return userVisibleHint;
    }
}
