package app.filter.store;

import app.sales.client.base.constant.PageType;

/**
 * The keys under which a store filter panel's page takes its date range (in seconds): order
 * history by order time, order management by pay time, after-sale by apply time, the others by
 * begin and end date.
 */
final class DateFilterKeys {

    private DateFilterKeys() {
    }

    static String startKey(PageType pageType) {
        if (pageType == PageType.PAGE_STORE_ORDER_HISTORY) {
            return "orderTimeGte";
        } else if (pageType == PageType.PAGE_ORDER_MANAGER) {
            return "payTimeGte";
        } else if (pageType == PageType.PAGE_AFTER_SALE) {
            return "applyTimeGte";
        }
        return "beginDate";
    }

    static String endKey(PageType pageType) {
        if (pageType == PageType.PAGE_STORE_ORDER_HISTORY) {
            return "orderTimeLte";
        } else if (pageType == PageType.PAGE_ORDER_MANAGER) {
            return "payTimeLte";
        } else if (pageType == PageType.PAGE_AFTER_SALE) {
            return "applyTimeLte";
        }
        return "endDate";
    }

    /** The high-potential page takes its dates as int seconds, the others as long seconds. */
    static Object value(PageType pageType, long seconds) {
        return pageType == PageType.PAGE_HIGH_POTENTIAL ? (Object) (int) seconds : (Object) seconds;
    }
}
