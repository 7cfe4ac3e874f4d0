/*
 * Groups a list of DefinedContentBean entries with a customer unique flag, serialized by Gson
 * under keys "tc" and "cuf"; toString prints the flag first.
 */
package com.welvilio.agent.android.business.entity;

import com.google.gson.annotations.SerializedName;

import app.ui.text.TextHelper;

import java.util.List;

/**
 * 自定义数据的信息
 */
public class DefinedInfoBean {
    @SerializedName(value = "tc")
    public List<DefinedContentBean> mDefinedContentBeans;

    @SerializedName(value = "cuf")
    public String mCustomerUniqueFlag;

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderDual("DefinedInfoBean{", "mCustomerUniqueFlag='");
        TextHelper.appendCharAndSuffix(sb, mCustomerUniqueFlag, '\'',", mDefinedContentBeans=");
        // List.toString prints each entry through its own toString.
        return sb.append(mDefinedContentBeans).append('}').toString();
    }
}
