package app.client.core.feature.home.fragment;

import app.config.ApiUrls;
import app.home.click.StatFragment;

/** The stat tab that ranks the salesmen. */
public final class FirstStatFragment extends StatFragment {

    @Override
    protected String rankUrl() {
        return ApiUrls.SALESMAN_STAT_RANK;
    }
}
