package app.userdynamic.model.behavior;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * One behaviour group of a batch's detail: dynType 1 launches, 2 search keywords, 3 browsed, 4 added
 * to cart, 5 first-recommendation venue; the times or keywords (opTimeList, searchKeyList) or the
 * providers' drugs (providerWholesaleLists) that belong to it.
 */
public class DynTypeItem extends ApiResponseData {
    public int dynType;
    public List<String> opTimeList;
    public List<String> searchKeyList;
    public List<ProviderWholesaleList> providerWholesaleLists;
}
