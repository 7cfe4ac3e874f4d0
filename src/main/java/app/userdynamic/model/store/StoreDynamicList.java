package app.userdynamic.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * A page of the user dynamics: the batches, latest first.
 */
public class StoreDynamicList extends ApiResponseData {
    public List<StoreDynamicItem> list;
}
