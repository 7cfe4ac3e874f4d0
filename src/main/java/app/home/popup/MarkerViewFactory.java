package app.home.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.Utils;

/**
 * Builds the sign-in map's location-mode view: one label per mode of the location client (high
 * accuracy, device sensors only, battery saving). The page colours the label of the mode in use;
 * a tapped label goes to clickListener, its mode (0, 1 or 2) in the label's tag.
 */
public class MarkerViewFactory {

    public final Context context;
    public View.OnClickListener clickListener;
    public final LinearLayout modeView;
    public final TextView highAccuracyText;
    public final TextView deviceSensorsText;
    public final TextView batterySavingText;

    public MarkerViewFactory(Context context) {
        this.context = context;
        modeView = new LinearLayout(context);
        modeView.setOrientation(LinearLayout.HORIZONTAL);
        highAccuracyText = addLabel("高精度", 0);
        deviceSensorsText = addLabel("仅设备", 1);
        batterySavingText = addLabel("省电", 2);
    }

    private TextView addLabel(String text, int mode) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        int padding = Utils.dpToPx(context, 6);
        label.setPadding(padding, padding, padding, padding);
        label.setTag(mode);
        // The listener is read at tap time, so it may be set after the labels are built.
        label.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        modeView.addView(label);
        return label;
    }

    /** The view with the three labels. */
    public View getView() {
        return modeView;
    }
}
