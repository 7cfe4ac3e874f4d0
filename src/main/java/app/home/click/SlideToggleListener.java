/*
 * Records the day or month side of the slide button in fragment.isThisDay and loads the matching
 * data at once. HomeConfigListener reads the same field to choose which data to show after a
 * config load.
 */
package app.home.click;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;
import cn.pelrino.salesman.component.home.widget.SlideButton;

/**
 * 切换了本日/本月的数据
 */
public final class SlideToggleListener implements SlideButton.OnSlideButtonClickedListener {
    private final FirstFragmentV2 fragment;

    public SlideToggleListener(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSideChanged(boolean isThisDay) {
        fragment.isThisDay = isThisDay;
        if (isThisDay) {
            fragment.showThisDayData();
        } else {
            fragment.showThisMonthData();
        }
    }
}
