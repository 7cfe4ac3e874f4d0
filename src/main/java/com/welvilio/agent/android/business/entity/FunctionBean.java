/*
 * Records one function call's start time, class and event name for Gson under keys "st", "c" and
 * "e", with a toString dump for logging.
 */
package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

import app.ui.text.TextHelper;

public class FunctionBean {

    /**
     * function运行的初始时间
     */
    @SerializedName(value = "st")
    public long mStartTime;
    /**
     * function的类
     */
    @SerializedName(value = "c")
    public String mClassName;
    /**
     * function的名字
     */
    @SerializedName(value = "e")
    public String mEvent;

    @Override
    public String toString() {

        StringBuilder sb = TextHelper.newBuilderDual("FunctionBean{", "mStartTime=");
        // mStartTime is appended as a bare number; the two string fields are quoted.
        sb.append(mStartTime);
        sb.append(", mClassName='");
        TextHelper.appendCharAndSuffix(sb, mClassName, '\'', ", mEvent='");
        return TextHelper.appendStringTwoChars(sb, mEvent, '\'', '}');
    }
}
