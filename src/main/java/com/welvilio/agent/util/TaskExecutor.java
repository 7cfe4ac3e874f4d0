/*
 * Two shared executors: execute runs tasks on a cached pool that adds threads as needed, and
 * executeSerial queues them on one thread so they run one at a time in submission order. Each pool
 * is built when its holder class is first touched.
 */
package com.welvilio.agent.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

	public static final class CachedExecutorHolder {

		public static ExecutorService executor = Executors.newCachedThreadPool();

	}

	public static final class SingleExecutorHolder {

		public static ExecutorService executor = Executors.newFixedThreadPool(1);

	}

	/**
	 * 并行处理
	 */
	public static void execute(Runnable task) {
		CachedExecutorHolder.executor.execute(task);
	}

	/**
	 * 串行排队执行
	 */
	public static void executeSerial(Runnable task) {
		SingleExecutorHolder.executor.execute(task);
	}
}
