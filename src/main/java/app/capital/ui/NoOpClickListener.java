/*
 * Provides one shared click listener whose click does nothing beyond entering and leaving the
 * click tracing hooks; it is reached through INSTANCE.
 */
package app.capital.ui;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Created once in the static initializer when the class loads, then reused wherever this
     * listener is set.
     */
    public static final NoOpClickListener INSTANCE;

    static {
        NoOpClickListener listener = new NoOpClickListener();
        INSTANCE = listener;
    }


    @Override
    public final void onClick(View it) {
        MethodInfo.onClickEventEnter(it, CapitalFragment.class);
        MethodInfo.onClickEventEnd();
    }
}
