/*
 * Groups the menu switches by area: home page, sign-in, business, tab bar and personal centre each
 * get a nested type of boolean fields, and the top-level fields hold one object per area. Every
 * switch is a primitive boolean, so a switch that is never assigned reads as false rather than
 * null.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class AppMenu extends ApiResponseData {
    /**
     * The area objects are references and stay null until assigned, so a reader must check the
     * area object before reading any switch inside it.
     */
    public HomePageMenu appMenuHomePage;
    public SignMenu appMenuSign;
    public BusinessMenu appMenuBusiness;
    public TabMenu appMenuTab;
    public PersonCenterMenu appMenuPersionCenter;

    public static class HomePageMenu extends ApiResponseData {
        public boolean homepageNotice;
        public boolean storeCert;
        public boolean thisDay;
        public boolean thisMonth;
        public boolean enterStoreManage;
        public boolean homepageAchievement;
        public boolean homepageLysFrDrug;
        public boolean homepageLxActive;
        public boolean estimatedIncome;
        public boolean homepageCreditpayArea;
        public boolean homepageUserDynamic;
        public boolean newBdDevelopment;
        public boolean saleFollowUp;
        public boolean myStore;
        public boolean homepageTeamPerformance;
        public boolean currentTeambuy;
        public boolean homepageBanner;

        /**
         * Nothing here ties the general mustProcessTask switch to the five more specific ones
         * below it; each is set and read on its own.
         */
        public boolean mustProcessTask;
        public boolean mustProcessTaskPurchaseAuthApply;
        public boolean mustProcessTaskPurchaseAuthApplyAll;
        public boolean mustProcessTaskNewStoreFollowUp;
        public boolean mustProcessTaskNewStoreDistribution;
        public boolean mustProcessTaskComplaintBd;
    }

    public static class SignMenu extends ApiResponseData {
        public boolean signInNearby;
        public boolean signHistory;
        public boolean signStoreDetail;
        public boolean signStoreMemorandum;

        public boolean signNotSignStore;
        public boolean signFrRecommend;
        public boolean accompanySignIn;

        public boolean unclaimedClaim;
        public boolean managerClaimApply;
        public boolean signEnterStoreManage;
        public boolean signManagerClaim;
        public boolean newStoreLeads;
        public boolean signUnclaimedStore;
    }

    public static class BusinessMenu extends ApiResponseData {
        public boolean businessFrCar;
        public boolean replenishRecommend;
        public boolean teamBuyIntelligentRec;
        public boolean hightPotentialStore;
        public boolean businessActivityNotice;
        public boolean firstPreference;
    }

    /**
     * There is one switch per tab name, and the class does not require any of them to be true.
     */
    public static class TabMenu extends ApiResponseData {
        public boolean homepage;
        public boolean sign;
        public boolean business;
        public boolean workbench;
        public boolean message;
        public boolean personCenter;
    }


    public static class PersonCenterMenu extends ApiResponseData {
        public boolean persionCenterPayslip;//我的薪资单
        public boolean personCenterBindYsbApp;//员工账号绑定下单APP
        public boolean personCenterMedal;//我的勋章
    }
}
