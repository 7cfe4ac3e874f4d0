/*
 * Mutable record of a native crash: a path string, process and thread ids, and a thread name. All
 * four are public fields set by the constructor, and toString lists them.
 */
package com.welvilio.agent.crashcallback;

public final class NativeCrashCallBackData {

    public String path;
    public int pid;
    public int tid;
    public String threadName;

    public NativeCrashCallBackData(final String pPath, final int pPid, final int pTid,
                                   final String pThreadName) {
        path = pPath;
        pid = pPid;
        tid = pTid;
        threadName = pThreadName;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NativeCrashCallBackData{");
        // String fields are wrapped in single quotes and the ids are not; a null path prints as
        // path='null'.
        sb.append("path='").append(path).append('\'');
        sb.append(", pid=").append(pid);
        sb.append(", tid=").append(tid);
        sb.append(", threadName='").append(threadName).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
