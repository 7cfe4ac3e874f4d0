/*
 * Mutable holder pairing a crashed thread with its throwable, with both fields public and set by
 * the constructor, and a toString that prints both.
 */
package com.welvilio.agent.crashcallback;

public final class JavaCrashCallBackData {

    public Thread mCrashThread;
    public Throwable mThrowable;

    public JavaCrashCallBackData(final Thread pCrashThread, final Throwable pThrowable) {
        mCrashThread = pCrashThread;
        mThrowable = pThrowable;
    }

    @Override
    public final String toString() {
        // StringBuilder.append(Object) writes the word null for a null reference, so a missing
        // thread or throwable still prints.
        final StringBuilder sb = new StringBuilder("JavaCrashCallBackData{");
        sb.append("mCrashThread=").append(mCrashThread);
        sb.append(", mThrowable=").append(mThrowable);
        sb.append('}');
        return sb.toString();
    }
}
