package com.welvilio.agent.android.engine.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventDispatcher;
import com.welvilio.agent.method.MethodEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MethodInfoTest {

    /** A click listener as the app writes them: the hook calls around its own work. */
    @Instrumented
    static final class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, SubmitClickListener.class);
            ((Button) v).setText("Sent");
            MethodInfo.onClickEventEnd();
        }
    }

    private final List<MethodEvent> events = new ArrayList<>();
    private final MethodEventListener listener = new MethodEventListener() {
        @Override
        public void onEventRecorded(MethodEvent event) {
            events.add(event);
        }
    };

    @After
    public void unregister() {
        MethodEventDispatcher.getInstance().unregister(listener);
    }

    @Test
    public void aClickReachesTheAgentAsAnEnteredAndEndedClickOfItsView() {
        MethodEventDispatcher.getInstance().register(listener);
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setId(android.R.id.button1);
        button.setText("Submit");
        button.setOnClickListener(new SubmitClickListener());

        button.performClick();

        assertEquals(2, events.size());
        MethodEvent enter = events.get(0);
        MethodEvent end = events.get(1);
        assertEquals(SubmitClickListener.class.getName(), enter.getClassName());
        assertEquals(MethodEvent.TYPE_CLICK, enter.getType());
        assertEquals(0, enter.getPhase());
        assertEquals("button1", enter.getParameter());
        assertEquals("Submit", enter.getValue());
        assertEquals(1, end.getPhase());
        assertEquals(enter.getClassName(), end.getClassName());
        assertTrue(end.getTimestamp() >= enter.getTimestamp());
        assertEquals(0, end.getThreadType());
    }
}
