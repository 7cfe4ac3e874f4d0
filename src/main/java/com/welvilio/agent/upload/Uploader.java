package com.welvilio.agent.upload;

import com.google.gson.Gson;
import com.welvilio.agent.android.business.entity.transfer.ConfigResponseBean;
import com.welvilio.agent.android.business.entity.transfer.SDKRequestBean;
import com.welvilio.agent.android.business.entity.transfer.UploadDataBean;
import com.welvilio.agent.collect.Collector;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Talks to the agent's server with JSON over HTTP: it asks the configuration at the URL that
 * Welvilio.withConfigUrl gave, and sends the Collector's batches to the data address that the
 * configuration names (the configuration URL when it names none). The last result of each kind
 * of upload (the refresher's message number) is kept for getResult.
 */
public final class Uploader {

    public static final int TIMEOUT_MS = 10000;

    private final Collector collector;
    private final Gson gson = new Gson();
    private final Map<Integer, UploadResult> results = new ConcurrentHashMap<>();

    /** The refresher's thread is the one that calls; the uploader keeps only the collector. */
    public Uploader(ActivityRefresher refresher, Collector collector) {
        this.collector = collector;
    }

    /** The last result of the upload of this kind, null before one. */
    public UploadResult getResult(int what) {
        return results.get(what);
    }

    /** Asks the configuration and hands the answer to the collector. */
    public UploadResult requestConfig() {
        SDKRequestBean request = collector.buildConfigRequest();
        UploadResult result = post(TimeConverter.getInstance().getConfigUrl(), gson.toJson(request));
        if (result.getCode() >= 200 && result.getCode() < 300) {
            collector.setConfig(gson.fromJson(result.getBody(), ConfigResponseBean.class));
        }
        return result;
    }

    /** Sends what the collector has gathered, if anything; null when there was nothing to send. */
    public UploadResult upload(int what) {
        if (collector.getConfig() == null || !collector.getConfig().isEnabled()) {
            return null;
        }
        UploadDataBean batch = collector.collect();
        if (batch.isEmpty()) {
            return null;
        }
        UploadResult result = post(collector.getDataUrl(), gson.toJson(batch));
        results.put(what, result);
        return result;
    }

    private UploadResult post(String address, String json) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("ProtoType", "json");
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.flush();
            int code = connection.getResponseCode();
            in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new UploadResult(code, read(in));
        } catch (Throwable e) {
            LogManager.getLogger().logError("post to " + address + " failed", e);
            return new UploadResult(-1, "");
        } finally {
            IoUtils.close(out, in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
