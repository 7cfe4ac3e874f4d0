/*
 * Thread with a preset name, priority 5 and a shared uncaught-exception handler, plus a quiet
 * sleep helper. The one-argument constructor adds the "BR_" prefix, while the two-argument one
 * uses the name as given.
 */
package com.welvilio.agent.util;

import sdk.core.agent.thread.crash.ThreadExceptionHandler;

/**
 * 名称Thread
 */
public class NamedThread extends Thread{

    public NamedThread(String name) {
        this("BR_" + name, 5);
    }

    public NamedThread(String name, int priority) {
        super(name);
        this.setPriority(5);
        this.setUncaughtExceptionHandler(ThreadExceptionHandler.HANDLER);
    }

    /**
     * Sleeps only for positive timeouts; an interruption ends the sleep early without propagating.
     */
    public static void sleepQuietly(int timeout){
        if(timeout > 0){
            try {
                Thread.sleep(timeout);
            }catch(Throwable e){

            }
        }
    }

}
