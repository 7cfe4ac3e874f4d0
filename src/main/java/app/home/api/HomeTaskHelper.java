package app.home.api;

import java.util.Map;

import app.config.ApiUrls;
import app.home.model.CashOverview;
import app.home.model.ControlInfo;
import app.home.model.ExistenceFlag;
import app.home.model.MenuControl;
import app.home.model.TaskProgress;
import app.home.model.StoreRank;
import app.home.model.TrendBundle;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.home.model.BusinessOpportunity;
import app.home.model.ControlInfo;
import app.home.model.ExistenceFlag;
import app.home.model.PopList;
import app.home.model.StoreRank;
import app.home.model.TrendBundle;
import app.home.model.WorkTable;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.session.UserSession;
import app.home.model.StoreSignStatus;
import app.home.model.TrendBundle;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The home screens' requests: the performance trends of the charts, the data board's cells
 * (today's or the other period's) and whether new user dynamics came.
 */
public class HomeTaskHelper {

    /** Today's cash and store trend (the days up to today). */
    public static void fetchTodayTrend(Map<String, Object> params, RequestCallback<TrendBundle> callback) {
        post(TrendBundle.class, ApiUrls.TODAY_TREND, params, callback);
    }

    /** The week's trend, with its second series. */
    public static void fetchWeekTrend(Map<String, Object> params, RequestCallback<TrendBundle> callback) {
        post(TrendBundle.class, ApiUrls.WEEK_TREND, params, callback);
    }

    /** The month's trend, with its second series. */
    public static void fetchMonthTrend(Map<String, Object> params, RequestCallback<TrendBundle> callback) {
        post(TrendBundle.class, ApiUrls.MONTH_TREND, params, callback);
    }

    /** Today's data board: a list of cells. */
    public static void loadTodayStat(Map<String, Object> params, RequestCallback<ControlInfo> callback) {
        post(ControlInfo.class, ApiUrls.TODAY_STAT, params, callback);
    }

    /** The data board of the period before today: a list of cells. */
    public static void loadYesterdayStat(Map<String, Object> params, RequestCallback<ControlInfo> callback) {
        post(ControlInfo.class, ApiUrls.YESTERDAY_STAT, params, callback);
    }

    /** The first page's data board: a list of cells. */
    public static void getDataBoard(Map<String, Object> params, RequestCallback<ControlInfo> callback) {
        post(ControlInfo.class, ApiUrls.DATA_BOARD, params, callback);
    }

    /** The first page's data board of the month: a list of cells. */
    public static void getDataBoardByType(Map<String, Object> params, RequestCallback<ControlInfo> callback) {
        post(ControlInfo.class, ApiUrls.DATA_BOARD_BY_TYPE, params, callback);
    }

    /** One page of a stat tab's ranking (url: the tab's list). */
    public static void loadStatRank(String url, Map<String, Object> params, RequestCallback<StoreRank> callback) {
        post(StoreRank.class, url, params, callback);
    }

    /** Whether user dynamics came after beginTime (seconds). */
    public static void checkNewDynamic(long beginTime, RequestCallback<ExistenceFlag> callback) {
        RequestParams params = new RequestParams();
        params.put("beginTime", beginTime);
        post(ExistenceFlag.class, ApiUrls.CHECK_NEW_DYNAMIC, params, callback);
    }

    /** Whether user dynamics came that the user (userId) has not seen; the old home page asks so. */
    public static void checkNewUserDynamic(int userId, RequestCallback<ExistenceFlag> callback) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        post(ExistenceFlag.class, ApiUrls.CHECK_NEW_DYNAMIC, params, callback);
    }

    /** The business tab's opportunity figures. */
    public static void loadBusinessOpportunity(RequestCallback<BusinessOpportunity> callback) {
        RequestParams params = new RequestParams();
        params.put("salesId", UserSession.getUserId());
        post(BusinessOpportunity.class, ApiUrls.BUSINESS_OPPORTUNITY, params, callback);
    }

    /** The workbench tab's modules and their entries. */
    public static void loadWorkTable(RequestCallback<WorkTable> callback) {
        RequestParams params = new RequestParams();
        params.put("salesId", UserSession.getUserId());
        post(WorkTable.class, ApiUrls.WORK_TABLE, params, callback);
    }

    /** The home screen's honour lists to pop up. */
    public static void loadPopList(RequestCallback<PopList> callback) {
        post(PopList.class, ApiUrls.HOME_POP_LIST, new RequestParams(), callback);
    }

    /** The salesman's store sign-in status (the sign-in counts and the sign-in log page). */
    public static void run(RequestCallback<StoreSignStatus> callback) {
        post(StoreSignStatus.class, ApiUrls.STORE_SIGN_STATUS, new RequestParams(), callback);
    }

    /** The first page's must-process tasks: a menu of entries with their counts. */
    public static void showMustProcess(RequestCallback<MenuControl> callback) {
        post(MenuControl.class, ApiUrls.MUST_PROCESS_TASK, null, callback);
    }

    /** Whether the pull-new (拉新) activity is on for the user. */
    public static void showLxActive(RequestCallback<ExistenceFlag> callback) {
        post(ExistenceFlag.class, ApiUrls.LX_ACTIVE, null, callback);
    }

    /** The first page's order follow-up entries with their counts. */
    public static void showSaleFollowUp(RequestCallback<MenuControl> callback) {
        post(MenuControl.class, ApiUrls.SALE_FOLLOW_UP, null, callback);
    }

    /** The first page's store cert management entries with their counts. */
    public static void showStoreCert(RequestCallback<MenuControl> callback) {
        post(MenuControl.class, ApiUrls.STORE_CERT_MENU, null, callback);
    }

    /** The month sign-in entries that a salesman (not a manager) sees, with their page. */
    public static void showFallback(RequestCallback<MenuControl> callback) {
        post(MenuControl.class, ApiUrls.MONTH_SIGN_MENU, null, callback);
    }

    /** The old home page's cash trend: the cash, its compares and the points of the last days. */
    public static void loadCashOverview(RequestCallback<CashOverview> callback) {
        RequestParams params = new RequestParams();
        params.put("salesId", UserSession.getUserId());
        post(CashOverview.class, ApiUrls.CASH_OVERVIEW, params, callback);
    }

    /** The old home page's common functions, in the order that its grid opens them. */
    public static void loadHomeFunctions(RequestCallback<MenuControl> callback) {
        post(MenuControl.class, ApiUrls.HOME_FUNCTION_MENU, null, callback);
    }

    /** A new BD's first-month tasks and how far they are done. */
    public static void showBdDevelopment(RequestCallback<TaskProgress> callback) {
        post(TaskProgress.class, ApiUrls.NEW_BD_DEVELOPMENT, null, callback);
    }

    private static <T> void post(Class<T> cls, String url, Map<String, Object> params, RequestCallback<T> callback) {
        RequestParams body = new RequestParams();
        if (params != null) {
            body.putAll(params);
        }
        new ApiRequest().send(cls, url, body, callback);
    }
}
