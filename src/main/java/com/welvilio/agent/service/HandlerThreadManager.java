/*
 * Keeps one process-wide manager of Android HandlerThreads, with a lazily created default thread
 * and a Handler on its Looper. getDefaultThread uses double-checked locking on the class object.
 * It assigns defaultHandler before publishing defaultThread, so a caller that sees the thread also
 * sees its handler. Every thread started here goes into the threads set, which quitAllThreads
 * walks to stop them.
 */
package com.welvilio.agent.service;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Iterator;

public class HandlerThreadManager {

	public static final String HANDLER_THREAD_NAME = "WelvilioHandlerThread";
	public static final String DEFAULT_THREAD_NAME = "BR-Default-Thread";

	public volatile HandlerThread defaultThread;
	public volatile Handler defaultHandler;

	// 所有的HandlerThread
	public HashSet<HandlerThread> threads = new HashSet<HandlerThread>();

	public static HandlerThreadManager getInstance() {
		return Holder.INSTANCE;
	}

	public static final class Holder {
		public static final HandlerThreadManager INSTANCE = new HandlerThreadManager();
	}

	public HandlerThreadManager() {

	}

	private HandlerThread createThread(String threadName) {

		Iterator<HandlerThread> it = threads.iterator();
		while (it.hasNext()) {
			HandlerThread thread = it.next();
			// Finished threads are pruned first so the set does not keep collecting them across
			// calls.
			if (!thread.isAlive()) {
				it.remove();
			}
		}

		HandlerThread thread = new HandlerThread(threadName);
		thread.start();
		threads.add(thread);
		return thread;
	}

	public final HandlerThread getDefaultThread() {
		if (defaultThread == null) {
			synchronized (HandlerThreadManager.class) {
				if (defaultThread == null) {
					HandlerThread thread = new HandlerThread(DEFAULT_THREAD_NAME);
					thread.start();
					defaultHandler = new Handler(thread.getLooper());
					threads.add(thread);
					defaultThread = thread;
				}
			}
		}

		return defaultThread;
	}

	public final Handler getDefaultHandler() {
		if (defaultHandler == null) {
			getDefaultThread();
		}

		return defaultHandler;
	}

	public final void quitAllThreads() {
		Iterator<HandlerThread> it = threads.iterator();
		while (it.hasNext()) {
			HandlerThread thread = it.next();
			// Only live threads are quit and removed; defaultThread and defaultHandler keep their
			// references.
			if (thread.isAlive()) {
				thread.quit();
				it.remove();
			}
		}
	}
}
