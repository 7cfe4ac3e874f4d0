package app.client.main.module.blanknote.api;

import app.client.main.module.blanknote.model.CapitalInfo;
import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * The blank-note capital requests of a store: applying for a capital type (the answer says
 * whether the store may switch types, and which) and switching the store to another type.
 */
public final class PersonaLoader {

    private PersonaLoader() {
    }

    public static void applyCapital(int storeId, int capitalTypeValue, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("capitalTypeValue", capitalTypeValue);
        new ApiRequest().send(CapitalInfo.class, ApiUrls.CAPITAL_APPLY, params, callback);
    }

    public static void switchCapital(int storeId, int capitalTypeValue, RequestCallback callback) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("capitalTypeValue", capitalTypeValue);
        new ApiRequest().send(Object.class, ApiUrls.CAPITAL_SWITCH, params, callback);
    }
}
