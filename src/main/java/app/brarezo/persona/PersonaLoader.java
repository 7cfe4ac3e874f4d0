package app.brarezo.persona;

import app.config.ApiUrls;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import lib.framework.net.RequestCallback;

/**
 * Loads the customer personas that the store filters offer: the server answers a list of persona
 * names.
 */
public final class PersonaLoader {

    private PersonaLoader() {
    }

    public static void loadPersona(RequestCallback<Object> callback) {
        new ApiRequest().send(Object.class, ApiUrls.CAPITAL_STORE_PERSONA_LIST, new RequestParams(), callback);
    }
}
