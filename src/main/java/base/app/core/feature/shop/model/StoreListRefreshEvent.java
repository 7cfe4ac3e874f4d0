package base.app.core.feature.shop.model;

/**
 * Asks the platform-suggested store list to load again.
 */
public class StoreListRefreshEvent {
}
