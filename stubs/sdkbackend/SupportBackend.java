/*
 * Stand-in for the support SDK's backend API (the vendor's REST service that the bundled SDK,
 * co.lorbemex.android, reaches at {subdomain}.api.<vendor>/api/v2/). A small loopback HTTP server
 * keeping its state in memory, loaded from stubs/sdkbackend/seed.json. The SDK is pointed at
 * endpointUrl() through its companyUrl meta-data or its endpoint_url preference.
 */
package sdkbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.twilio.conversations.ConversationsService;
import com.twilio.conversations.Message;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SupportBackend {

    static final String PREFIX = "/api/v2/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final byte[] key = new byte[32];
    private final List<Route> routes = new ArrayList<>();

    // state
    private JsonObject seed;
    private int nextId = 1000;
    private final Map<String, JsonObject> endUsers = new LinkedHashMap<>();   // identifier -> end user
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();    // device_uuid -> device
    private final Map<Integer, JsonObject> calls = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> chats = new LinkedHashMap<>();
    private final Map<String, JsonArray> collections = new LinkedHashMap<>(); // emails, client_events, ...
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();        // presigned key -> bytes
    private final Map<String, JsonObject> presigned = new LinkedHashMap<>();  // key -> target
    private final ArrayDeque<Map<String, String>> pushes = new ArrayDeque<>();
    private final Map<Integer, JsonArray> transcripts = new HashMap<>();      // chat id -> messages
    private final Map<Integer, String> nonces = new HashMap<>();              // call-back call id -> nonce
    private int tokenGeneration = 1;
    private int refusals;                                                     // next requests answered 401
    private boolean unsignedTokens;                                           // auth tokens without their signature part
    private final List<String> requestLog = new ArrayList<>();                // "GET /api/v2/menus?lang=en"
    private int uploadRefusals;                                               // next uploads to the target answered 503

    private SupportBackend(int port) throws IOException {
        new SecureRandom().nextBytes(key);
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "support-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        routes();
    }

    public static SupportBackend start(int port) {
        try {
            SupportBackend backend = new SupportBackend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("support backend could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        SupportBackend backend = start(port);
        System.out.println("Support SDK backend on " + backend.endpointUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SDK's endpoint URL (companyUrl / endpoint_url). */
    public String endpointUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    // ----- hooks for runs and tests -----

    /** Replaces one section of the seed (company, menus, agents, survey, auto_assign, ...). */
    public synchronized void seed(String section, JsonElement value) {
        seed.add(section, value.deepCopy());
    }

    public synchronized JsonElement seed(String section) {
        JsonElement e = seed.get(section);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /**
     * A copy of what the API has stored: "calls", "chats", "end_users", "devices", or a collection
     * written by the routes (emails, client_events, ratings, survey_answers, smart_actions, texts,
     * verifications, cobrowse, pre_session_smart_actions, media, escalations, task_va_messages).
     */
    public synchronized JsonArray read(String name) {
        JsonArray out = new JsonArray();
        Iterable<JsonObject> values;
        switch (name) {
            case "calls": values = calls.values(); break;
            case "chats": values = chats.values(); break;
            case "end_users": values = endUsers.values(); break;
            case "devices": values = devices.values(); break;
            default:
                return collection(name).deepCopy();
        }
        for (JsonObject o : values) out.add(o.deepCopy());
        return out;
    }

    public synchronized JsonObject call(int id) {
        JsonObject c = calls.get(id);
        return c == null ? null : c.deepCopy();
    }

    public synchronized JsonObject chat(int id) {
        JsonObject c = chats.get(id);
        return c == null ? null : c.deepCopy();
    }

    /** The next push the backend sent to the device (for Ujet.canHandlePush), or null. */
    public synchronized Map<String, String> nextPush() {
        return pushes.poll();
    }

    public synchronized void queuePush(Map<String, String> data) {
        pushes.add(new LinkedHashMap<>(data));
    }

    /** Makes every issued auth token stale: the next request gets 401 and the SDK signs in again. */
    public synchronized void revokeTokens() {
        tokenGeneration++;
    }

    /** The next n requests that need a token are refused (401) whatever token they carry. */
    public synchronized void refuseTokens(int n) {
        refusals = n;
    }

    /** From now on auth/token answers tokens of two parts (header.payload), without the signature. */
    public synchronized void issueUnsignedTokens() {
        unsignedTokens = true;
    }

    /** The requests received so far, each as "METHOD path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** An agent (the first free one of the seed) takes the call or chat ("calls" or "chats"). */
    public synchronized JsonObject assignAgent(String commType, int id) {
        JsonObject comm = comm(commType, id);
        if (comm == null) return null;
        assign(commType, comm);
        return comm.deepCopy();
    }

    /** The agent side moves a call or chat to a status; the matching push is queued. */
    public synchronized JsonObject setStatus(String commType, int id, String status) {
        JsonObject comm = comm(commType, id);
        if (comm == null) return null;
        if ("chats".equals(commType)) {
            comm.addProperty("ended_by_agent", isTerminal(status));
            comm.addProperty("timed_out", "timeout".equals(status));
        }
        String was = str(comm, "status");
        changeStatus(commType, comm, status, null);
        // The SDK knows no "timeout" state: a timed-out chat keeps its state and says timed_out.
        if ("chats".equals(commType) && "timeout".equals(status)) comm.addProperty("status", was);
        return comm.deepCopy();
    }

    /**
     * An agent calls back the end user of the device that signed in last: a scheduled call of the
     * menu, taken by the first free agent and ringing (connecting, pushed as connect_call).
     */
    public synchronized JsonObject callBack(int menuId) {
        JsonObject device = null;
        for (JsonObject d : devices.values()) device = d;
        if (device == null) return null;
        JsonObject user = null;
        for (JsonObject u : endUsers.values()) if (u.get("id").equals(device.get("end_user_id"))) user = u;
        JsonObject c = newComm(user, device, "calls", menuId, "en");
        c.addProperty("type", "ScheduledCall");
        c.addProperty("request_type", "app_scheduled_call");
        c.addProperty("voip_provider", seed.getAsJsonArray("voip_providers").get(0).getAsString());
        c.addProperty("region", "us1");
        c.addProperty("recording_permitted", false);
        c.addProperty("announcement_interval", 30);
        c.add("deflections", new JsonArray());
        c.add("custom_data", new JsonObject());
        c.addProperty("status", "scheduled");
        calls.put(c.get("id").getAsInt(), c);
        assign("calls", c);
        changeStatus("calls", c, "connecting", null);
        return c.deepCopy();
    }

    /** An agent's chat message: kept in the transcript and pushed as chat_message_sent. */
    public synchronized JsonObject agentMessage(int chatId, String text) {
        JsonObject chat = chats.get(chatId);
        if (chat == null) return null;
        JsonObject agent = chat.get("agent").isJsonObject() ? chat.getAsJsonObject("agent") : firstAgent();
        JsonObject msg = message("text", text, agent.get("name").getAsString(), "agent_" + agent.get("id").getAsInt());
        transcript(chat).add(msg);
        push("chat_message_sent", "chat_id", chatId, "message", text, "agent_id", agent.get("id").getAsString());
        return msg.deepCopy();
    }

    /** The chat's transcript as the backend holds it. */
    public synchronized JsonArray transcript(int chatId) {
        JsonObject chat = chats.get(chatId);
        return chat == null ? new JsonArray() : transcript(chat).deepCopy();
    }

    /**
     * The agent requests a smart action (photos, videos, screenshots, text, verification, cobrowse)
     * during a call or chat: it is recorded and pushed as request_{type}.
     */
    public synchronized JsonObject requestSmartAction(String commType, int commId, String type, String message) {
        if (comm(commType, commId) == null) return null;
        JsonObject sa = new JsonObject();
        sa.addProperty("id", ++nextId);
        sa.addProperty("comm_type", commType);
        sa.addProperty("comm_id", commId);
        sa.addProperty("type", type);
        sa.addProperty("message", message);
        sa.addProperty("status", "requested");
        sa.addProperty("created_at", now());
        collection("smart_actions").add(sa);
        push("request_" + type, "smart_action_id", sa.get("id").getAsInt(),
                "comm_class", commType.equals("chats") ? "chat" : "call", "comm_id", commId, "message", message);
        return sa.deepCopy();
    }

    /** The deep link query of a call-back (in-app IVR) call: call_id and nonce. */
    public synchronized String callbackQuery(int callId) {
        JsonObject call = calls.get(callId);
        if (call == null || !nonces.containsKey(callId)) return null;
        return "call_id=" + callId + "&nonce=" + nonces.get(callId);
    }

    /** The next n uploads to the presigned target fail (503), as an unreachable storage host would. */
    public synchronized void refuseUploads(int n) {
        uploadRefusals = n;
    }

    /** Data the backend received at the upload target under a presigned key. */
    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    // ----- routes -----

    private void routes() {
        route("POST", "auth/token", this::authToken, false);
        route("GET", "company", r -> ok(localized(seed.getAsJsonObject("company"), r.lang())), true);
        route("GET", "menus", this::menus, true);
        route("GET", "menus/(\\d+)/wait_times", this::waitTimes, true);
        route("GET", "menus/(\\d+)/time_slots", this::timeSlots, true);
        route("GET", "menus/(\\d+)/virtual_agent_settings", this::virtualAgentSettings, true);
        route("GET", "audible_messages/queue/([\\w-]+)/(\\d+)", this::queueMessage, true);
        route("GET", "audible_messages/([\\w-]+)", this::audibleMessages, true);
        route("POST", "client_events", r -> ok(store("client_events", r, r.json())), true);
        route("POST", "emails", this::email, true);

        route("GET", "calls/voip_providers", r -> ok(seed.get("voip_providers")), true);
        route("POST", "calls/in_app_ivr", this::inAppIvr, true);
        route("GET", "calls", this::callsInProgress, true);
        route("POST", "calls", this::createCall, true);
        route("GET", "calls/(\\d+)", r -> ok(r.comm("calls", 1)), true);
        // HttpMethod.Patch is sent as POST (the SDK's enum), with or without X-HTTP-Method-Override
        route("PATCH", "calls/(\\d+)", this::patchCall, true);
        route("POST", "calls/(\\d+)", this::patchCall, true);
        route("POST", "calls/(\\d+)/tokens", this::callToken, true);
        route("POST", "(calls|chats)/(\\d+)/escalate", this::escalate, true);
        route("GET", "calls/(\\d+)/escalations", r -> ok(ofComm("escalations", "calls", r.comm("calls", 1))), true);
        route("GET", "calls/(\\d+)/deflections", this::callDeflection, true);
        route("POST", "calls/(\\d+)/smart_actions", this::ivrSmartActions, true);

        route("POST", "chats", this::createChat, true);
        route("GET", "chats/histories", this::chatHistories, true);
        route("GET", "chats/(\\d+)", r -> ok(r.comm("chats", 1)), true);
        route("PATCH", "chats/(\\d+)", this::patchChat, true);
        route("POST", "chats/(\\d+)", this::patchChat, true);
        route("POST", "chats/(\\d+)/tokens", this::chatToken, true);
        route("POST", "chats/(\\d+)/task_va_messages", this::taskVaMessage, true);
        route("GET", "chats/(\\d+)/task_va_messages/(\\d+)", this::getTaskVaMessage, true);

        String comm = "(calls?|chats?)/(\\d+)/";
        route("GET", comm + "survey", this::survey, true);
        route("PUT", comm + "survey", this::surveyAnswers, true);
        route("PUT", comm + "rating", this::rating, true);
        route("POST", comm + "text", this::text, true);
        route("POST", comm + "verification", this::verification, true);
        route("POST", comm + "cobrowse", this::cobrowse, true);
        route("POST", comm + "pre_session_smart_action", this::preSession, true);
        route("PUT", comm + "smart_actions/(\\d+)", this::smartActionStatus, true);
        route("PUT", comm + "smart_actions/(\\d+)/notified", this::smartActionNotified, true);
        route("POST", comm + "(photos|videos|screenshots)/upload", this::presign, true);
        route("POST", comm + "(photos|videos|screenshots)", this::media, true);
    }

    // auth

    private Resp authToken(Req r) {
        JsonObject body = r.json();
        JsonObject user = obj(body, "end_user");
        String hostToken = str(user, "token");
        JsonObject claims = hostToken == null ? null : decodePayload(hostToken);
        if (user == null || claims == null) return error(401, "token is invalid");
        JsonObject device = obj(user, "device");
        if (device == null || str(device, "device_uuid") == null) return error(422, "device is required");

        String identifier = claims.has("identifier") && !claims.get("identifier").isJsonNull()
                ? claims.get("identifier").getAsString() : "device:" + str(device, "device_uuid");
        JsonObject endUser = endUsers.get(identifier);
        if (endUser == null) {
            endUser = new JsonObject();
            endUser.addProperty("id", ++nextId);
            endUser.addProperty("identifier", identifier);
            endUsers.put(identifier, endUser);
        }
        for (String f : new String[]{"name", "email", "phone"}) {
            if (claims.has(f) && !claims.get(f).isJsonNull()) endUser.add(f, claims.get(f));
        }
        JsonObject d = devices.get(str(device, "device_uuid"));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("id", ++nextId);
            devices.put(str(device, "device_uuid"), d);
        }
        for (Map.Entry<String, JsonElement> e : device.entrySet()) d.add(e.getKey(), e.getValue());
        d.addProperty("end_user_id", endUser.get("id").getAsInt());

        JsonObject payload = new JsonObject();
        payload.addProperty("uid", endUser.get("id").getAsInt());
        payload.addProperty("subdomain", seed.getAsJsonObject("company").get("subdomain").getAsString());
        payload.addProperty("device_id", d.get("id").getAsInt());
        payload.addProperty("gen", tokenGeneration);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);

        if (body.has("nonce") && !body.get("nonce").isJsonNull()) {
            JsonObject call = calls.get(body.has("call_id") ? body.get("call_id").getAsInt() : -1);
            if (call == null || !str(body, "nonce").equals(nonces.get(call.get("id").getAsInt()))) {
                return error(401, "nonce is invalid or expired");
            }
            nonces.remove(call.get("id").getAsInt());
            call.add("end_user", publicUser(endUser));
            call.add("device", d.deepCopy());
            payload.addProperty("call_id", call.get("id").getAsInt());
        }
        JsonObject out = new JsonObject();
        String token = sign(payload);
        out.addProperty("auth_token", unsignedTokens ? token.substring(0, token.lastIndexOf('.')) : token);
        return ok(out);
    }

    // company and menus

    private Resp menus(Req r) {
        String lang = r.lang();
        String key = r.query.get("direct_access_key");
        JsonArray roots = seed.getAsJsonArray("menus");
        Resp resp;
        JsonObject found = key == null || key.isEmpty() || key.equals("null") ? null : findMenu(roots, "key", key);
        if (found != null) {
            JsonArray one = new JsonArray();
            one.add(menuView(found, lang));
            resp = ok(one);
            resp.headers.put("Ujet-Direct-Access", "true");
        } else {
            JsonArray all = new JsonArray();
            for (JsonElement m : roots) all.add(menuView(m.getAsJsonObject(), lang));
            resp = ok(all);
            resp.headers.put("Ujet-Direct-Access", "false");
        }
        return resp;
    }

    private JsonObject menuView(JsonObject menu, String lang) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : menu.entrySet()) {
            switch (e.getKey()) {
                case "names": case "wait": case "virtual_agent_settings": case "virtual_agent_first": break;
                case "children":
                    JsonArray kids = new JsonArray();
                    for (JsonElement k : e.getValue().getAsJsonArray()) kids.add(menuView(k.getAsJsonObject(), lang));
                    out.add("children", kids);
                    break;
                case "channels":
                    out.add("channels", absoluteLinks(e.getValue().deepCopy()));
                    break;
                default:
                    out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        out.addProperty("name", menuName(menu, lang));
        if (!out.has("children")) out.add("children", new JsonArray());
        return out;
    }

    private JsonElement absoluteLinks(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if (f.getKey().equals("url") && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                    f.setValue(new JsonPrimitive("http://127.0.0.1:" + port() + v.getAsString()));
                } else {
                    absoluteLinks(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) absoluteLinks(v);
        }
        return e;
    }

    private static String menuName(JsonObject menu, String lang) {
        JsonObject names = obj(menu, "names");
        if (names != null && lang != null && names.has(lang)) return names.get(lang).getAsString();
        return str(menu, "name");
    }

    private JsonObject menu(int id) {
        JsonObject m = findMenu(seed.getAsJsonArray("menus"), "id", String.valueOf(id));
        if (m == null) throw new HttpError(404, "menu not found");
        return m;
    }

    private static JsonObject findMenu(JsonArray menus, String field, String value) {
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject();
            if (m.has(field) && m.get(field).getAsString().equals(value)) return m;
            if (m.has("children")) {
                JsonObject found = findMenu(m.getAsJsonArray("children"), field, value);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Estimated wait: the menu's handling time per channel times the sessions ahead in its queue, plus one. */
    private Resp waitTimes(Req r) {
        int menuId = r.intGroup(1);
        JsonObject wait = obj(menu(menuId), "wait");
        JsonObject out = new JsonObject();
        out.addProperty("menu_id", menuId);
        out.addProperty("chat", (wait == null ? 0 : wait.get("chat").getAsInt()) * (queued(chats, menuId) + 1));
        out.addProperty("voice_call", (wait == null ? 0 : wait.get("voice_call").getAsInt()) * (queued(calls, menuId) + 1));
        return ok(out);
    }

    private static int queued(Map<Integer, JsonObject> comms, int menuId) {
        int n = 0;
        for (JsonObject c : comms.values()) {
            if ("queued".equals(str(c, "status")) && menuIdOf(c) == menuId) n++;
        }
        return n;
    }

    /** Free slots in the coming days within opening hours, less the slots already booked. */
    private Resp timeSlots(Req r) {
        menu(r.intGroup(1));
        JsonObject rule = seed.getAsJsonObject("time_slots");
        int minutes = rule.get("minutes").getAsInt();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.add(Calendar.MINUTE, rule.get("lead_minutes").getAsInt());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int m = c.get(Calendar.MINUTE);
        c.add(Calendar.MINUTE, (minutes - m % minutes) % minutes);
        Calendar end = (Calendar) c.clone();
        end.add(Calendar.DAY_OF_MONTH, rule.get("days").getAsInt());
        List<String> booked = new ArrayList<>();
        for (JsonObject call : calls.values()) {
            if ("scheduled".equals(str(call, "status"))) booked.add(str(call, "scheduled_at"));
        }
        JsonArray out = new JsonArray();
        for (; c.before(end); c.add(Calendar.MINUTE, minutes)) {
            int h = c.get(Calendar.HOUR_OF_DAY);
            if (h < rule.get("open_hour").getAsInt() || h >= rule.get("close_hour").getAsInt()) continue;
            String slot = format(c.getTime());
            if (!booked.contains(slot)) out.add(slot);
        }
        return ok(out);
    }

    private Resp virtualAgentSettings(Req r) {
        JsonObject own = obj(menu(r.intGroup(1)), "virtual_agent_settings");
        return ok(own != null ? own : seed.get("virtual_agent_settings"));
    }

    // audible messages

    private JsonObject messages(String lang) {
        JsonObject all = seed.getAsJsonObject("audible_messages");
        return all.has(lang) ? all.getAsJsonObject(lang) : all.getAsJsonObject("en");
    }

    private JsonObject voiceMessage(String type, String text, String lang) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("text", text);
        m.addProperty("audio_url", "http://127.0.0.1:" + port() + "/audio/" + lang + "/" + type + ".wav");
        return m;
    }

    private Resp audibleMessages(Req r) {
        String lang = r.group(1);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : messages(lang).entrySet()) {
            String text = e.getValue().getAsString();
            if (e.getKey().equals("call.waiting")) text = String.format(Locale.ROOT, text, 1);
            out.add(e.getKey(), voiceMessage(e.getKey(), text, lang));
        }
        return ok(out);
    }

    private Resp queueMessage(Req r) {
        String lang = r.group(1);
        int menuId = r.intGroup(2);
        menu(menuId);
        int position = queued(calls, menuId) + queued(chats, menuId);
        String text = String.format(Locale.ROOT, messages(lang).get("call.waiting").getAsString(), Math.max(position, 1));
        JsonObject out = new JsonObject();
        out.add("call.waiting", voiceMessage("call.waiting", text, lang));
        return ok(out);
    }

    // email

    private Resp email(Req r) {
        Multipart form = r.multipart();
        JsonObject email = new JsonObject();
        email.addProperty("id", ++nextId);
        email.addProperty("end_user_id", r.uid());
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> e : form.fields.entrySet()) fields.addProperty(e.getKey(), e.getValue());
        email.add("fields", fields);
        JsonArray files = new JsonArray();
        for (Multipart.Part p : form.files) {
            JsonObject f = new JsonObject();
            f.addProperty("name", p.name);
            f.addProperty("file_name", p.fileName);
            f.addProperty("content_type", p.contentType);
            f.addProperty("size", p.data.length);
            files.add(f);
        }
        email.add("attachments", files);
        email.addProperty("status", "received");
        email.addProperty("created_at", now());
        collection("emails").add(email);
        return ok(email);
    }

    // calls

    private JsonObject newComm(Req r, String commType, int menuId, String lang) {
        return newComm(r.endUser(), r.device(), commType, menuId, lang);
    }

    private JsonObject newComm(JsonObject user, JsonObject device, String commType, int menuId, String lang) {
        JsonObject menu = menu(menuId);
        JsonObject c = new JsonObject();
        c.addProperty("id", ++nextId);
        c.addProperty("lang", lang);
        c.addProperty("created_at", now());
        c.add("end_user", user == null ? JsonNull.INSTANCE : publicUser(user));
        c.add("agent", JsonNull.INSTANCE);
        c.add("virtual_agent", JsonNull.INSTANCE);
        c.add("all_virtual_agents", new JsonArray());
        JsonArray menus = new JsonArray();
        JsonObject pair = new JsonObject();
        pair.addProperty("id", menuId);
        pair.addProperty("name", menuName(menu, lang));
        menus.add(pair);
        c.add("menus", menus);
        c.add("selected_menu", pair.deepCopy());
        c.addProperty("survey_enabled", seed.get("survey").isJsonObject());
        JsonObject csat = new JsonObject();
        csat.addProperty("enabled", true);
        csat.addProperty("feedback_enabled", true);
        c.add("csat_settings", csat);
        JsonArray participants = new JsonArray();
        if (user != null) participants.add(participant("end_user", user.get("id").getAsInt(), "connected"));
        c.add("participants", participants);
        c.add("features", new JsonArray());
        if (device != null) c.add("device", device.deepCopy());
        return c;
    }

    private Resp createCall(Req r) {
        JsonObject body = r.json();
        JsonObject opts = obj(body, "call");
        if (opts == null || !opts.has("menu_id")) return error(422, "menu_id is required");
        JsonObject c = newComm(r, "calls", opts.get("menu_id").getAsInt(), str(opts, "lang"));
        String type = str(opts, "type");
        String scheduledAt = str(opts, "scheduled_at");
        c.addProperty("type", scheduledAt != null || "app_scheduled_call".equals(type) ? "ScheduledCall" : "IncomingCall");
        c.addProperty("request_type", type);
        c.addProperty("voip_provider", str(opts, "voip_provider"));
        c.addProperty("region", "us1");
        c.addProperty("recording_permitted", "accepted".equals(str(opts, "recording_permission"))
                || "always".equals(str(menu(opts.get("menu_id").getAsInt()), "recording_option")));
        c.addProperty("ticket_id", str(opts, "ticket_id"));
        c.addProperty("phone_number", str(body, "phone_number"));
        c.addProperty("announcement_interval", seed.has("announcement_interval") ? seed.get("announcement_interval").getAsInt() : 30);
        c.add("deflections", new JsonArray());
        if (body.has("cobrowsable") && body.get("cobrowsable").getAsBoolean()) c.getAsJsonArray("features").add("cobrowse");
        if (str(opts, "voicemail_reason") != null) {
            c.addProperty("status", "voicemail");
            c.addProperty("voicemail_reason", str(opts, "voicemail_reason"));
        } else if (scheduledAt != null) {
            if (parse(scheduledAt) == null) return error(422, "scheduled_at is invalid");
            c.addProperty("scheduled_at", scheduledAt);
            c.addProperty("status", "scheduled");
        } else {
            c.addProperty("status", "queued");
        }
        c.add("custom_data", customData(obj(opts, "custom_data"), "signed", "unsigned"));
        calls.put(c.get("id").getAsInt(), c);
        if ("queued".equals(str(c, "status"))) routeSession("calls", c);
        return ok(c);
    }

    private Resp inAppIvr(Req r) {
        JsonObject body = r.json();
        if (!body.has("menu_id") || str(body, "phone_number") == null) return error(422, "menu_id and phone_number are required");
        JsonObject c = newComm(r, "calls", body.get("menu_id").getAsInt(), str(body, "lang"));
        c.addProperty("type", "InAppIvrCall");
        c.addProperty("phone_number", str(body, "phone_number"));
        c.addProperty("status", "connecting");
        c.add("custom_data", customData(body, "custom_data_signed", "custom_data_unsigned"));
        byte[] n = new byte[12];
        new SecureRandom().nextBytes(n);
        nonces.put(c.get("id").getAsInt(), Base64.getUrlEncoder().withoutPadding().encodeToString(n));
        c.add("deflections", new JsonArray());
        calls.put(c.get("id").getAsInt(), c);
        return ok(c);
    }

    private Resp callsInProgress(Req r) {
        String deviceId = r.query.get("device_id");
        boolean inProgress = "true".equals(r.query.get("in_progress"));
        JsonArray out = new JsonArray();
        for (JsonObject c : calls.values()) {
            JsonObject d = obj(c, "device");
            if (deviceId != null && (d == null || !deviceId.equals(str(d, "id")))) continue;
            if (inProgress && isTerminal(str(c, "status"))) continue;
            out.add(c.deepCopy());
        }
        return ok(out);
    }

    private Resp patchCall(Req r) {
        JsonObject c = r.comm("calls", 1);
        JsonObject update = obj(r.json(), "call");
        if (update == null || str(update, "status") == null) return error(422, "status is required");
        if (isTerminal(str(c, "status"))) return error(409, "call is already " + str(c, "status"));
        changeStatus("calls", c, str(update, "status"), update);
        return ok(c);
    }

    private Resp callToken(Req r) {
        JsonObject c = r.comm("calls", 1);
        if (isTerminal(str(c, "status"))) return error(409, "call is " + str(c, "status"));
        JsonObject grant = new JsonObject();
        grant.addProperty("identity", "end_user_" + r.uid());
        grant.addProperty("call_id", c.get("id").getAsInt());
        grant.addProperty("provider", str(c, "voip_provider"));
        JsonObject out = new JsonObject();
        out.addProperty("token", sign(grant));
        out.addProperty("voip_provider", str(c, "voip_provider"));
        if ("assigned".equals(str(c, "status"))) changeStatus("calls", c, "connecting", null);
        return ok(out);
    }

    private Resp escalate(Req r) {
        String commType = r.group(1);
        JsonObject c = r.comm(commType, 2);
        JsonObject body = r.json();
        JsonObject e = new JsonObject();
        e.addProperty("id", ++nextId);
        e.addProperty("comm_id", c.get("id").getAsInt());
        e.addProperty("comm_type", commType);
        e.addProperty("status", "created");
        e.addProperty("deflection", str(body, "deflection_channel"));
        e.addProperty("escalation_reason", str(body, "escalation_reason"));
        JsonObject va = obj(c, "virtual_agent");
        e.add("from_virtual_agent_id", va == null ? JsonNull.INSTANCE : va.get("id"));
        e.addProperty("created_at", now());
        e.addProperty("updated_at", now());
        collection("escalations").add(e);
        if (str(body, "deflection_channel") != null) c.getAsJsonArray("deflections").add(e.deepCopy());
        if (va != null) {
            c.add("virtual_agent", JsonNull.INSTANCE);
            for (JsonElement p : c.getAsJsonArray("participants")) {
                if ("virtual_agent".equals(str(p.getAsJsonObject(), "type"))) p.getAsJsonObject().addProperty("status", "finished");
            }
            for (JsonElement v : c.getAsJsonArray("all_virtual_agents")) v.getAsJsonObject().addProperty("status", "finished");
            changeStatus(commType, c, "queued", null);
            if (seed.get("auto_assign").getAsBoolean()) assign(commType, c);
        }
        return ok(e);
    }

    /** The channels a long-waiting call may leave for, from its menu's settings. */
    private Resp callDeflection(Req r) {
        JsonObject menu = menu(menuIdOf(r.comm("calls", 1)));
        JsonObject channels = obj(menu, "channels");
        JsonObject voice = obj(channels, "voice_call");
        JsonObject out = new JsonObject();
        out.addProperty("email", obj(channels, "email") != null && obj(channels, "email").get("enabled").getAsBoolean());
        out.addProperty("phone", str(voice, "phone_number") != null);
        out.addProperty("voicemail", "true".equals(str(voice, "voicemail_enabled")));
        out.addProperty("scheduled_call", "true".equals(str(voice, "schedule_enabled")));
        out.addProperty("phone_number", str(voice, "phone_number"));
        return ok(out);
    }

    private Resp ivrSmartActions(Req r) {
        JsonObject c = r.comm("calls", 1);
        JsonObject sa = r.json().deepCopy();
        sa.addProperty("id", ++nextId);
        sa.addProperty("comm_type", "calls");
        sa.addProperty("comm_id", c.get("id").getAsInt());
        sa.addProperty("status", "requested");
        sa.addProperty("created_at", now());
        collection("smart_actions").add(sa);
        return ok(sa);
    }

    // chats

    private Resp createChat(Req r) {
        JsonObject body = r.json();
        JsonObject opts = obj(body, "chat");
        if (opts == null || !opts.has("menu_id") || opts.get("menu_id").getAsInt() < 1) return error(422, "menu_id is required");
        JsonObject c = newComm(r, "chats", opts.get("menu_id").getAsInt(), str(opts, "lang"));
        c.addProperty("status", "queued");
        c.addProperty("region", "us1");
        c.addProperty("provider_type", "twilio_conversations");
        c.addProperty("conversation_sid", "CH" + c.get("id").getAsInt());
        c.addProperty("ticket_id", str(opts, "ticket_id"));
        c.addProperty("verifiable", body.has("verifiable") && body.get("verifiable").getAsBoolean());
        if (body.has("cobrowsable") && body.get("cobrowsable").getAsBoolean()) c.getAsJsonArray("features").add("cobrowse");
        c.add("chat_settings", seed.getAsJsonObject("company").get("chat_settings"));
        c.add("custom_data", customData(obj(opts, "custom_data"), "signed", "unsigned"));
        String greeting = str(opts, "greeting");
        if (greeting != null) transcript(c).add(message("text", greeting, "System", "system"));
        chats.put(c.get("id").getAsInt(), c);
        routeSession("chats", c);
        return ok(c);
    }

    private Resp patchChat(Req r) {
        JsonObject c = r.comm("chats", 1);
        String status = str(r.json(), "status");
        if (status == null) return error(422, "status is required");
        if (isTerminal(str(c, "status"))) return error(409, "chat is already " + str(c, "status"));
        changeStatus("chats", c, status, null);
        return ok(c);
    }

    private Resp chatToken(Req r) {
        JsonObject c = r.comm("chats", 1);
        if (isTerminal(str(c, "status"))) return error(409, "chat is " + str(c, "status"));
        String identity = "end_user_" + r.uid();
        JsonObject grant = new JsonObject();
        grant.addProperty("identity", identity);
        grant.addProperty("chat_id", c.get("id").getAsInt());
        grant.addProperty("provider", str(r.json(), "provider_type"));
        JsonObject out = new JsonObject();
        out.addProperty("identity", identity);
        out.addProperty("token", sign(grant));
        c.addProperty("conversation_sid", "CH" + c.get("id").getAsInt());
        return ok(out);
    }

    /** Finished chats of the signed-in end user, newest first, as interactions with timed entries. */
    private Resp chatHistories(Req r) {
        int page = r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        int perPage = r.query.containsKey("per_page") ? Integer.parseInt(r.query.get("per_page")) : 10;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : chats.values()) {
            JsonObject u = obj(c, "end_user");
            if (u != null && u.get("id").getAsInt() == r.uid() && isTerminal(str(c, "status"))) mine.add(0, c);
        }
        JsonArray interactions = new JsonArray();
        int from = Math.max(page - 1, 0) * perPage;
        for (int i = from; i < Math.min(from + perPage, mine.size()); i++) {
            JsonObject c = mine.get(i);
            JsonObject it = new JsonObject();
            it.addProperty("index", i);
            it.addProperty("chat_id", c.get("id").getAsInt());
            JsonArray entries = new JsonArray();
            for (JsonElement m : history(c)) {
                JsonObject e = new JsonObject();
                e.addProperty("timestamp", m.getAsJsonObject().get("timestamp").getAsLong());
                String sender = str(m.getAsJsonObject(), "memberIdentity");
                // The history names the end user's own entries "end_user".
                e.addProperty("sender_identity", ("end_user_" + r.uid()).equals(sender) ? "end_user" : sender);
                e.add("content", m.deepCopy());
                entries.add(e);
            }
            it.add("entries", entries);
            interactions.add(it);
        }
        JsonObject out = new JsonObject();
        out.add("interactions", interactions);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("next_index", page + 1);
        out.add("pagination", pagination);
        out.addProperty("page", page);
        out.addProperty("per_page", perPage);
        out.addProperty("total", mine.size());
        return ok(out);
    }

    private Resp taskVaMessage(Req r) {
        JsonObject c = r.comm("chats", 1);
        JsonObject m = r.json().deepCopy();
        m.addProperty("id", ++nextId);
        m.addProperty("chat_id", c.get("id").getAsInt());
        m.addProperty("status", "sent");
        m.addProperty("created_at", now());
        collection("task_va_messages").add(m);
        return ok(m);
    }

    private Resp getTaskVaMessage(Req r) {
        r.comm("chats", 1);
        for (JsonElement e : collection("task_va_messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == r.intGroup(2)) return ok(e);
        }
        return error(404, "message not found");
    }

    // per communication

    private Resp survey(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        if (!c.get("survey_enabled").getAsBoolean()) return error(404, "no survey");
        JsonObject s = seed.getAsJsonObject("survey").deepCopy();
        s.addProperty("id", c.get("id").getAsInt());
        s.addProperty("lang", str(c, "lang"));
        return ok(s);
    }

    /** Every answer must name a question of the survey and fit its type. */
    private Resp surveyAnswers(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        JsonObject answers = obj(r.json(), "answers");
        if (answers == null || answers.size() == 0) return error(422, "answers are required");
        Map<String, JsonObject> questions = new HashMap<>();
        for (JsonElement q : seed.getAsJsonObject("survey").getAsJsonArray("questions")) {
            questions.put(q.getAsJsonObject().get("id").getAsString(), q.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> a : answers.entrySet()) {
            JsonObject q = questions.get(a.getKey());
            if (q == null) return error(422, "unknown question " + a.getKey());
            String v = a.getValue().isJsonNull() ? "" : a.getValue().getAsString();
            if (!validAnswer(q, v)) return error(422, "invalid answer for question " + a.getKey());
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("comm_type", r.group(1));
        stored.addProperty("comm_id", c.get("id").getAsInt());
        stored.add("answers", answers);
        stored.addProperty("created_at", now());
        collection("survey_answers").add(stored);
        c.addProperty("survey_enabled", false);
        return ok(stored);
    }

    private static boolean validAnswer(JsonObject q, String v) {
        String type = str(q, "type");
        JsonArray valid = q.has("valid_answers") ? q.getAsJsonArray("valid_answers") : new JsonArray();
        if ("free-form".equals(type)) return v.length() <= 1000;
        if ("enumeration".equals(type)) {
            for (JsonElement e : valid) if (v.equals(str(e.getAsJsonObject(), "key"))) return true;
            return false;
        }
        try {
            int n = Integer.parseInt(v);
            int lo = Integer.parseInt(str(valid.get(0).getAsJsonObject(), "key"));
            int hi = Integer.parseInt(str(valid.get(valid.size() - 1).getAsJsonObject(), "key"));
            return n >= lo && n <= hi;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Resp rating(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        JsonObject body = r.json();
        JsonElement score = body.has("rating") ? body.get("rating") : body.get("score");
        if (score == null || score.isJsonNull()) return error(422, "rating is required");
        int rating = score.getAsInt();
        if (rating < 1 || rating > 5) return error(422, "rating must be between 1 and 5");
        JsonObject out = new JsonObject();
        out.addProperty("id", ++nextId);
        out.addProperty("comm_type", r.group(1));
        out.addProperty("comm_id", c.get("id").getAsInt());
        out.addProperty("rating", rating);
        out.addProperty("feedback", str(body, "feedback") != null ? str(body, "feedback") : str(body, "comment"));
        out.addProperty("created_at", now());
        collection("ratings").add(out);
        c.addProperty("rating", rating);
        return ok(out);
    }

    private Resp text(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        JsonObject body = r.json();
        if (str(body, "text") == null) return error(422, "text is required");
        JsonObject out = store("texts", r, body);
        finishSmartAction(body, "finished");
        if ("chats".equals(r.group(1))) transcript(c).add(message("text", str(body, "text"), "End user", "end_user_" + r.uid()));
        return ok(out);
    }

    private Resp verification(Req r) {
        JsonObject body = r.json();
        store("verifications", r, body);
        boolean verified = body.has("verified") && body.get("verified").getAsBoolean();
        finishSmartAction(body, verified ? "finished" : "failed");
        JsonObject out = new JsonObject();
        out.addProperty("verified", verified);
        return ok(out);
    }

    private Resp cobrowse(Req r) {
        JsonObject body = r.json();
        if (str(body, "code") == null) return error(422, "code is required");
        JsonObject out = store("cobrowse", r, body);
        out.addProperty("status", "requested");
        return ok(out);
    }

    private Resp preSession(Req r) {
        JsonObject body = r.json();
        if (obj(body, "smart_action") == null) return error(422, "smart_action is required");
        return ok(store("pre_session_smart_actions", r, body));
    }

    private JsonObject smartAction(Req r) {
        r.comm(r.group(1), 2);
        for (JsonElement e : collection("smart_actions")) {
            JsonObject sa = e.getAsJsonObject();
            if (sa.get("id").getAsInt() == r.intGroup(3) && r.group(1).equals(str(sa, "comm_type"))
                    && sa.get("comm_id").getAsInt() == r.intGroup(2)) return sa;
        }
        throw new HttpError(404, "smart action not found");
    }

    private Resp smartActionStatus(Req r) {
        JsonObject sa = smartAction(r);
        String status = str(r.json(), "status");
        if (status == null) return error(422, "status is required");
        sa.addProperty("status", status);
        if (!"in_progress".equals(status)) sa.addProperty("ended_at", now());
        return ok(sa);
    }

    private Resp smartActionNotified(Req r) {
        JsonObject sa = smartAction(r);
        sa.addProperty("notified_at", now());
        if ("requested".equals(str(sa, "status"))) sa.addProperty("status", "notified");
        return ok(sa);
    }

    private void finishSmartAction(JsonObject body, String status) {
        if (!body.has("smart_action_id") || body.get("smart_action_id").isJsonNull()) return;
        int id = body.get("smart_action_id").getAsInt();
        for (JsonElement e : collection("smart_actions")) {
            JsonObject sa = e.getAsJsonObject();
            if (sa.get("id").getAsInt() == id) {
                sa.addProperty("status", status);
                sa.addProperty("ended_at", now());
            }
        }
    }

    /** A presigned form post target on this server: the key and its signature travel as fields. */
    private Resp presign(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        byte[] n = new byte[8];
        new SecureRandom().nextBytes(n);
        String key = r.group(1) + "/" + c.get("id").getAsInt() + "/" + r.group(3) + "/"
                + Base64.getUrlEncoder().withoutPadding().encodeToString(n);
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("success_action_status", "201");
        // The signature is an HMAC of the key alone, checked again in upload; Amazon S3 presigned
        // form posts instead carry a signed policy document that bounds the upload.
        fields.addProperty("signature", hmac(key));
        JsonObject target = new JsonObject();
        target.addProperty("url", "http://127.0.0.1:" + port() + "/uploads");
        target.add("fields", fields);
        presigned.put(key, target);
        return ok(target);
    }

    private Resp upload(Req r) {
        Multipart form = r.multipart();
        String key = form.fields.get("key");
        if (key == null || !presigned.containsKey(key) || !hmac(key).equals(form.fields.get("signature"))) {
            return error(403, "invalid upload signature");
        }
        if (uploadRefusals > 0) {
            uploadRefusals--;
            return error(503, "storage unavailable");
        }
        // A second upload under the same key is refused with 409 here, whereas S3 overwrites the
        // object stored under that key.
        if (uploads.containsKey(key)) return error(409, "already uploaded");
        if (form.files.isEmpty()) return error(400, "file is required");
        Multipart.Part file = form.files.get(0);
        uploads.put(key, file.data);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("size", file.data.length);
        out.addProperty("content_type", file.contentType);
        // Answers JSON with status 201; S3, asked for success_action_status 201, answers an XML
        // document naming the bucket, key and ETag.
        return new Resp(201, out);
    }

    /** Media records for uploaded keys: photos/screenshots answer an array, videos one record. */
    private Resp media(Req r) {
        JsonObject c = r.comm(r.group(1), 2);
        JsonObject body = r.json();
        List<JsonObject> files = new ArrayList<>();
        for (String f : new String[]{"photo", "photos", "screenshots"}) {
            if (body.has(f) && body.get(f).isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray(f)) files.add(e.getAsJsonObject());
            }
        }
        if (obj(body, "video") != null) files.add(obj(body, "video"));
        if (files.isEmpty()) return error(422, "no media");
        JsonArray out = new JsonArray();
        for (JsonObject f : files) {
            String path = str(f, "s3_path") != null ? str(f, "s3_path") : str(f, "path");
            if (path == null || !uploads.containsKey(path)) return error(422, "not uploaded: " + path);
            JsonObject m = new JsonObject();
            m.addProperty("media_id", ++nextId);
            m.addProperty("s3_path", path);
            m.addProperty("type", r.group(3));
            m.addProperty("photo_type", str(f, "photo_type") != null ? str(f, "photo_type") : str(body, "photo_type"));
            m.addProperty("size", uploads.get(path).length);
            m.addProperty("comm_type", r.group(1));
            m.addProperty("comm_id", c.get("id").getAsInt());
            m.add("smart_action_id", body.has("smart_action_id") ? body.get("smart_action_id") : JsonNull.INSTANCE);
            collection("media").add(m);
            out.add(m.deepCopy());
        }
        finishSmartAction(body, "finished");
        return ok("videos".equals(r.group(3)) ? out.get(0) : out);
    }

    // ----- state changes -----

    private JsonObject comm(String commType, int id) {
        return ("chats".equals(commType) ? chats : calls).get(id);
    }

    private JsonObject firstAgent() {
        return seed.getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    /** A new session goes to the menu's virtual agent first where the seed says so, else to a free agent. */
    private void routeSession(String commType, JsonObject comm) {
        JsonObject menu = menu(menuIdOf(comm));
        if (menu.has("virtual_agent_first") && menu.get("virtual_agent_first").getAsBoolean()) {
            JsonObject va = seed.getAsJsonArray("virtual_agents").get(0).getAsJsonObject().deepCopy();
            va.addProperty("status", "connected");
            comm.add("virtual_agent", va);
            comm.getAsJsonArray("all_virtual_agents").add(va.deepCopy());
            JsonObject p = participant("virtual_agent", va.get("id").getAsInt(), "connected");
            p.add("user", va.deepCopy());
            comm.getAsJsonArray("participants").add(p);
            changeStatus(commType, comm, "va_assigned", null);
        } else if (seed.get("auto_assign").getAsBoolean()) {
            assign(commType, comm);
        }
    }

    /** Custom data as sent, with the claims of the host-signed part read out. */
    private static JsonObject customData(JsonObject body, String signedField, String unsignedField) {
        JsonObject out = new JsonObject();
        String signed = str(body, signedField);
        if (signed != null) {
            JsonObject claims = decodePayload(signed);
            if (claims == null) throw new HttpError(422, "signed custom data is malformed");
            out.add("signed", claims);
        }
        JsonObject unsigned = obj(body, unsignedField);
        if (unsigned != null) out.add("unsigned", unsigned.deepCopy());
        return out;
    }

    private void assign(String commType, JsonObject comm) {
        List<Integer> busy = new ArrayList<>();
        for (Map<Integer, JsonObject> m : List.of(calls, chats)) {
            for (JsonObject c : m.values()) {
                if (c != comm && c.get("agent").isJsonObject() && !isTerminal(str(c, "status"))) {
                    busy.add(c.getAsJsonObject("agent").get("id").getAsInt());
                }
            }
        }
        JsonObject agent = null;
        for (JsonElement a : seed.getAsJsonArray("agents")) {
            if (!busy.contains(a.getAsJsonObject().get("id").getAsInt())) {
                agent = a.getAsJsonObject();
                break;
            }
        }
        if (agent == null) return;
        comm.add("agent", agent.deepCopy());
        JsonObject p = participant("agent", agent.get("id").getAsInt(), "connected");
        p.add("user", agent.deepCopy());
        comm.getAsJsonArray("participants").add(p);
        changeStatus(commType, comm, "assigned", null);
    }

    private void changeStatus(String commType, JsonObject comm, String status, JsonObject details) {
        comm.addProperty("status", status);
        comm.addProperty("updated_at", now());
        if (details != null) {
            if (str(details, "fail_reason") != null) comm.addProperty("fail_reason", str(details, "fail_reason"));
            if (str(details, "fail_details") != null) comm.addProperty("fail_details", str(details, "fail_details"));
        }
        if (isTerminal(status)) {
            comm.addProperty("ended_at", now());
            for (JsonElement p : comm.getAsJsonArray("participants")) p.getAsJsonObject().addProperty("status", "finished");
        }
        boolean chat = "chats".equals(commType);
        String event;
        switch (status) {
            case "assigned": event = chat ? "chat_assigned" : "call_assigned"; break;
            case "connecting": event = !chat && "ScheduledCall".equals(str(comm, "type")) ? "connect_call" : null; break;
            case "connected": event = chat ? null : "call_connected"; break;
            case "finished": event = chat ? "chat_ended" : "call_finished"; break;
            case "failed": event = chat ? "chat_ended" : "call_failed"; break;
            case "dismissed": event = chat ? "chat_dismissed" : "call_ended"; break;
            case "timeout": event = chat ? "chat_ended" : "call_ended"; break;
            default: event = null;
        }
        if (event != null) {
            JsonObject agent = comm.get("agent").isJsonObject() ? comm.getAsJsonObject("agent") : null;
            String message = null;
            if ("chat_assigned".equals(event)) {
                message = (agent == null ? "An agent" : str(agent, "display_name")) + " has joined the chat";
            } else if ("chat_ended".equals(event)) {
                message = "timeout".equals(status) ? "The chat has timed out" : "The chat has ended";
            }
            push(event, chat ? "chat_id" : "call_id", comm.get("id").getAsInt(),
                    "call_type", chat ? null : str(comm, "type"),
                    "agent_id", agent == null ? null : agent.get("id").getAsString(),
                    "message", message);
        }
    }

    private static boolean isTerminal(String status) {
        return status != null && List.of("finished", "failed", "dismissed", "timeout", "canceled", "cancelled",
                "deflected", "abandoned", "voicemail_received", "voicemail_read").contains(status);
    }

    private static int menuIdOf(JsonObject comm) {
        JsonArray menus = comm.getAsJsonArray("menus");
        return menus == null || menus.size() == 0 ? 0 : menus.get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static JsonObject participant(String type, int id, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("type", type);
        p.addProperty("status", status);
        p.addProperty("connected_at", now());
        return p;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("identifier");
        return u;
    }

    private JsonArray transcript(JsonObject chat) {
        return transcripts.computeIfAbsent(chat.get("id").getAsInt(), k -> new JsonArray());
    }

    /**
     * A chat's whole transcript, oldest first: what the backend holds and what was said in the chat's
     * conversation, as the backend reads it from the Conversations service.
     */
    private JsonArray history(JsonObject chat) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement m : transcript(chat)) all.add(m.getAsJsonObject());
        for (Message said : ConversationsService.messages(str(chat, "conversation_sid"))) {
            JsonObject m;
            try {
                m = JsonParser.parseString(said.getBody()).getAsJsonObject();
            } catch (RuntimeException e) {
                m = message("text", said.getBody(), null, null);
            }
            m.addProperty("memberIdentity", said.getAuthor());
            m.addProperty("timestamp", said.getDateCreatedAsDate().getTime() / 1000);
            all.add(m);
        }
        all.sort((a, b) -> Long.compare(a.get("timestamp").getAsLong(), b.get("timestamp").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject m : all) out.add(m);
        return out;
    }

    private static JsonObject message(String type, String content, String memberName, String memberIdentity) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("memberName", memberName);
        m.addProperty("memberIdentity", memberIdentity);
        m.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return m;
    }

    private void push(String type, Object... kv) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ujet_noti_type", type);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) data.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        pushes.add(data);
    }

    private JsonArray collection(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray());
    }

    private JsonObject store(String name, Req r, JsonObject body) {
        JsonObject o = body.deepCopy();
        o.addProperty("id", ++nextId);
        if (r.groups() >= 2 && r.group(1) != null && r.group(1).matches("calls|chats")) {
            r.comm(r.group(1), 2);
            o.addProperty("comm_type", r.group(1));
            o.addProperty("comm_id", r.intGroup(2));
        }
        o.addProperty("end_user_id", r.uid());
        o.addProperty("created_at", now());
        collection(name).add(o);
        return o;
    }

    private JsonArray ofComm(String name, String commType, JsonObject comm) {
        JsonArray out = new JsonArray();
        for (JsonElement e : collection(name)) {
            JsonObject o = e.getAsJsonObject();
            if (commType.equals(str(o, "comm_type")) && o.get("comm_id").getAsInt() == comm.get("id").getAsInt()) out.add(o);
        }
        return out;
    }

    private JsonObject localized(JsonObject company, String lang) {
        JsonObject c = company.deepCopy();
        if (lang != null) c.addProperty("lang", lang);
        return c;
    }

    // ----- tokens -----

    private String sign(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + hmac(head + "." + body);
    }

    private String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON payload of a three-part token, or null when the token is malformed. */
    static JsonObject decodePayload(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty()) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The payload of a bearer token this server issued in the current generation, or null. */
    private JsonObject authorize(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String token = header.substring(7).trim();
        JsonObject payload = decodePayload(token);
        if (payload == null) return null;
        int dot = token.lastIndexOf('.');
        if (!hmac(token.substring(0, dot)).equals(token.substring(dot + 1))) return null;
        if (!payload.has("gen") || payload.get("gen").getAsInt() != tokenGeneration) return null;
        return payload;
    }

    // ----- HTTP plumbing -----

    interface Handler {
        Resp handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;
        final boolean auth;

        Route(String method, Pattern pattern, Handler handler, boolean auth) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            this.auth = auth;
        }
    }

    private void route(String method, String path, Handler h, boolean auth) {
        routes.add(new Route(method, Pattern.compile(path), h, auth));
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Resp {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, JsonElement json) {
            this(status, GSON.toJson(json == null ? JsonNull.INSTANCE : json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Resp(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static Resp ok(JsonElement json) {
        return new Resp(200, json);
    }

    private static Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Resp(status, o);
    }

    final class Req {
        final String method;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String contentType;
        Matcher m;
        JsonObject auth;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            method = override != null ? override.toUpperCase(Locale.ROOT) : ex.getRequestMethod();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            body = readAll(ex.getRequestBody());
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
        }

        String lang() {
            String l = query.get("lang");
            return l == null || l.equals("null") ? "en" : l;
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw new HttpError(400, "malformed JSON");
                }
            }
            return json;
        }

        Multipart multipart() {
            if (contentType == null || !contentType.startsWith("multipart/form-data")) throw new HttpError(415, "multipart expected");
            return Multipart.parse(contentType, body);
        }

        int groups() {
            return m == null ? 0 : m.groupCount();
        }

        /** Group 1 of the per-communication routes is the communication type, "call(s)" or "chat(s)". */
        String group(int i) {
            String g = m.group(i);
            return i == 1 && (g.equals("call") || g.equals("chat")) ? g + "s" : g;
        }

        int intGroup(int i) {
            return Integer.parseInt(m.group(i));
        }

        JsonObject comm(String commType, int group) {
            JsonObject c = SupportBackend.this.comm(commType, intGroup(group));
            if (c == null) throw new HttpError(404, commType.substring(0, commType.length() - 1) + " not found");
            JsonObject u = obj(c, "end_user");
            if (u != null && u.get("id").getAsInt() != uid()) throw new HttpError(403, "not your " + commType);
            return c;
        }

        int uid() {
            return auth == null ? 0 : auth.get("uid").getAsInt();
        }

        JsonObject endUser() {
            for (JsonObject u : endUsers.values()) if (u.get("id").getAsInt() == uid()) return u;
            return null;
        }

        JsonObject device() {
            if (auth == null) return null;
            for (JsonObject d : devices.values()) if (d.get("id").getAsInt() == auth.get("device_id").getAsInt()) return d;
            return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                String query = ex.getRequestURI().getRawQuery();
                requestLog.add(r.method + " " + path + (query == null ? "" : "?" + query));
                resp = dispatch(r, path, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (HttpError e) {
            resp = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            resp = error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().add("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp dispatch(Req r, String path, String authorization) {
        if (path.equals("/uploads") && r.method.equals("POST")) return upload(r);
        if (path.startsWith("/audio/") && path.endsWith(".wav")) return new Resp(200, silence(), "audio/wav");
        if (path.startsWith("/help/")) {
            String page = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
            return new Resp(200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        if (!path.startsWith(PREFIX)) return error(404, "not found");
        String rest = path.substring(PREFIX.length());
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(rest);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(r.method)) continue;
            if (route.auth) {
                r.auth = authorize(authorization);
                if (r.auth == null) return error(401, "unauthorized");
                if (refusals > 0) {
                    refusals--;
                    return error(401, "unauthorized");
                }
            }
            r.m = m;
            return route.handler.handle(r);
        }
        return pathMatched ? error(405, "method not allowed") : error(404, "not found");
    }

    /** A quarter second of 8 kHz mono silence as WAV, played for an audible message. */
    private static byte[] silence() {
        int n = 2000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 128);
        return b.array();
    }

    // ----- helpers -----

    static final class Multipart {
        static final class Part {
            String name;
            String fileName;
            String contentType;
            byte[] data;
        }

        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        static Multipart parse(String contentType, byte[] body) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!bm.find()) throw new HttpError(400, "no boundary");
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            Multipart out = new Multipart();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(dataEnd, headerEnd + 4));
                Part p = new Part();
                p.name = header(headers, "name=\"([^\"]*)\"");
                p.fileName = header(headers, "filename=\"([^\"]*)\"");
                p.contentType = header(headers, "(?i)Content-Type:\\s*([^\\r\\n]+)");
                p.data = data;
                if (p.fileName != null) out.files.add(p);
                else out.fields.put(p.name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
            return out;
        }

        private static String header(String headers, String regex) {
            Matcher m = Pattern.compile(regex).matcher(headers);
            return m.find() ? m.group(1).trim() : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject loadSeed() throws IOException {
        for (File f : new File[]{new File("stubs/sdkbackend/seed.json"),
                new File(System.getProperty("basedir", "."), "stubs/sdkbackend/seed.json")}) {
            if (f.isFile()) return JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
        }
        try (InputStream in = SupportBackend.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found (stubs/sdkbackend/seed.json)");
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject obj(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonObject() ? o.getAsJsonObject(field) : null;
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : null;
    }

    private static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static Date parse(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String now() {
        return format(new Date());
    }
}
