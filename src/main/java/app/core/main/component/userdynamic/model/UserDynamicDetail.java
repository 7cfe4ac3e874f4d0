package app.core.main.component.userdynamic.model;

import app.userdynamic.model.behavior.DynTypeItem;
import framework.model.ApiResponseData;

import java.util.List;

/**
 * A batch's detail: its store and user, and its behaviour groups.
 */
public class UserDynamicDetail extends ApiResponseData {
    public StoreInfo storeInfo;
    public List<DynTypeItem> dynTypeList;
}
