package app.client.core.feature.home.fragment;

import app.config.ApiUrls;
import app.home.click.StatFragment;

/** The stat tab that ranks the cities. */
public final class ThirdStatFragment extends StatFragment {

    @Override
    protected String rankUrl() {
        return ApiUrls.CITY_STAT_RANK;
    }
}
