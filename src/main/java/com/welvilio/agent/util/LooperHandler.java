/*
 * A plain Handler bound to the given looper, so its messages run on that looper's thread.
 */
package com.welvilio.agent.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 绑定到指定 Looper 的 Handler
 */
public final class LooperHandler extends Handler{
	
	public LooperHandler(Looper looper) {
		super(looper);
	}
}
