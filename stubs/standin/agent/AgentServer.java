package standin.agent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvilio.agent.android.business.entity.transfer.ConfigResponseBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * STAND-IN, not the real service: the monitoring agent's configuration and upload server, which
 * can't be had. A small HTTP server on the host and port of agent-server.properties (beside this
 * file; -D system properties override):
 * - POST /config takes the agent's configuration request (SDKRequestBean with its
 *   ConfigRequestBean, JSON) and answers a ConfigResponseBean from the settings; a request whose
 *   application token differs from the setting gets response code 7 ("App does not exist") and
 *   no capture; the crash logs that a request carries (its ConfigRequestBean's "ci") are kept;
 * - POST /upload takes an upload batch (UploadDataBean, JSON) and keeps it, in memory and as one
 *   line of the batch file;
 * - GET /batches answers the batches kept so far, as a JSON array; GET /crashes the crash logs.
 * Start: java -cp target/classes:<gson jar> standin.agent.AgentServer
 */
public final class AgentServer {

    public static final int RC_APP_UNKNOWN = 7;

    private final Properties settings;
    private final List<String> batches = new ArrayList<>();
    private final List<String> crashes = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public AgentServer(Properties settings) {
        this.settings = settings;
    }

    /**
     * The settings file (agent-server.properties beside this class, or the one that
     * -Dagent.standin.settings names; paths are relative to the project folder), with the -D
     * system properties over it.
     */
    public static Properties loadSettings() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("agent.standin.settings",
                "stubs/standin/agent/agent-server.properties"))) {
            settings.load(in);
        }
        for (String key : settings.stringPropertyNames()) {
            settings.setProperty(key, System.getProperty(key, settings.getProperty(key)));
        }
        return settings;
    }

    public static void main(String[] args) throws IOException {
        AgentServer server = new AgentServer(loadSettings());
        server.start();
        System.out.println("agent stand-in listening on " + server.baseUrl());
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(settings.getProperty("host", "127.0.0.1"),
                Integer.parseInt(settings.getProperty("port", "18090"))), 0);
        server.createContext("/config", this::config);
        server.createContext("/upload", this::upload);
        server.createContext("/batches", this::listBatches);
        server.createContext("/crashes", exchange -> send(exchange, 200, JsonParser.parseString(crashes().toString()).toString()));
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://host:port of the running server. */
    public String baseUrl() {
        return "http://" + settings.getProperty("host", "127.0.0.1") + ":" + server.getAddress().getPort();
    }

    /** The batches received so far, as the JSON text that came. */
    public synchronized List<String> batches() {
        return new ArrayList<>(batches);
    }

    /** The crash logs received with configuration requests so far, as JSON text. */
    public synchronized List<String> crashes() {
        return new ArrayList<>(crashes);
    }

    private void config(HttpExchange exchange) throws IOException {
        JsonElement request = JsonParser.parseString(read(exchange));
        JsonElement configRequest = request.isJsonObject() ? request.getAsJsonObject().get("mConfigRequest") : null;
        if (configRequest != null && configRequest.isJsonObject() && configRequest.getAsJsonObject().get("ci") instanceof JsonArray) {
            synchronized (this) {
                for (JsonElement crash : configRequest.getAsJsonObject().getAsJsonArray("ci")) {
                    crashes.add(crash.toString());
                }
            }
        }
        String token = request.isJsonObject() && request.getAsJsonObject().has("mSdkProtoHeader")
                ? text(request.getAsJsonObject().getAsJsonObject("mSdkProtoHeader"), "mApplicationToken") : "";
        String expected = settings.getProperty("applicationToken", "");
        ConfigResponseBean answer = new ConfigResponseBean();
        boolean known = expected.isEmpty() || expected.equals(token);
        answer.mResponseCode = known ? Integer.parseInt(settings.getProperty("responseCode", "0")) : RC_APP_UNKNOWN;
        answer.mNeedTrace = known && Boolean.parseBoolean(settings.getProperty("needTrace", "true"));
        answer.mStatmainId = settings.getProperty("statmainId", "");
        answer.mMonitorTime = System.currentTimeMillis();
        answer.mDataServerAddress = baseUrl() + "/upload";
        answer.mDataBackCycleSec = new int[]{Integer.parseInt(settings.getProperty("uploadIntervalSec", "60"))};
        answer.mInteractThresholdTimeMs = Integer.parseInt(settings.getProperty("interactThresholdMs", "5000"));
        answer.mActivityTrackSize = Integer.parseInt(settings.getProperty("activityTrackSize", "0"));
        answer.module = new ConfigResponseBean.Module();
        answer.mModulesControl = new ArrayList<>();
        send(exchange, 200, gson.toJson(answer));
    }

    private void upload(HttpExchange exchange) throws IOException {
        String body = read(exchange);
        JsonParser.parseString(body);
        synchronized (this) {
            batches.add(body);
            File file = new File(settings.getProperty("batchFile", "target/agent-standin/batches.jsonl"));
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (Writer out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
                out.write(body.replace('\n', ' ') + "\n");
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("rc", 0);
        send(exchange, 200, answer.toString());
    }

    private void listBatches(HttpExchange exchange) throws IOException {
        JsonArray all = new JsonArray();
        for (String batch : batches()) {
            all.add(JsonParser.parseString(batch));
        }
        send(exchange, 200, all.toString());
    }

    private static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static String read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
