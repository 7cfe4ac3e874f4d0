/*
 * Task progress for one module: the first-month target, counts and completion ratio, and entry
 * time. It also has four achieved/target pairs for weekend, Monday, branch best-seller and newly
 * activated stores, plus a jump URL.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class TaskProgress extends ApiResponseData{

    /**
     * 模块名称
     */
    public String moduleName;
    /**
     * 任务目标
     */
    public int firstMonthTask;
    /**
     * 完成数与目标数
     */
    public int firstMonthTaskNum;
    /**
     * 达成比例
    */
    public double firstMonthCompleteRatio;
    public String jumpUrl;
    /**
     * 完成个数
     */
    public int firstMonthCompleteNum;

    /**
     * 入职时间
     */
    public int entryTime;


    /**
     * 周末有效门店
     */
    public int weekendTeambuyValidStores;//周末有效门店
    /**
     * Achieved and target values are stored side by side with no ratio. Integer division by a
     * target of 0 throws, so a caller computing a share must check the target first.
     */
    public int weekendTeambuyValidStoresTarget;

    /**
     * 周一有效门店
     */
    public int mondayOrderValidStores;//周一有效门店
    public int mondayOrderValidStoresTarget;

    /**
     * 分公司爆品
     */
    public int frBoutiqueStoreDrugs;
    public int frBoutiqueStoreDrugsTarget;

    /**
     * 新激活商家
     */
    public int pullNewActivationStores;
    public int pullNewActivationStoresTarget;


}
