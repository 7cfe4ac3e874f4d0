package app.base.core.common.api;

import java.util.HashMap;
import java.util.List;

import app.client.core.business.model.FilterConfig;
import app.client.core.business.model.OptionConfig;
import app.config.ApiUrls;
import app.location.select.AreaData;
import app.location.select.AreaItem;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * Areas, the filter panels' configuration and options, and the app's control switches.
 */
public class AreaApi extends ApiRequest {

    /** The areas under an area (0: the top level), as the area picker's rows. */
    public static void getAreas(int areaId, RequestCallback<AreaItem> callback) {
        RequestParams params = new RequestParams();
        params.put("areaId", areaId);
        new ApiRequest().send(AreaItem.class, ApiUrls.AREA_LIST, params, callback);
    }

    /** The areas under a parent area (-1: the top level). */
    public static void getChildAreas(int parentId, RequestCallback<AreaData> callback) {
        RequestParams params = new RequestParams();
        params.put("parentId", parentId);
        new ApiRequest().send(AreaData.class, ApiUrls.CHILD_AREA_LIST, params, callback);
    }

    /** The filter modules of a list page, by the page's type. */
    public static void getFilterConfig(String pageName, RequestCallback<FilterConfig> callback) {
        RequestParams params = new RequestParams();
        params.put("pageName", pageName);
        new ApiRequest().send(FilterConfig.class, ApiUrls.FILTER_CONFIG, params, callback);
    }

    /** The options of the named filter modules. */
    public static void getFilterOptions(List<String> moduleNames, RequestCallback<OptionConfig> callback) {
        RequestParams params = new RequestParams();
        params.put("moduleNames", moduleNames);
        new ApiRequest().send(OptionConfig.class, ApiUrls.FILTER_OPTIONS, params, callback);
    }

    /** A control switch of the app by its key: the answer maps the key to its state. */
    public static void getControl(String controlKey, RequestCallback<HashMap> callback) {
        RequestParams params = new RequestParams();
        params.put("controlKey", controlKey);
        new ApiRequest().send(HashMap.class, ApiUrls.CONTROL_CONFIG, params, callback);
    }
}
