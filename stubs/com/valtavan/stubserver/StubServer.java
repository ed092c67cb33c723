// Stand-in for the portal, ERP and new-house servers: a small HTTP server on 127.0.0.1 that answers the app's paths from an in-memory store seeded by data.json.
package com.valtavan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    /** Answers one path; the returned JSON is sent with HTTP 200. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** A request as the handlers see it: its path, the host:port it came to, and its form fields. */
    public static class Request {
        public final String path;
        public final String host;
        public final Map<String, String> form;

        Request(String path, String host, Map<String, String> form) {
            this.path = path;
            this.host = host;
            this.form = form;
        }

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public String sessionId() {
            return form.containsKey("sessionId") ? get("sessionId") : get("appsessionid");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DATA_FILE = "stubs/com/valtavan/stubserver/data.json";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final Map<String, Handler> handlers = new HashMap<>();
    /** Web pages by path, sent as HTML. */
    final Map<String, String> pages = new HashMap<>();
    /** The handlers of /erp/query, by its form field code. */
    final Map<String, Handler> queries = new HashMap<>();
    private final JsonArray agents;
    private final JsonArray ads;
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Files served as they are, by path (update packages, patches). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer(int port, JsonObject data) throws IOException {
        agents = data.getAsJsonArray("agents");
        ads = data.getAsJsonArray("ads");
        handlers.put("/port/login", this::login);
        handlers.put("/port/homepage_ad", this::homepageAd);
        handlers.put("/port/jpush_logout", this::jpushLogout);
        handlers.put("/port/logout", this::logout);
        handlers.put("/erp/queryUserInfo", this::queryUserInfo);
        handlers.put("/erp/query", this::query);
        queries.put("getPersonBaseInfo", this::personBaseInfo);
        handlers.put("/newhouse-web/broker/info", this::brokerInfo);
        // each area's paths
        HousePaths.register(this, data);

        CustomerPaths.register(this, data);

        AuditPaths.register(this, data);

        CentrePaths.register(this, data);

        PortPaths.register(this, data);

        ChatPaths.register(this, data);

        NewHousePaths.register(this, data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port, loadData());
        } catch (IOException e) {
            throw new UncheckedIOException("stub server cannot start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        String address = System.getProperty("valtavan.server", "127.0.0.1:8089");
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        StubServer stubServer = start(port);
        System.out.println("stub server on http://127.0.0.1:" + stubServer.port() + "/");
    }

    // ---- paths ----

    private JsonObject login(Request request) {
        JsonObject params = parseObject(request.get("params"));
        String phone = text(params, "phone");
        JsonObject agent = null;
        for (JsonElement element : agents) {
            if (text(element.getAsJsonObject(), "phone").equals(phone)) {
                agent = element.getAsJsonObject();
            }
        }
        if (phone.isEmpty() || agent == null || !text(agent, "password").equals(text(params, "password"))) {
            return answer("C0002", "用户名或密码错误", null);
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, agent);
        JsonObject data = agent.getAsJsonObject("login").deepCopy();
        data.addProperty("sessionId", sessionId);
        // This one server stands in for the portal, ERP and new-house servers, so both hosts are
        // set to the host:port this request came to, and the app sends its later ERP and portal
        // calls back to this same process.
        data.addProperty("ERPHost", request.host);
        data.addProperty("QFPortHost", request.host);
        return answer("C0000", "", data);
    }

    private JsonObject queryUserInfo(Request request) {
        JsonObject agent = sessions.get(request.sessionId());
        if (agent == null) {
            return answer("4000", "会话过期", null);
        }
        JsonObject erp = agent.getAsJsonObject("erp");
        if (erp == null) {
            return answer("3000", "该账号未开通ERP权限", null);
        }
        if (agent.has("deviceCheck") && agent.get("deviceCheck").getAsBoolean()) {
            if (!agent.has("devices")) {
                agent.add("devices", new JsonArray());
            }
            JsonArray devices = agent.getAsJsonArray("devices");
            JsonPrimitive device = new JsonPrimitive(request.get("imeiCode"));
            if (!devices.contains(device)) {
                // The answer's message says to have quality control confirm the new device, but
                // this stub needs no outside confirmation. A repeat request with any non-empty
                // confirm field adds the device to the agent's in-memory list, and later logins
                // from that device pass.
                if (request.get("confirm").isEmpty()) {
                    return answer("8000", "您正在新设备上登录，请联系品管确认后再登录", erp);
                }
                devices.add(device);
            }
        }
        return answer("1000", "", erp);
    }

    private JsonObject query(Request request) {
        Handler query = queries.get(request.get("code"));
        return query == null ? answer("C0008", "unknown code " + request.get("code"), null) : query.handle(request);
    }

    /** The person whose personId is params.id, as WorkmateBean: the ERP record with id = personId. */
    private JsonObject personBaseInfo(Request request) {
        if (sessions.get(request.sessionId()) == null) {
            return answer("4000", "会话过期", null);
        }
        String id = text(parseObject(request.get("params")), "id");
        for (JsonElement element : agents) {
            JsonObject erp = element.getAsJsonObject().getAsJsonObject("erp");
            if (erp != null && !id.isEmpty() && text(erp, "personId").equals(id)) {
                JsonObject person = erp.deepCopy();
                person.addProperty("id", id);
                return answer("1000", "", person);
            }
        }
        return answer("3001", "未找到该人员", null);
    }

    private JsonObject brokerInfo(Request request) {
        JsonObject agent = sessions.get(request.sessionId());
        JsonObject answer = new JsonObject();
        if (agent == null) {
            answer.addProperty("status", "E0009");
            answer.addProperty("message", "会话过期");
        } else if (agent.getAsJsonObject("broker") == null) {
            answer.addProperty("status", "E0002");
            answer.addProperty("message", "该账号未开通新房权限");
        } else {
            JsonObject result = new JsonObject();
            result.add("broker", agent.getAsJsonObject("broker"));
            answer.addProperty("status", "C0000");
            answer.addProperty("message", "");
            answer.add("result", result);
        }
        return answer;
    }

    private JsonObject homepageAd(Request request) {
        if (sessions.get(request.sessionId()) == null) {
            return answer("4000", "会话过期", null);
        }
        List<String> permissions = Arrays.asList(request.get("permission").split(","));
        JsonObject data = new JsonObject();
        for (String position : new String[]{"INDEX", "START"}) {
            JsonArray items = new JsonArray();
            for (JsonElement element : ads) {
                JsonObject ad = element.getAsJsonObject();
                boolean allowed = false;
                for (JsonElement productId : ad.getAsJsonArray("productIds")) {
                    allowed |= permissions.contains(productId.getAsString());
                }
                if (allowed && text(ad, "position").equals(position)) {
                    items.add(ad.get("item"));
                }
            }
            JsonObject positionData = new JsonObject();
            positionData.add("DEF", items);
            data.add(position, positionData);
        }
        return answer("C0000", "", data);
    }

    private JsonObject jpushLogout(Request request) {
        if (sessions.get(request.sessionId()) == null) {
            return answer("4000", "会话过期", null);
        }
        return answer("C0000", "", new JsonPrimitive(""));
    }

    private JsonObject logout(Request request) {
        sessions.remove(request.get("appSid"));
        sessions.remove(request.sessionId());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "C0000");
        answer.addProperty("message", "");
        return answer;
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(exchange, "image/png", picture(path));
                return;
            }
            if (files.containsKey(path)) {
                send(exchange, "application/octet-stream", files.get(path));
                return;
            }
            if (pages.containsKey(path)) {
                send(exchange, "text/html; charset=utf-8", pages.get(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            Map<String, String> form = new HashMap<>();
            readFields(exchange.getRequestURI().getRawQuery(), form);
            readBody(exchange, form);
            Handler handler = handlers.get(path);
            JsonObject answer;
            synchronized (this) {
                answer = handler == null ? answer("C0008", "unknown path " + path, null)
                        : handler.handle(new Request(path, host, form));
            }
            send(exchange, "application/json; charset=utf-8",
                    GSON.toJson(withHost(answer, host)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, "application/json; charset=utf-8",
                    GSON.toJson(answer("C0009", "server error: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static JsonObject answer(String code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /** A copy of the answer in which each "/static/..." value is a full URL on the host that was asked. */
    private static JsonElement withHost(JsonElement element, String host) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withHost(entry.getValue(), host));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withHost(item, host));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/static/")) {
            return new JsonPrimitive("http://" + host + element.getAsString());
        }
        return element;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject parseObject(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void readFields(String raw, Map<String, String> form) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Reads url-encoded or multipart form fields; a file part's value is its file name. */
    private static void readBody(HttpExchange exchange, Map<String, String> form) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            readFields(new String(body, StandardCharsets.UTF_8), form);
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                form.put(name, fileName != null ? fileName
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** A solid picture whose colour follows its name, so that different pictures look different. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(480, 200, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xff) / 255f;
        int rgb = Color.HSBtoRGB(hue, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** data.json from the class path, else from the source folder under the working directory. */
    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) {
            in = new FileInputStream(new File(DATA_FILE));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
