package app.drugstore.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.config.ApiUrls;
import app.kit.net.module.BaseHttpModule;
import app.kit.net.module.ModuleConfig;
import app.kit.net.module.NetResponse;
import app.model.store.UnderStoreUserList;
import cn.pelrino.ysbnet.base.YsbNet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * DrugstoreApi's requests through ApiRequest and OkHttp to a server on the address that the
 * securityInfo stand-in gives (ApiUrls.domain), answers read in the server's format.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugstoreApiTest {

    private HttpServer server;
    private volatile String answer;
    private volatile String requestPath;
    private volatile String requestBody;

    private final StringBuilder heard = new StringBuilder();
    private UnderStoreUserList received;

    @Before
    public void startServer() throws Exception {
        URI domain = URI.create(ApiUrls.domain);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", domain.getPort()), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        YsbNet.setModule(new ServerFormatModule());
    }

    @After
    public void stopServer() {
        server.stop(0);
        YsbNet.setModule(null);
    }

    @Test
    public void successAnswerIsParsedIntoTheModel() {
        answer = "{\"code\":\"40001\",\"message\":\"ok\",\"data\":{\"underStoreUserInfos\":"
                + "[{\"storeId\":7,\"storeUserInfos\":[{\"storeId\":7,\"storeUserId\":31,\"storeUserName\":\"Li\"}]}]}}";

        DrugstoreApi.getStoreStatus(7, new Recorder());
        awaitCallback();

        assertEquals(ApiUrls.STORE_STATUS, requestPath);
        assertEquals(7, new Gson().fromJson(requestBody, JsonObject.class).get("storeId").getAsInt());
        assertEquals("response success", heard.toString());
        UnderStoreUserList.StoreUserGroup group = received.underStoreUserInfos.get(0);
        assertEquals(7, group.storeId);
        assertEquals("Li", group.storeUserInfos.get(0).storeUserName);
    }

    @Test
    public void errorCodeReachesFailureWithTheServersMessage() {
        answer = "{\"code\":\"40002\",\"message\":\"store not found\"}";

        DrugstoreApi.getStoreStatus(8, new Recorder());
        awaitCallback();

        assertEquals("response failure:store not found", heard.toString());
        assertNull(received);
    }

    private void awaitCallback() {
        long end = System.currentTimeMillis() + 10_000;
        while (!heard.toString().contains("success") && !heard.toString().contains("failure")
                && !heard.toString().contains("error") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no answer: " + heard, heard.length() > 0);
    }

    private class Recorder implements RequestCallback<UnderStoreUserList> {
        @Override
        public boolean onResponse(ApiResponse<UnderStoreUserList> response) {
            heard.append("response ");
            return true;
        }

        @Override
        public void onSuccess(String url, UnderStoreUserList data, List<UnderStoreUserList> list, String message, String code) {
            heard.append("success");
            received = data;
        }

        @Override
        public void onFailure(String url, String message, String code) {
            heard.append("failure:").append(message);
        }

        @Override
        public void onError(String message) {
            heard.append("error:").append(message);
        }
    }

    /**
     * Reads answers in the server's format: code 40001 is success, data is the model. The app's
     * own module, SalesmanBusinessHttpModule, is not in the build yet (it needs the base layer).
     */
    static class ServerFormatModule extends BaseHttpModule {
        @Override
        public boolean setHeaders(Headers.Builder builder) {
            return true;
        }

        @Override
        public boolean setParams(Map<String, Object> params) {
            return true;
        }

        @Override
        public OkHttpClient.Builder configOkHttp(YsbNet.HttpMode httpMode, OkHttpClient.Builder builder) {
            return builder;
        }

        @Override
        public <E extends BaseHttpModule> void configure(ModuleConfig<E> config) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> boolean parseResponse(NetResponse<T> response, JsonElement rootElement, Gson gson, Type genericType) {
            JsonObject json = rootElement.getAsJsonObject();
            response.code = json.get("code").getAsInt();
            response.message = json.get("message").getAsString();
            response.status = response.code == 40001 ? YsbNet.ResponseStatus.STATUS_SUCCESS : YsbNet.ResponseStatus.STATUS_ERROR;
            if (json.has("data")) {
                response.data = (T) gson.fromJson(json.get("data"), genericType);
            }
            return true;
        }
    }
}
