package app.sales.client.base.constant;

/**
 * The list screen a filter panel serves; StoreFilterFragment builds its options by it
 * (passed as the "EXTRA_PAGE_TYPE" argument) and asks the server for the filter modules of its
 * type.
 */
public enum PageType {
    PAGE_DEFAULT,
    PAGE_MY_STORE,
    PURCHASE_STORE,
    PAGE_GROUPON,
    PAGE_ORDER_MANAGER,
    PAGE_REFUND,
    PAGE_AFTER_SALE,
    PAGE_COMPLAIN,
    PAGE_SUBMIT,
    PAGE_HIGH_POTENTIAL,
    PAGE_STORE_ORDER_HISTORY,
    PAGE_MY_BUSINESS;

    /** The page's name in the filter configuration request. */
    public final String type = name();
}
