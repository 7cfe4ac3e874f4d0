/*
 * Sends each request as an OkHttp POST to ApiUrls.domain + url, with a JSON body made from the
 * given parameters after the module from YsbNet.getModule has had them, and headers the module
 * sets. The answer's "data" field picks the type it is read as (the class, a List of it, or Object
 * for a bare value), the module fills a NetResponse from it, and the outcome is posted to the main
 * thread. There onResponse can stop it; otherwise the module's status picks onSuccess or
 * onFailure. Transport, HTTP, parse and setup errors go to onError.
 */
package app.main.core.base.network;

import android.os.Handler;
import android.os.Looper;

import app.config.ApiUrls;
import app.kit.net.module.BaseHttpModule;
import app.kit.net.module.NetResponse;
import cn.pelrino.ysbnet.base.YsbNet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to the server (ApiUrls.domain + path) with OkHttp: the parameters, with those
 * the app's module adds, go as a JSON body. The module reads the answer; the callback hears of it
 * on the main thread.
 */
public class ApiRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    // data without a model class keeps whole numbers as Long
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /**
     * The client is kept with the module it was built from, so a different module gets a new
     * client.
     */
    private static OkHttpClient client;
    private static BaseHttpModule clientModule;

    /**
     * Returns at once; the answer comes later on the main thread. Failures before the answer is
     * read end in onError only, never onFailure.
     */
    public <T> void send(Class<T> cls, String url, Map<String, Object> params, RequestCallback<T> callback) {
        try {
            BaseHttpModule module = YsbNet.getModule();
            RequestParams body = new RequestParams();
            // A null map sends only what the module adds.
            if (params != null) {
                body.putAll(params);
            }
            // The module gets the body before it is serialized, so anything it puts in goes out in
            // the JSON.
            module.setParams(body);
            Headers.Builder headers = new Headers.Builder();
            module.setHeaders(headers);
            Request request = new Request.Builder()
                    .url(ApiUrls.domain + url)
                    .headers(headers.build())
                    .post(RequestBody.create(GSON.toJson(body), JSON))
                    .build();
            client(module).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postError(callback, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String text = response.body().string();
                        // A non-2xx status ends in onError with e.g. "HTTP 500", whatever the body
                        // says.
                        if (!response.isSuccessful()) {
                            postError(callback, "HTTP " + response.code());
                            return;
                        }
                        handle(module, cls, url, text, callback);
                    } catch (Exception e) {
                        postError(callback, e.getMessage());
                    } finally {
                        // Runs on every path, including the early return and exceptions.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            postError(callback, e.getMessage());
        }
    }

    /**
     * Synchronized because enqueued calls and callers on different threads may reach the two
     * static fields at once; the module is compared by identity.
     */
    private static synchronized OkHttpClient client(BaseHttpModule module) {
        if (client == null || clientModule != module) {
            client = module.configOkHttp(YsbNet.HttpMode.HTTP, new OkHttpClient.Builder()).build();
            clientModule = module;
        }
        return client;
    }

    @SuppressWarnings("unchecked")
    private static <T> void handle(BaseHttpModule module, Class<T> cls, String url, String text, RequestCallback<T> callback) throws Exception {
        // If the root is not a JSON object, data is null: neither list nor bare, and the class is
        // used as is.
        JsonElement root = JsonParser.parseString(text);
        Type type = cls != null ? cls : Object.class;
        JsonElement data = root.isJsonObject() ? root.getAsJsonObject().get("data") : null;
        boolean isList = data != null && data.isJsonArray();
        // a bare value (a flag, a number, a text) that the request reads as no value class stays as
        // it came in ApiResponse.data, and onSuccess hears no model
        boolean bare = data != null && data.isJsonPrimitive() && (cls == null || !(cls == Object.class
                || cls == String.class || cls == Boolean.class || Number.class.isAssignableFrom(cls)));
        // E.g. data true with cls StoreItemModel: read as Object; with cls Boolean it is not bare
        // and reaches onSuccess as the item.
        if (bare) {
            type = Object.class;
        } else if (isList) {
            // E.g. data [{...},{...}] with cls StoreItemModel is read as List<StoreItemModel>.
            type = TypeToken.getParameterized(List.class, type).getType();
        }
        NetResponse<Object> netResponse = new NetResponse<>();
        module.parseResponse(netResponse, root, GSON, type);

        ApiResponse<T> apiResponse = new ApiResponse<>();
        apiResponse.code = String.valueOf(netResponse.code);
        apiResponse.message = netResponse.message;
        apiResponse.data = (T) netResponse.data;
        boolean success = netResponse.status == YsbNet.ResponseStatus.STATUS_SUCCESS;

        // Posted to the main looper because OkHttp runs its callbacks on its own threads.
        new Handler(Looper.getMainLooper()).post(() -> {
            // false leaves onSuccess and onFailure both unheard.
            if (!callback.onResponse(apiResponse)) {
                return;
            }
            if (success) {
                // A list answer reaches onSuccess only as list, a bare one only through
                // ApiResponse.data; either way item is null.
                T item = isList || bare ? null : apiResponse.data;
                List<T> list = isList ? (List<T>) netResponse.data : null;
                callback.onSuccess(url, item, list, apiResponse.message, apiResponse.code);
            } else {
                callback.onFailure(url, apiResponse.message, apiResponse.code);
            }
        });
    }

    private static void postError(RequestCallback<?> callback, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
