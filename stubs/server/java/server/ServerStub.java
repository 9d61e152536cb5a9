package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the app's server (the DataApi endpoints, see common.retrofit.DataApi): a JDK HTTP
 * server answering every POST with {"status":1|-1|0,"msg":...,"data":...}, its state kept in
 * memory and seeded from stubs/server/seed.json. The areas add their endpoints in UserApi,
 * AddressApi, ...; a call carrying customerId and token of no live session answers -1.
 * Files: GET files/NAME serves an uploaded file or stubs/server/files/NAME (a query is ignored, so the
 * seeded scenes share one video under URLs of their own); POST oss/upload?name=
 * keeps the raw body as a file and answers its URL. "{server}/" in an answer becomes this server's
 * address as the client reached it.
 * Run: ServerStub.start(port) from the tests, or main(port) (default 8080).
 */
public class ServerStub {

    /** Handles one call; returns the "data" of the answer, or throws Failure. */
    public interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** An answer other than success: -1 means the client must log in again. */
    public static class Failure extends Exception {
        final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Failure(String msg) {
            this(0, msg);
        }
    }

    /** One request: its JSON body (form fields as strings, "x[]" fields as arrays). */
    public static class Call {
        public final JsonObject body;
        public String msg = "操作成功";
        private final JsonObject user;

        Call(JsonObject body, JsonObject user) {
            this.body = body;
            this.user = user;
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or -1 when the call carries no session. */
        public JsonObject user() throws Failure {
            if (user == null) {
                throw new Failure(-1, "请先登录");
            }
            return user;
        }

        public String userId() throws Failure {
            return user().get("id").getAsString();
        }

        /** The logged-in user, or null. */
        public JsonObject userOrNull() {
            return user;
        }
    }

    public static final int PAGE_SIZE = 10;
    private static ServerStub instance;

    final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;

    /** Starts the one server of this JVM on the port, or returns it if it runs already. */
    public static synchronized ServerStub start(int port) {
        if (instance == null) {
            ServerStub s = new ServerStub();
            try {
                s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in: port " + port, e);
            }
            s.http.createContext("/", s::serve);
            s.http.start();
            instance = s;
        }
        return instance;
    }

    public static ServerStub start() {
        return start(8080);
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("server stand-in on http://127.0.0.1:" + port + "/");
    }

    ServerStub() {
        reset();
    }

    /** Drops all state and reloads the seed. */
    public synchronized void reset() {
        routes.clear();
        open.clear();
        tables.clear();
        lastIds.clear();
        uploads.clear();
        JsonObject seed = readSeed();
        for (String name : seed.keySet()) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                insert(name, e.getAsJsonObject());
            }
        }
        UserApi.register(this);
        AddressApi.register(this);
        BabyApi.register(this);
        MusicApi.register(this);
        ShopApi.register(this);
        PayApi.register(this);
        ChatApi.register(this);
    }

    private static JsonObject readSeed() {
        File f = new File(System.getProperty("server.seed", "stubs/server/seed.json"));
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: no seed at " + f.getAbsolutePath(), e);
        }
    }

    /** A path whose calls need no session (a stale one they carry is ignored). */
    public void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /** A path whose calls may carry a session; an unknown one answers -1. */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- state ----

    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds the row, giving it the next id of its table if it has none. */
    public JsonObject insert(String name, JsonObject row) {
        int last = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(++last));
        } else {
            try {
                last = Math.max(last, Integer.parseInt(row.get("id").getAsString()));
            } catch (NumberFormatException ignored) {
            }
        }
        lastIds.put(name, last);
        table(name).add(row);
        return row;
    }

    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonObject row : table(name)) {
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose fields have the values of the pairs key, value, ...; a null value matches none. */
    public synchronized List<JsonObject> where(String name, String... pairs) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(name)) {
            boolean match = true;
            for (int i = 0; i < pairs.length && match; i += 2) {
                match = pairs[i + 1] != null && pairs[i + 1].equals(str(row, pairs[i]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject first(String name, String... pairs) {
        List<JsonObject> rows = where(name, pairs);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row with the id, or a failure with the message. */
    public JsonObject need(String name, String id, String msg) throws Failure {
        JsonObject row = find(name, "id", id);
        if (row == null) {
            throw new Failure(msg);
        }
        return row;
    }

    /** Sets (on) or drops the user's mark {key: item, customerId} in the table; no change fails. */
    public void mark(String name, String key, String item, String userId, boolean on, String msg) throws Failure {
        JsonObject row = first(name, key, item, "customerId", userId);
        if (on == (row != null)) {
            throw new Failure(msg);
        }
        if (on) {
            row = new JsonObject();
            row.addProperty(key, item);
            row.addProperty("customerId", userId);
            insert(name, row);
        } else {
            table(name).remove(row);
        }
    }

    /** Sorts by the number in the field, largest first; ties keep their order. */
    public static List<JsonObject> sortDesc(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> Double.compare(num(b, key), num(a, key)));
        return rows;
    }

    /** Sorts by the number in the field, smallest first; ties keep their order. */
    public static List<JsonObject> sortAsc(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> Double.compare(num(a, key), num(b, key)));
        return rows;
    }

    public static double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The last code user/mobileCode issued for the phone (a real server texts it), or null. */
    public synchronized String codeOf(String phone) {
        JsonObject row = find("codes", "phone", phone);
        return row == null ? null : str(row, "code");
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * One page of rows as {currentPage, totalPage, <listKey>: [...]}; pages start at 1 and hold
     * "pageSize" rows (default PAGE_SIZE).
     */
    public JsonObject page(List<JsonObject> rows, Call call, String listKey) {
        int current = Math.max(1, call.integer("currentPage", 1));
        int size = Math.max(1, call.integer("pageSize", PAGE_SIZE));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i < rows.size() && i < current * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", current);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.add(listKey, list);
        return page;
    }

    // ---- wire ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("files/")) {
            serveFile(ex, path.substring(6));
            return;
        }
        JsonObject answer;
        try {
            if (path.equals("oss/upload")) {
                answer = upload(ex.getRequestURI().getQuery(), readAll(ex));
            } else {
                JsonObject body = new JsonObject();
                byte[] in = readAll(ex);
                if (in.length > 0) {
                    JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    }
                }
                answer = dispatch(path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = answer(0, "服务器错误", null);
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        send(ex, 200, "application/json; charset=utf-8",
                answer.toString().replace("{server}/", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Keeps an uploaded file (query name=...) and answers its URL. */
    private synchronized JsonObject upload(String query, byte[] content) {
        String name = query == null ? "" : query.replaceFirst("^(.*&)?name=([^&]*).*$|^.*$", "$2");
        if (content.length == 0 || name.isEmpty()) {
            return answer(0, "上传失败", null);
        }
        name = "up" + (uploads.size() + 1) + "-" + name.replaceAll("[^\\w.-]", "_");
        uploads.put(name, content);
        return answer(1, "上传成功", new com.google.gson.JsonPrimitive("{server}/files/" + name));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        readAll(ex);
        byte[] content;
        synchronized (this) {
            content = uploads.get(name);
        }
        File f = new File(System.getProperty("server.files", "stubs/server/files"), name);
        if (content == null && !name.contains("..") && f.isFile()) {
            content = Files.readAllBytes(f.toPath());
        }
        if (content == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", content);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = ex.getRequestBody().read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Answers one call to the path with the body, as the wire does. */
    public synchronized JsonObject dispatch(String path, JsonObject body) {
        Handler h = routes.get(path);
        if (h == null) {
            return answer(0, "no such endpoint: " + path, null);
        }
        JsonObject user = null;
        if (!open.contains(path)) {
            String customerId = str(body, "customerId");
            String token = str(body, "token");
            if (!customerId.isEmpty() || !token.isEmpty()) {
                user = find("users", "id", customerId);
                if (user == null || token.isEmpty() || !token.equals(str(user, "token"))) {
                    return answer(-1, "登录已失效，请重新登录", null);
                }
            }
        }
        Call call = new Call(body, user);
        try {
            Object data = h.handle(call);
            return answer(1, call.msg, data);
        } catch (Failure f) {
            return answer(f.status, f.getMessage(), null);
        }
    }

    private JsonObject answer(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return o;
    }
}
