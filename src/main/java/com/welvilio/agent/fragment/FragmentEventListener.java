/*
 * Callback for each Fragment lifecycle event that FragmentTracker dispatches.
 */
package com.welvilio.agent.fragment;

public interface FragmentEventListener {

    void onFragmentEvent(FragmentEvent event);
}
