/*
 * Holds one user-defined business key/value pair, written by Gson as JSON keys "k" and "v".
 */
package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

import app.ui.text.TextHelper;

/**
 * 用户自定义的业务数据的结构
 */
public class CustomBusinessBean {
    @SerializedName(value = "k")
    public String mkey;

    @SerializedName(value = "v")
    public String mValue;

    @Override
    public String toString() {
    	// Only mkey is quoted; a null field appends as the text null.
    	return TextHelper.newBuilderDual("CustomBusinessBean{", "mkey='")
    			.append(mkey)
    	        .append('\'')
    	        .append(", mValue=")
                .append(mValue)
                .append('}')
                .toString();
    }
}
