package app.client.core.feature.home.fragment;

import app.config.ApiUrls;
import app.home.click.StatFragment;

/** The stat tab that ranks the provinces. */
public final class FourthStatFragment extends StatFragment {

    @Override
    protected String rankUrl() {
        return ApiUrls.PROVINCE_STAT_RANK;
    }
}
