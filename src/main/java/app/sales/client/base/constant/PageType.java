package app.sales.client.base.constant;

/**
 * The list screen a filter panel serves; StoreFilterFragment builds its options by it
 * (passed as the "EXTRA_PAGE_TYPE" argument) and asks the server for the filter modules of its
 * type. StoreFilterFragment's date row reads the ordinal: 1 the order manager (下单时间, or
 * 付款时间), 4 the purchasing stores (加车时间), 8 and 9 the after-sale and complaint lists
 * (申请时间), 10 the unsubmitted orders (下单时间); the others take its default row.
 */
public enum PageType {
    PAGE_DEFAULT,
    PAGE_ORDER_MANAGER,
    PAGE_MY_STORE,
    PAGE_GROUPON,
    PURCHASE_STORE,
    PAGE_REFUND,
    PAGE_HIGH_POTENTIAL,
    PAGE_STORE_ORDER_HISTORY,
    PAGE_AFTER_SALE,
    PAGE_COMPLAIN,
    PAGE_SUBMIT,
    PAGE_MY_BUSINESS;

    /** The page's name in the filter configuration request. */
    public final String type = name();
}
