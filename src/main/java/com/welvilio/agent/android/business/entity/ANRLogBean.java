/*
 * Carries the parts of one ANR trace as public strings that Gson reads and writes under the short
 * JSON keys in @SerializedName, so those keys, not the field names, fix the wire format.
 * CrashLogBean nests an instance under "ai", and toString gives a field-by-field dump for logging.
 */
package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

import app.ui.text.TextHelper;

/**
 * anr对应的trace文件的各个字段
 */
public class ANRLogBean {
    /**
     * anr基本信息
     */
    @SerializedName(value = "at")
    public String mAnrThread;
    @SerializedName(value = "cb")
    public String mCausedBy;
    @SerializedName(value = "atr")
    public String mAnrTrace;
    @SerializedName(value = "am")
    public String mAnrMessage;
    @SerializedName(value = "aty")
    public String mAnrType;
    @SerializedName(value = "ap")
    public String mAnrPart;

    /**
     * The suffix literals put each field after the first on its own line.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderDual("ANRLogBean{", "mAnrThread='");
        TextHelper.appendCharAndSuffix(sb, mAnrThread, '\'',", \nmCausedBy='");
        TextHelper.appendCharAndSuffix(sb, mCausedBy, '\'',", \nmAnrTrace='");
        TextHelper.appendCharAndSuffix(sb, mAnrTrace, '\'',", \nmAnrMessage='");
        TextHelper.appendCharAndSuffix(sb, mAnrMessage, '\'',", \nmAnrType='");
        TextHelper.appendCharAndSuffix(sb, mAnrType, '\'',", \nmAnrPart='");
        return TextHelper.appendStringTwoChars(sb, mAnrPart, '\'', '}');
    }
}
