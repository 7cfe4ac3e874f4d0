package app.filter.store;

import java.util.Map;

import app.sales.client.base.constant.PageType;

/**
 * The keys under which a store filter panel's page takes its date range (in seconds), by the time
 * that its date row names: order history and the unsubmitted orders by order time, the order
 * manager by order time (by pay time when opened from the 24-hour orders), after-sale and
 * complaints by apply time, the others by begin and end date. One range goes out: putting a range drops the other order, pay and apply
 * time ranges that the list's map holds.
 */
final class DateFilterKeys {

    private static final String[] TIMES = {"orderTime", "payTime", "applyTime"};

    private DateFilterKeys() {
    }

    private static String time(StoreFilterFragment fragment) {
        PageType pageType = fragment.pageType;
        if (pageType == PageType.PAGE_STORE_ORDER_HISTORY || pageType == PageType.PAGE_SUBMIT) {
            return "orderTime";
        } else if (pageType == PageType.PAGE_ORDER_MANAGER) {
            return fragment.order24HourWait ? "payTime" : "orderTime";
        } else if (pageType == PageType.PAGE_AFTER_SALE || pageType == PageType.PAGE_COMPLAIN) {
            return "applyTime";
        }
        return null;
    }

    /** Puts the range's start (end false) or end (end true), in seconds, under the page's key. */
    @SuppressWarnings("unchecked")
    static void put(StoreFilterFragment fragment, boolean end, long seconds) {
        String time = time(fragment);
        if (time == null) {
            // The high-potential page takes its dates as int seconds, the others as long seconds.
            fragment.filterParams.put(end ? "endDate" : "beginDate",
                    fragment.pageType == PageType.PAGE_HIGH_POTENTIAL ? (Object) (int) seconds : (Object) seconds);
            return;
        }
        Map<String, Object> params = fragment.filterParams;
        for (String other : TIMES) {
            if (!other.equals(time)) {
                params.remove(other + "Gte");
                params.remove(other + "Lte");
            }
        }
        params.put(time + (end ? "Lte" : "Gte"), seconds);
    }
}
