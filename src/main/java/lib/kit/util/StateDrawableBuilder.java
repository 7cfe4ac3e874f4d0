package lib.kit.util;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a background that follows a view's enabled state: addState(true, res) is the picture
 * while enabled, addState(false, res) while disabled; drawable holds the result.
 */
public class StateDrawableBuilder {

    private final Context context;
    public final StateListDrawable drawable = new StateListDrawable();

    public StateDrawableBuilder(Context context) {
        this.context = context;
    }

    public StateDrawableBuilder addState(boolean enabled, int drawableRes) {
        int state = enabled ? android.R.attr.state_enabled : -android.R.attr.state_enabled;
        drawable.addState(new int[]{state}, context.getResources().getDrawable(drawableRes, null));
        return this;
    }
}
