package app.home.model;

import framework.model.ApiResponseData;

/**
 * Colors are held as strings, and types as int codes left to the caller.
 */
public class ControlInfo extends ApiResponseData {
    public String controlName;//控件名
    public double controlNum;//控件数字
    public int controlNumType;//数字类型
    public double controlPercent;//占比
    public int controlPercentType;//占比类型
    public String controlMsg;//控件消息
    /**
     * The explicit 0 matches the default; other numbers also start at 0.
     */
    public int controlMsgType = 0; //控件消息类型
    public String controlMsgColor; //控件消息颜色
    public String controlNumColor; //控件数字颜色
    public double controlPercent2;//占比2
    public int controlPercent2Type;//占比类型2
    public int jumpType;//跳转类型
    public String jumpUrl;//跳转路径
    public String functionName;
}
