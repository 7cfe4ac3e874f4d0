package app.model.store;

import framework.model.ApiResponseData;

/**
 * @Description：意向商家详情接口
 */
public class DrugCardInfo extends ApiResponseData {
    /**
     * 品规名称
     */
    public String drugName;

    /**
     * 品规规格
     */
    public String pack;

    /**
     * 产地
     */
    public String factoryName;

    /**
     * 批发预估总价
     */
    public float estimateTotalPrice;

    /**
     * 加购数量
     */
    public int joinCartAmount;

    /**
     * 加入加购时间
     */
    public String joinCartTime;

    /**
     * 商家名
     */
    public String providerName;

    /**
     * 客户名称
     */
    public String userName;

    /**
     * 客户电话
     */
    public String userPhone;

    /**
     * 批发商LOGO
     */
    public String wholesaleLogo;
}
