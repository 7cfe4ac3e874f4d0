package app.main.core.feature.home.listener;

import android.content.Intent;
import android.view.View;

import cn.pelrino.salesman.component.home.activity.GroupPerformanceActivity;
import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * The team performance area opens the team's performance for the period the page shows (today or
 * this month).
 */
public final class GroupPerformanceClickListener implements View.OnClickListener {
    public final FirstFragmentV2 fragment;

    public GroupPerformanceClickListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), GroupPerformanceActivity.class);
        intent.putExtra("is_today", fragment.isThisDay);
        view.getContext().startActivity(intent);
    }
}
