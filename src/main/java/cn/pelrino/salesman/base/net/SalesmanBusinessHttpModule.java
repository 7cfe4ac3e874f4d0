/*
 * Applies the app's request and response rules through the BaseHttpModule hooks. It adds no
 * headers and appends session, device and page fields to each request's parameter map. Plain HTTP
 * mode gets 30-second timeouts, and each JSON reply shaped as code, message and data is turned
 * into a NetResponse. Each boolean hook returns true. parseResponse marks success only when code
 * equals "40001", and only then deserialises data into the caller's generic type.
 */
package cn.pelrino.salesman.base.net;

import android.os.Build;

import app.kit.net.module.BaseHttpModule;
import app.kit.net.module.ModuleConfig;
import app.kit.net.module.NetResponse;
import app.kit.net.util.JsonHelper;
import app.kit.sales.common.config.flags.FeatureFlags;
import app.session.UserSession;
import app.kit.sales.env.DeviceInfo;

import cn.pelrino.ysbnet.base.YsbNet;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util2.Utils;
import lib.frame.ActivityStack;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class SalesmanBusinessHttpModule extends BaseHttpModule {

    /**
     * 设置header
     */
    @Override
    public boolean setHeaders(Headers.Builder builder) throws Exception {
        return true;
    }

    /**
     * 设置请求参数
     */
    @Override
    public boolean setParams(Map<String, Object> params) throws Exception {
        if (params != null) {
            // A logged-out session sends an empty token instead of leaving the key out, so the key
            // is present whenever a parameter map is given.
            params.put("token", UserSession.isLoggedIn() ? UserSession.getToken() : "");
            params.put("platform", "android");
            params.put("androidAPILevel", Build.VERSION.SDK_INT);
            // Sends the simple class name of the activity that ActivityStack reports as current,
            // for example WebViewActivity, as the page that made the call.
            params.put("invokePath", ActivityStack.instance.getCurrent().getClass().getSimpleName());
            params.put("modelName", Build.MODEL);
            params.put("manufacturerName", Build.MANUFACTURER);
            params.put("version", DeviceInfo.getAppVersion());

            // 是否传UeDeviceId
            boolean ueDeviceIdSwitch =
                    Utils.getPrefDefault(FeatureFlags.ueDeviceIdEnabled, Boolean.class).booleanValue();
            // ueDeviceId is added only when the ueDeviceIdEnabled preference reads true. The
            // Boolean is unboxed, so the preference lookup must return a non-null value.
            if (ueDeviceIdSwitch) {
                params.put("ueDeviceId", DeviceInfo.getUeDeviceId());
            }
        }

        return true;
    }

    @Override
    public OkHttpClient.Builder configOkHttp(YsbNet.HttpMode httpMode, OkHttpClient.Builder builder) {
        // Other modes keep the builder's existing timeouts. Here 30 * 1000 ms sets 30 seconds each
        // for connect, write and read.
        if (httpMode == YsbNet.HttpMode.HTTP) {
            builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        }

        return builder;
    }

    /**
     * 基础配置
     *
     * @param config 配置信息
     *
     */
    @Override
    public <E extends BaseHttpModule> void configure(ModuleConfig<E> config) {
        config.enabled = true;
    }

    /**
     * 解析response中的数据
     */
    @Override
    public <T> boolean parseResponse(NetResponse<T> response, JsonElement rootElement, Gson gson, Type genericType) throws Exception {

        // getAsJsonObject throws if the root element is not a JSON object, for example an array.
        JsonObject jsonObject = rootElement.getAsJsonObject();

        JsonElement dataJsonElement = jsonObject.get("data");
        JsonElement codeElement = jsonObject.get("code");
        JsonElement messageElement = jsonObject.get("message");

        //没有这个字段就是有问题了
        if (codeElement == null) {
            // A reply without a code field is an error whose message is the whole object
            // serialised again, so the caller can see the raw body.
            response.status = YsbNet.ResponseStatus.STATUS_ERROR;
            response.message = JsonHelper.toJson(jsonObject);
            return true;
        }

        String code = codeElement.getAsString();

        // A missing or JSON-null message leaves response.message unchanged instead of failing in
        // getAsString.
        if (messageElement != null && !messageElement.isJsonNull()) {
            response.message = messageElement.getAsString();
        }

        // Parsing code as an int means a non-numeric code throws NumberFormatException out of
        // parseResponse.
        response.code = Integer.parseInt(code);
        // The decision uses the string form: "40001" succeeds and any other value, such as
        // "40002", is an error. data is deserialised only on success and only when the field
        // exists; otherwise response.data is left untouched.
        if ("40001".equals(code)) {
            response.status = YsbNet.ResponseStatus.STATUS_SUCCESS;
            if (dataJsonElement != null) {
                response.data = (T) JsonHelper.fromJson(gson, dataJsonElement, genericType);
            }
        } else {
            response.status = YsbNet.ResponseStatus.STATUS_ERROR;
        }

        return true;
    }

}
