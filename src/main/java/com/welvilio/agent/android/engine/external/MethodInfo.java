package com.welvilio.agent.android.engine.external;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.method.MethodEventMonitor;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The click hooks: a click listener calls an Enter method first and the matching End method
 * last, so the agent gets the click as a method event entering and leaving (type 5), named by the
 * class that handles it, with the clicked view's id name (parameter), its text or the item's
 * position (value) and its tag.
 */
public final class MethodInfo {

    /** Clicks entered and not yet ended, per thread (a click handler may cause another click). */
    private static final ThreadLocal<Deque<MethodEvent>> OPEN = new ThreadLocal<Deque<MethodEvent>>() {
        @Override
        protected Deque<MethodEvent> initialValue() {
            return new ArrayDeque<>();
        }
    };

    public static void onClickEventEnter(View view, Class<?> handler) {
        MethodEvent event = enter(view, handler, "onClick");
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            event.value = ((TextView) view).getText().toString();
        }
        report(event);
    }

    public static void onClickEventEnd() {
        end();
    }

    public static void onItemClickEnter(View view, int position, Class<?> handler) {
        MethodEvent event = enter(view, handler, "onItemClick");
        event.value = String.valueOf(position);
        report(event);
    }

    public static void onItemClickEnd() {
        end();
    }

    private static MethodEvent enter(View view, Class<?> handler, String method) {
        MethodEvent event = new MethodEvent(handler == null ? null : handler.getName(), method, MethodEvent.TYPE_CLICK, 0);
        if (view != null) {
            event.parameter = idName(view);
            event.tag = view.getTag() instanceof CharSequence ? view.getTag().toString() : null;
        }
        OPEN.get().push(event);
        return event;
    }

    private static void end() {
        MethodEvent start = OPEN.get().poll();
        if (start == null) {
            return;
        }
        MethodEvent event = new MethodEvent(start.getClassName(), start.getMethodName(), start.getType(), 1);
        event.parameter = start.parameter;
        event.value = start.value;
        event.tag = start.tag;
        report(event);
    }

    /** The view's id as named in the resources, null for a view without an id. */
    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static void report(MethodEvent event) {
        MethodEventMonitor.getInstance().onMethodEvent(event);
    }
}
