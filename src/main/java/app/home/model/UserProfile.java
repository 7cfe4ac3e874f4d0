package app.home.model;

import framework.model.ApiResponseData;

/**
 *  用户信息Model
 */
public class UserProfile extends ApiResponseData {
    public String head;//头像Url
    public String name;//姓名
    /**
     * The work number is text, while userId and roleId are ints.
     */
    public String number;//工号
    public String phone;//电话
    public int userId;//用户ID
    public int roleId;//用户角色
    public int workday;
    public String roleName; //角色名称
    public int kaEhr;
    public boolean isKa;
    public boolean isThirdPartOperate;
    public boolean isGlobal;
    public boolean isNewBd; //新入职的BD

    public boolean isCityOrProvinceManage;
    public boolean isSingleSaler;//单采员
    /**
     * userArea is null until set, so check it before reading name or areaCode.
     */
    public UserArea userArea;
    /** An IM user's avatar and, for a supplier (user type 3), its name (ChatApi.fetchUserInfo). */
    public String headUrl;
    public String providerName;


    public static class UserArea extends ApiResponseData {
        public String name;
        public int areaCode;
    }
}
