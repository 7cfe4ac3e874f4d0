/*
 * Holds up to 50 caller-defined log entries, each with a member id, its text and a microsecond
 * start time. The entries sit in a list that is copied and emptied when drained, and compound
 * steps lock on the list itself.
 */
package com.welvilio.agent.custom;

import com.welvilio.agent.android.business.entity.DefinedLogBean;
import com.welvilio.agent.core.TimeConverter;
import app.ui.text.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>自定义日志管理类</b></p>
 */
public final class DefinedLogManager {
    public final static int MAX_DEFINED_LOGS = 50;
    public final List<DefinedLogBean> definedLogs = TextHelper.newSynchronizedList();

    /**
     * <p>获取自定义日志并清空列表</p>
     */
    private List<DefinedLogBean> drainDefinedLogs() {
        List<DefinedLogBean> dup;
        synchronized (definedLogs) {
            dup = new ArrayList<DefinedLogBean>(definedLogs);
            definedLogs.clear();
        }
        return dup;
    }

    /** 
     * <p>添加自定义日志</p>
     */
    private void addDefinedLog(String memberId, String definedInfo) {
        // A null member id or null text skips the entry silently.
        if (memberId != null && definedInfo != null) {
            DefinedLogBean logBean = new DefinedLogBean();
            logBean.mMemberId = memberId;
            logBean.mDefineInfo = definedInfo;
            logBean.mStartTimeUs = TimeConverter.currentTimeUs();
            synchronized (definedLogs) {
                // At the cap the oldest entry at index 0 goes first, so the list stays at 50.
                if (definedLogs.size() >= MAX_DEFINED_LOGS) {
                    definedLogs.remove(0);
                }
                definedLogs.add(logBean);
            }
        }
    }

    /** 
     * <p>清除自定义日志</p>
     */
    private void clearDefinedLogs() {
        if (null != definedLogs && definedLogs.size() > 0) {
            definedLogs.clear();
        }
    }
}
