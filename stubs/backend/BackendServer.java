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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * <li>"one": the first record that the request's parameters match (with "onServer", its field of
 * that name is a path on this server, answered as its full address);</li>
 * <li>"list": the matching records as a list, paged (with "as", some fields under other names too);</li>
 * <li>"page": an object of the endpoint's "fields", the matching records paged under "list"
 * and, where the endpoint names them, their count under "total", the sums of fields over them
 * ("sums") and the counts of a field's different values ("distinct");</li>
 * <li>"write": a submission: the request's parameters (and the endpoint's "set") go into the
 * records whose "key" fields equal the request's, or into a new record; the tables are then kept
 * in the state file, so a later read and a later start show them; with "into", the parameters go
 * as a new entry into that list field of the records; "id" numbers a new record (the table's
 * highest id + 1); "stamp" names a field that takes this machine's time; "field" answers that
 * field of the record bare; "derive" sets a field from a request value ("from") through its
 * "values"; with "intoKey", the entry of the "into" list whose key fields equal the submission's
 * takes it in (a new entry when none does); "each" names a list parameter of the request whose
 * items are each written as a submission of their own, with the request's other parameters;
 * "copy", a list, sets fields ("fields", own name: its name) from the first record of each
 * other "table" whose fields named in "on" (its name: own name) equal the written ones; "message" is the
 * answer's message; "holders" names the tables whose records of the key take the submission (the
 * own table when none holds one); "also" writes a record of
 * another "table" made of the written record's "fields" (its name: ours) and "lists" (entries
 * made the same way), by that table's "key", "set" and "copy";</li>
 * <li>"login": the account whose account or phone is the request's account, if its password
 * is the request's password; a request's verifyCode must be the code last sent to the account's
 * phone (each code serves once), and an account marked needVerifyCode must give one;</li>
 * <li>"checkAccount": whether the request's account (account or phone, and role) exists;</li>
 * <li>"sendCode": makes a six-digit code for the phone of the request's account (account or
 * phone) and keeps it; it is printed here (it stands for the SMS) and sentCode(phone) gives it.</li>
 * <li>"value": the endpoint's "field" of the first matching record as the bare answer (a flag, a
 * number, a text; with "onServer", a path on this server, answered as its full address); "values":
 * that field of every matching record, as a list;</li>
 * <li>"now": this machine's current time in milliseconds (the server's date);</li>
 * <li>"html": a page that the app opens in its web screen (GET, its query as the parameters): of
 * the first matching record, "title" and a line ("line") for each entry of its "items" list, each
 * a template whose {field} takes that field's value;</li>
 * <li>"upload": a file sent as Base64 in the request's "content" (named by "fileName") is kept
 * beside the state file (uploads/), and a record of it, with the url under which this server
 * gives it back (GET /uploads/...; a file that the data seeds, in uploads/ beside the data file,
 * is given back the same way), goes into the table and is the answer;</li>
 * <li>"signIn": a sign-in, kept as "write" keeps a submission, with its time (signTime) and the
 * signed-in account's id and name (salesId, salesName);</li>
 * <li>"signState": of the matching sign-ins, how many fall in this month (tip) and the last one's
 * date and salesman (subTip);</li>
 * <li>"signRisk": whether one of the matching sign-ins is dated today (risk), then with the
 * endpoint's "tip";</li>
 * <li>"planned": the stores of the table, each with planAdded, whether a record of the endpoint's
 * "plans" table (a submitted visit plan) names it in its "planKey" field; the request's planAdded
 * picks that side: {planAdded, planedNumber, unPlanedNumber, stores: {total, results}}, paged.</li>
 * </ul>
 * An endpoint's "when" maps a parameter to another answer of the same path (an endpoint entry)
 * that a request giving that parameter gets.
 * A parameter filters the records that have a field of its name (an endpoint's "params" maps a
 * parameter to a field of another name, or to a list of fields of which any may match): text by
 * containing it, other values by equality; a list (the request's or the record's) matches when
 * any of its items does; a value that the endpoint's "any" gives for the parameter (such as 0 for
 * "all") filters nothing. An endpoint's "where" gives fields that the records must match
 * whatever the request gives (a fixed filter: a list, any of its values). An
 * endpoint's "byAccount" names a field that, when the request doesn't give it, takes the userId
 * of the account whose login token the request carries (the signed-in user's own records). Pages
 * by pageNo or pageNum (from 1) and pageSize. A list or page endpoint with "near" (km) answers only
 * the records within that distance of the request's latitude and longitude (none given, or 0 and 0:
 * a position not known, all). An endpoint's
 * "before" maps a parameter to a field: the request's value is an upper bound of that field (the
 * records below it) and the records come latest first, a page back in time (a chat's history
 * before its oldest shown message); "sizeParam" names the parameter that gives the page size in
 * place of pageSize (limit). An unknown path answers an error code.
 * <p>
 * Ranges, order and dates: a parameter named {@code <field>Gte} or {@code <field>Lte} (after the
 * endpoint's "params") keeps the records whose field is at least or at most its value (0: no
 * bound; a number, or a text date "yyyy-MM-dd[ HH:mm[:ss]]" read as seconds of this machine's
 * zone, as the app sends times). An endpoint's "sort" orders a list or page: {"param": the request parameter that
 * names the field, "fields": its value -> field, "ascending": the parameter that is true for
 * ascending (else descending)}. The data file's "dates" {"day": the day that its seed dates were
 * written for, "tables": table -> fields} are moved by the whole days from that day to today when
 * the seed is read (numbers as seconds, texts by their date), so "today" and "the last days" keep
 * finding the same records; the kept state is not moved. A "one" endpoint's "within" (parameter:
 * field) narrows the lists inside the answered record to the entries in the request's range of
 * that parameter, and its "totals" (total field: entry field) add that field up over them.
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
    /** Files that the data seeds (uploads/ beside the data file), served as the uploaded ones are. */
    private final Path seedUploads;
    private HttpServer server;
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
        if (seed.has("dates")) {
            moveDates(seed.getAsJsonObject("dates"));
        }
        if (Files.exists(state)) {
            for (Map.Entry<String, JsonElement> kept : read(state).entrySet()) {
                tables.add(kept.getKey(), kept.getValue());
            }
        }
        this.state = state;
        seedUploads = data.toAbsolutePath().getParent().resolve("uploads");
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
        if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith("/uploads/")) {
            String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
            Path file = Files.exists(uploads().resolve(name)) ? uploads().resolve(name) : seedUploads.resolve(name);
            byte[] bytes = Files.exists(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        JsonObject page = endpoints.getAsJsonObject(exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && page != null && "html".equals(page.get("answer").getAsString())) {
            byte[] bytes = html(page, query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        JsonObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement params = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            answer = answer(exchange.getRequestURI().getPath(), params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(),
                    "http://" + exchange.getRequestHeaders().getFirst("Host"));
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

    private synchronized JsonObject answer(String path, JsonObject params, String base) throws IOException {
        JsonObject endpoint = endpoints.getAsJsonObject(path);
        if (endpoint == null) {
            return error(UNKNOWN_PATH, "the backend stand-in has no endpoint " + path);
        }
        endpoint = when(endpoint, params);
        if (endpoint.has("sizeParam") && params.has(endpoint.get("sizeParam").getAsString())) {
            // the request names its page size otherwise (limit)
            params.add("pageSize", params.remove(endpoint.get("sizeParam").getAsString()));
        }
        String tableName = endpoint.get("table").getAsString();
        if (!tables.has(tableName)) {
            tables.add(tableName, new JsonArray());
        }
        JsonArray table = tables.getAsJsonArray(tableName);
        JsonObject fields = fields(endpoint, params);
        if (endpoint.has("sort")) {
            fields.remove(endpoint.getAsJsonObject("sort").get("param").getAsString());
            fields.remove(endpoint.getAsJsonObject("sort").get("ascending").getAsString());
        }
        if (endpoint.has("near")) {
            fields.remove("latitude");
            fields.remove("longitude");
        }
        if (endpoint.has("byAccount") && !fields.has(endpoint.get("byAccount").getAsString())) {
            JsonObject account = signedIn(params);
            if (account != null) {
                fields.add(endpoint.get("byAccount").getAsString(), account.get("userId"));
            }
        }
        switch (endpoint.get("answer").getAsString()) {
            case "one":
                List<JsonObject> found = matching(table, fields);
                if (found.isEmpty()) {
                    return error(NO_RECORD, "no record for " + fields);
                }
                JsonObject one = found.get(0);
                if (endpoint.has("within")) {
                    one = one.deepCopy();
                    within(one, endpoint, params);
                }
                if (endpoint.has("onServer")) {
                    // "onServer" names a field that is a path on this server, answered as its full address
                    one = one.deepCopy();
                    String onServer = endpoint.get("onServer").getAsString();
                    one.addProperty(onServer, base + text(one.get(onServer)));
                }
                return success(one);
            case "list":
                return success(page(named(endpoint, sorted(endpoint, params, before(endpoint, params, near(endpoint, params, matching(table, fields))))), params));
            case "page":
                List<JsonObject> all = sorted(endpoint, params, before(endpoint, params, near(endpoint, params, matching(table, fields))));
                JsonObject data = endpoint.has("fields") ? endpoint.getAsJsonObject("fields").deepCopy() : new JsonObject();
                data.add(endpoint.get("list").getAsString(), page(all, params));
                if (endpoint.has("total")) {
                    data.addProperty(endpoint.get("total").getAsString(), all.size());
                }
                totals(endpoint, all, data);
                return success(data);
            case "write":
                JsonObject written = endpoint.has("each") ? writeEach(table, endpoint, params)
                        : endpoint.has("holders") ? writeHeld(table, endpoint, fields) : write(table, endpoint, fields);
                JsonObject ok = success(endpoint.has("field") ? written.get(endpoint.get("field").getAsString()) : written);
                if (endpoint.has("message")) {
                    ok.addProperty("message", endpoint.get("message").getAsString());
                }
                return ok;
            case "login":
                return login(table, fields);
            case "checkAccount":
                return checkAccount(table, fields);
            case "sendCode":
                return sendCode(table, fields);
            case "value":
                List<JsonObject> first = matching(table, fields);
                if (first.isEmpty()) {
                    return error(NO_RECORD, "no record for " + fields);
                }
                JsonElement value = first.get(0).get(endpoint.get("field").getAsString());
                // "onServer": the value is a path on this server, answered as its full address
                return success(endpoint.has("onServer") ? new JsonPrimitive(base + value.getAsString()) : value);
            case "values":
                JsonArray values = new JsonArray();
                for (JsonObject record : matching(table, fields)) {
                    values.add(record.get(endpoint.get("field").getAsString()));
                }
                return success(values);
            case "now":
                return success(new JsonPrimitive(System.currentTimeMillis()));
            case "upload":
                return upload(table, fields, base);
            case "signIn":
                return signIn(table, endpoint, fields, params);
            case "signState":
                return signState(matching(table, fields));
            case "signRisk":
                return signRisk(endpoint, matching(table, fields));
            case "planned":
                return success(planned(table, endpoint, fields, params));
            default:
                return error(UNKNOWN_PATH, "the backend stand-in has no answer for " + path);
        }
    }

    /** A query string's parameters (texts). */
    private static JsonObject query(String raw) {
        JsonObject params = new JsonObject();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] named = pair.split("=", 2);
            params.addProperty(URLDecoder.decode(named[0], StandardCharsets.UTF_8),
                    named.length > 1 ? URLDecoder.decode(named[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /**
     * An "html" page: of the first record that the query matches, its "title" and a line for each
     * entry of its "items" list, both templates whose {field} takes the field's value.
     */
    private synchronized String html(JsonObject endpoint, JsonObject params) {
        List<JsonObject> found = tables.has(endpoint.get("table").getAsString())
                ? matching(tables.getAsJsonArray(endpoint.get("table").getAsString()), fields(endpoint, params)) : List.of();
        if (found.isEmpty()) {
            return "<html><body><p>no record</p></body></html>";
        }
        JsonObject record = found.get(0);
        String title = filled(endpoint.get("title").getAsString(), record);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3><ul>");
        for (JsonElement item : record.has(endpoint.get("items").getAsString())
                ? record.getAsJsonArray(endpoint.get("items").getAsString()) : new JsonArray()) {
            page.append("<li>").append(filled(endpoint.get("line").getAsString(), item.getAsJsonObject())).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    /** The template with each {field} replaced by the record's field (as text, HTML-escaped). */
    private static String filled(String template, JsonObject record) {
        Matcher field = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder filled = new StringBuilder();
        while (field.find()) {
            String value = text(record.get(field.group(1))).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            field.appendReplacement(filled, Matcher.quoteReplacement(value));
        }
        return field.appendTail(filled).toString();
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

    /**
     * A "page" endpoint's figures over all the matching records: "sums" (name: the field that is
     * added up) and "distinct" (name: the field whose different values are counted).
     */
    private static void totals(JsonObject endpoint, List<JsonObject> all, JsonObject data) {
        for (String kind : new String[]{"sums", "distinct"}) {
            if (!endpoint.has(kind)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> figure : endpoint.getAsJsonObject(kind).entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                Set<String> values = new java.util.HashSet<>();
                for (JsonObject record : all) {
                    JsonElement value = record.get(figure.getValue().getAsString());
                    if (value != null && value.isJsonPrimitive()) {
                        values.add(text(value));
                        sum = kind.equals("sums") ? sum.add(new BigDecimal(value.getAsString())) : sum;
                    }
                }
                data.addProperty(figure.getKey(), kind.equals("sums") ? sum : BigDecimal.valueOf(values.size()));
            }
        }
    }

    /** The stores marked by whether a submitted plan names them, and the side that the request asks for. */
    private JsonObject planned(JsonArray table, JsonObject endpoint, JsonObject fields, JsonObject params) {
        List<String> planned = new ArrayList<>();
        String plans = endpoint.get("plans").getAsString();
        for (JsonElement plan : tables.has(plans) ? tables.getAsJsonArray(plans) : new JsonArray()) {
            planned.add(text(plan.getAsJsonObject().get(endpoint.get("planKey").getAsString())));
        }
        boolean added = fields.has("planAdded") && fields.remove("planAdded").getAsBoolean();
        List<JsonObject> side = new ArrayList<>();
        int plannedCount = 0;
        List<JsonObject> stores = matching(table, fields);
        for (JsonObject store : stores) {
            JsonObject marked = store.deepCopy();
            marked.addProperty("planAdded", planned.contains(text(store.get("storeId"))));
            plannedCount += marked.get("planAdded").getAsBoolean() ? 1 : 0;
            if (marked.get("planAdded").getAsBoolean() == added) {
                side.add(marked);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", side.size());
        page.add("results", page(side, params));
        JsonObject data = new JsonObject();
        data.addProperty("planAdded", added);
        data.addProperty("planedNumber", plannedCount);
        data.addProperty("unPlanedNumber", stores.size() - plannedCount);
        data.add("stores", page);
        return data;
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
        JsonObject any = endpoint.has("any") ? endpoint.getAsJsonObject("any") : new JsonObject();
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            String name = param.getKey();
            if (APP_PARAMS.contains(name) || PAGE_PARAMS.contains(name) || param.getValue().isJsonNull()
                    || endpoint.has("before") && endpoint.getAsJsonObject("before").has(name)
                    || any.has(name) && text(any.get(name)).equals(text(param.getValue()))) {
                continue;
            }
            JsonElement field = names.has(name) ? names.get(name) : new JsonPrimitive(name);
            fields.add(field.isJsonArray() ? anyOf(field.getAsJsonArray()) : field.getAsString(), param.getValue());
        }
        if (endpoint.has("where")) {
            // the fields that the records must have, whatever the request gives
            for (Map.Entry<String, JsonElement> where : endpoint.getAsJsonObject("where").entrySet()) {
                fields.add(where.getKey(), where.getValue());
            }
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
                if (value.isJsonObject() || value.isJsonPrimitive() && value.getAsString().isEmpty()
                        || value.isJsonArray() && value.getAsJsonArray().isEmpty()) {
                    continue;
                }
                String key = field.getKey();
                String bound = key.length() > 3 && !record.has(key) ? key.substring(key.length() - 3) : "";
                String ranged = key.substring(0, Math.max(key.length() - 3, 0));
                if ((bound.equals("Gte") || bound.equals("Lte")) && record.has(ranged)) {
                    // a range: the record's field is at least (Gte) or at most (Lte) the value (0: no bound)
                    if (number(value) == 0) {
                        continue;
                    }
                    int compared = Double.compare(number(record.get(ranged)), number(value));
                    matches = bound.equals("Gte") ? compared >= 0 : compared <= 0;
                    if (!matches) {
                        break;
                    }
                    continue;
                }
                boolean hasField = false;
                matches = false;
                for (String name : field.getKey().split("\\|")) {
                    hasField |= record.has(name);
                    matches |= record.has(name) && matches(record.get(name), value);
                }
                if (!hasField) {
                    matches = true;
                    continue;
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

    /**
     * Whether a record's value matches a request's: text by containing it, other values by
     * equality; a list (the request's or the record's) when any of its items matches.
     */
    private static boolean matches(JsonElement own, JsonElement value) {
        if (value.isJsonArray() || own.isJsonArray()) {
            for (JsonElement item : value.isJsonArray() ? value.getAsJsonArray() : own.getAsJsonArray()) {
                if (value.isJsonArray() ? matches(own, item) : matches(item, value)) {
                    return true;
                }
            }
            return false;
        }
        if (own.isJsonPrimitive() && own.getAsJsonPrimitive().isString() && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return own.getAsString().toLowerCase(Locale.ROOT).contains(value.getAsString().toLowerCase(Locale.ROOT));
        }
        return text(value).equals(text(own));
    }

    /** The key under which a parameter that "params" maps to several fields matches any of them. */
    private static String anyOf(JsonArray names) {
        List<String> all = new ArrayList<>();
        for (JsonElement name : names) {
            all.add(name.getAsString());
        }
        return String.join("|", all);
    }

    /** "as": the records answered with other names for some of their fields (other name: the record's name). */
    private static List<JsonObject> named(JsonObject endpoint, List<JsonObject> records) {
        if (!endpoint.has("as")) {
            return records;
        }
        List<JsonObject> named = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject one = record.deepCopy();
            for (Map.Entry<String, JsonElement> as : endpoint.getAsJsonObject("as").entrySet()) {
                one.add(as.getKey(), record.get(as.getValue().getAsString()));
            }
            named.add(one);
        }
        return named;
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
        if (endpoint.has("derive")) {
            for (Map.Entry<String, JsonElement> derive : endpoint.getAsJsonObject("derive").entrySet()) {
                JsonObject rule = derive.getValue().getAsJsonObject();
                JsonElement from = fields.get(rule.get("from").getAsString());
                if (from != null && rule.getAsJsonObject("values").has(text(from))) {
                    fields.add(derive.getKey(), rule.getAsJsonObject("values").get(text(from)));
                }
            }
        }
        for (JsonElement each : endpoint.has("copy") ? endpoint.getAsJsonArray("copy") : new JsonArray()) {
            // fields of the first record of another table whose "on" fields (theirs: ours) equal the written ones
            JsonObject copy = each.getAsJsonObject();
            String from = copy.get("table").getAsString();
            for (JsonElement element : tables.has(from) ? tables.getAsJsonArray(from) : new JsonArray()) {
                boolean same = true;
                for (Map.Entry<String, JsonElement> on : copy.getAsJsonObject("on").entrySet()) {
                    JsonElement ours = fields.get(on.getValue().getAsString());
                    same &= ours != null && text(ours).equals(text(element.getAsJsonObject().get(on.getKey())));
                }
                if (same) {
                    for (Map.Entry<String, JsonElement> field : copy.getAsJsonObject("fields").entrySet()) {
                        fields.add(field.getKey(), element.getAsJsonObject().get(field.getValue().getAsString()));
                    }
                    break;
                }
            }
        }
        if (endpoint.has("stamp")) {
            fields.addProperty(endpoint.get("stamp").getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        }
        List<JsonObject> found = new ArrayList<>();
        JsonArray key = endpoint.has("key") ? endpoint.getAsJsonArray("key") : new JsonArray();
        for (JsonElement element : table) {
            if (sameKey(element.getAsJsonObject(), key, fields)) {
                found.add(element.getAsJsonObject());
            }
        }
        if (found.isEmpty()) {
            JsonObject record = new JsonObject();
            if (endpoint.has("id")) {
                // a new record takes the next number of the table's id field
                String id = endpoint.get("id").getAsString();
                int next = 1;
                for (JsonElement element : table) {
                    JsonElement own = element.getAsJsonObject().get(id);
                    next = own != null && own.isJsonPrimitive() ? Math.max(next, own.getAsInt() + 1) : next;
                }
                record.addProperty(id, next);
            }
            table.add(record);
            found.add(record);
        }
        for (JsonObject record : found) {
            if (endpoint.has("into")) {
                // the submission goes in as a new entry of the record's list field
                String into = endpoint.get("into").getAsString();
                if (!record.has(into) || !record.get(into).isJsonArray()) {
                    record.add(into, new JsonArray());
                }
                JsonObject entry = null;
                for (JsonElement own : record.getAsJsonArray(into)) {
                    // "intoKey": the entry whose key fields equal the submission's takes it in
                    if (endpoint.has("intoKey") && own.isJsonObject() && sameKey(own.getAsJsonObject(), endpoint.getAsJsonArray("intoKey"), fields)) {
                        entry = own.getAsJsonObject();
                    }
                }
                if (entry == null) {
                    record.getAsJsonArray(into).add(fields.deepCopy());
                } else {
                    for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                        entry.add(field.getKey(), field.getValue());
                    }
                }
                continue;
            }
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                record.add(field.getKey(), field.getValue());
            }
        }
        if (endpoint.has("also")) {
            // a record of another table made of the written one's fields (its name: ours), with list
            // fields of entries made the same way (a text names our field, any other value is itself)
            JsonObject also = endpoint.getAsJsonObject("also");
            JsonObject made = new JsonObject();
            for (Map.Entry<String, JsonElement> field : also.getAsJsonObject("fields").entrySet()) {
                made.add(field.getKey(), found.get(0).get(field.getValue().getAsString()));
            }
            for (Map.Entry<String, JsonElement> list : also.getAsJsonObject("lists").entrySet()) {
                JsonArray entries = new JsonArray();
                for (JsonElement template : list.getValue().getAsJsonArray()) {
                    JsonObject entry = new JsonObject();
                    for (Map.Entry<String, JsonElement> field : template.getAsJsonObject().entrySet()) {
                        JsonElement value = field.getValue();
                        boolean named = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
                        entry.add(field.getKey(), named ? found.get(0).get(value.getAsString()) : value);
                    }
                    entries.add(entry);
                }
                made.add(list.getKey(), entries);
            }
            String into = also.get("table").getAsString();
            if (!tables.has(into)) {
                tables.add(into, new JsonArray());
            }
            write(tables.getAsJsonArray(into), also, made);
        }
        Files.createDirectories(state.toAbsolutePath().getParent());
        Files.writeString(state, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(tables));
        return found.get(0);
    }

    /** "holders": the submission goes into each of these tables that holds a record of its key; into the own table when none does. */
    private JsonObject writeHeld(JsonArray table, JsonObject endpoint, JsonObject fields) throws IOException {
        JsonObject written = null;
        for (JsonElement name : endpoint.getAsJsonArray("holders")) {
            JsonArray holder = tables.has(name.getAsString()) ? tables.getAsJsonArray(name.getAsString()) : new JsonArray();
            for (JsonElement record : holder) {
                if (sameKey(record.getAsJsonObject(), endpoint.getAsJsonArray("key"), fields)) {
                    JsonObject one = write(holder, endpoint, fields.deepCopy());
                    written = written == null ? one : written;
                    break;
                }
            }
        }
        return written == null ? write(table, endpoint, fields) : written;
    }

    /** "each": every item of the request's list parameter is a submission of its own, with the request's other parameters. */
    private JsonObject writeEach(JsonArray table, JsonObject endpoint, JsonObject params) throws IOException {
        String each = endpoint.get("each").getAsString();
        JsonObject written = new JsonObject();
        for (JsonElement item : params.has(each) && params.get(each).isJsonArray() ? params.getAsJsonArray(each) : new JsonArray()) {
            JsonObject one = params.deepCopy();
            one.remove(each);
            for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                one.add(field.getKey(), field.getValue());
            }
            written = write(table, endpoint, fields(endpoint, one));
        }
        return written;
    }

    /** Whether the record has each of the key fields, equal to the submission's. */
    private static boolean sameKey(JsonObject record, JsonArray key, JsonObject fields) {
        for (JsonElement name : key) {
            JsonElement own = record.get(name.getAsString());
            JsonElement value = fields.get(name.getAsString());
            if (own == null || value == null || !text(own).equals(text(value))) {
                return false;
            }
        }
        return key.size() > 0;
    }

    /** The folder of the uploaded files, beside the state file. */
    private Path uploads() {
        return state.toAbsolutePath().getParent().resolve("uploads");
    }

    /** Keeps the file of the request's Base64 "content" and a record of it (its url on this server) in the table. */
    private JsonObject upload(JsonArray table, JsonObject fields, String base) throws IOException {
        if (!fields.has("content")) {
            return error(BAD_REQUEST, "no file content");
        }
        byte[] bytes = java.util.Base64.getDecoder().decode(fields.remove("content").getAsString());
        String name = (table.size() + 1) + "-" + (fields.has("fileName")
                ? Paths.get(fields.get("fileName").getAsString()).getFileName().toString() : "file");
        Files.createDirectories(uploads());
        Files.write(uploads().resolve(name), bytes);
        fields.addProperty("url", base + "/uploads/" + name);
        fields.addProperty("size", bytes.length);
        return success(write(table, new JsonObject(), fields));
    }

    private JsonObject login(JsonArray table, JsonObject fields) {
        String account = fields.has("account") ? fields.get("account").getAsString() : "";
        String password = fields.has("password") ? fields.get("password").getAsString() : "";
        JsonObject record = account(table, account, "");
        if (record == null || !password.equals(text(record.get("password")))) {
            return error(LOGIN_FAILED, "账号或密码错误");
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

    /** The account whose account or phone is the request's account (and role, when given). */
    private JsonObject checkAccount(JsonArray table, JsonObject fields) {
        String account = fields.has("account") ? text(fields.get("account")) : "";
        String role = fields.has("role") ? text(fields.get("role")) : "";
        JsonObject record = account(table, account, role);
        if (record == null) {
            return error(NO_RECORD, "账号不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("account", text(record.get("account")));
        return success(data);
    }

    /** A new code for the phone of the account whose account or phone is the request's account. */
    private JsonObject sendCode(JsonArray table, JsonObject fields) {
        JsonObject record = account(table, fields.has("account") ? text(fields.get("account")) : "", "");
        if (record == null) {
            return error(BAD_REQUEST, "请先输入账号");
        }
        String phone = text(record.get("phone"));
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        sentCodes.put(phone, code);
        System.out.println("backend stand-in: verification code " + code + " sent to " + phone);
        return success(new JsonObject());
    }

    /** The first account whose account or phone is the given one (and role, when given), or null. */
    private static JsonObject account(JsonArray table, String account, String role) {
        for (JsonElement element : table) {
            JsonObject record = element.getAsJsonObject();
            if (!account.isEmpty() && (account.equals(text(record.get("account"))) || account.equals(text(record.get("phone"))))
                    && (role.isEmpty() || role.equals(text(record.get("role"))))) {
                return record;
            }
        }
        return null;
    }

    /** The code last sent to the phone and not yet used, or null. */
    public synchronized String sentCode(String phone) {
        return sentCodes.get(phone);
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

    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})(?: (\\d{2}):(\\d{2})(?::(\\d{2}))?)?.*");

    /** A value as a number: a number as it is, a text date as its seconds (this machine's zone), other text as a number. */
    private static double number(JsonElement value) {
        if (value == null || !value.isJsonPrimitive()) {
            return Double.NaN;
        }
        Matcher date = DATE.matcher(value.getAsString());
        if (value.getAsJsonPrimitive().isString() && date.matches()) {
            LocalDateTime time = LocalDateTime.of(Integer.parseInt(date.group(1)), Integer.parseInt(date.group(2)),
                    Integer.parseInt(date.group(3)), date.group(4) == null ? 0 : Integer.parseInt(date.group(4)),
                    date.group(5) == null ? 0 : Integer.parseInt(date.group(5)), date.group(6) == null ? 0 : Integer.parseInt(date.group(6)));
            return time.atZone(ZoneId.systemDefault()).toEpochSecond();
        }
        try {
            return Double.parseDouble(value.getAsString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * "within" (parameter: field): the lists inside the answered record keep the entries whose field
     * lies in the request's range of that parameter ({@code <param>Gte} / {@code <param>Lte}, 0: no
     * bound); each of the endpoint's "totals" (total field: entry field) beside such a list is then
     * that field added up over the entries kept.
     */
    private static void within(JsonElement element, JsonObject endpoint, JsonObject params) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> within(item, endpoint, params));
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();
        JsonObject totals = endpoint.has("totals") ? endpoint.getAsJsonObject("totals") : new JsonObject();
        for (JsonElement value : object.asMap().values()) {
            if (!value.isJsonArray()) {
                within(value, endpoint, params);
                continue;
            }
            List<JsonElement> entries = value.getAsJsonArray().asList();
            Map<String, String> sums = new HashMap<>();
            for (Map.Entry<String, JsonElement> total : totals.entrySet()) {
                String field = total.getValue().getAsString();
                if (object.has(total.getKey()) && entries.stream().anyMatch(entry -> entry.isJsonObject() && entry.getAsJsonObject().has(field))) {
                    sums.put(total.getKey(), field);
                }
            }
            for (Map.Entry<String, JsonElement> range : endpoint.getAsJsonObject("within").entrySet()) {
                String field = range.getValue().getAsString();
                double gte = number(params.get(range.getKey() + "Gte"));
                double lte = number(params.get(range.getKey() + "Lte"));
                entries.removeIf(entry -> entry.isJsonObject() && entry.getAsJsonObject().has(field)
                        && (gte > 0 && number(entry.getAsJsonObject().get(field)) < gte
                        || lte > 0 && number(entry.getAsJsonObject().get(field)) > lte));
            }
            for (Map.Entry<String, String> sum : sums.entrySet()) {
                BigDecimal added = BigDecimal.ZERO;
                for (JsonElement entry : entries) {
                    JsonElement own = entry.isJsonObject() ? entry.getAsJsonObject().get(sum.getValue()) : null;
                    added = own != null && own.isJsonPrimitive() ? added.add(new BigDecimal(own.getAsString())) : added;
                }
                object.addProperty(sum.getKey(), added);
            }
            within(value, endpoint, params);
        }
    }

    /** The records in the order that the endpoint's "sort" reads from the request (descending unless "ascending" is true); else as they are. */
    private static List<JsonObject> sorted(JsonObject endpoint, JsonObject params, List<JsonObject> records) {
        JsonObject sort = endpoint.getAsJsonObject("sort");
        String param = sort == null ? "" : sort.get("param").getAsString();
        if (!params.has(param) || !sort.getAsJsonObject("fields").has(text(params.get(param)))) {
            return records;
        }
        String field = sort.getAsJsonObject("fields").get(text(params.get(param))).getAsString();
        String ascending = sort.get("ascending").getAsString();
        Comparator<JsonObject> order = Comparator.comparingDouble(record -> number(record.get(field)));
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(params.has(ascending) && params.get(ascending).getAsBoolean() ? order : order.reversed());
        return sorted;
    }

    /** Moves the seed's dates ("tables": table -> fields, at any depth of its records) by the days from "day" to today. */
    private void moveDates(JsonObject dates) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(dates.get("day").getAsString()), LocalDate.now());
        for (Map.Entry<String, JsonElement> table : dates.getAsJsonObject("tables").entrySet()) {
            Set<String> names = new java.util.HashSet<>();
            table.getValue().getAsJsonArray().forEach(name -> names.add(name.getAsString()));
            if (tables.has(table.getKey())) {
                moveDates(tables.get(table.getKey()), names, days);
            }
        }
    }

    private static void moveDates(JsonElement element, Set<String> names, long days) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> moveDates(item, names, days));
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (!names.contains(field.getKey()) || !value.isJsonPrimitive()) {
                    moveDates(value, names, days);
                } else if (value.getAsJsonPrimitive().isNumber() && value.getAsLong() > 0) {
                    field.setValue(new JsonPrimitive(value.getAsLong() + days * 86400));
                } else if (DATE.matcher(value.getAsString()).matches()) {
                    String text = value.getAsString();
                    field.setValue(new JsonPrimitive(LocalDate.parse(text.substring(0, 10)).plusDays(days) + text.substring(10)));
                }
            }
        }
    }

    private static final DateTimeFormatter SIGN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A sign-in: kept with its time and the signed-in account's id and name. */
    private JsonObject signIn(JsonArray table, JsonObject endpoint, JsonObject fields, JsonObject params) throws IOException {
        fields.addProperty("signTime", LocalDateTime.now().format(SIGN_TIME));
        JsonObject account = signedIn(params);
        if (account != null) {
            fields.add("salesId", account.get("userId"));
            fields.add("salesName", account.get("name"));
        }
        return success(write(table, endpoint, fields));
    }

    /** The store's sign-in state, from its sign-ins: this month's count and the last one. */
    private static JsonObject signState(List<JsonObject> signIns) {
        String month = LocalDateTime.now().format(SIGN_TIME).substring(0, 7);
        int count = 0;
        JsonObject last = null;
        for (JsonObject signIn : signIns) {
            String time = text(signIn.get("signTime"));
            count += time.startsWith(month) ? 1 : 0;
            if (last == null || time.compareTo(text(last.get("signTime"))) > 0) {
                last = signIn;
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("tip", count > 0 ? "本月已签到 " + count + " 次" : "该药店本月尚未签到");
        state.addProperty("subTip", last == null ? ""
                : "上次签到：" + text(last.get("signTime")).substring(0, 10) + " " + text(last.get("salesName")));
        return success(state);
    }

    /** Whether one of the store's sign-ins is dated today: then the endpoint's "tip" warns of a repeat sign-in. */
    private static JsonObject signRisk(JsonObject endpoint, List<JsonObject> signIns) {
        String today = LocalDateTime.now().format(SIGN_TIME).substring(0, 10);
        boolean risk = false;
        for (JsonObject signIn : signIns) {
            risk |= text(signIn.get("signTime")).startsWith(today);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("risk", risk);
        answer.addProperty("tip", risk ? endpoint.get("tip").getAsString() : "");
        return success(answer);
    }

    /** The records within the endpoint's "near" distance (km) of the request's position; all without one. */
    private static List<JsonObject> near(JsonObject endpoint, JsonObject params, List<JsonObject> records) {
        if (!endpoint.has("near") || !params.has("latitude") || !params.has("longitude")) {
            return records;
        }
        double latitude = params.get("latitude").getAsDouble();
        double longitude = params.get("longitude").getAsDouble();
        if (latitude == 0 && longitude == 0) {
            return records;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (record.has("latitude") && record.has("longitude") && distanceKm(latitude, longitude,
                    record.get("latitude").getAsDouble(), record.get("longitude").getAsDouble()) <= endpoint.get("near").getAsDouble()) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * The records whose field is below the request's value of its parameter (the endpoint's
     * "before": parameter to field), latest first; without "before", the records as they are.
     */
    private static List<JsonObject> before(JsonObject endpoint, JsonObject params, List<JsonObject> records) {
        if (!endpoint.has("before")) {
            return records;
        }
        List<JsonObject> found = new ArrayList<>(records);
        for (Map.Entry<String, JsonElement> bound : endpoint.getAsJsonObject("before").entrySet()) {
            String field = bound.getValue().getAsString();
            JsonElement value = params.get(bound.getKey());
            if (value != null && !value.isJsonNull()) {
                found.removeIf(record -> !record.has(field) || number(record.get(field)) >= number(value));
            }
            found.sort(Comparator.comparingDouble((JsonObject record) -> number(record.get(field))).reversed());
        }
        return found;
    }

    /** The great-circle distance between two positions, in km. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
