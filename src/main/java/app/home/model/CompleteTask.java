/*
 * Reply to the completion-marker check; needShow and type are primitives, so when unset they read
 * as false and 0.
 */
package app.home.model;

import framework.model.ApiResponseData;

/**
 * 是否需要展示完成作业标记接口
 */


public class CompleteTask extends ApiResponseData{
    public boolean needShow;//是否显示按钮标记
    public int type;//标记的签到类型

    public String completeTaskType;//按钮显示内容

}
