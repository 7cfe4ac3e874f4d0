package app.client.core.feature.highpotential;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.pelrino.salesman.component.highpotentialcustomer.activity.HighPotentialStoreActivity;

/**
 * Opens the high-potential store list with its request map (REQ_PARAM_MODEL); the map's
 * HIGH_POTENTIAL_NAV_TITLE is the screen's title.
 */
public final class JumpHelper {

    private JumpHelper() {
    }

    public static void open(Context context, HashMap<String, Object> params) {
        Intent intent = new Intent(context, HighPotentialStoreActivity.class);
        intent.putExtra("REQ_PARAM_MODEL", params);
        context.startActivity(intent);
    }
}
