/*
 * Records where and when a traced call happened. The constructors capture the constructing thread
 * and the current uptime. Subclasses such as FragmentEvent, MethodEvent and NetworkEventData add
 * their own fields and set methodType.
 */
package com.welvilio.agent.trace;

import android.os.Looper;
import android.os.SystemClock;

import java.io.Serializable;

/**
 * One traced call: which class and method, on which thread, entering (phase 0) or leaving
 * (phase 1), stamped with SystemClock.uptimeMillis(). Method type 0 is a plain method, 1 a
 * network request. Thread type 0 is the main thread, 1 any other.
 */
public class TraceEvent implements Serializable {

    public static final int PHASE_ENTER = 0;
    public static final int PHASE_EXIT = 1;

    public String className;
    public String methodName;
    public String displayName;
    public String declaringClassName;
    public int phase;
    public int methodType;
    public long timestamp;
    public long threadId;
    public String threadName;
    public int threadType;

    public TraceEvent() {
        // The thread read is the one building the event, so an event must be made on the thread
        // whose call it records; otherwise threadId, threadName and threadType describe the wrong
        // thread.
        Thread thread = Thread.currentThread();
        this.threadId = thread.getId();
        this.threadName = thread.getName();
        // When getMainLooper returns null, no thread can match it, so the event is marked 1.
        this.threadType = Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == thread ? 0 : 1;
        // uptimeMillis does not advance during deep sleep, so the gap between two events leaves
        // sleep out; TimeConverter.toMicros turns it into wall-clock microseconds.
        this.timestamp = SystemClock.uptimeMillis();
    }

    public TraceEvent(String className, String methodName, int phase) {
        // Calling this() first takes the thread and timestamp. declaringClassName starts equal to
        // className.
        this();
        this.className = className;
        this.declaringClassName = className;
        this.methodName = methodName;
        this.phase = phase;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDeclaringClassName() {
        return declaringClassName;
    }

    public int getPhase() {
        return phase;
    }

    public int getMethodType() {
        return methodType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public int getThreadType() {
        return threadType;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + className + "." + methodName + " phase=" + phase
                + " t=" + timestamp + " thread=" + threadName + "}";
    }
}
