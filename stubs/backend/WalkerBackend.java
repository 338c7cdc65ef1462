/*
 * Stand-in for the walker app's own REST API (the server behind rest.RetrofitApi and
 * rest.RetrofitApiKotlin), which can't be had here. A small HTTP server on 127.0.0.1 that keeps its
 * state in memory, loaded at start from stubs/backend/seed.json, and changes it as the calls say.
 * The app reaches it through its "dev_endpoint" setting (url()); tests start it with start(0), then
 * seed(...), lastSignInCode(), expireAccessTokens() and state() (read under synchronized (backend)).
 * Seed dates are relative to today ("@+1d 09:00:00"); services move open -> booked -> engaged ->
 * started -> completed, and earnings are their payouts and tips not yet in a payout.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class WalkerBackend {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** One HTTP exchange as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Headers headers;
        public final JsonElement body;
        byte[] raw = new byte[0];
        final Map<String, String> vars = new LinkedHashMap<>();

        Req(String method, String path, Map<String, List<String>> query, Headers headers, JsonElement body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /**
         * A path variable, else a top-level body field (as text), else a query parameter. The body
         * comes before the query because the app adds its walker id as "id" to every query.
         */
        public String arg(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            JsonObject o = obj();
            if (o.has(name) && !o.get(name).isJsonNull()) return text(o.get(name));
            List<String> q = query.get(name);
            return q != null && !q.isEmpty() ? q.get(0) : null;
        }

        public List<String> all(String name) {
            return query.getOrDefault(name, List.of());
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply with its HTTP status. */
    static final class Res {
        final int status;
        final JsonElement body;
        byte[] raw;
        String type = "application/json; charset=utf-8";

        Res(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            String p = template.split("\\?")[0];
            this.parts = (p.startsWith("/") ? p.substring(1) : p).split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String[] segs, Map<String, String> vars) {
            if (segs.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return false;
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private JsonObject st;

    private WalkerBackend(JsonObject seed) {
        this.st = seed;
        ensure(st, "tokens");
        ensure(st, "sign_in_sessions");
        ensure(st, "docs");
        if (!st.has("seq")) st.addProperty("seq", 9000);
        Routes.register(this);
    }

    // ---- lifecycle -------------------------------------------------------------------------

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the seed file's state. */
    public static WalkerBackend start(int port) throws IOException {
        return start(port, loadSeed());
    }

    public static WalkerBackend start(int port, JsonObject seed) throws IOException {
        WalkerBackend b = new WalkerBackend(seed);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::exchange);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app's dev_endpoint setting (ends with "/", as Retrofit needs). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live state; read or change it inside synchronized (backend). */
    public JsonObject state() {
        return st;
    }

    /**
     * Merges a test's own seed into the state: objects merge key by key, anything else (arrays
     * included) replaces what was there. E.g. {"walker": {"two_factor": true}}.
     */
    public synchronized void seed(String json) {
        deepMerge(st, resolveDates(JsonParser.parseString(json)).getAsJsonObject());
    }

    private static void deepMerge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = to.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) deepMerge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else to.add(e.getKey(), e.getValue());
        }
    }

    /** The last one-time sign-in code this server issued, or null. */
    public synchronized String lastSignInCode() {
        return st.has("last_code") ? st.get("last_code").getAsString() : null;
    }

    /** Makes every access token issued so far expire; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (Map.Entry<String, JsonElement> e : st.getAsJsonObject("tokens").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if ("access".equals(t.get("kind").getAsString())) t.addProperty("exp", 0);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        WalkerBackend b = start(port);
        System.out.println("Walker backend stand-in on " + b.url());
        Thread.currentThread().join();
    }

    static JsonObject loadSeed() throws IOException {
        String text = null;
        List<Path> places = new ArrayList<>(List.of(Paths.get("stubs/backend/seed.json"), Paths.get("../stubs/backend/seed.json")));
        try {
            // target/classes -> the project directory
            Path classes = Paths.get(WalkerBackend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            places.add(classes.resolve("../../stubs/backend/seed.json").normalize());
        } catch (Exception ignored) {
            // no code source: the other places remain
        }
        for (Path path : places) {
            if (Files.isRegularFile(path)) {
                text = Files.readString(path);
                break;
            }
        }
        if (text == null) {
            try (InputStream in = WalkerBackend.class.getResourceAsStream("/backend/seed.json")) {
                if (in == null) throw new IOException("stubs/backend/seed.json not found");
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return resolveDates(JsonParser.parseString(text)).getAsJsonObject();
    }

    private static final Pattern REL_DATE = Pattern.compile("@([+-]\\d+)d(?: (\\d\\d:\\d\\d:\\d\\d))?");

    /** Seed dates are written relative to today: "@+0d 15:00:00" is today at 15:00. */
    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_DATE.matcher(e.getAsString());
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
                return new JsonPrimitive(m.group(2) == null ? day : day + " " + m.group(2));
            }
        }
        return e;
    }

    // ---- routing ---------------------------------------------------------------------------

    void on(String method, String template, Handler h) {
        routes.add(new Route(method, template, false, h));
    }

    /** A route that needs no signed-in walker. */
    void open(String method, String template, Handler h) {
        routes.add(new Route(method, template, true, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, fail(500, String.valueOf(e)));
        }
        byte[] out = ex.getRequestMethod().equals("HEAD") ? new byte[0] : res.raw != null ? res.raw
                : res.body == null ? new byte[0] : GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.status >= 400 && res.body instanceof JsonObject o && o.has("type")) ex.getResponseHeaders().set("x-problem-type", text(o.get("type")));
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonElement body = null;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (raw.length > 0 && type.contains("x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            parseQuery(new String(raw, StandardCharsets.UTF_8)).forEach((k, v) -> o.addProperty(k, v.get(0)));
            body = o;
        } else if (raw.length > 0 && !type.contains("multipart")) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException ignored) {
                // not JSON: the handlers see no body
            }
        }
        String[] segs = (path.startsWith("/") ? path.substring(1) : path).split("/");
        for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);
        boolean pathKnown = false;
        for (Route r : routes) {
            Req req = new Req(method, path, query, ex.getRequestHeaders(), body);
            req.raw = raw;
            if (!r.matches(segs, req.vars)) continue;
            pathKnown = true;
            if (!r.method.equals(method) && !(method.equals("HEAD") && r.method.equals("GET"))) continue;
            synchronized (this) {
                if (!r.open && currentWalker(req) == null) {
                    return new Res(401, path.contains("/api/v5") || path.contains("/api/v6")
                            ? problem(401, "_auth.unauthorized", "Invalid or expired token") : fail(401, "Unauthorized"));
                }
                Object out = r.handler.handle(req);
                if (out instanceof Res) return (Res) out;
                return new Res(out == null ? 204 : 200, out == null ? null : GSON.toJsonTree(out));
            }
        }
        return new Res(pathKnown ? 405 : 404, problem(pathKnown ? 405 : 404, "_request.not_found", method + " " + path));
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    // ---- tokens ----------------------------------------------------------------------------

    /** The signed-in walker of a request (its Authorization or AUTH-TOKEN header), or null. */
    JsonObject currentWalker(Req r) {
        String t = r.headers.getFirst("Authorization");
        if (t == null) t = r.headers.getFirst("AUTH-TOKEN");
        JsonObject tok = token(t, "access");
        return tok == null ? null : walker();
    }

    JsonObject token(String header, String kind) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        JsonElement e = st.getAsJsonObject("tokens").get(t);
        if (e == null || !verify(t)) return null;
        JsonObject o = e.getAsJsonObject();
        if (!kind.equals(o.get("kind").getAsString()) || o.get("exp").getAsLong() < System.currentTimeMillis()) return null;
        return o;
    }

    /** Issues a signed token of the given kind for the walker, valid for the given minutes. */
    String issue(String kind, long minutes, JsonObject claims) {
        long exp = System.currentTimeMillis() + minutes * 60_000L;
        JsonObject payload = claims == null ? new JsonObject() : claims.deepCopy();
        payload.addProperty("sub", walker().get("id").getAsString());
        payload.addProperty("kind", kind);
        payload.addProperty("jti", Long.toHexString(random.nextLong()));
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        payload.addProperty("exp", exp / 1000);
        String t = sign(payload);
        JsonObject rec = new JsonObject();
        rec.addProperty("kind", kind);
        rec.addProperty("exp", exp);
        st.getAsJsonObject("tokens").add(t, rec);
        return t;
    }

    /** An HMAC-SHA256 signed three-part token (header.payload.signature, base64url). */
    String sign(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64.encodeToString(hmac(head + "." + body));
    }

    boolean verify(String token) {
        int i = token.lastIndexOf('.');
        return i > 0 && Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(token.substring(0, i))).equals(token.substring(i + 1));
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(st.getAsJsonObject("auth").get("secret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1_000_000));
    }

    // ---- state helpers ---------------------------------------------------------------------

    JsonObject walker() {
        return st.getAsJsonObject("walker");
    }

    JsonArray arr(String key) {
        if (!st.has(key)) st.add(key, new JsonArray());
        return st.getAsJsonArray(key);
    }

    /** A generic stored document (settings, pricing …), created empty when missing. */
    JsonObject doc(String key) {
        return ensure(st.getAsJsonObject("docs"), key);
    }

    static JsonObject ensure(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static JsonObject find(JsonArray a, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(text(o.get(field)))) return o;
        }
        return null;
    }

    static List<JsonObject> where(JsonArray a, Function<JsonObject, Boolean> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (test.apply(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    int nextId() {
        int id = st.get("seq").getAsInt() + 1;
        st.addProperty("seq", id);
        return id;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())) return String.valueOf(p.getAsLong());
            return p.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? text(o.get(k)) : null;
    }

    static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static boolean bool(JsonObject o, String k) {
        if (!o.has(k) || o.get(k).isJsonNull()) return false;
        JsonPrimitive p = o.getAsJsonPrimitive(k);
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : p.getAsString().equals("1") || Boolean.parseBoolean(p.getAsString());
    }

    /** Copies every field of from into to (nulls included), replacing what was there. */
    static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue().deepCopy());
        return to;
    }

    static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    static Date parse(String s) {
        try {
            return new SimpleDateFormat(s != null && s.length() > 10 ? DATE_TIME : "yyyy-MM-dd", Locale.US).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- reply shapes ----------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok() {
        return obj("success", true);
    }

    /** A v4 envelope: success, status_code and data. */
    static JsonObject v4(Object data) {
        return obj("success", true, "status_code", 200, "data", data);
    }

    /** An older API failure: HTTP 200 with success false, which ErrorCorrectingInterceptor turns into an error. */
    static JsonObject fail(int code, String message) {
        return obj("success", false, "error", message, "error_code", code);
    }

    /** A v5/v6 failure body (GenericErrorResponse), sent with the same HTTP status. */
    static JsonObject problem(int status, String type, String detail) {
        return obj("status", status, "type", type, "title", detail, "detail", detail);
    }

    static Res status(int code, JsonElement body) {
        return new Res(code, body);
    }
}
