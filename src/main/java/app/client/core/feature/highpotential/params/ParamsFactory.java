package app.client.core.feature.highpotential.params;

import java.util.HashMap;

/**
 * The request map that a high-potential screen is opened with (REQ_PARAM_MODEL): a new, empty map
 * for the caller to fill.
 */
public final class ParamsFactory {

    private ParamsFactory() {
    }

    public static HashMap<String, Object> newParams() {
        return new HashMap<>();
    }
}
