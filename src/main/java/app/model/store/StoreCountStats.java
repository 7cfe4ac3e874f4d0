package app.model.store;

import framework.model.ApiResponseData;

/**
 * @Description：商家下单指标
 */
public class StoreCountStats extends ApiResponseData {
    //订单
    public int orderCnt;
    //上门笔记
    public int noteCnt;
    //优惠券
    public int couponCnt;
    //签到数
    public int signinCnt;
    //本月金额
    public double thisMonthCash;

    public String jumpUrl;
    //零售户跟进列表链接
    public String jumpNoteUrl;
    //商业公司跟进列表链接
    public String jumpFrCompUrl;
    //近三天活动数
    public int last3dActivityCnt;
    /**
     * Counts are ints except buycarCnt below, which is a string; parse it before doing arithmetic.
     */
    public int frCompCnt;
    //购物车中品种数
    public String buycarCnt;
    //订单中品种数
    public int afterCnt;
    //是否展示用户推荐, 1-是, 0-否
    public boolean showUserRecommend;
    //推荐页链接
    public String userRecommendUrl;
}
