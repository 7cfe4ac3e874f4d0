/*
 * Holds one store's user list, the store name and a total count. Each StoreUser row carries
 * registration and join times both as ints and as ready-made text, along with contact and referrer
 * details and a balance. It also holds order and bound-store counts, a purchase status and the
 * scan sign-in flags.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.math.BigDecimal;
import java.util.List;

public class StoreUserListResp extends ApiResponseData {
    public List<StoreUser> userList;
    public String storeName; //门店名称
    /**
     * A long kept apart from userList; nothing here keeps it equal to the number of rows held.
     */
    public long total;

    public static class StoreUser extends ApiResponseData {
        public int pkId;
        public int storeId;
        public int storeUid;  //用户id
        public String regTimeStr;
        public String realName;       //姓名
        public String contact;          //联系方式
        public String invitedName;    //推荐人姓名
        public String invitedPhone;   //推荐人电话
        public int regTime;         //注册时间
        /**
         * The int is read as 0 or 1, so it must be compared with 1 rather than used as a boolean.
         */
        public int shouwQwButton;   //是否展示《是否是签到用户按钮》按钮 0否 1是
        public String avatar;         //头像
        public int joinStoreTime;    //加入终端时间
        public String joinStoreTimeStr; //加入终端文言
        /**
         * A BigDecimal, so the balance stays null until set rather than defaulting to 0.
         */
        public BigDecimal available; //余额
        public int userOrderCnt;     //订单数
        public int switchStoreCnt;    //绑定终端数
        public int puchaseStatus;     //查询采购标识
        public String puchaseStatusName;  //文言
        public boolean scanUser;              //是否是签到用户
        public boolean closeScanButton;              //扫码签到按钮是否可点，目前用在降级的用户上。部分参与降级的用户是无法自己去签到的。
    }
}
