/*
 * Handler thread named with a "BR_" prefix; both constructors hand priority 5 to HandlerThread.
 */
package com.welvilio.agent.util;

import android.os.HandlerThread;

/**
 * 带名称的handlerthread
 */
public final class NamedHandlerThread extends HandlerThread{

    public NamedHandlerThread(String name) {
        this(name, 5);
    }

    public NamedHandlerThread(String name, int priority) {
        super("BR_" + name, 5);
    }
}
