package core.incentive;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoIncentiveStoreListActivity;

/**
 * Opens the stores of an incentive; the map (with "incentiveId") goes to the screen as its
 * request parameters.
 */
public final class IncentiveNavigator {

    private IncentiveNavigator() {
    }

    public static void open(Context context, HashMap<String, Object> map) {
        Intent intent = new Intent(context, BrareZoIncentiveStoreListActivity.class);
        intent.putExtra("map", map);
        context.startActivity(intent);
    }
}
