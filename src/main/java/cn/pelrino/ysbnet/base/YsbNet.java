package cn.pelrino.ysbnet.base;

import app.kit.net.module.BaseHttpModule;

/**
 * The network layer's entry: the app's module (registered once at start) and the layer's enums.
 */
public class YsbNet {

    public enum HttpMode {
        HTTP
    }

    public enum ResponseStatus {
        STATUS_SUCCESS,
        STATUS_ERROR
    }

    private static volatile BaseHttpModule module;

    public static void setModule(BaseHttpModule httpModule) {
        module = httpModule;
    }

    public static BaseHttpModule getModule() {
        return module;
    }
}
