/*
 * Runs a supplier on a new thread and lets the caller wait a bounded time for it. startAndWait
 * starts the thread and blocks on the latch for at most timeoutMs, and run stores the supplier's
 * result before counting the latch down. getResult returns null if the wait ended before the
 * supplier finished.
 */
package com.welvilio.agent.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 可等待返回结果的thread
 */
public final class TimedTaskThread extends NamedThread{
	public CountDownLatch latch = null;
	public ResultSupplier callback = null;
	/**
	 * 500 ms unless the constructor gets a positive value; zero or a negative keeps the default.
	 */
	public int timeoutMs = 500;
	public Object result = null;
	
	public NamedThread parentThread;

	public interface ResultSupplier {
		Object supply();
	}

	public TimedTaskThread(int timeoutMs, ResultSupplier callback) {
		this(timeoutMs, callback, (byte) 0);
	}

	public TimedTaskThread(int timeoutMs, ResultSupplier callback, byte flag) {
		// The name "CDL" becomes "BR_CDL" through NamedThread's one-argument constructor.
		this(timeoutMs, "CDL", callback, new CountDownLatch(1));
	}

	/**
	 * 构造函数: 可自定义CountDownLatch
	 */
	public TimedTaskThread(int timeoutMs, String threadName, ResultSupplier callback, CountDownLatch latch) {
		super(threadName);
		this.latch = latch;
		this.callback = callback;
		if(timeoutMs > 0)
			this.timeoutMs = timeoutMs;
	}
	
	public final void startAndWait() {
		try {
			super.start();
			// A shared latch already at zero means no wait at all.
			if(latch != null && latch.getCount() > 0)
				latch.await(timeoutMs, TimeUnit.MILLISECONDS);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public final Object getResult() {
		return result;
	}
	
	@Override
	public final void run() {
		if(callback != null)
			result = callback.supply();
		// Counting down after storing the result means a caller whose await succeeds sees that
		// result. If supply throws, the countdown is skipped and the caller waits the full
		// timeout.
		if(latch != null)
			latch.countDown();
	}

}
