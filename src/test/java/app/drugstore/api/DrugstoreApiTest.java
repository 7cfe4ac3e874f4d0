/*
 * Checks how DrugstoreApi.getStoreStatus builds its request and how its answer is parsed, using
 * the JDK's HttpServer on the port of ApiUrls.domain. Each test puts a raw JSON body in answer
 * before calling. The handler records the request path and body, then replies with that text and
 * status 200. Recorder appends each callback to heard in the order they run. awaitCallback runs
 * the main looper until heard names an outcome, and then the test checks the request, the callback
 * order and the parsed model.
 */
package app.drugstore.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import app.config.ApiUrls;
import app.model.store.UnderStoreUserList;
import cn.pelrino.salesman.base.net.SalesmanBusinessHttpModule;
import cn.pelrino.ysbnet.base.YsbNet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * DrugstoreApi's requests through ApiRequest and OkHttp to a server on the address that the
 * securityInfo stand-in gives (ApiUrls.domain), answers read by the app's module,
 * SalesmanBusinessHttpModule.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugstoreApiTest {

    private HttpServer server;
    /**
     * These are volatile because the handler writes requestPath and requestBody, and reads answer,
     * on the server's thread while the test thread uses them.
     */
    private volatile String answer;
    private volatile String requestPath;
    private volatile String requestBody;

    /**
     * Holds the callbacks in order, e.g. "response success", so a test checks both that onResponse
     * came first and which outcome followed.
     */
    private final StringBuilder heard = new StringBuilder();
    private UnderStoreUserList received;

    @Before
    public void startServer() throws Exception {
        URI domain = URI.create(ApiUrls.domain);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", domain.getPort()), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            // The whole body is read before replying, so the test can decode it afterwards as
            // JSON.
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is given in bytes, not characters, because the answer may hold multi-byte
            // UTF-8 text.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // the app's module reads the answers; its parameters name the screen on top
        Robolectric.buildActivity(Activity.class).setup();
        YsbNet.setModule(new SalesmanBusinessHttpModule());
    }

    @After
    public void stopServer() {
        server.stop(0);
        YsbNet.setModule(null);
    }

    @Test
    public void successAnswerIsParsedIntoTheModel() {
        // With this answer the test expects onSuccess and a parsed group. The same store id, 7, is
        // in the request and in the answer.
        answer = "{\"code\":\"40001\",\"message\":\"ok\",\"data\":{\"underStoreUserInfos\":"
                + "[{\"storeId\":7,\"storeUserInfos\":[{\"storeId\":7,\"storeUserId\":31,\"storeUserName\":\"Li\"}]}]}}";

        DrugstoreApi.getStoreStatus(7, new Recorder());
        awaitCallback();

        assertEquals(ApiUrls.STORE_STATUS, requestPath);
        JsonObject body = new Gson().fromJson(requestBody, JsonObject.class);
        assertEquals(7, body.get("storeId").getAsInt());
        // The activity built in setup is the screen on top, so invokePath reads "Activity". The
        // module adds this field, and token, to the storeId the call sends.
        assertEquals("Activity", body.get("invokePath").getAsString());
        assertEquals("", body.get("token").getAsString());
        // onResponse ran first and then onSuccess, with no failure or error after it.
        assertEquals("response success", heard.toString());
        UnderStoreUserList.StoreUserGroup group = received.underStoreUserInfos.get(0);
        assertEquals(7, group.storeId);
        assertEquals("Li", group.storeUserInfos.get(0).storeUserName);
    }

    @Test
    public void successAnswerWithANullMessageStillReachesSuccess() {
        // A null message must not turn this answer into a failure, and the empty array must parse
        // to an empty list, not null.
        answer = "{\"code\":\"40001\",\"message\":null,\"data\":{\"underStoreUserInfos\":[]}}";

        DrugstoreApi.getStoreStatus(9, new Recorder());
        awaitCallback();

        assertEquals("response success", heard.toString());
        assertTrue(received.underStoreUserInfos.isEmpty());
    }

    @Test
    public void errorCodeReachesFailureWithTheServersMessage() {
        answer = "{\"code\":\"40002\",\"message\":\"store not found\"}";

        DrugstoreApi.getStoreStatus(8, new Recorder());
        awaitCallback();

        // The server's message reaches onFailure unchanged, and received stays null because
        // onSuccess never ran.
        assertEquals("response failure:store not found", heard.toString());
        assertNull(received);
    }

    private void awaitCallback() {
        // Waits up to 10 seconds, running the main looper each round, until heard holds an outcome
        // word. "response " alone is not enough, because an outcome callback follows it.
        long end = System.currentTimeMillis() + 10_000;
        while (!heard.toString().contains("success") && !heard.toString().contains("failure")
                && !heard.toString().contains("error") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Only asserts that something was heard. Each test then checks which callback it was, so a
        // timeout shows whatever partial record there is.
        assertTrue("no answer: " + heard, heard.length() > 0);
    }

    /**
     * An inner class, so its callbacks write straight into this test's heard and received.
     */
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
}
