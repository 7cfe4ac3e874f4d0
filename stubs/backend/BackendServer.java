package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

/**
 * Plain stand-in of the app's backend server, which can't be had (not a rebuild of it): a small
 * HTTP server on 127.0.0.1 that answers the endpoints of app.config.ApiUrls that the built code
 * calls, from the data of stubs/backend/data.json.
 * <p>
 * The app sends each request as a JSON POST body (ApiRequest) and reads the answer as
 * {"code": "40001", "message": ..., "data": ...}, code 40001 being success
 * (SalesmanBusinessHttpModule). The data file holds tables (name: list of records) and endpoints
 * (path: how it answers, from which table):
 * <ul>
 * <li>"one": the first record that the request's parameters match;</li>
 * <li>"list": the matching records as a list, paged;</li>
 * <li>"page": an object of the endpoint's "fields", the matching records paged under "list"
 * and, where the endpoint names it, their count under "total";</li>
 * <li>"write": a submission: the request's parameters (and the endpoint's "set") go into the
 * records whose "key" fields equal the request's, or into a new record; the tables are then kept
 * in the state file, so a later read and a later start show them; with a "field", the answer is
 * that field of the written record, bare;</li>
 * <li>"login": the account whose account or phone is the request's account, if its password
 * is the request's password; a request's verifyCode must be the code last sent to the account's
 * phone (each code serves once), and an account marked needVerifyCode must give one;</li>
 * <li>"checkAccount": whether the request's account (account or phone, and role) exists; a
 * later "sendCode" from the same device (the request's ueDeviceId) goes to its phone;</li>
 * <li>"sendCode": makes a six-digit code for the phone of the account last checked from the
 * device and keeps it; it is printed here (it stands for the SMS) and sentCode(phone) gives it.</li>
 * <li>"value": the endpoint's "field" of the first matching record as the bare answer (a flag, a
 * number, a text); "values": that field of every matching record, as a list;</li>
 * <li>"now": this machine's current time in milliseconds (the server's date).</li>
 * </ul>
 * An endpoint's "when" maps a parameter to another answer of the same path (an endpoint entry)
 * that a request giving that parameter gets.
 * A parameter filters the records that have a field of its name (an endpoint's "params" maps a
 * parameter to a field of another name): text by containing it, other values by equality. An
 * endpoint's "byAccount" names a field that, when the request doesn't give it, takes the userId
 * of the account whose login token the request carries (the signed-in user's own records). Pages
 * by pageNo or pageNum (from 1) and pageSize. An unknown path answers an error code.
 * <p>
 * Start: see README.md. Settings (system properties): backend.port (else the port of domain.0
 * in stubs/securityinfo/securityinfo.properties), backend.data (stubs/backend/data.json),
 * backend.state (target/backend/state.json).
 */
public class BackendServer {

    public static final String SUCCESS = "40001";
    public static final String LOGIN_FAILED = "40002";
    public static final String NO_RECORD = "40003";
    public static final String UNKNOWN_PATH = "40004";
    public static final String BAD_REQUEST = "40005";
    /** A login of an account marked needVerifyCode without a verification code. */
    public static final String NEED_VERIFY_CODE = "40006";

    /** Parameters that the app's network module adds to every request: they neither filter nor are kept. */
    private static final Set<String> APP_PARAMS = Set.of("token", "platform", "androidAPILevel", "invokePath",
            "modelName", "manufacturerName", "version", "ueDeviceId");
    private static final Set<String> PAGE_PARAMS = Set.of("pageNo", "pageNum", "pageSize");

    private final JsonObject endpoints;
    private final JsonObject tables;
    private final Path state;
    private HttpServer server;
    /** By device (the request's ueDeviceId, "" without one): the account that its last account check found. */
    private final Map<String, JsonObject> checkedAccounts = new HashMap<>();
    /** The verification codes sent, by phone; a login uses one up. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Random random = new Random();

    /**
     * @param data  the data file: its tables seed the server, its endpoints say how each path answers
     * @param state where the tables are kept after each submission; read instead of the seed's tables when it exists
     */
    public BackendServer(Path data, Path state) throws IOException {
        JsonObject seed = read(data);
        endpoints = seed.getAsJsonObject("endpoints");
        tables = seed.getAsJsonObject("tables");
        if (Files.exists(state)) {
            for (Map.Entry<String, JsonElement> kept : read(state).entrySet()) {
                tables.add(kept.getKey(), kept.getValue());
            }
        }
        this.state = state;
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        Path state = Paths.get(System.getProperty("backend.state", "target/backend/state.json"));
        String port = System.getProperty("backend.port");
        BackendServer backend = new BackendServer(data, state);
        backend.start(port != null ? Integer.parseInt(port) : settingsPort());
        System.out.println("backend stand-in: listening on http://127.0.0.1:" + backend.server.getAddress().getPort()
                + " (data " + data + ", kept submissions " + state + ")");
    }

    /** The port of the app's server address in this machine's settings file (domain.0). */
    private static int settingsPort() throws IOException {
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/securityinfo/securityinfo.properties"))) {
            settings.load(in);
        }
        return URI.create(settings.getProperty("domain.0")).getPort();
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement params = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            answer = answer(exchange.getRequestURI().getPath(), params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException | IOException e) {
            answer = error(BAD_REQUEST, "could not answer: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject params) throws IOException {
        JsonObject endpoint = endpoints.getAsJsonObject(path);
        if (endpoint == null) {
            return error(UNKNOWN_PATH, "the backend stand-in has no endpoint " + path);
        }
        endpoint = when(endpoint, params);
        String tableName = endpoint.get("table").getAsString();
        if (!tables.has(tableName)) {
            tables.add(tableName, new JsonArray());
        }
        JsonArray table = tables.getAsJsonArray(tableName);
        JsonObject fields = fields(endpoint, params);
        if (endpoint.has("byAccount") && !fields.has(endpoint.get("byAccount").getAsString())) {
            JsonObject account = signedIn(params);
            if (account != null) {
                fields.add(endpoint.get("byAccount").getAsString(), account.get("userId"));
            }
        }
        switch (endpoint.get("answer").getAsString()) {
            case "one":
                List<JsonObject> found = matching(table, fields);
                return found.isEmpty() ? error(NO_RECORD, "no record for " + fields) : success(found.get(0));
            case "list":
                return success(page(matching(table, fields), params));
            case "page":
                List<JsonObject> all = matching(table, fields);
                JsonObject data = endpoint.has("fields") ? endpoint.getAsJsonObject("fields").deepCopy() : new JsonObject();
                data.add(endpoint.get("list").getAsString(), page(all, params));
                if (endpoint.has("total")) {
                    data.addProperty(endpoint.get("total").getAsString(), all.size());
                }
                return success(data);
            case "write":
                JsonObject written = write(table, endpoint, fields);
                // a caller that reads a bare answer gets the endpoint's field of the written record
                return success(endpoint.has("field") ? written.get(endpoint.get("field").getAsString()) : written);
            case "login":
                return login(table, fields);
            case "checkAccount":
                return checkAccount(table, fields, params);
            case "sendCode":
                return sendCode(params);
            case "value":
                List<JsonObject> first = matching(table, fields);
                return first.isEmpty() ? error(NO_RECORD, "no record for " + fields)
                        : success(first.get(0).get(endpoint.get("field").getAsString()));
            case "values":
                JsonArray values = new JsonArray();
                for (JsonObject record : matching(table, fields)) {
                    values.add(record.get(endpoint.get("field").getAsString()));
                }
                return success(values);
            case "now":
                return success(new JsonPrimitive(System.currentTimeMillis()));
            default:
                return error(UNKNOWN_PATH, "the backend stand-in has no answer for " + path);
        }
    }

    /** The entry of the endpoint's "when" for the first of its parameters that the request gives; else the endpoint. */
    private static JsonObject when(JsonObject endpoint, JsonObject params) {
        if (endpoint.has("when")) {
            for (Map.Entry<String, JsonElement> when : endpoint.getAsJsonObject("when").entrySet()) {
                if (params.has(when.getKey())) {
                    return when.getValue().getAsJsonObject();
                }
            }
        }
        return endpoint;
    }

    /** The account (of a "login" endpoint's table) whose token the request carries; null if none. */
    private JsonObject signedIn(JsonObject params) {
        if (!params.has("token") || !params.get("token").isJsonPrimitive()) {
            return null;
        }
        String token = params.get("token").getAsString();
        for (Map.Entry<String, JsonElement> endpoint : endpoints.entrySet()) {
            JsonObject e = endpoint.getValue().getAsJsonObject();
            if (!"login".equals(e.get("answer").getAsString()) || !tables.has(e.get("table").getAsString())) {
                continue;
            }
            for (JsonElement account : tables.getAsJsonArray(e.get("table").getAsString())) {
                JsonElement own = account.getAsJsonObject().get("token");
                if (own != null && own.isJsonPrimitive() && token.equals(own.getAsString())) {
                    return account.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The request's parameters under the names of the records' fields, without those of the app's module and of paging. */
    private static JsonObject fields(JsonObject endpoint, JsonObject params) {
        JsonObject names = endpoint.has("params") ? endpoint.getAsJsonObject("params") : new JsonObject();
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            String name = param.getKey();
            if (APP_PARAMS.contains(name) || PAGE_PARAMS.contains(name) || param.getValue().isJsonNull()) {
                continue;
            }
            fields.add(names.has(name) ? names.get(name).getAsString() : name, param.getValue());
        }
        return fields;
    }

    private static List<JsonObject> matching(JsonArray table, JsonObject fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table) {
            JsonObject record = element.getAsJsonObject();
            boolean matches = true;
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                JsonElement own = record.get(field.getKey());
                if (own == null || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
                    continue;
                }
                if (own.isJsonPrimitive() && own.getAsJsonPrimitive().isString() && value.getAsJsonPrimitive().isString()) {
                    matches = own.getAsString().toLowerCase(Locale.ROOT).contains(value.getAsString().toLowerCase(Locale.ROOT));
                } else {
                    matches = text(value).equals(text(own));
                }
                if (!matches) {
                    break;
                }
            }
            if (matches) {
                found.add(record);
            }
        }
        return found;
    }

    /** The page that the request asks for (pageNo or pageNum from 1, pageSize); all records without a pageSize. */
    private static JsonArray page(List<JsonObject> records, JsonObject params) {
        int size = params.has("pageSize") ? params.get("pageSize").getAsInt() : 0;
        int page = params.has("pageNo") ? params.get("pageNo").getAsInt()
                : params.has("pageNum") ? params.get("pageNum").getAsInt() : 1;
        int from = size > 0 ? Math.max(page - 1, 0) * size : 0;
        int to = size > 0 ? Math.min(from + size, records.size()) : records.size();
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(records.get(i));
        }
        return list;
    }

    /** A submission: into the records whose key fields equal the request's, or into a new record; then kept. */
    private JsonObject write(JsonArray table, JsonObject endpoint, JsonObject fields) throws IOException {
        if (endpoint.has("set")) {
            for (Map.Entry<String, JsonElement> set : endpoint.getAsJsonObject("set").entrySet()) {
                fields.add(set.getKey(), set.getValue());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray key = endpoint.has("key") ? endpoint.getAsJsonArray("key") : new JsonArray();
        for (JsonElement element : table) {
            boolean same = key.size() > 0;
            for (JsonElement name : key) {
                JsonElement own = element.getAsJsonObject().get(name.getAsString());
                JsonElement value = fields.get(name.getAsString());
                same &= own != null && value != null && text(own).equals(text(value));
            }
            if (same) {
                found.add(element.getAsJsonObject());
            }
        }
        if (found.isEmpty()) {
            JsonObject record = new JsonObject();
            table.add(record);
            found.add(record);
        }
        for (JsonObject record : found) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                record.add(field.getKey(), field.getValue());
            }
        }
        Files.createDirectories(state.toAbsolutePath().getParent());
        Files.writeString(state, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(tables));
        return found.get(0);
    }

    private JsonObject login(JsonArray table, JsonObject fields) {
        String account = fields.has("account") ? fields.get("account").getAsString() : "";
        String password = fields.has("password") ? fields.get("password").getAsString() : "";
        for (JsonElement element : table) {
            JsonObject record = element.getAsJsonObject();
            if (account.equals(text(record.get("account"))) || account.equals(text(record.get("phone")))) {
                if (!password.equals(text(record.get("password")))) {
                    break;
                }
                String code = fields.has("verifyCode") ? text(fields.get("verifyCode")) : "";
                String phone = text(record.get("phone"));
                if (!code.isEmpty()) {
                    if (!code.equals(sentCodes.get(phone))) {
                        return error(LOGIN_FAILED, "验证码错误");
                    }
                    sentCodes.remove(phone);
                } else if (record.has("needVerifyCode") && record.get("needVerifyCode").getAsBoolean()) {
                    return error(NEED_VERIFY_CODE, "请输入短信验证码");
                }
                JsonObject user = record.deepCopy();
                user.remove("password");
                return success(user);
            }
        }
        return error(LOGIN_FAILED, "账号或密码错误");
    }

    /** The account whose account or phone is the request's account (and role, when given); kept for the device's next code request. */
    private JsonObject checkAccount(JsonArray table, JsonObject fields, JsonObject params) {
        String account = fields.has("account") ? text(fields.get("account")) : "";
        String role = fields.has("role") ? text(fields.get("role")) : "";
        for (JsonElement element : table) {
            JsonObject record = element.getAsJsonObject();
            if (!account.isEmpty() && (account.equals(text(record.get("account"))) || account.equals(text(record.get("phone"))))
                    && (role.isEmpty() || role.equals(text(record.get("role"))))) {
                checkedAccounts.put(device(params), record);
                JsonObject data = new JsonObject();
                data.addProperty("account", text(record.get("account")));
                return success(data);
            }
        }
        return error(NO_RECORD, "账号不存在");
    }

    /** A new code for the phone of the account that the device checked last. */
    private JsonObject sendCode(JsonObject params) {
        JsonObject record = checkedAccounts.get(device(params));
        if (record == null) {
            return error(BAD_REQUEST, "请先输入账号");
        }
        String phone = text(record.get("phone"));
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        sentCodes.put(phone, code);
        System.out.println("backend stand-in: verification code " + code + " sent to " + phone);
        return success(new JsonObject());
    }

    /** The code last sent to the phone and not yet used, or null. */
    public synchronized String sentCode(String phone) {
        return sentCodes.get(phone);
    }

    private static String device(JsonObject params) {
        return params.has("ueDeviceId") ? text(params.get("ueDeviceId")) : "";
    }

    /** A value as text, numbers without trailing zeros (7 and 7.0 are one value). */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            return primitive.isNumber() ? new BigDecimal(primitive.getAsString()).stripTrailingZeros().toPlainString() : primitive.getAsString();
        }
        return value.toString();
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", SUCCESS);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
