package base.app.core.feature.shop.event;

/**
 * A store was claimed or changed: store lists load again.
 */
public class StoreUpdateEvent {
    public int storeId;

    public StoreUpdateEvent(int storeId) {
        this.storeId = storeId;
    }
}
