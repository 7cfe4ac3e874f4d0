package app.kit.main.feature.store;

import app.model.store.StoreListResult;

/**
 * The label of a store's sub-type, as the store lists name them (0 零售单体 ... 8 医疗器械经营店).
 */
public class StoreTypeHelper {

    public static String getStoreType(int subType) {
        return new StoreListResult.StoreListItem().getType(subType, 0);
    }
}
