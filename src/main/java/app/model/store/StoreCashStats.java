/*
 * Holds a store's cash statistics for this month and last month: credit quota, amounts paid,
 * settlement, supplementary pay, used discount and transfer amounts, order days and a store label.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.math.BigDecimal;

/**
 * Amounts are BigDecimal, which keeps decimal values exact, but cashThreshold is an int. Comparing
 * the two needs a conversion such as BigDecimal.valueOf, and equality checks should use compareTo.
 */
public class StoreCashStats extends ApiResponseData {
    /**
     * 授信金额
     */
    public BigDecimal quotaCash;
    /**
     * 本月累计已缴纳
     */
    public BigDecimal thisMonthProfitableCash;
    /**
     * 上月累计已缴纳
     */
    public BigDecimal lastMonthProfitableCash;
    /**
     * 累计仓配缴纳
     */
    public BigDecimal frCashSys;
    /**
     * 最小额度的阈值
     */
    public int cashThreshold;
    /**
     * 本月结算款
     */
    public BigDecimal thisMonthCash;
    /**
     * 本月补充支付
     */
    public BigDecimal thisMonthBbttCash;
    /**
     * 本月已用折扣款
     */
    public BigDecimal thisMonthPureProfitableCash;
    /**
     * 本月已用中转釆购款
     */
    public BigDecimal thisMonthSyhyCash;
    /**
     * 上月结算款
     */
    public BigDecimal lastMonthCash;
    /**
     * 上月补充支付
     */
    public BigDecimal lastMonthBbttCash;
    /**
     * 上月已用折扣款
     */
    public BigDecimal lastMonthPureProfitableCash;
    /**
     * 上月已用中转釆购款
     */
    public BigDecimal lastMonthSyhyCash;

    /**
     * 上月有效下单天数
     */
    public int lastMonthOrderDays;

    /**
     * 本月有效下单天数
     */
    public int thisMonthOrderDays;

    /**
     * 终端标签
     */
    public String storeLabel;

}
