package app.main.core.base.network;

import java.util.HashMap;

/**
 * The parameters of one request, sent as the JSON body.
 */
public class RequestParams extends HashMap<String, Object> {
}
