package app.chat.api;

import java.util.Map;

import app.chat.model.ChatMessageListResult;
import app.chat.model.ChatRoom;
import app.config.ApiUrls;
import app.home.model.UserProfile;
import app.kit.net.module.BaseHttpModule;
import app.kit.net.module.NetResponse;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import cn.pelrino.ysbnet.base.YsbNet;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The IM requests: the messages since a time, a user's profile, a group chat room; and any IM
 * request, answered on the main thread (requestAsync) or, on a worker thread, returned
 * (requestSync / request: the answer's code and its data as parsed JSON, maps and lists).
 */
public class ChatApi {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    /** The messages sent since beginTime (seconds). */
    public static void sync(int beginTime, RequestCallback<ChatMessageListResult> callback) {
        RequestParams params = new RequestParams();
        params.put("beginTime", beginTime);
        new ApiRequest().send(ChatMessageListResult.class, ApiUrls.SYNC_MESSAGES, params, callback);
    }

    /** The profile of an IM user (user type 3). */
    public static void fetchUserInfo(String userId, RequestCallback<UserProfile> callback) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("userType", 3);
        new ApiRequest().send(UserProfile.class, ApiUrls.GET_USER_INFO, params, callback);
    }

    /** A group chat room, with any further parameters (may be null). */
    public static void fetchRoomInfo(int roomId, Map<String, Object> extra, RequestCallback<ChatRoom> callback) {
        RequestParams params = new RequestParams();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("roomId", roomId);
        new ApiRequest().send(ChatRoom.class, ApiUrls.CHAT_ROOM_INFO, params, callback);
    }

    public <T> void requestAsync(Class<T> cls, String url, Map<String, Object> params, RequestCallback<T> callback) {
        new ApiRequest().send(cls, url, params, callback);
    }

    public <T> ApiResponse<Object> request(Class<T> cls, String url, Map<String, Object> params) {
        return requestSync(cls, url, params);
    }

    /**
     * Sends the request on the calling thread (not the main one) and returns the answer; a failed
     * send answers with a null code and the error as its message.
     */
    public <T> ApiResponse<Object> requestSync(Class<T> cls, String url, Map<String, Object> params) {
        ApiResponse<Object> answer = new ApiResponse<>();
        try {
            BaseHttpModule module = YsbNet.getModule();
            RequestParams body = new RequestParams();
            if (params != null) {
                body.putAll(params);
            }
            module.setParams(body);
            Headers.Builder headers = new Headers.Builder();
            module.setHeaders(headers);
            Request request = new Request.Builder()
                    .url(ApiUrls.domain + url)
                    .headers(headers.build())
                    .post(RequestBody.create(GSON.toJson(body), JSON))
                    .build();
            try (Response response = client(module).newCall(request).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    answer.message = "HTTP " + response.code();
                    return answer;
                }
                NetResponse<Object> netResponse = new NetResponse<>();
                module.parseResponse(netResponse, JsonParser.parseString(text), GSON, Object.class);
                answer.code = String.valueOf(netResponse.code);
                answer.message = netResponse.message;
                answer.data = netResponse.data;
            }
        } catch (Exception e) {
            answer.message = e.getMessage();
        }
        return answer;
    }

    private static synchronized OkHttpClient client(BaseHttpModule module) {
        if (client == null) {
            client = module.configOkHttp(YsbNet.HttpMode.HTTP, new OkHttpClient.Builder()).build();
        }
        return client;
    }
}
