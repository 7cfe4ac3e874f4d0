package app.kit.net.module;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import cn.pelrino.ysbnet.base.YsbNet;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * An app's part of the network layer: its headers, its common parameters, its OkHttp settings and
 * how it reads the server's answers. The app registers its module with YsbNet.setModule.
 */
public abstract class BaseHttpModule {

    public abstract boolean setHeaders(Headers.Builder builder) throws Exception;

    public abstract boolean setParams(Map<String, Object> params) throws Exception;

    public abstract OkHttpClient.Builder configOkHttp(YsbNet.HttpMode httpMode, OkHttpClient.Builder builder);

    public abstract <E extends BaseHttpModule> void configure(ModuleConfig<E> config);

    /**
     * Fills response from the answer's JSON; data is parsed with gson into genericType.
     */
    public abstract <T> boolean parseResponse(NetResponse<T> response, JsonElement rootElement, Gson gson, Type genericType) throws Exception;
}
