package app.client.core.feature.home.fragment;

import app.config.ApiUrls;
import app.home.click.StatFragment;

/** The stat tab that ranks the teams. */
public final class SecondStatFragment extends StatFragment {

    @Override
    protected String rankUrl() {
        return ApiUrls.TEAM_STAT_RANK;
    }
}
