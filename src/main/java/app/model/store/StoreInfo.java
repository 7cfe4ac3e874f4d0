/*
 * Holds one store's summary: ownership, certificate and credit status, order amounts, tags,
 * delivery and payment options, cloud check contacts and coupon bag state. Two helpers map a
 * single-letter grade, A to E or S, to a drawable resource id. getMonthlyStoreTagDrawableId picks
 * the new-style icons and getStoreTagDrawableId picks the list-item tags, and each returns 0 for
 * any other string. Neither helper reads the instance fields; the tag to map is passed in.
 */
package app.model.store;

import app.R;
import framework.model.ApiResponseData;

import java.math.BigDecimal;
import java.util.List;

public class StoreInfo extends ApiResponseData {
    public int storeId;
    /**
     * Several flags in this class, such as this one, isLysQx, isMedicalInsurance and isYsfPay, are
     * int 1/0 values rather than booleans, so they must be compared with 1 instead of used as
     * conditions.
     */
    public int beWholesaleRetail;    //是否是批零店, 1-批零店， 0-其他

    public int salesmenUid;    //业务员id
    public String salesmenUname; //业务员名称
    public String fullName;    //完整正式名
    public String address;    //地址

    public int certStatus; //证件状态
    /**
     * BigDecimal keeps yuan amounts exact. Comparisons should use compareTo, since equals also
     * checks scale, so 1.0 and 1.00 are not equal.
     */
    public BigDecimal profitableOrderCash; //有利润线的金额，单位：元。
    public BigDecimal orderCash;    //下单金额
    public int creditPayStatus;    //授信状态

    /**
     * This flag and singleShowTransferOutStore are independent; nothing here stops both being
     * true.
     */
    public boolean showTransferOutStore;    //是否展示转出/解绑零售户功能

    public boolean singleShowTransferOutStore;    //单体店是否展示单体转移功能

    public int singleKAId;//单体店转移人员的ID

    public String singleKAUname;//单体店转移人员的name

    //终端用户数
    public int storeUserCount;

    //领取记录数
    public int claimLogCount;

    //终端标签列表
    public List<String> storeTagList;

    //自定义字段，终端标签名称，如：老户 无法批零
    public String storeTag;

    //是否展示二维码
    public int isLysQx;

    //终端类型 0零售单体 1连锁门店 2连锁加盟 3第三终端 4连锁总部 5商业公司 6开方店',
    public int storeType;

    //终端类型名称
    public String storeTypeName;

    //是否展示更换地址
    public boolean isShowChangeLocation;

    //是否展示医保
    public int isMedicalInsurance;
    //是否支持第三方支付
    public int isYsfPay;

    /**
     * 是否支持自提
     */
    public int isSelfDelivery;

    /**
     * 是否支持N小时送
     */
    public int nhourDelivey;

    /**
     * The coordinates are kept as strings, so they must be parsed before any numeric use.
     */
    public String longitude;
    public String latitude;

    /**
     * 是否支持N小时送
     */
    public int isNHourDelivey;

    /**
     * 年度终端标签
     */
    public String annualStoreTag;

    /**
     * 月度终端标签
     */
    public String monthlyStoreTag;

    //优化的新开店标识(曾用名右侧)
    public String newStoreTag;

    /**
     * 是否开启终端云检，终端角标可点
     */
    public boolean isCloudCheckEnabled;

    /**
     * 终端云检业务员姓名
     */
    public String cloudCheckerName;

    /**
     * 终端云检业务员手机
     */
    public String cloudCheckerPhone;
    /**
     * 连锁门店详情跳转链接
     */
    public String jumpChainStoreDetailUrl;

    /**
     * 0-未购买,1-已付款待确认，2-已确认
     */
    public Integer couponBagStatus;
    /**
     * 0-营养服务包收费350，>0-购买了999元券包
     */
    public Integer couponBagType;

    /**
     * Kept as text beside the boxed couponBagStatus and couponBagType, which are null until set,
     * unlike the int fields.
     */
    public String couponBagPayTime;

    /**
     * 终端签约时间
     */
    public int releaseTime;


    /**
     * 白名单的原因
     */
    public String chainWhiteListNote;

    /**
     * A plain int with no codes defined in this class; storeType above lists its own separate
     * codes.
     */
    public int chainStoreType;

    /**
     * The tag must be non-null, since equals is called on it, and matching is case-sensitive, so
     * "a" returns 0. 0 is not a valid resource id, so a caller can test for it before setting an
     * image.
     */
    public int getMonthlyStoreTagDrawableId(String lastMonthlyStoreTag) {
        if (lastMonthlyStoreTag.equals("A")) {
            return R.drawable.icon_store_tag_a_new;
        }
        if (lastMonthlyStoreTag.equals("B")) {
            return R.drawable.icon_store_tag_b_new;
        }
        if (lastMonthlyStoreTag.equals("C")) {
            return R.drawable.icon_store_tag_c_new;
        }
        if (lastMonthlyStoreTag.equals("D")) {
            return R.drawable.icon_store_tag_d_new;
        }
        if (lastMonthlyStoreTag.equals("E")) {
            return R.drawable.icon_store_tag_e_new;
        }
        if (lastMonthlyStoreTag.equals("S")) {
            return R.drawable.icon_store_tag_s_new;
        }
        return 0;
    }

    /**
     * Makes the same checks as getMonthlyStoreTagDrawableId but returns the list-item drawables,
     * and "S" maps to the new-shop tag instead of an S-specific icon.
     */
    public int getStoreTagDrawableId(String oldTag) {
        if (oldTag.equals("A")) {
            return R.drawable.tag_store_item_a;
        }
        if (oldTag.equals("B")) {
            return R.drawable.tag_store_item_b;
        }
        if (oldTag.equals("C")) {
            return R.drawable.tag_store_item_c;
        }
        if (oldTag.equals("D")) {
            return R.drawable.tag_store_item_d;
        }
        if (oldTag.equals("E")) {
            return R.drawable.tag_store_item_e;
        }
        if (oldTag.equals("S")) {
            return R.drawable.tag_store_item_new_shop;
        }
        return 0;
    }

}
