package com.welvilio.agent.android.business.util;

/**
 * Marks the reflective field access of AndroidUtils(ReflectHelper, Object, String); it holds
 * nothing itself.
 */
public final class ReflectHelper {
}
