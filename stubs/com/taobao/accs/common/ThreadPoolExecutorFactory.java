// Stand-in of the Taobao accs / agoo push channel SDK internals (not served on Maven Central), as
// app.util.AppUtils and the push service use them: only the members they call.
package com.taobao.accs.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The channel's worker threads. */
public final class ThreadPoolExecutorFactory {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPoolExecutorFactory() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
