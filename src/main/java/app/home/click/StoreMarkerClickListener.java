package app.home.click;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;

import location.LocationSdk;

/**
 * A tapped location-mode label of the sign-in map (its mode in its tag: 0 high accuracy, 1
 * device sensors, 2 battery saving): the location client takes that mode, the label is coloured
 * as the one in use, and the position is asked again.
 */
public class StoreMarkerClickListener implements View.OnClickListener {

    private final SignInFragment fragment;

    public StoreMarkerClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int mode = (Integer) v.getTag();
        LocationClientOption option = LocationSdk.LocationSdkConfig.clientOption;
        if (option == null) {
            option = new LocationClientOption();
            LocationSdk.LocationSdkConfig.clientOption = option;
        }
        option.setLocationMode(mode == 1 ? LocationClientOption.LocationMode.Device_Sensors
                : mode == 2 ? LocationClientOption.LocationMode.Battery_Saving
                : LocationClientOption.LocationMode.Hight_Accuracy);
        int normal = fragment.markerViewFactory.context.getResources().getColor(cn.pelrino.salesman.R.color.color_text_main, null);
        int selected = fragment.markerViewFactory.context.getResources().getColor(cn.pelrino.salesman.R.color.blue_007aff, null);
        TextView[] labels = {fragment.markerViewFactory.highAccuracyText, fragment.markerViewFactory.deviceSensorsText,
                fragment.markerViewFactory.batterySavingText};
        for (TextView label : labels) {
            label.setTextColor(label == v ? selected : normal);
        }
        fragment.showLoading();
        LocationSdk.requestLocation(fragment);
    }
}
