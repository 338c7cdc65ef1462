/*
 * The endpoints of the walker backend stand-in (see WalkerBackend): sign-in, walker, feed, booked
 * services, live walks, earnings, profile, settings and the rest, each working on the state.
 */
package backend;

import static backend.WalkerBackend.bool;
import static backend.WalkerBackend.fail;
import static backend.WalkerBackend.find;
import static backend.WalkerBackend.merge;
import static backend.WalkerBackend.now;
import static backend.WalkerBackend.num;
import static backend.WalkerBackend.obj;
import static backend.WalkerBackend.ok;
import static backend.WalkerBackend.problem;
import static backend.WalkerBackend.status;
import static backend.WalkerBackend.str;
import static backend.WalkerBackend.text;
import static backend.WalkerBackend.v4;
import static backend.WalkerBackend.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Routes {
    private final WalkerBackend b;

    private Routes(WalkerBackend b) {
        this.b = b;
    }

    static void register(WalkerBackend b) {
        Routes r = new Routes(b);
        r.auth();
        r.walkerRoutes();
        r.feed();
        r.walks();
        r.earnings();
        r.profile();
        r.settings();
        r.misc();
        r.requests();
    }

    // sign-in

    private JsonObject authConf() {
        return b.state().getAsJsonObject("auth");
    }

    private JsonObject signInSession(String token) {
        JsonObject s = b.token(token, "sign_in");
        return s;
    }

    private String newSignInSession(boolean passwordChecked) {
        JsonObject claims = obj("password_checked", passwordChecked);
        String t = b.issue("sign_in", 15, claims);
        b.state().getAsJsonObject("tokens").getAsJsonObject(t).addProperty("password_checked", passwordChecked);
        return t;
    }

    private static String lastDigits(String s, int n) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        return d.length() > n ? d.substring(d.length() - n) : d;
    }

    private boolean passwordMatches(String password) {
        return password != null && password.equals(str(b.walker(), "password"));
    }

    /** The reply to a finished sign-in: walker id, an access session and a refresh token. */
    private JsonObject signedIn() {
        JsonObject conf = authConf();
        long minutes = conf.get("sessionMinutes").getAsLong();
        long refreshMinutes = conf.get("refreshDays").getAsLong() * 24 * 60;
        String access = b.issue("access", minutes, null);
        String refresh = b.issue("refresh", refreshMinutes, null);
        return obj("id", walkerId(), "token", access,
                "session", session(access, minutes), "refresh", session(refresh, refreshMinutes));
    }

    private static JsonObject session(String token, long minutes) {
        return obj("type", "Bearer", "token", token, "expiresAt", iso(new Date(System.currentTimeMillis() + minutes * 60_000L)));
    }

    private static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** A stored local date-time as the v6 API's UTC instant. */
    private static String instant(String local) {
        return local == null ? null : iso(WalkerBackend.parse(local));
    }

    private static WalkerBackend.Res invalidAs(String type, String detail) {
        return status(400, problem(400, type, detail));
    }

    private static WalkerBackend.Res invalid(String detail) {
        return invalidAs("_request.invalid", detail);
    }

    private static WalkerBackend.Res notFound(String detail) {
        return status(404, problem(404, "_request.not_found", detail));
    }

    private void auth() {
        b.open("GET", "/api/v5/authentication/session", r -> obj("allowedMethods", authConf().get("allowedMethods")));
        b.open("POST", "/api/v5/authentication/session", r -> {
            String id = r.arg("userRoleIdentifier");
            String method = r.arg("userRoleIdentificationMethod");
            JsonObject w = b.walker();
            boolean found = id != null && "walker".equals(r.arg("userRoleType")) && !bool(w, "is_deleted_account")
                    && ("phone".equals(method) ? lastDigits(id, 10).equals(lastDigits(str(w, "phone"), 10)) && !lastDigits(id, 10).isEmpty()
                    : id.trim().equalsIgnoreCase(str(w, "email")));
            if (!found) return invalidAs("_request.invalid", "No walker account matches " + id);
            boolean twoFactor = bool(w, "two_factor");
            JsonArray methods = twoFactor ? JsonParser.parseString("[\"two-factor-password\"]").getAsJsonArray()
                    : authConf().getAsJsonArray("codeMethods");
            return obj("preferredMethod", methods.get(0).getAsString(), "sessionToken", newSignInSession(false), "allowedMethods", methods);
        });
        b.open("POST", "/api/v5/authentication/code", r -> {
            JsonObject s = signInSession(r.arg("sessionToken"));
            if (s == null) return invalidAs("_request.invalid", "The sign-in session has expired");
            if (bool(b.walker(), "two_factor") && !bool(s, "password_checked")) return invalidAs("_request.invalid", "Password first");
            String code = b.randomCode();
            s.addProperty("code", code);
            s.addProperty("code_method", r.arg("authenticationMethod"));
            b.state().addProperty("last_code", code);
            // The stub prints the code to standard output and stores it as last_code; it sends
            // nothing to the phone or inbox, unlike a sign-in service that delivers codes by SMS
            // or email.
            System.out.println("[walker backend] sign-in code (" + r.arg("authenticationMethod") + "): " + code);
            return obj("authenticationMethod", r.arg("authenticationMethod"), "expiresAt", iso(new Date(s.get("exp").getAsLong())));
        });
        b.open("POST", "/api/v6/authentication/verify", r -> {
            JsonObject s = signInSession(r.arg("sessionToken"));
            if (s == null || !s.has("code")) return invalidAs("_request.invalid", "The sign-in session has expired");
            if (!s.get("code").getAsString().equals(r.arg("code"))) return invalidAs("_auth.invalid_one_time_code", "Wrong code");
            b.state().getAsJsonObject("tokens").remove(r.arg("sessionToken"));
            return signedIn();
        });
        b.open("POST", "/api/v6/authentication/password", r -> {
            JsonObject s = signInSession(r.arg("sessionToken"));
            if (s == null || bool(b.walker(), "two_factor")) return invalidAs("_request.invalid", "The sign-in session has expired");
            if (!passwordMatches(r.arg("password"))) return invalidAs("_auth.invalid_password", "Wrong password");
            b.state().getAsJsonObject("tokens").remove(r.arg("sessionToken"));
            return signedIn();
        });
        b.open("POST", "/api/v5/authentication/two-factor-password", r -> {
            JsonObject s = signInSession(r.arg("sessionToken"));
            if (s == null) return invalidAs("_request.invalid", "The sign-in session has expired");
            if (!passwordMatches(r.arg("password"))) return invalidAs("_auth.invalid_password", "Wrong password");
            b.state().getAsJsonObject("tokens").remove(r.arg("sessionToken"));
            return obj("preferredMethod", "code-sms", "sessionToken", newSignInSession(true),
                    "allowedMethods", JsonParser.parseString("[\"code-sms\"]"));
        });
        b.open("GET", "/api/v5/authentication/exchange", r -> {
            if (b.token(r.headers.getFirst("Authorization"), "refresh") == null) {
                return status(401, problem(401, "_auth.invalid_refresh_token", "The refresh token is not valid"));
            }
            long minutes = authConf().get("sessionMinutes").getAsLong();
            return session(b.issue("access", minutes, null), minutes);
        });
        b.open("POST", "/api/v4/authentication/reset-password-email", r -> {
            String email = r.arg("email");
            if (email == null || !email.trim().equalsIgnoreCase(str(b.walker(), "email"))) return fail(404, "No account with that email");
            b.arr("password_resets").add(obj("email", email, "requested_at", now()));
            return ok();
        });
        b.open("POST", "/walker/login", r -> {
            if (!String.valueOf(r.arg("email")).equalsIgnoreCase(str(b.walker(), "email")) || !passwordMatches(r.arg("password"))) {
                return fail(401, "Invalid email or password");
            }
            JsonObject w = walkerFull();
            w.addProperty("token", b.issue("access", authConf().get("sessionMinutes").getAsLong(), null));
            return w;
        });
        b.on("POST", "/walker/auth/jwt", r -> {
            if (r.arg("walker_id") != null && !r.arg("walker_id").equals(str(b.walker(), "id"))) return fail(403, "Not this walker");
            JsonObject claims = r.obj().deepCopy();
            // The support SDK's sign-in: its end user is the walker.
            if ("AuthToken".equals(r.arg("service"))) {
                JsonObject w = b.walker();
                claims = obj("identifier", str(w, "id"), "name", str(w, "first_name") + " " + str(w, "last_name"), "email", str(w, "email"));
            }
            claims.addProperty("walkerID", str(b.walker(), "id"));
            long minutes = r.arg("expiration") != null ? Math.max(1, Long.parseLong(r.arg("expiration").replaceAll("\\D", "0")) / 60) : 60;
            return obj("success", true, "token", b.issue("download", minutes, claims), "walkerID", str(b.walker(), "id"));
        });
        b.on("POST", "/walker/add-device", r -> {
            JsonObject w = b.walker();
            if (r.arg("android_device_token") != null) w.addProperty("android_device_token", r.arg("android_device_token"));
            if (r.arg("device_token") != null) w.addProperty("device_token", r.arg("device_token"));
            return ok();
        });
        b.on("POST", "/api/walker/app-version", r -> {
            JsonObject w = b.walker();
            w.addProperty("app_version", r.arg("app_version"));
            w.addProperty("device", r.arg("device"));
            w.addProperty("os_version", r.arg("os_version"));
            w.addProperty("os_notifs_enabled", "true".equals(r.arg("os_notifs_enabled")) ? 1 : 0);
            return ok();
        });
        b.on("POST", "walker/test-push", r -> {
            // The stub only records the push in state; no notification reaches the device.
            b.arr("pushes").add(obj("to", r.arg("device_token"), "at", now()));
            return ok();
        });
    }

    // walker

    private static final String[] SECRET = {"password", "two_factor", "status", "referral_code", "business", "flagged", "pending_edits"};

    private int walkerId() {
        return Integer.parseInt(str(b.walker(), "id"));
    }

    private List<JsonObject> mine(String... states) {
        String id = str(b.walker(), "id");
        return where(b.arr("services"), s -> id.equals(str(s, "walker_id")) && Arrays.asList(states).contains(str(s, "state")));
    }

    /** The walker as /api/walker/full gives it (Walker's fields). */
    private JsonObject walkerFull() {
        JsonObject w = b.walker().deepCopy();
        w.addProperty("picture", media(str(w, "picture")));
        w.addProperty("thumb", media(str(w, "thumb")));
        for (String k : SECRET) w.remove(k);
        List<JsonObject> done = mine("completed");
        w.addProperty("success", true);
        w.addProperty("walk_completed_count", String.valueOf(done.size()));
        done.stream().map(s -> str(s, "walk_end")).filter(x -> x != null).max(String::compareTo)
                .ifPresent(x -> w.addProperty("last_walk_completed", x));
        w.add("rebook_requests", new JsonArray());
        w.add("edit_walk_requests", new JsonArray());
        w.addProperty("should_hard_force_android", false);
        w.add("feature_flags", obj("is_walker_to_walker_referral_enabled",
                bool(b.walker().getAsJsonObject("walker_to_walker_referral"), "is_walker_to_walker_referral_enabled")));
        return w;
    }

    /** Seeded images are paths on this server; uploaded ones are full URLs already. */
    private String media(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : b.url() + path;
    }

    private float averageRating() {
        JsonArray reviews = b.arr("reviews");
        float sum = 0;
        for (JsonElement e : reviews) sum += e.getAsJsonObject().get("rating").getAsFloat();
        return reviews.size() == 0 ? b.walker().get("rating").getAsFloat() : sum / reviews.size();
    }

    private void walkerRoutes() {
        b.on("GET", "/api/walker/full", r -> walkerFull());
        b.open("GET", "/release/deploy", r -> obj("instances", b.doc("deploys")));
        b.on("GET", "api/v4/walkers/{walkerId}", r -> {
            JsonObject w = b.walker();
            if (!r.arg("walkerId").equals(str(w, "id"))) return status(404, fail(404, "Walker not found"));
            return v4(obj("id", Integer.parseInt(str(w, "id")), "uuid", str(w, "uuid"), "firstName", str(w, "first_name"),
                    "lastName", str(w, "last_name"), "imageUrl", media(str(w, "picture")), "thumbUrl", media(str(w, "thumb")),
                    "rating", averageRating(), "reviewCount", b.arr("reviews").size(), "status", str(w, "status")));
        });
        b.on("GET", "/rest/v1/walker/{walker_id}/features", r -> b.state().get("features"));
        b.on("POST", "/v3/walker/update_location", r -> {
            JsonObject w = b.walker();
            w.addProperty("current_latitude", Double.parseDouble(r.arg("latitude")));
            w.addProperty("current_longitude", Double.parseDouble(r.arg("longitude")));
            w.addProperty("current_location_last_update", System.currentTimeMillis() / 1000);
            return ok();
        });
    }

    // shapes of a service

    private JsonObject owner(JsonObject s) {
        return find(b.arr("owners"), "id", str(s, "owner_id"));
    }

    private JsonArray dogs(JsonObject s) {
        JsonArray out = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("dog_ids")) {
            JsonObject d = find(b.arr("dogs"), "id", id.getAsString());
            if (d != null) out.add(d.deepCopy());
        }
        return out;
    }

    private static final int[][] LENGTHS = {{1, 30}, {3, 10}, {4, 60}, {12, 20}, {22, 20}, {25, 60}, {26, 30}, {14, 60}, {2, 20}};

    private static int length(JsonObject s) {
        int type = num(s, "walk_type_id");
        for (int[] l : LENGTHS) if (l[0] == type) return l[1];
        return 30;
    }

    private static String typeName(JsonObject s) {
        int type = num(s, "walk_type_id");
        return type == 22 || type == 25 || type == 26 ? "Drop-in visit" : type == 14 ? "Training" : length(s) + " minute walk";
    }

    /** The service type's slug, as the v6 services API names it. */
    private static String serviceSlug(JsonObject s) {
        for (String[] t : SLUGS) if (t[0].equals(String.valueOf(num(s, "walk_type_id")))) return t[1];
        return "walk";
    }

    private static final String[][] SLUGS = {{"1", "walk"}, {"4", "walk_deluxe"}, {"12", "walk_express"}, {"22", "drop_in"}, {"25", "drop_in_deluxe"},
            {"26", "drop_in_30_min"}, {"14", "training"}, {"10", "sitting"}, {"11", "boarding"}};

    private static String dollars(int cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private static String day(String dateTime) {
        return dateTime == null ? null : dateTime.substring(0, 10);
    }

    private static String time(String dateTime) {
        return dateTime == null || dateTime.length() < 19 ? "00:00:00" : dateTime.substring(11, 19);
    }

    private static String plusMinutes(String dateTime, int minutes) {
        Date d = WalkerBackend.parse(dateTime);
        if (d == null) return dateTime;
        return new SimpleDateFormat(WalkerBackend.DATE_TIME, Locale.US).format(new Date(d.getTime() + minutes * 60_000L));
    }

    /** An open request as the feed gives it (feedModel.Schedule). */
    private JsonObject schedule(JsonObject s) {
        JsonObject o = owner(s);
        JsonArray dogs = dogs(s);
        int cents = num(s, "payout_in_cents");
        String start = str(s, "start_time");
        JsonObject owner = obj("id", str(o, "id"), "first_name", str(o, "first_name"), "last_name", str(o, "last_name"),
                "latitude", o.get("latitude"), "longitude", o.get("longitude"), "walk_completed_count", o.get("walk_completed_count"),
                "preferred_walkers", "", "address", str(o, "address"), "zipcode", str(o, "zipcode"));
        return obj("id", num(s, "schedule_id"), "schedule_id", num(s, "schedule_id"), "walk_type_id", num(s, "walk_type_id"),
                "service_type", num(s, "walk_type_id"), "start_time", time(start), "end_time", time(plusMinutes(start, length(s))),
                "first_walk", day(start), "dates", List.of(day(start)), "days", days(s), "dog_count", dogs.size(), "dogs", dogs,
                "owner", owner, "payout_in_cents", cents, "payout_per_walk", cents / 100f, "base_payout_per_walk", cents / 100f,
                "total_payout", cents / 100f, "tip_value", num(s, "tip_in_cents") > 0 ? dollars(num(s, "tip_in_cents")) : null, "is_recurring", bool(s, "is_recurring"),
                "on_demand", bool(s, "on_demand"), "is_accepting_requests", Arrays.asList("open", "requested").contains(str(s, "state")),
                "request_status", "open".equals(str(s, "state")) ? 0 : 1, "bid_status", bidStatus(s), "is_featured", false,
                "featured_bonus", 0, "has_meet_and_greet", false, "reporting_id", "sched-" + num(s, "schedule_id"));
    }

    /** Where the walker's price for the service type sits against the request's price range: 1 below, 2 above, 0 inside or no range. */
    private int bidStatus(JsonObject s) {
        JsonArray range = s.getAsJsonArray("price_range_in_cents");
        if (range == null) return 0;
        for (JsonElement g : b.doc("pricing").getAsJsonArray("component_groups")) {
            JsonObject group = g.getAsJsonObject();
            if (num(group, "walk_type_id") != num(s, "walk_type_id")) continue;
            int price = num(group.getAsJsonObject("main_component"), "amount_in_cents");
            return price < range.get(0).getAsInt() ? 1 : price > range.get(1).getAsInt() ? 2 : 0;
        }
        return 0;
    }

    /** The week days a request runs on (0 is Sunday): a one-time request runs on its start's day. */
    private static JsonArray days(JsonObject s) {
        JsonArray days = s.getAsJsonArray("days");
        if (days != null && days.size() > 0) return days;
        JsonArray one = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTime(WalkerBackend.parse(str(s, "start_time")));
        one.add(String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1));
        return one;
    }

    /** A recurring walk's data with the walks of its schedule still to come that the walker could hand back. */
    private JsonObject coverable(JsonObject walkData, JsonObject s) {
        JsonArray walks = new JsonArray();
        String today = day(now());
        mine("booked", "engaged").stream().filter(x -> str(s, "schedule_id").equals(str(x, "schedule_id")) && day(str(x, "start_time")).compareTo(today) >= 0)
                .sorted(Comparator.comparing(x -> str(x, "start_time")))
                .forEach(x -> walks.add(obj("id", str(x, "id"), "date", day(str(x, "start_time")), "start_time", time(str(x, "start_time")), "is_recurring", 1)));
        walkData.add("coverable_walks", walks);
        return walkData;
    }

    /** The service's whole length once the walker has accepted extensions, 0 without any. */
    private static int extendedLength(JsonObject s) {
        int added = 0;
        if (s.has("extensions")) for (JsonElement e : s.getAsJsonArray("extensions")) {
            JsonObject edit = e.getAsJsonObject().getAsJsonObject("serviceEdit");
            if (edit != null && "accepted".equals(str(edit, "walkerStatus"))) added += num(e.getAsJsonObject(), "minutes");
        }
        return added > 0 ? length(s) + added : 0;
    }

    /** A booked service as getwalk and walks give it (Walk.WalkData). */
    private JsonObject walkData(JsonObject s) {
        JsonObject o = owner(s);
        JsonArray dogs = dogs(s);
        JsonObject dog = dogs.size() > 0 ? dogs.get(0).getAsJsonObject() : new JsonObject();
        JsonObject access = o.has("home_access") ? o.getAsJsonObject("home_access") : new JsonObject();
        String state = str(s, "state");
        int cents = num(s, "payout_in_cents");
        String start = str(s, "start_time");
        JsonObject ownerCopy = o.deepCopy();
        ownerCopy.remove("home_access");
        ownerCopy.addProperty("dog_count", dogs.size());
        JsonObject w = obj("success", true, "walk_id", str(s, "id"), "schedule_id", str(s, "schedule_id"),
                "is_recurring", bool(s, "is_recurring") ? 1 : 0, "start_time", time(start), "end_time", time(plusMinutes(start, length(s))),
                "walk_start", s.has("walk_start") ? s.get("walk_start") : new JsonPrimitive(day(start)),
                "walk_end", s.has("walk_end") ? s.get("walk_end") : new JsonPrimitive(day(start)), "walk_started", s.get("walk_start"), "date", day(start),
                "is_completed", "completed".equals(state) ? 1 : 0, "is_started", Arrays.asList("started", "completed").contains(state) ? 1 : 0,
                "is_engaged", Arrays.asList("engaged", "started").contains(state) ? 1 : 0, "is_cancelled", "cancelled".equals(state) ? 1 : 0,
                "is_confirmed", 1, "is_aborted", 0, "is_meet_and_greet", num(s, "walk_type_id") == 2 ? 1 : 0,
                "is_report_card_submitted", s.has("report_card") ? 1 : 0, "state", str(o, "state"),
                "address", str(o, "address"), "apt", str(o, "apt"), "city", str(o, "city"), "zipcode", str(o, "zipcode"),
                "gate_code", str(access, "gate_code"), "lockbox_code", str(access, "lockbox_code"), "lockbox_info", str(access, "lockbox_info"),
                "dog_name", str(dog, "name"), "dog_notes", str(dog, "notes"), "dog_image_url", str(dog, "image_url"),
                "dog", dog, "dogs", dogs, "dog_count", dogs.size(), "owner", ownerCopy, "owner_id", str(o, "id"),
                "owner_first_name", str(o, "first_name"), "owner_last_name", str(o, "last_name"), "phone", str(o, "phone"),
                "walk_type", obj("length", length(s), "payout", dollars(cents), "name", typeName(s)),
                "walk_type_id", num(s, "walk_type_id"), "payout", dollars(cents), "note", str(s, "note"), "nights", 0, "days", 0,
                "training", obj("notes", s.has("training_notes") ? str(s, "training_notes") : ""),
                "extended_length", extendedLength(s), "is_multiwalk", false, "is_multiwalker", false, "in_app_chat_capable", true,
                "number_masking_enabled", false, "use_legacy_contact_screen", false);
        // The way in: 0 is the lockbox, 3 someone at home.
        JsonArray keyMode = new JsonArray();
        keyMode.add(str(access, "lockbox_code") == null || str(access, "lockbox_code").isEmpty() ? "3" : "0");
        w.add("key_mode", keyMode);
        // The distance the owner asked the walk to cover, when there is one.
        if (s.has("preferred_walk_distance")) w.add("preferred_walk_distance", s.get("preferred_walk_distance"));
        // A sitting or boarding carries its own dates; it ends on the service's last day.
        if (num(s, "walk_type_id") == 10 || num(s, "walk_type_id") == 11) {
            String end = s.has("sitting_end") ? str(s, "sitting_end") : start;
            w.add("sitting", obj("id", num(s, "id"), "start_date", day(start), "start_time", time(start), "end_date", day(end),
                    "end_time", time(end), "has_pickup_and_dropoff", 0, "notes", str(s, "note")));
        }
        return w;
    }

    private JsonObject service(String walkId) {
        JsonObject s = find(b.arr("services"), "id", walkId);
        if (s == null) s = find(b.arr("services"), "schedule_id", walkId);
        return s != null && str(b.walker(), "id").equals(str(s, "walker_id")) ? s : null;
    }

    // feed and booking

    private void feed() {
        b.on("GET", "/v2/walker/feed", r -> {
            JsonArray out = new JsonArray();
            where(b.arr("services"), s -> "open".equals(str(s, "state"))
                    || "requested".equals(str(s, "state")) && str(b.walker(), "id").equals(str(s, "walker_id"))).stream()
                    .sorted(Comparator.comparing(s -> str(s, "start_time"))).forEach(s -> out.add(schedule(s)));
            JsonArray requests = new JsonArray();
            for (JsonElement q : b.arr("booking_requests")) requests.add(feedRequest(q.getAsJsonObject()));
            return obj("success", true, "schedules", out, "booking_requests", requests);
        });
        b.on("GET", "/v2/walker/feed/{schedule_id}", r -> {
            JsonObject s = find(b.arr("services"), "schedule_id", r.arg("schedule_id"));
            if (s == null) return fail(404, "This request is no longer available");
            return obj("success", true, "schedule", schedule(s));
        });
        b.on("POST", "/api/schedules/request", r -> {
            JsonObject s = find(b.arr("services"), "schedule_id", r.arg("schedule_id"));
            JsonObject w = b.walker();
            if (s == null) return fail(404, "This request is no longer available");
            if (str(w, "picture") == null || str(w, "picture").isEmpty()) {
                return obj("success", false, "status", 403, "type", "_walker.profile_ineligible", "detail", "Missing profile photo");
            }
            JsonObject pcp = w.has("agreements") ? w.getAsJsonObject("agreements").getAsJsonObject("pet_care_provider") : null;
            if (pcp != null && bool(pcp, "require")) return fail(412, "_walker.pcg_agreement_not_signed");
            JsonObject request = obj("schedule_id", r.arg("schedule_id"), "walker_id", str(w, "id"), "eta", r.arg("eta"),
                    "eta_made_at_timestamp", now(), "time", now(), "is_autoapproved", false, "rejected_flagged", false, "rejected_cover_abuse", false);
            long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
            if (bool(w, "flagged")) {
                merge(request, obj("status_string", "rejected", "rejected_flagged", true, "unflag_price", num(b.doc("fees"), "off_platform_fee"), "rejected_time_remaining", "7 days"));
            } else if (where(b.arr("covers"), c -> WalkerBackend.parse(str(c, "created_at")).getTime() >= since).size() >= 3) {
                merge(request, obj("status_string", "rejected", "rejected_cover_abuse", true, "rejected_time_remaining", "7 days"));
            } else if (!"open".equals(str(s, "state"))) {
                request.addProperty("status_string", "rejected");
            } else {
                Date start = WalkerBackend.parse(str(s, "start_time"));
                for (JsonObject other : mine("booked", "engaged", "started")) {
                    Date o = WalkerBackend.parse(str(other, "start_time"));
                    if (o != null && start != null && o.getTime() < start.getTime() + length(s) * 60_000L
                            && start.getTime() < o.getTime() + length(other) * 60_000L) {
                        return fail(417, "You already have a service booked at this time");
                    }
                }
                boolean ownerPicks = "owner".equals(str(s, "approval"));
                s.addProperty("state", ownerPicks ? "requested" : "booked");
                s.addProperty("walker_id", str(w, "id"));
                s.addProperty("eta", r.arg("eta"));
                s.addProperty("request_note", r.arg("note"));
                s.addProperty("request_source", r.arg("source"));
                if (r.arg("num_months_available") != null) s.addProperty("num_months_available", Integer.parseInt(r.arg("num_months_available")));
                merge(request, ownerPicks ? obj("status_string", "pending") : obj("status_string", "confirmed", "is_autoapproved", true));
            }
            return obj("success", true, "data", obj("request", request));
        });
        b.on("POST", "/walker/unassign_schedule", r -> {
            JsonObject s = service(r.arg("schedule_id"));
            if (s == null || !Arrays.asList("requested", "booked", "engaged").contains(str(s, "state"))) return fail(404, "No pending service to cancel");
            s.addProperty("state", "open");
            s.remove("walker_id");
            return ok();
        });
        b.on("GET", "/walker/custom_feed_locations", r -> obj("success", true, "locations", b.arr("custom_feed_locations")));
        b.on("POST", "/walker/custom_feed_locations/add", r -> {
            JsonObject l = r.obj().deepCopy();
            l.addProperty("id", b.nextId());
            b.arr("custom_feed_locations").add(l);
            return ok();
        });
        b.on("POST", "/walker/custom_feed_locations/delete", r -> {
            JsonObject l = find(b.arr("custom_feed_locations"), "id", r.arg("id"));
            if (l == null) return fail(404, "Location not found");
            b.arr("custom_feed_locations").remove(l);
            return ok();
        });
        b.on("GET", "/api/v6/booking-request-rejection-reasons", r -> page(b.state().getAsJsonObject("docs").getAsJsonArray("rejection_reasons"), r));
    }

    private JsonObject page(JsonArray items, WalkerBackend.Req r) {
        int perPage = r.arg("perPage") == null ? 50 : Integer.parseInt(r.arg("perPage"));
        int page = r.arg("page") == null ? 1 : Integer.parseInt(r.arg("page"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) out.add(items.get(i));
        return obj("items", out, "total", items.size(), "page", page, "perPage", perPage, "lastPage", Math.max(1, (items.size() + perPage - 1) / perPage));
    }

    // booked services and live walks

    private static double miles(JsonObject a, JsonObject c) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(c.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(c.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static long elapsedSeconds(JsonObject s) {
        Date start = WalkerBackend.parse(str(s, "walk_start"));
        Date end = s.has("walk_end") ? WalkerBackend.parse(str(s, "walk_end")) : new Date();
        return start == null || end == null ? 0 : Math.max(0, (end.getTime() - start.getTime()) / 1000);
    }

    private JsonObject walkInfo(JsonObject s) {
        long t = elapsedSeconds(s);
        return obj("success", true, "time", t, "distance", s.has("distance") ? s.get("distance").getAsDouble() : 0.0, "serviceDurationSeconds", t);
    }

    private WalkerBackend.Res notYours() {
        return status(200, fail(404, "Service not found"));
    }

    private void walks() {
        b.on("GET", "/walker/walks", r -> {
            JsonArray out = new JsonArray();
            mine("booked", "engaged", "started").stream().sorted(Comparator.comparing(s -> str(s, "start_time")))
                    .forEach(s -> out.add(walkData(s)));
            return obj("success", true, "walks", out);
        });
        b.on("POST", "/walker/getwalk", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s != null && bool(s, "is_recurring")) return obj("success", true, "walk_data", coverable(walkData(s), s));
            return s == null ? notYours() : obj("success", true, "walk_data", walkData(s));
        });
        b.on("POST", "/walker/walkengaged", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            if (!Arrays.asList("booked", "engaged").contains(str(s, "state"))) return fail(409, "This service has already started");
            s.addProperty("state", "engaged");
            s.addProperty("eta", r.arg("eta"));
            return ok();
        });
        b.on("POST", "/walker/walkstarted", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            if ("started".equals(str(s, "state"))) return ok();
            if (!Arrays.asList("booked", "engaged").contains(str(s, "state"))) return fail(409, "This service cannot be started");
            if (!mine("started").isEmpty()) return fail(409, "Another service is in progress");
            s.addProperty("state", "started");
            s.addProperty("walk_start", now());
            s.add("route", new JsonArray());
            s.add("pins", new JsonArray());
            s.addProperty("distance", 0.0);
            return ok();
        });
        b.on("POST", "/walk/addlocation", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            if (!"started".equals(str(s, "state"))) return fail(409, "This service is not in progress");
            if (r.arg("latitude") == null || r.arg("longitude") == null) return fail(400, "latitude and longitude are required");
            JsonObject p = obj("latitude", Double.parseDouble(r.arg("latitude")), "longitude", Double.parseDouble(r.arg("longitude")), "at", now());
            if (r.arg("pin_type") != null || r.arg("video_key") != null) {
                p.addProperty("pin_type", r.arg("pin_type") != null ? r.arg("pin_type") : "video");
                if (r.arg("video_key") != null) p.addProperty("video_key", r.arg("video_key"));
                s.getAsJsonArray("pins").add(p);
            } else {
                JsonArray route = s.getAsJsonArray("route");
                if (route.size() > 0) {
                    s.addProperty("distance", s.get("distance").getAsDouble() + miles(route.get(route.size() - 1).getAsJsonObject(), p));
                }
                route.add(p);
            }
            return walkInfo(s);
        });
        b.on("GET", "/walk/location", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            JsonArray route = s.has("route") ? s.getAsJsonArray("route") : new JsonArray();
            JsonArray pins = s.has("pins") ? s.getAsJsonArray("pins") : new JsonArray();
            return obj("success", true, "locationdata", route, "annotationdata", pins,
                    "distance", s.has("distance") ? s.get("distance").getAsDouble() : 0.0, "time", elapsedSeconds(s));
        });
        b.on("POST", "/walker/walkcompleted", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            if (!"started".equals(str(s, "state"))) return fail(409, "This service is not in progress");
            s.addProperty("state", "completed");
            s.addProperty("walk_end", now());
            if (r.arg("reason_walk_ended_early") != null) s.addProperty("ended_early_reason", r.arg("reason_walk_ended_early"));
            return ok();
        });
        b.on("GET", "/walker/walkinprogress", r -> {
            List<JsonObject> live = mine("started");
            if (live.isEmpty()) return obj("success", true, "walk_id", "false");
            JsonObject s = live.get(0);
            JsonObject o = owner(s);
            JsonObject dog = dogs(s).size() > 0 ? dogs(s).get(0).getAsJsonObject() : new JsonObject();
            return obj("success", true, "walk_id", str(s, "id"), "walk_date", day(str(s, "start_time")), "walk_type_id", num(s, "walk_type_id"),
                    "walk_start", str(s, "start_time"), "walk_started", str(s, "walk_start"), "dog_id", str(dog, "id"), "dog_name", str(dog, "name"),
                    "picture", str(dog, "image_url"), "first_name", str(o, "first_name"), "last_name", str(o, "last_name"),
                    "email", str(o, "email"), "phone", str(o, "phone"), "walk_is_extensible", false, "walk_addons_requested", new JsonArray());
        });
        b.on("POST", "/walk/walksummary", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            if (!"completed".equals(str(s, "state"))) return fail(409, "The service has not ended yet");
            JsonObject card = new JsonObject();
            r.query.forEach((k, v) -> card.addProperty(k, v.get(0)));
            merge(card, r.obj());
            card.addProperty("submitted_at", now());
            s.add("report_card", card);
            return ok();
        });
        b.on("POST", "/walk/photo", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            JsonObject photo = obj("file_bucket", r.arg("file_bucket"), "file_key", r.arg("file_key"), "at", now());
            if (!s.has("photos")) s.add("photos", new JsonArray());
            s.getAsJsonArray("photos").add(photo);
            return ok();
        });
        b.on("GET", "/walk/get_report_card_resubmission_info", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            return obj("success", true, "walk", obj("id", num(s, "id"), "owner_id", Integer.parseInt(str(s, "owner_id")),
                    "walk_type_id", num(s, "walk_type_id"), "is_report_card_submitted", s.has("report_card") ? 1 : 0,
                    "distance", s.has("distance") ? s.get("distance").getAsDouble() : 0.0, "time", (int) elapsedSeconds(s)));
        });
        b.on("GET", "/api/v6/services/{identifier}/report-card", r -> {
            JsonObject s = service(r.arg("identifier"));
            if (s == null || !s.has("report_card")) return notFound("No report card");
            JsonObject c = s.getAsJsonObject("report_card");
            JsonArray photos = s.has("photos") ? s.getAsJsonArray("photos") : new JsonArray();
            return obj("note", str(c, "note"), "isPee", bool(c, "is_pee"), "isPoo", bool(c, "is_poo"), "isDoorLocked", bool(c, "is_door_locked"),
                    "photoUrl", photos.size() > 0 ? str(photos.get(0).getAsJsonObject(), "file_key") : str(c, "photo_url"));
        });
        b.on("GET", "/walker/owner_contact_info", r -> {
            JsonObject s = service(r.arg("walk_id"));
            return s == null ? notYours() : obj("success", true, "contact", str(owner(s), "phone"));
        });
        b.on("GET", "/walker/get_owner_home_access", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return notYours();
            JsonObject a = owner(s).getAsJsonObject("home_access");
            // Sections as the owner answered them: the residence's way in, the gate, the notes.
            JsonArray residence = new JsonArray();
            residence.add(obj("title", "Lockbox code", "value", str(a, "lockbox_code")));
            if (str(a, "lockbox_photo_url") != null) residence.add(obj("title", "lockbox_photo_url", "value", str(a, "lockbox_photo_url")));
            JsonArray gate = new JsonArray();
            gate.add(obj("title", "Gate code", "value", str(a, "gate_code")));
            JsonArray notes = new JsonArray();
            notes.add(obj("title", "Access notes", "value", str(a, "access_notes")));
            JsonArray details = new JsonArray();
            details.add(obj("title", "Residence:", "value", "".equals(str(a, "lockbox_code")) ? "Someone home" : "Lockbox", "answers", residence));
            details.add(obj("title", "Gate:", "value", "", "answers", gate));
            details.add(obj("title", "Access notes:", "value", "", "answers", notes));
            return obj("success", true, "details", details);
        });
        b.on("GET", "/api/walk-notes", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> notes = where(b.arr("walk_notes"), n -> String.valueOf(r.arg("owner_id")).equals(str(n, "owner_id")));
            int off = r.arg("offset") == null ? 0 : Integer.parseInt(r.arg("offset"));
            int lim = r.arg("limit") == null ? notes.size() : Integer.parseInt(r.arg("limit"));
            for (int i = off; i < Math.min(notes.size(), off + lim); i++) {
                JsonObject n = notes.get(i);
                Date d = WalkerBackend.parse(str(n, "created_at"));
                out.add(obj("id", Integer.parseInt(str(n, "id")), "content", str(n, "note"), "owner_id", Integer.parseInt(str(n, "owner_id")),
                        "walker_id", Integer.parseInt(str(n, "walker_id")), "priority", 0, "created", d == null ? 0 : (int) (d.getTime() / 1000),
                        "updated", d == null ? 0 : (int) (d.getTime() / 1000), "attributes", obj("walk_id", str(n, "walk_id"), "tag", str(n, "tag"))));
            }
            return obj("success", true, "notes", out);
        });
        b.on("POST", "/api/walk-notes/batch-create", r -> {
            if (r.arg("notes") == null) return fail(400, "notes are required");
            for (JsonElement e : JsonParser.parseString(r.arg("notes")).getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject();
                String content = str(n, "content") != null ? str(n, "content") : str(n, "note");
                if (content == null || content.isBlank()) return fail(400, "A note is empty");
                b.arr("walk_notes").add(obj("id", String.valueOf(b.nextId()), "owner_id", str(n, "owner_id"), "walker_id", str(b.walker(), "id"),
                        "walk_id", str(n, "walk_id"), "tag", str(n, "tag"), "note", content, "created_at", now(), "upvotes", new JsonArray()));
            }
            return ok();
        });
        b.on("GET", "/api/v6/owner/{ownerIdentifier}/walk-notes", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject n : where(b.arr("walk_notes"), n -> r.arg("ownerIdentifier").equals(str(n, "owner_id")))) {
                JsonArray up = n.getAsJsonArray("upvotes");
                items.add(obj("uuid", str(n, "id"), "tag", str(n, "tag"), "content", str(n, "note"), "createdAt", str(n, "created_at"),
                        "score", up.size(), "isUpvoted", up.contains(new JsonPrimitive(r.arg("walkerIdentifier")))));
            }
            return page(items, r);
        });
        b.on("PUT", "/api/v6/walk-notes/{walkNoteIdentifier}/upvote", r -> vote(r, true));
        b.on("DELETE", "/api/v6/walk-notes/{walkNoteIdentifier}/upvote", r -> vote(r, false));
        b.on("GET", "/get_live_walk_cancellation_reasons/{walkId}", r -> obj("cancellation_reasons", b.doc("end_early_reasons").get("reasons")));
        b.on("GET", "/walker/walk/walk-issues", r -> b.doc("walk_issues"));
        b.on("POST", "/walker/walk/rating", r -> {
            JsonObject s = service(r.arg("walk_id"));
            if (s == null) return fail(404, "Service not found");
            JsonObject rating = r.obj().deepCopy();
            s.add("walker_rating", rating);
            if (bool(rating, "block_owner")) b.arr("blocked_owners").add(str(s, "owner_id"));
            return obj("success", true, "rateWalkExperienceData", obj("id", b.nextId(), "walk_id", num(s, "id"), "walker_id",
                    walkerId(), "owner_id", Integer.parseInt(str(s, "owner_id")), "rating", num(rating, "rating"),
                    "comment", str(rating, "comment"), "block_owner", bool(rating, "block_owner"), "walk_issues", new JsonArray()));
        });
        b.on("GET", "/walker/recent_covers_count", r -> {
            long since = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
            int count = where(b.arr("covers"), c -> WalkerBackend.parse(str(c, "created_at")).getTime() >= since).size();
            return obj("success", true, "recent_covers_count", count, "interval", "30 days", "description", count + " covers in the last 30 days");
        });
        b.on("GET", "/walker/cover_request/reason", r -> b.doc("cover_reasons"));
        b.on("POST", "/walker/cover_request", r -> {
            JsonArray ids = new JsonArray();
            JsonArray walks = r.obj().getAsJsonArray("walk_ids");
            if (walks == null || walks.size() == 0) return fail(400, "Choose at least one service");
            for (JsonElement w : walks) {
                JsonObject s = service(w.getAsString());
                if (s == null || !Arrays.asList("booked", "engaged").contains(str(s, "state"))) return fail(404, "Service " + w.getAsString() + " can't be covered");
            }
            for (JsonElement w : walks) {
                JsonObject s = service(w.getAsString());
                s.addProperty("state", "open");
                s.remove("walker_id");
                long id = b.nextId();
                ids.add(id);
                b.arr("covers").add(obj("id", id, "walk_id", w.getAsString(), "is_recurring", bool(r.obj(), "is_recurring"), "created_at", now()));
            }
            return obj("success", true, "cover_request_ids", ids);
        });
        b.on("POST", "/walker/cover_request/reason", r -> {
            for (JsonElement id : r.obj().getAsJsonArray("cover_request_ids")) {
                JsonObject c = find(b.arr("covers"), "id", id.getAsString());
                if (c != null) c.add("reason", r.obj().get("reason"));
            }
            return ok();
        });
        b.on("GET", "/api/v6/services/{walkIdentifier}/extensions", r -> {
            JsonObject s = service(r.arg("walkIdentifier"));
            return s == null ? notFound("No service")
                    : page(s.has("extensions") ? s.getAsJsonArray("extensions") : new JsonArray(), r);
        });
        b.on("PUT", "/api/v6/services/{serviceIdentifier}/edits/{serviceEditIdentifier}", r -> {
            JsonObject s = service(r.arg("serviceIdentifier"));
            if (s == null) return notFound("No service");
            JsonObject edit = r.obj().deepCopy();
            edit.addProperty("id", r.arg("serviceEditIdentifier"));
            if (!s.has("edits")) s.add("edits", new JsonArray());
            s.getAsJsonArray("edits").add(edit);
            if (s.has("extensions")) for (JsonElement e : s.getAsJsonArray("extensions")) {
                JsonObject offered = e.getAsJsonObject().getAsJsonObject("serviceEdit");
                if (offered != null && r.arg("serviceEditIdentifier").equals(str(offered, "uuid"))) offered.add("walkerStatus", edit.get("walkerStatus"));
            }
            return null;
        });
        b.on("GET", "/api/v6/booking-requests/{identifier}/edits", r -> {
            JsonArray edits = new JsonArray();
            where(b.arr("walk_edit_requests"), e -> r.arg("identifier").equals(str(e, "booking_request_id"))).forEach(edits::add);
            return page(edits, r);
        });
    }

    private Object vote(WalkerBackend.Req r, boolean up) {
        JsonObject n = find(b.arr("walk_notes"), "id", r.arg("walkNoteIdentifier"));
        if (n == null) return notFound("No such note");
        String who = r.arg("walkerIdentifier") != null ? r.arg("walkerIdentifier") : str(b.walker(), "id");
        JsonPrimitive p = new JsonPrimitive(who);
        JsonArray votes = n.getAsJsonArray("upvotes");
        votes.remove(p);
        if (up) votes.add(p);
        return null;
    }

    // earnings

    /** Every credit the walker has earned: one per completed service and one per tip. */
    private List<JsonObject> payments() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : mine("completed")) {
            String when = str(s, "walk_end") != null ? str(s, "walk_end") : str(s, "start_time");
            JsonArray dogs = new JsonArray();
            for (JsonElement d : dogs(s)) {
                dogs.add(obj("id", Integer.parseInt(str(d.getAsJsonObject(), "id")), "name", str(d.getAsJsonObject(), "name"),
                        "picture", str(d.getAsJsonObject(), "image_url")));
            }
            JsonObject ref = obj("id", num(s, "id"), "type", "service");
            out.add(obj("type", "service", "transaction_class", "credit", "amount", num(s, "payout_in_cents"), "display_date", when,
                    "expected_payout_date", nextPayDay(), "description", typeName(s), "dogs", dogs,
                    "service_type", typeName(s), "display_class", "Service", "ref_entity", ref, "payout_id", s.get("payout_id")));
            if (num(s, "tip_in_cents") > 0) {
                out.add(obj("type", "tip", "transaction_class", "credit", "amount", num(s, "tip_in_cents"), "display_date", when,
                        "expected_payout_date", nextPayDay(), "description", "Tip", "dogs", dogs, "service_type", typeName(s),
                        "display_class", "Tip", "ref_entity", ref, "payout_id", s.get("payout_id")));
            }
        }
        for (JsonElement e : b.arr("deductions")) {
            JsonObject d = e.getAsJsonObject();
            // An adjustment's class names what was paid; the app reads a promotion by its class.
            String item = str(d, "item"), fee = "sponsored-listing".equals(item) ? "Sponsored listing fee" : "business".equals(item) ? "Pro subscription"
                    : "off-platform-fee".equals(item) ? "Off-platform fee" : item;
            out.add(obj("type", "Adjustment", "transaction_class", fee, "amount", -num(d, "amount"), "display_date", str(d, "at"),
                    "expected_payout_date", nextPayDay(), "description", fee, "dogs", new JsonArray(),
                    "service_type", fee, "display_class", "Paid from earnings", "ref_entity", obj("id", 0, "type", "payment_session"),
                    "payout_id", d.get("payout_id")));
        }
        out.sort(Comparator.comparing((JsonObject p) -> str(p, "display_date")).reversed());
        return out;
    }

    private List<JsonObject> unpaid() {
        return payments().stream().filter(p -> p.get("payout_id").isJsonNull()).toList();
    }

    private int unpaidTotal() {
        return unpaid().stream().mapToInt(p -> num(p, "amount")).sum();
    }

    private static String nextPayDay() {
        Calendar c = Calendar.getInstance();
        do c.add(Calendar.DAY_OF_MONTH, 1); while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private int instantFee(int amount) {
        return Math.min(amount, Math.max(50, Math.round(amount * 0.015f)));
    }

    private JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A paid-out payout's status, as the app's payout statuses read (its complete_list text). */
    static final String PAID = "Completed";

    /** Pays out every unpaid credit as one payout of the given type; returns it. */
    private JsonObject payOut(String type, int fee) {
        int amount = unpaidTotal();
        int id = b.nextId();
        for (JsonObject s : mine("completed")) if (!s.has("payout_id") || s.get("payout_id").isJsonNull()) s.addProperty("payout_id", id);
        for (JsonElement d : b.arr("deductions")) if (!d.getAsJsonObject().has("payout_id")) d.getAsJsonObject().addProperty("payout_id", id);
        JsonObject p = obj("id", id, "type", type, "amount", amount - fee, "fee", fee, "status", PAID, "created_at", now(), "expected_available_date", now());
        b.arr("payouts").add(p);
        return p;
    }

    private void earnings() {
        b.on("GET", "/api/v4/walker/earnings_summary", r -> v4(obj("next_pay_date", nextPayDay(), "scheduled_to_be_paid_out", unpaidTotal(),
                "available_for_instant_pay", unpaidTotal())));
        b.on("GET", "/api/v4/walker/payments", r -> v4(obj("payments", list(unpaid()))));
        b.on("GET", "/api/v4/walker/payouts/{payout_id}/payments", r -> {
            if (find(b.arr("payouts"), "id", r.arg("payout_id")) == null) return fail(404, "Payout not found");
            return v4(obj("payments", list(payments().stream().filter(p -> r.arg("payout_id").equals(text(p.get("payout_id")))).toList())));
        });
        b.on("GET", "/api/v4/walker/payouts", r -> {
            List<JsonObject> payouts = where(b.arr("payouts"), p -> true);
            payouts.sort(Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed());
            JsonArray groups = new JsonArray();
            String groupBy = r.arg("group_by") == null ? "month" : r.arg("group_by");
            for (JsonObject p : payouts) {
                String key = "year".equals(groupBy) ? str(p, "created_at").substring(0, 4) : str(p, "created_at").substring(0, 7);
                JsonObject g = find(groups, "name", key);
                if (g == null) groups.add(g = obj("name", key, "total", 0, "items", new JsonArray()));
                g.addProperty("total", num(g, "total") + num(p, "amount"));
                g.getAsJsonArray("items").add(p.get("id"));
            }
            String first = payouts.isEmpty() ? now() : str(payouts.get(payouts.size() - 1), "created_at");
            return v4(obj("start_time", first, "end_time", now(), "payouts", list(payouts),
                    "groups", obj("groupBy", groupBy, "sortBy", obj("column", "created_at", "dir", "desc"), "groups", groups)));
        });
        b.on("GET", "/api/v4/walker/instant_payout", r -> {
            int amount = unpaidTotal();
            return v4(obj("instant_pay_lock_key", "lock-" + amount, "instant_pay_allowed", amount > 0,
                    "instant_pay_not_allowed_description", amount > 0 ? null : "Nothing is available for instant pay yet",
                    "instant_pay_breakdown", obj("payment_amount", amount - instantFee(amount), "fee_amount", instantFee(amount), "available_amount", amount),
                    "isInstantPayAccepted", true));
        });
        b.on("POST", "/api/v4/walker/instant_payout", r -> {
            int amount = unpaidTotal();
            if (amount <= 0) return fail(422, "Nothing is available for instant pay");
            if (!("lock-" + amount).equals(str(r.obj(), "instant_pay_lock_key"))) return fail(409, "The available amount has changed");
            return status(202, v4(payOut("instant", instantFee(amount))));
        });
        b.on("GET", "/api/v4/walker/yearly_payout_summary", r -> {
            JsonArray payouts = new JsonArray();
            JsonArray years = new JsonArray();
            float total = 0, thisYear = 0;
            for (JsonElement e : b.arr("payouts")) {
                JsonObject p = e.getAsJsonObject();
                int year = Integer.parseInt(str(p, "created_at").substring(0, 4));
                float amount = num(p, "amount");
                total += amount;
                if (year == Calendar.getInstance().get(Calendar.YEAR)) thisYear += amount;
                payouts.add(obj("walkerId", walkerId(), "year", year, "source", str(p, "type"), "amount", amount));
                JsonObject y = find(years, "year", String.valueOf(year));
                if (y == null) years.add(y = obj("year", year, "amount", 0f));
                y.addProperty("amount", y.get("amount").getAsFloat() + amount);
            }
            return obj("payouts", payouts, "total", total, "currentTotal", thisYear, "yearlySummaries", years);
        });
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/earnings", r -> {
            JsonArray years = new JsonArray();
            for (JsonObject p : payments()) {
                String year = str(p, "display_date").substring(0, 4);
                JsonObject y = find(years, "year", year);
                if (y == null) years.add(y = obj("year", Integer.parseInt(year), "lineItems", new JsonArray()));
                JsonArray items = y.getAsJsonArray("lineItems");
                String label = "tip".equals(str(p, "type")) ? "Tips" : "Adjustment".equals(str(p, "type")) ? "Deductions" : "Services";
                JsonObject item = find(items, "description", label);
                if (item == null) items.add(item = obj("description", label, "amount", 0));
                item.addProperty("amount", num(item, "amount") + num(p, "amount"));
            }
            // Each year ends with its payout, the sum of its lines.
            for (JsonElement y : years) {
                JsonArray items = y.getAsJsonObject().getAsJsonArray("lineItems");
                items.add(obj("description", "Payout", "amount", items.asList().stream().mapToInt(i -> num(i.getAsJsonObject(), "amount")).sum()));
            }
            return obj("annualEarnings", years);
        });
        b.on("GET", "/api/v4/walker/tax_documents", r -> {
            int year = Integer.parseInt(r.arg("year"));
            return obj("value", b.arr("payouts").asList().stream().anyMatch(p -> str(p.getAsJsonObject(), "created_at").startsWith(year + "-")));
        });
        b.on("POST", "/api/v4/walker/tax_documents", r -> {
            // The stub only records the request with the walker's email; no tax document is
            // produced or mailed.
            b.arr("tax_documents_sent").add(merge(obj("sent_at", now(), "email", str(b.walker(), "email")), r.obj()));
            return ok();
        });
        b.on("GET", "/walker/payments", r -> {
            List<JsonObject> all = payments();
            float total = all.stream().mapToInt(p -> num(p, "amount")).sum() / 100f;
            long weekAgo = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
            float lastWeek = all.stream().filter(p -> WalkerBackend.parse(str(p, "display_date")).getTime() >= weekAgo).mapToInt(p -> num(p, "amount")).sum() / 100f;
            JsonArray out = new JsonArray();
            for (JsonObject p : all) {
                JsonArray dogs = p.getAsJsonArray("dogs");
                boolean tip = "tip".equals(str(p, "type"));
                out.add(obj("amount", tip ? 0f : num(p, "amount") / 100f, "tip", tip ? num(p, "amount") / 100f : 0f, "total", num(p, "amount") / 100f,
                        "bonus_pay", 0f, "date", str(p, "display_date"), "description", str(p, "description"), "type", str(p, "type"),
                        "dog_name", dogs.size() > 0 ? str(dogs.get(0).getAsJsonObject(), "name") : null, "photo", "",
                        "has_flash_sale_reduced_payout", false));
            }
            JsonObject last = b.arr("payouts").size() > 0 ? b.arr("payouts").get(b.arr("payouts").size() - 1).getAsJsonObject() : null;
            return obj("success", true, "total", total, "last_week", lastWeek, "next_payday_total", unpaidTotal() / 100f, "next_payday_date", nextPayDay(),
                    "last_payday_total", last == null ? 0 : num(last, "amount") / 100f, "last_payday_date", last == null ? null : day(str(last, "created_at")),
                    "payments", out, "before", 0);
        });
        b.on("GET", "/api/v6/walkers/{identifier}/services", r -> {
            String state = r.arg("state") == null ? "completed" : r.arg("state");
            JsonArray items = new JsonArray();
            for (JsonObject s : mine(state)) {
                JsonArray pets = new JsonArray();
                for (JsonElement d : dogs(s)) pets.add(obj("name", str(d.getAsJsonObject(), "name"), "uuid", str(d.getAsJsonObject(), "id")));
                items.add(obj("id", num(s, "id"), "uuid", str(s, "id"), "scheduleId", num(s, "schedule_id"), "scheduleUuid", str(s, "schedule_id"),
                        "ownerUuid", str(owner(s), "uuid"), "state", state, "type", typeName(s), "serviceType", serviceSlug(s), "pets", pets,
                        "startTime", instant(str(s, "start_time")), "startedTime", instant(str(s, "walk_start")), "endedTime", instant(str(s, "walk_end")),
                        "endTime", instant(plusMinutes(str(s, "start_time"), length(s))), "createdTime", instant(str(s, "start_time")),
                        "distanceWalked", s.has("distance") ? s.get("distance").getAsFloat() : 0f, "isRecurring", bool(s, "is_recurring"),
                        "days", s.get("days"), "pricingDetails", obj("walkerPayout", num(s, "payout_in_cents"), "tip", num(s, "tip_in_cents"))));
            }
            return page(items, r);
        });
        b.on("GET", "/rest/v4/walker/stripe/connect", r -> obj("is_payable", bool(b.doc("stripe_connect"), "stripePayoutsEnabled"),
                "stripe_redirect_url", b.url() + "stripe/connect?walker=" + str(b.walker(), "id")));
        // The stub builds this link on its own server from the stored account id, whereas Stripe's
        // login links point at Stripe's own site.
        b.on("GET", "/rest/v4/walker/stripe/login_link", r -> obj("success", true, "account_link_url", b.url() + "stripe/login?account=" + str(b.doc("stripe_connect"), "stripeAccountId")));
        b.on("GET", "/api/v6/walkers/{identifier}/stripe-connect", r -> b.doc("stripe_connect"));
        // The dashboard link is likewise built on the stub's server rather than being issued by
        // Stripe.
        b.on("GET", "/api/v6/walkers/{identifier}/stripe-connect/dashboard-link", r -> obj("value", b.url() + "stripe/dashboard?account=" + str(b.doc("stripe_connect"), "stripeAccountId")));
        b.on("GET", "/rest/v4/walker/{walker_id}/payments", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : payments()) {
                String d = day(str(p, "display_date"));
                if ((r.arg("start_date") != null && d.compareTo(r.arg("start_date")) < 0) || (r.arg("end_date") != null && d.compareTo(r.arg("end_date")) > 0)) continue;
                JsonArray dogs = p.getAsJsonArray("dogs");
                out.add(obj("date", str(p, "display_date"), "type", str(p, "type"), "service_type", str(p, "service_type"), "image", "",
                        "dog_name", dogs.size() > 0 ? str(dogs.get(0).getAsJsonObject(), "name") : null, "amount", num(p, "amount") / 100.0,
                        "walk_id", p.getAsJsonObject("ref_entity").get("id").getAsInt(), "walker_id", walkerId(),
                        "description", str(p, "description"), "display_name", str(p, "description")));
            }
            return obj("success", true, "data", out);
        });
        b.on("GET", "/rest/v4/walker/{walker_id}/pay_periods", r -> {
            JsonArray out = new JsonArray();
            int count = r.arg("count") == null ? 10 : Integer.parseInt(r.arg("count"));
            List<JsonObject> payouts = where(b.arr("payouts"), p -> r.arg("end_date") == null || day(str(p, "created_at")).compareTo(r.arg("end_date")) <= 0);
            payouts.sort(Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed());
            for (JsonObject p : payouts.subList(0, Math.min(count, payouts.size()))) {
                out.add(obj("walker_id", walkerId(), "start_date", day(plusMinutes(str(p, "created_at"), -7 * 24 * 60)),
                        "end_date", day(str(p, "created_at")), "pay_date", day(str(p, "expected_available_date")), "amount", num(p, "amount") / 100.0,
                        "status", str(p, "status")));
            }
            return obj("success", true, "data", out);
        });
        // Payment sessions: the walker pays a fee (unflag, promotion, Pro) from earnings; nothing is paid until wag-earnings is called.
        b.on("POST", "/api/v6/walkers/{walkerIdentifier}/payment-sessions/{sessionType}", r -> {
            String type = r.arg("sessionType");
            JsonObject plan = find(b.doc("sponsored_listing_options").getAsJsonArray("items"), "uuid", r.arg("planIdentifier"));
            if (r.arg("planIdentifier") != null && plan == null) return invalid("Unknown plan");
            int amount = plan != null ? num(plan, "price") : type.equals("sponsored-listing") ? num(b.doc("sponsored_listing"), "price") : type.equals("business")
                    ? num(b.doc("business"), "price") : type.equals("off-platform-fee") ? num(b.doc("fees"), "off_platform_fee") : -1;
            if (amount < 0) return invalid("Unknown payment session type " + type);
            JsonObject s = obj("session", "ps_" + b.nextId(), "status", "unpaid", "item", type, "amount", amount,
                    "expiresAt", iso(new Date(System.currentTimeMillis() + 3600_000L)),
                    "allowedPaymentVendors", unpaidTotal() >= amount ? List.of("stripe-payment-intent", "wag-earnings") : List.of("stripe-payment-intent"),
                    "plan", r.arg("planIdentifier"));
            b.arr("payment_sessions").add(s);
            return s;
        });
        b.on("GET", "/api/v6/payment-sessions/{sessionIdentifier}", r -> {
            JsonObject s = find(b.arr("payment_sessions"), "session", r.arg("sessionIdentifier"));
            return s == null ? notFound("No such session") : s;
        });
        b.on("GET", "/api/v6/payment-sessions/{sessionIdentifier}/stripe-payment-intent", r -> {
            JsonObject s = find(b.arr("payment_sessions"), "session", r.arg("sessionIdentifier"));
            return s == null ? notFound("No such session")
                    : obj("clientSecret", str(s, "session") + "_secret", "ephemeralKey", "ek_" + str(s, "session"), "customer", "cus_" + str(b.walker(), "id"));
        });
        b.on("PUT", "/api/v6/payment-sessions/{sessionIdentifier}/wag-earnings", r -> {
            JsonObject s = find(b.arr("payment_sessions"), "session", r.arg("sessionIdentifier"));
            if (s == null) return notFound("No such session");
            if (unpaidTotal() < num(s, "amount")) return status(422, problem(422, "_payment.insufficient_earnings", "Not enough earnings"));
            b.arr("deductions").add(obj("session", str(s, "session"), "item", str(s, "item"), "amount", num(s, "amount"), "at", now()));
            s.addProperty("status", "paid");
            if ("business".equals(str(s, "item"))) b.doc("business").addProperty("isSubscribed", true);
            if ("off-platform-fee".equals(str(s, "item"))) b.walker().addProperty("flagged", false);
            if ("sponsored-listing".equals(str(s, "item"))) promoteWith(s);
            return null;
        });
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/settings/instant-pay-trigger", r -> b.doc("instant_pay_trigger"));
        b.on("PUT", "/api/v6/walkers/{walkerIdentifier}/settings/instant-pay-trigger", r -> {
            if (r.obj().has("value") && r.obj().get("value").getAsInt() < 0) return invalid("value must not be negative");
            int cents = num(r.obj(), "value");
            if (cents > 0 && cents < 1000) return invalidAs("_user.auto_instant_pay_amount_below_minimum", "The amount must be at least $10.00");
            if (cents > 500000) return invalidAs("_user.auto_instant_pay_amount_above_maximum", "The amount must be at most $5,000.00");
            return merge(b.doc("instant_pay_trigger"), r.obj());
        });
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/sponsored-listing", r -> b.doc("sponsored_listing"));
        b.on("PUT", "/api/v6/walkers/{walkerIdentifier}/sponsored-listing", r -> {
            JsonObject paid = where(b.arr("payment_sessions"), s -> "paid".equals(str(s, "status")) && "sponsored-listing".equals(str(s, "item"))
                    && !bool(s, "used")).stream().findFirst().orElse(null);
            if (paid == null) return status(402, problem(402, "_payment.required", "The promotion has not been paid"));
            return promoteWith(paid);
        });
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/sponsored-listing-options", r -> page(b.doc("sponsored_listing_options").getAsJsonArray("items"), r));
    }

    /** Promotes the listing for the paid session's plan (or the default days); a session promotes once. */
    private JsonObject promoteWith(JsonObject paid) {
        JsonObject d = b.doc("sponsored_listing");
        paid.addProperty("used", true);
        d.addProperty("isPromoted", true);
        JsonObject plan = find(b.doc("sponsored_listing_options").getAsJsonArray("items"), "uuid", str(paid, "plan"));
        int days = plan != null ? num(plan, "duration") : num(d, "days");
        d.addProperty("promotedUntil", iso(new Date(System.currentTimeMillis() + days * 24L * 3600_000L)));
        return d;
    }

    // profile

    private JsonObject v6Walker() {
        JsonObject w = b.walker();
        return obj("id", Integer.parseInt(str(w, "id")), "uuid", str(w, "uuid"), "firstName", str(w, "first_name"), "lastName", str(w, "last_name"),
                "phone", str(w, "phone"), "email", str(w, "email"), "gender", str(w, "gender"), "business", bool(w, "business"),
                "catchphrase", str(w, "catchphrase"), "bio", str(w, "bio"));
    }

    private JsonObject profileResponse() {
        JsonObject w = b.walker();
        JsonObject p = b.doc("profile").deepCopy();
        merge(p, obj("name", str(w, "first_name") + " " + str(w, "last_name").charAt(0) + ".", "rating", averageRating(),
                "rating_count", b.arr("reviews").size(), "services_count", mine("completed").size(), "catchphrase", str(w, "catchphrase"),
                "picture", media(str(w, "picture")), "thumbnail", media(str(w, "thumb")), "bio", str(w, "bio"), "video", str(w, "video"),
                "address", str(w, "address"), "link", b.url() + "walker/" + str(w, "uuid")));
        JsonObject pending = new JsonObject();
        JsonObject edits = WalkerBackend.ensure(w, "pending_edits");
        for (String k : new String[]{"bio", "picture", "catchphrase"}) pending.addProperty(k, bool(edits, k + "_pending"));
        p.add("pending_items", pending);
        // The state holds a missing item's label as its name and its key as its value; a server sends the key as the
        // name and the label as the value, the text the app shows.
        for (String k : new String[]{"missing_required", "missing_optional"}) {
            for (JsonElement m : p.getAsJsonArray(k)) {
                JsonElement label = m.getAsJsonObject().get("name");
                m.getAsJsonObject().add("name", m.getAsJsonObject().get("value"));
                m.getAsJsonObject().add("value", label);
            }
        }
        JsonArray tags = new JsonArray();
        for (JsonElement f : p.getAsJsonArray("fields")) {
            for (JsonElement t : f.getAsJsonObject().getAsJsonArray("tags")) {
                if (bool(t.getAsJsonObject(), "is_checked")) tags.add(obj("label", str(t.getAsJsonObject(), "label"), "image", ""));
            }
        }
        p.add("tags", tags);
        JsonObject badges = b.doc("badges");
        JsonArray all = new JsonArray();
        for (String k : new String[]{"compliment", "achievement"}) if (badges.has(k)) badges.getAsJsonArray(k).forEach(all::add);
        p.add("badges", all);
        // Profile strength: each missing required item costs 20 points, each optional one 10.
        int score = Math.max(0, 100 - 20 * p.getAsJsonArray("missing_required").size() - 10 * p.getAsJsonArray("missing_optional").size());
        p.add("strength", obj("score", score, "label", score >= 80 ? "Strong" : score >= 50 ? "Good" : "Needs work"));
        JsonArray rates = new JsonArray();
        for (JsonElement g : b.doc("pricing").getAsJsonArray("component_groups")) {
            JsonObject main = g.getAsJsonObject().getAsJsonObject("main_component");
            rates.add(obj("label", str(g.getAsJsonObject(), "title"), "name", str(main, "field"), "price", "$" + dollars(num(main, "amount_in_cents")),
                    "icon", "", "serviceType", str(g.getAsJsonObject(), "walk_type_id")));
        }
        for (JsonElement o : b.arr("offered_custom_services")) {
            JsonObject allowed = find(b.doc("allowed_custom_services").getAsJsonArray("items"), "uuid", str(o.getAsJsonObject(), "allowedCustomService"));
            rates.add(obj("label", allowed != null ? str(allowed, "name") : str(o.getAsJsonObject(), "allowedCustomService"), "name", str(o.getAsJsonObject(), "allowedCustomService"),
                    "price", "$" + dollars(num(o.getAsJsonObject(), "price")), "icon", "", "serviceType", "specialty",
                    "allowedCustomService", str(o.getAsJsonObject(), "allowedCustomService")));
        }
        return obj("success", true, "profile", p, "rates", obj("description", "Rates", "services", rates));
    }

    private void profile() {
        b.on("GET", "/pet-care-provider/me/profile", r -> profileResponse());
        b.on("PUT", "/pet-care-provider/me/profile", r -> {
            JsonObject body = r.obj().has("profile") ? r.obj().getAsJsonObject("profile") : r.obj();
            JsonObject doc = b.doc("profile");
            JsonObject chosen = body.has("fields") ? body.getAsJsonObject("fields") : new JsonObject();
            for (JsonElement f : doc.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                JsonElement slugs = chosen.get(str(field, "id"));
                if (slugs == null || slugs.isJsonNull()) continue;
                if (bool(field, "is_required") && slugs.getAsJsonArray().size() == 0) {
                    return obj("success", false, "error", str(field, "title") + " needs at least one choice", "messages", obj(str(field, "id"), "required"));
                }
            }
            for (JsonElement f : doc.getAsJsonArray("fields")) {
                JsonElement slugs = chosen.get(str(f.getAsJsonObject(), "id"));
                if (slugs != null && !slugs.isJsonNull()) check(f.getAsJsonObject().getAsJsonArray("tags"), slugs.getAsJsonArray());
            }
            if (body.has("services") && body.get("services").isJsonArray()) check(doc.getAsJsonArray("services"), body.getAsJsonArray("services"));
            for (String k : new String[]{"bio", "catchphrase", "video"}) if (body.has(k)) b.walker().add(k, body.get(k));
            return obj("success", true, "messages", new JsonObject());
        });
        b.on("PUT", "/pet-care-provider/me/activation", r -> {
            // The profile opt-in comes as "opt-in"; the browse & book one under its own name.
            JsonObject body = r.obj();
            if (body.has("opt-in")) body.add("is_opt_in", body.remove("opt-in"));
            merge(b.doc("profile"), body);
            return ok();
        });
        b.on("GET", "/api/v6/walkers/{identifier}", r -> v6Walker());
        b.on("PATCH", "/api/v6/walkers/{identifier}", r -> {
            JsonObject body = r.obj();
            for (String k : new String[]{"gender", "business", "catchphrase", "bio"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) b.walker().add(k, body.get(k));
            }
            return v6Walker();
        });
        // Deleting waits for the walker to confirm who they are on the identity session's page; opening it deletes the account.
        b.on("DELETE", "/api/v6/walkers/{identifier}", r -> {
            JsonObject d = WalkerBackend.ensure(b.walker(), "account_deletion");
            String session = d.has("session") ? str(d, "session") : "ids_" + b.nextId();
            merge(d, obj("status", d.has("session") ? "inProgress" : "initiated", "session", session, "requested_at", now()));
            return obj("uuid", str(b.walker(), "uuid"), "status", str(d, "status"),
                    "identitySession", obj("uuid", session, "status", "requires_input", "url", b.url() + "identity-sessions/" + session));
        });
        b.open("GET", "/identity-sessions/{session}", r -> {
            JsonObject d = b.walker().getAsJsonObject("account_deletion");
            if (d == null || !r.arg("session").equals(str(d, "session"))) return notFound("No such identity session");
            // In the stub, opening the page alone counts as verified: no identity check takes
            // place, and the account is marked deleted immediately.
            d.addProperty("status", "verified");
            b.walker().addProperty("is_deleted_account", true);
            b.state().getAsJsonObject("tokens").entrySet().removeIf(e -> !"download".equals(str(e.getValue().getAsJsonObject(), "kind")));
            return ok();
        });
        b.on("PUT", "/api/v6/walkers/{identifier}/address", r -> {
            JsonObject body = r.obj();
            for (String k : new String[]{"addressLine1", "city", "postalCode", "administrativeAreaLevel1", "country"}) {
                if (str(body, k) == null || str(body, k).isBlank()) return invalid(k + " is required");
            }
            JsonObject w = b.walker();
            w.addProperty("address", str(body, "addressLine1"));
            w.addProperty("address_line2", str(body, "addressLine2"));
            w.addProperty("city", str(body, "city"));
            w.addProperty("postal_code", str(body, "postalCode"));
            w.addProperty("region", str(body, "administrativeAreaLevel1"));
            w.addProperty("country", str(body, "country"));
            return merge(body.deepCopy(), obj("addressLine2", str(w, "address_line2") == null ? "" : str(w, "address_line2"),
                    "latitude", w.get("latitude").getAsFloat(), "longitude", w.get("longitude").getAsFloat()));
        });
        b.on("POST", "/walker/set_address", r -> {
            if (r.arg("address") == null) return fail(400, "address is required");
            merge(b.walker(), r.obj());
            return ok();
        });
        b.on("POST", "/walker/profile/update", r -> {
            String field = r.arg("field");
            if (!"bio".equals(field) && !"picture".equals(field)) return fail(400, "Unknown profile field " + field);
            String value = "picture".equals(field) && r.arg("uuid") != null && !r.arg("uuid").isEmpty() ? b.url() + "media/" + r.arg("uuid") : r.arg("data");
            if (value == null || value.isBlank()) return fail(400, "The " + field + " is empty");
            JsonObject pending = WalkerBackend.ensure(b.walker(), "pending_edits");
            pending.addProperty(field, value);
            pending.addProperty(field + "_pending", true);
            return obj("success", true, "response", obj("field", field, "id", b.nextId(), "value", value));
        });
        b.on("GET", "/walker/profile", r -> {
            JsonObject w = b.walker();
            JsonObject pending = WalkerBackend.ensure(w, "pending_edits");
            return obj("success", true, "walker", obj("bio", str(w, "bio"), "picture", media(str(w, "picture")), "thumb", media(str(w, "thumb")),
                    "pending_edits", obj("bio_pending", bool(pending, "bio_pending"), "bio", str(pending, "bio"),
                            "picture_pending", bool(pending, "picture_pending"), "picture", str(pending, "picture"))));
        });
        b.on("PUT", "/api/v6/walkers/{walker_id}/image", r -> {
            if (r.arg("key") == null) return invalid("No image");
            b.walker().addProperty("picture", b.url() + "media/" + r.arg("key"));
            b.walker().addProperty("thumb", b.url() + "media/" + r.arg("key"));
            return obj("underReview", false);
        });
        b.on("POST", "/api/v6/contact-method-verification/session", r -> {
            String type = r.arg("contactMethodType"), data = r.arg("contactMethodData");
            if (type == null || data == null || data.isBlank()) return invalid("contact method required");
            String code = b.randomCode();
            b.state().addProperty("last_code", code);
            System.out.println("[walker backend] verification code for " + data + ": " + code);
            String t = b.issue("contact", 15, obj("type", type, "data", data));
            merge(b.state().getAsJsonObject("tokens").getAsJsonObject(t), obj("code", code, "type", type, "data", data));
            return obj("token", t);
        });
        b.on("POST", "/api/v6/contact-method-verification/verify", r -> {
            JsonObject t = b.token(r.arg("sessionToken"), "contact");
            if (t == null) return invalid("The verification session has expired");
            if (!str(t, "code").equals(r.arg("oneTimeCode"))) return status(400, problem(400, "_auth.invalid_one_time_code", "Wrong code"));
            t.addProperty("verified", true);
            return obj("token", r.arg("sessionToken"));
        });
        b.on("PUT", "/api/v6/walkers/{identifier}/contact-methods/{contactMethodType}", r -> {
            JsonObject t = b.token(r.arg("token"), "contact");
            if (t == null || !bool(t, "verified") || !r.arg("contactMethodType").equals(str(t, "type"))) {
                return invalid("The contact method is not verified");
            }
            b.walker().addProperty("email".equals(str(t, "type")) ? "email" : "phone", str(t, "data"));
            b.walker().addProperty(str(t, "type") + "_verified_at", iso(new Date()));
            return contactMethod(str(t, "type"));
        });
        b.on("GET", "/api/v6/walkers/{identifier}/contact-methods/{contactMethodType}", r -> contactMethod(r.arg("contactMethodType")));
        b.on("GET", "/pet-care-provider/me/reviews", r -> {
            int off = r.arg("offset") == null ? 0 : Integer.parseInt(r.arg("offset"));
            int lim = r.arg("limit") == null ? 20 : Integer.parseInt(r.arg("limit"));
            JsonArray all = b.arr("reviews"), out = new JsonArray();
            for (int i = off; i < Math.min(all.size(), off + lim); i++) out.add(all.get(i));
            return obj("success", true, "reviews", out, "has_more", off + lim < all.size());
        });
        b.on("PUT", "/api/v6/services/{identifier}/rating-response", r -> {
            JsonObject rev = find(b.arr("reviews"), "service_id", r.arg("identifier"));
            if (rev == null) return notFound("No rating for this service");
            if (r.arg("value") == null || r.arg("value").isBlank()) return invalid("The response is empty");
            rev.addProperty("caregiver_response", r.arg("value"));
            rev.addProperty("caregiver_response_date", now());
            return obj("caregiverResponse", r.arg("value"), "caregiverResponseDate", now());
        });
        b.on("DELETE", "/api/v6/services/{identifier}/rating-response", r -> {
            JsonObject rev = find(b.arr("reviews"), "service_id", r.arg("identifier"));
            if (rev == null) return notFound("No rating for this service");
            rev.addProperty("caregiver_response", "");
            rev.addProperty("caregiver_response_date", "");
            return null;
        });
        b.on("GET", "/pet-care-provider/me/gallery", r -> gallery());
        b.on("POST", "/pet-care-provider/me/gallery", r -> {
            if (r.arg("file_key") == null) return invalid("No picture");
            JsonArray photos = b.arr("gallery");
            photos.add(obj("id", String.valueOf(b.nextId()), "walker_id", str(b.walker(), "id"), "created_at", now(),
                    "picture", b.url() + "media/" + r.arg("file_key"), "display_order", String.valueOf(photos.size())));
            return gallery();
        });
        b.on("POST", "/pet-care-provider/me/gallery/order", r -> {
            JsonArray order = r.obj().has("pictures") ? r.obj().getAsJsonArray("pictures") : new JsonArray();
            for (JsonElement e : order) {
                JsonObject p = find(b.arr("gallery"), "id", str(e.getAsJsonObject(), "id"));
                if (p != null) p.addProperty("display_order", str(e.getAsJsonObject(), "display_order"));
            }
            return gallery();
        });
        b.on("DELETE", "/pet-care-provider/me/gallery", r -> {
            JsonArray ids = r.obj().has("pictures") ? r.obj().getAsJsonArray("pictures") : new JsonArray();
            if (ids.size() == 0) return fail(400, "Choose a picture to delete");
            b.arr("gallery").asList().removeIf(p -> ids.asList().stream().anyMatch(id -> text(id).equals(str(p.getAsJsonObject(), "id"))));
            return ok();
        });
        b.on("GET", "/walker/badges", r -> b.doc("badges"));
        b.on("GET", "/pet-care-provider/me/recommendations", r -> {
            JsonArray all = b.doc("recommendations").getAsJsonArray("recommendations"), out = new JsonArray();
            int off = r.arg("offset") == null ? 0 : Integer.parseInt(r.arg("offset"));
            int lim = r.arg("limit") == null ? 20 : Integer.parseInt(r.arg("limit"));
            for (int i = off; i < Math.min(all.size(), off + lim); i++) out.add(all.get(i));
            return obj("success", true, "status", 200, "recommendations", out, "offset", off, "limit", lim, "total", all.size(),
                    "has_more", off + lim < all.size(), "branch_link", str(b.walker().getAsJsonObject("walker_to_walker_referral"), "share_link"));
        });
        b.on("GET", "/api/v6/walkers/{identifier}/business", r -> b.doc("business"));
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/settings/pet-caregiver-pro", r -> b.doc("pcg_pro"));
        b.on("GET", "/api/v4/walker/service_status", r -> serviceStatus());
        b.on("PATCH", "/api/v4/walker/service_status", r -> {
            JsonObject d = b.doc("service_status");
            JsonObject type = find(d.getAsJsonArray("available_types"), "id", r.arg("type_id"));
            if (type == null) return fail(400, "Unknown status");
            d.addProperty("type_id", type.get("id").getAsInt());
            d.addProperty("description", r.arg("description") != null ? r.arg("description") : str(type, "label"));
            d.add("expires_at", r.obj().get("expires_at"));
            return d;
        });
    }

    /**
     * The walker's overnight availability for each day from start to end (local midnight with its offset), unavailable
     * where nothing was set; without both bounds, only the days set.
     */
    private static JsonArray everyDay(JsonArray set, String start, String end) {
        if (start == null || end == null) return set;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        JsonArray out = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTime(WalkerBackend.parse(start));
        for (String day = start; day.compareTo(end) <= 0; c.add(Calendar.DAY_OF_MONTH, 1), day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime())) {
            JsonObject a = find(set, "date", day);
            out.add(obj("date", f.format(c.getTime()), "walkerServiceStatus", a == null ? "unavailable_for_services" : str(a, "walkerServiceStatus")));
        }
        return out;
    }

    /** The local day ("yyyy-MM-dd") of an ISO date-time with its zone, or of a plain day; null when neither. */
    private static String localDay(String iso) {
        try {
            if (iso.length() == 10) return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(iso));
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(iso));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** Marks the items whose slug is in slugs checked and the others unchecked. */
    private static void check(JsonArray items, JsonArray slugs) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("is_checked", slugs.contains(item.get("slug")));
        }
    }

    private JsonObject gallery() {
        List<JsonObject> photos = where(b.arr("gallery"), p -> true);
        photos.sort(Comparator.comparingInt(p -> Integer.parseInt(str(p, "display_order"))));
        JsonArray out = new JsonArray();
        for (JsonObject p : photos) out.add(merge(p.deepCopy(), obj("picture", media(str(p, "picture")))));
        return obj("gallery", out);
    }

    /** What the pet parent pays for a walker payout (the payout is 80% of the price). */
    private static int price(int payout) {
        return Math.round(payout / 0.8f);
    }

    /** The status, back to the first type once its expiry has passed, with expiry choices counted from today. */
    private JsonObject serviceStatus() {
        JsonObject d = b.doc("service_status");
        String expires = str(d, "expires_at");
        if (expires != null && !expires.isEmpty() && expires.compareTo(now()) < 0) {
            d.addProperty("type_id", 1);
            d.add("expires_at", null);
        }
        SimpleDateFormat f = new SimpleDateFormat(WalkerBackend.DATE_TIME, Locale.US);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        JsonArray dates = new JsonArray();
        dates.add(obj("selected", true, "title", "Don't clear", "value", ""));
        dates.add(obj("selected", false, "title", "Today", "value", f.format(end.getTime())));
        Calendar week = (Calendar) end.clone();
        while (week.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) week.add(Calendar.DAY_OF_MONTH, 1);
        dates.add(obj("selected", false, "title", "This week", "value", f.format(week.getTime())));
        end.add(Calendar.DAY_OF_MONTH, 14);
        dates.add(obj("selected", false, "title", "Two weeks", "value", f.format(end.getTime())));
        d.add("available_dates", dates);
        return d;
    }

    private JsonObject contactMethod(String type) {
        JsonObject w = b.walker();
        return obj("contactMethodType", type, "contactMethodData", str(w, "email".equals(type) ? "email" : "phone"), "verifiedAt", str(w, type + "_verified_at"));
    }

    // settings and stored documents

    private void settings() {
        b.on("GET", "/api/v4/walker/setting", r -> v4(b.doc("settings")));
        b.on("PUT", "/api/v4/walker/setting", r -> {
            JsonObject body = r.obj();
            if (body.has("radius") && !body.get("radius").isJsonNull() && body.get("radius").getAsFloat() <= 0) return fail(400, "The radius must be positive");
            JsonObject s = WalkerBackend.ensure(b.doc("settings"), "settings");
            for (String k : body.keySet()) {
                if (!"services".equals(k) || !body.get(k).isJsonArray()) {
                    s.add(k, body.get(k));
                    continue;
                }
                for (JsonElement e : s.getAsJsonArray("services")) {
                    JsonObject item = e.getAsJsonObject();
                    item.addProperty("selected", body.getAsJsonArray("services").contains(item.get("value")));
                }
            }
            return v4(b.doc("settings"));
        });
        b.on("GET", "/api/v4/walker/static-location", r -> v4(obj("walker_static_locations", b.arr("static_locations"))));
        b.on("POST", "/api/v4/walker/static-location", r -> {
            if (r.arg("latitude") == null || r.arg("longitude") == null) return fail(400, "A location needs latitude and longitude");
            JsonObject l = r.obj().deepCopy();
            l.addProperty("id", b.nextId());
            b.arr("static_locations").add(l);
            return v4(l);
        });
        b.on("PUT", "/api/v4/walker/static-location/{id}", r -> {
            JsonObject l = find(b.arr("static_locations"), "id", r.arg("id"));
            return l == null ? fail(404, "Location not found") : v4(merge(l, r.obj()));
        });
        b.on("DELETE", "/api/v4/walker/static-location/{id}", r -> {
            JsonObject l = find(b.arr("static_locations"), "id", r.arg("id"));
            if (l == null) return fail(404, "Location not found");
            b.arr("static_locations").remove(l);
            return ok();
        });
        b.on("GET", "/api/v4/walker/pricing_settings/default", r -> v4(b.doc("pricing")));
        b.on("POST", "/api/v4/walker/pricing_settings/default", r -> {
            JsonArray components = r.obj().getAsJsonArray("components");
            if (components == null) return fail(400, "components are required");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement g : b.doc("pricing").getAsJsonArray("component_groups")) {
                JsonObject group = g.getAsJsonObject();
                if (group.has("main_component")) all.add(group.getAsJsonObject("main_component"));
                if (group.has("sub_components")) group.getAsJsonArray("sub_components").forEach(c -> all.add(c.getAsJsonObject()));
            }
            for (JsonElement e : components) {
                JsonObject c = e.getAsJsonObject();
                JsonObject target = all.stream().filter(x -> text(x.get("id")).equals(str(c, "id"))).findFirst().orElse(null);
                if (target == null) return fail(404, "Unknown price component " + str(c, "id"));
                int amount = num(c, "amount_in_cents");
                if (amount < 0 || (target.has("max_amount_in_cents") && amount > num(target, "max_amount_in_cents"))
                        || (target.has("min_amount_in_cents") && amount < num(target, "min_amount_in_cents"))) {
                    return fail(422, "The price for " + str(target, "description") + " is out of range");
                }
            }
            for (JsonElement e : components) {
                JsonObject c = e.getAsJsonObject();
                all.stream().filter(x -> text(x.get("id")).equals(str(c, "id"))).forEach(x -> x.addProperty("amount_in_cents", num(c, "amount_in_cents")));
            }
            b.doc("pricing").addProperty("exists", true);
            return v4(b.doc("pricing"));
        });
        b.on("GET", "/walker/{walker_id}/contacts/trusted", r -> b.doc("trusted_contacts"));
        b.on("PUT", "/walker/{walker_id}/contacts/trusted", r -> {
            JsonArray contacts = r.obj().getAsJsonArray("contacts");
            if (contacts == null) return fail(400, "contacts are required");
            b.doc("trusted_contacts").add("contacts", contacts.deepCopy());
            return b.doc("trusted_contacts");
        });
        b.on("GET", "/api/v6/walkers/{identifier}/settings/is-service-extension-offer-enabled", r -> obj("value", bool(b.doc("service_extension_opt_out"), "isServiceExtensionOfferEnabled")));
        b.on("PUT", "/api/v6/walkers/{identifier}/settings/is-service-extension-offer-enabled", r -> {
            b.doc("service_extension_opt_out").addProperty("isServiceExtensionOfferEnabled", bool(r.obj(), "value"));
            return null;
        });
        b.on("GET", "/api/v7/walkers/{walkerIdentifier}/availability", r -> {
            List<String> wanted = r.all("anyOfServiceCategories[]");
            JsonArray out = new JsonArray();
            for (JsonObject a : where(b.arr("availability"), a -> (r.arg("startDate") == null || str(a, "date").compareTo(r.arg("startDate")) >= 0)
                    && (r.arg("endDate") == null || str(a, "date").compareTo(r.arg("endDate")) <= 0))) {
                if (wanted.isEmpty() || a.getAsJsonArray("serviceCategories").asList().stream().anyMatch(c -> wanted.contains(c.getAsString()))) {
                    out.add(obj("date", str(a, "date"), "walkerServiceStatus", str(a, "walkerServiceStatus")));
                }
            }
            return page(everyDay(out, r.arg("startDate"), r.arg("endDate")), r);
        });
        b.on("POST", "/api/v6/walkers/{walkerIdentifier}/availability", r -> {
            JsonArray items = r.obj().getAsJsonArray("availability");
            if (items == null) return invalid("availability is required");
            String today = day(now());
            for (JsonElement e : items) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement d : a.getAsJsonArray("dates")) {
                    if (localDay(d.getAsString()) == null) return invalid("Not a date: " + d.getAsString());
                    if (localDay(d.getAsString()).compareTo(today) < 0) return invalid("Dates in the past can't change");
                }
            }
            for (JsonElement e : items) {
                JsonObject a = e.getAsJsonObject();
                for (JsonElement d : a.getAsJsonArray("dates")) {
                    JsonObject old = find(b.arr("availability"), "date", localDay(d.getAsString()));
                    if (old != null) b.arr("availability").remove(old);
                    b.arr("availability").add(obj("date", localDay(d.getAsString()), "walkerServiceStatus", str(a, "walkerServiceStatus"),
                            "serviceCategories", a.has("serviceCategories") ? a.get("serviceCategories") : new JsonArray()));
                }
            }
            return null;
        });
        for (String kind : new String[]{"services", "addons"}) {
            String coll = "offered_custom_" + kind;
            String allowedKey = "services".equals(kind) ? "allowedCustomService" : "allowedCustomAddon";
            b.on("GET", "/api/v6/walkers/{walkerIdentifier}/offered-custom-" + kind, r -> page(b.arr(coll), r));
            b.on("POST", "/api/v6/walkers/{walkerIdentifier}/offered-custom-" + kind, r -> {
                JsonObject o = r.obj().deepCopy();
                if (str(o, allowedKey) == null || num(o, "payout") <= 0) return invalid(allowedKey + " and a payout are required");
                if (find(b.arr(coll), allowedKey, str(o, allowedKey)) != null) return status(409, problem(409, "_request.conflict", "Already offered"));
                merge(o, obj("uuid", "ocs-" + b.nextId(), "walker", str(b.walker(), "uuid"), "price", price(num(o, "payout"))));
                b.arr(coll).add(o);
                return o;
            });
            b.on("PATCH", "/api/v6/offered-custom-" + kind + "/{identifier}", r -> {
                JsonObject o = find(b.arr(coll), "uuid", r.arg("identifier"));
                if (o == null) return notFound("No such service");
                if (r.obj().has("payout") && num(r.obj(), "payout") <= 0) return invalid("The payout must be positive");
                merge(o, r.obj());
                o.addProperty("price", price(num(o, "payout")));
                return o;
            });
            b.on("DELETE", "/api/v6/offered-custom-" + kind + "/{identifier}", r -> {
                JsonObject o = find(b.arr(coll), "uuid", r.arg("identifier"));
                if (o == null) return notFound("No such service");
                b.arr(coll).remove(o);
                return null;
            });
        }
        b.on("GET", "/api/v6/allowed-custom-services", r -> page(b.doc("allowed_custom_services").getAsJsonArray("items"), r));
        b.on("GET", "/api/v6/allowed-custom-addons", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.doc("allowed_custom_addons").getAsJsonArray("items")) {
                JsonObject a = e.getAsJsonObject();
                boolean forService = r.arg("allowedCustomService") == null || (a.has("allowedCustomServices")
                        && a.getAsJsonArray("allowedCustomServices").contains(new JsonPrimitive(r.arg("allowedCustomService"))));
                boolean forType = r.arg("serviceType") == null || (a.has("serviceTypes")
                        && a.getAsJsonArray("serviceTypes").contains(new JsonPrimitive(r.arg("serviceType"))));
                if (forService && forType) out.add(a);
            }
            return page(out, r);
        });
        b.on("GET", "/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}", r -> b.arr("blocked_owners").contains(new JsonPrimitive(r.arg("ownerIdentifier")))
                ? null : notFound("Not blocked"));
        b.on("PUT", "/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}", r -> {
            JsonPrimitive id = new JsonPrimitive(r.arg("ownerIdentifier"));
            if (find(b.arr("owners"), "id", r.arg("ownerIdentifier")) == null && find(b.arr("owners"), "uuid", r.arg("ownerIdentifier")) == null) {
                return notFound("No such pet parent");
            }
            if (!b.arr("blocked_owners").contains(id)) b.arr("blocked_owners").add(id);
            return null;
        });
        b.on("DELETE", "/api/v6/walkers/{walkerIdentifier}/blocked-owners/{ownerIdentifier}", r -> {
            b.arr("blocked_owners").remove(new JsonPrimitive(r.arg("ownerIdentifier")));
            return null;
        });
        b.on("GET", "/api/v4/walker/terms-of-service", r -> v4(b.doc("tos")));
        b.on("POST", "/api/v4/walker/terms-of-service", r -> {
            JsonObject d = b.doc("tos");
            d.addProperty("accepted", true);
            d.addProperty("accepted_at", now());
            if (r.arg("revision") != null) d.addProperty("revision", r.arg("revision"));
            return v4(d);
        });
        b.on("POST", "/api/v4/walker/agreements/terms_of_service_complete", r -> {
            JsonObject tos = WalkerBackend.ensure(WalkerBackend.ensure(b.walker(), "agreements"), "terms_of_service");
            merge(tos, obj("require", false, "force", false, "completed_at", now()));
            return obj("success", true, "message", "Terms of service accepted");
        });
    }

    // everything else

    private JsonObject chatChannel(JsonObject c) {
        JsonObject s = where(b.arr("services"), x -> str(c, "ownerId").equals(str(x, "owner_id")) && str(b.walker(), "id").equals(str(x, "walker_id")))
                .stream().findFirst().orElse(null);
        JsonArray dogs = new JsonArray();
        for (JsonObject d : where(b.arr("dogs"), d -> str(c, "ownerId").equals(str(d, "owner_id")))) dogs.add(d);
        return obj("channel_id", str(c, "channelSid"), "owner_id", str(c, "ownerId"), "owner_name", str(c, "ownerName"), "dogs", dogs,
                "last_message_sent", str(c, "lastMessageTime"), "active_chat", bool(c, "active"), "walk_id", s == null ? null : str(s, "id"),
                "walk_type_id", s == null ? null : num(s, "walk_type_id"), "walk_start_date", s == null ? null : str(s, "start_time"),
                "walk_status", s == null ? null : str(s, "state"), "walk_status_code", s == null ? 0 : 1, "walk_type_description", s == null ? null : typeName(s), "walkerId", str(b.walker(), "id"), "unreadMessageCount", num(c, "unread"),
                "reporting_id", s == null ? null : "sched-" + num(s, "schedule_id"));
    }

    private JsonObject conversation(JsonObject c) {
        JsonObject o = find(b.arr("owners"), "id", str(c, "ownerId"));
        JsonObject w = b.walker();
        JsonObject s = where(b.arr("services"), x -> str(c, "ownerId").equals(str(x, "owner_id")) && str(w, "id").equals(str(x, "walker_id")))
                .stream().findFirst().orElse(null);
        JsonObject ownerRole = obj("id", Long.parseLong(str(o, "id")), "uuid", str(o, "uuid"), "type", "owner", "name", str(c, "ownerName"));
        JsonObject walkerRole = obj("id", Long.parseLong(str(w, "id")), "uuid", str(w, "uuid"), "type", "walker", "name", str(w, "first_name"));
        return obj("sid", str(c, "channelSid"), "active", bool(c, "active"), "lastMessage", str(c, "lastMessage"),
                "lastMessageTime", str(c, "lastMessageTime"), "hasUnreadMessages", num(c, "unread") > 0, "lastReadTime", str(c, "lastReadTime"),
                "participants", List.of(obj("sid", "MB" + str(o, "id"), "imageUrl", "", "userRole", ownerRole),
                        obj("sid", "MB" + str(w, "id"), "imageUrl", media(str(w, "picture")), "userRole", walkerRole)),
                "service", s == null ? null : obj("id", num(s, "id"), "uuid", str(s, "id"), "type", typeName(s), "state", str(s, "state"),
                        "startTime", str(s, "start_time")));
    }

    private void misc() {
        b.open("GET", "/api/v5/_operations/supported_app_versions/android/walker", r -> b.doc("force_upgrade"));
        b.on("GET", "/api/v4/chat/auth-token/walker/{walker_id}", r -> obj("success", true, "token", b.issue("chat", 60, obj("identity", "walker-" + str(b.walker(), "id")))));
        b.on("GET", "/api/v4/chat/inbox/walker/{walker_id}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : b.arr("conversations")) out.add(chatChannel(c.getAsJsonObject()));
            return obj("chat_channels", out);
        });
        b.on("GET", "/api/v4/chat/channel/walker/{walker_id}/owner/{owner_id}", r -> {
            JsonObject o = find(b.arr("owners"), "id", r.arg("owner_id"));
            if (o == null) return fail(404, "Pet parent not found");
            JsonObject c = find(b.arr("conversations"), "ownerId", r.arg("owner_id"));
            if (c == null) {
                c = obj("id", "conv-" + r.arg("owner_id"), "ownerId", r.arg("owner_id"), "ownerName", str(o, "first_name") + " " + str(o, "last_name"),
                        "channelSid", "CH" + r.arg("owner_id"), "lastMessage", "", "lastMessageTime", now(), "lastReadTime", now(), "unread", 0, "active", 1);
                b.arr("conversations").add(c);
            }
            return obj("chat_channel", chatChannel(c));
        });
        b.on("GET", "/api/v6/walkers/{userId}/conversations", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : where(b.arr("conversations"), c -> (r.arg("unread") == null || (num(c, "unread") > 0) == "1".equals(r.arg("unread")))
                    && (r.arg("active") == null || bool(c, "active") == "1".equals(r.arg("active"))))) {
                items.add(conversation(c));
            }
            return page(items, r);
        });
        b.on("GET", "/api/v6/walkers/{userId}/conversations/{conversationId}", r -> {
            JsonObject c = find(b.arr("conversations"), "channelSid", r.arg("conversationId"));
            if (c == null) c = find(b.arr("conversations"), "id", r.arg("conversationId"));
            return c == null ? notFound("No such conversation") : conversation(c);
        });
        b.on("PATCH", "/api/v6/walkers/{userId}/conversations/{conversationId}", r -> {
            JsonObject c = find(b.arr("conversations"), "channelSid", r.arg("conversationId"));
            if (c == null) c = find(b.arr("conversations"), "id", r.arg("conversationId"));
            if (c == null) return notFound("No such conversation");
            c.addProperty("lastReadTime", r.arg("lastReadTime") != null ? r.arg("lastReadTime") : iso(new Date()));
            c.addProperty("unread", 0);
            return obj("lastReadTime", str(c, "lastReadTime"));
        });
        b.on("GET", "/api/v4/video/auth-token/walker/{walker_id}/walk/{service_id}", r -> {
            JsonObject s = service(r.arg("service_id"));
            if (s == null) return fail(404, "Service not found");
            return obj("success", "true", "status_code", 200, "data", obj("room_name", "walk-" + str(s, "id"), "video_created_at", now(),
                    "video_ends_at", plusMinutes(now(), 60), "access_token", b.issue("video", 60, obj("room", "walk-" + str(s, "id")))));
        });
        b.on("POST", "/api/v6/_operations/create-media-upload-url", r -> {
            String key = (r.arg("refEntityType") == null ? "media" : r.arg("refEntityType")) + "/" + b.nextId();
            return obj("bucket", "walker-media", "key", key, "uploadUrl", b.url() + "media/" + key);
        });
        b.open("PUT", "/media/{kind}/{key}", r -> {
            String key = r.arg("kind") + "/" + r.arg("key");
            JsonObject m = find(b.arr("media"), "key", key);
            if (m != null) b.arr("media").remove(m);
            // The stub keeps uploaded bytes in the state as Base64 under their key, replacing any
            // earlier upload with that key, and serves them back from the GET route below.
            b.arr("media").add(obj("key", key, "type", r.headers.getFirst("Content-Type"), "size", r.raw.length, "at", now(),
                    "data", Base64.getEncoder().encodeToString(r.raw)));
            return ok();
        });
        b.open("GET", "/media/{kind}/{key}", r -> {
            JsonObject m = find(b.arr("media"), "key", r.arg("kind") + "/" + r.arg("key"));
            if (m == null) return notFound("No such media");
            WalkerBackend.Res res = status(200, null);
            res.raw = Base64.getDecoder().decode(str(m, "data"));
            res.type = str(m, "type") == null ? "application/octet-stream" : str(m, "type");
            return res;
        });
        b.on("GET", "/walker/ambassador_codes/{userId}", r -> {
            JsonObject w = b.walker();
            return obj("success", true, "referral_link", str(w.getAsJsonObject("walker_to_walker_referral"), "share_link"),
                    "data", List.of(obj("id", "1", "code", str(w, "referral_code"), "description", "Walker referral", "credit_value", "25",
                            "use_count", String.valueOf(b.arr("invites").size()), "use_limit", "100", "is_inactive", "0", "ambassador_id", str(w, "id"))));
        });
        b.on("GET", "/api/v6/walkers/{walker_id}/walker_referral_link", r -> obj("link", str(b.walker().getAsJsonObject("walker_to_walker_referral"), "share_link"),
                "referringPayout", 2500, "referredPayout", 2500, "requiredServiceCount", 10));
        b.on("GET", "/api/v4/walker/{walker_id}/preferred-referral-link", r -> obj("message", "ok",
                "data", obj("referral_link", str(b.walker().getAsJsonObject("walker_to_walker_referral"), "share_link"), "code", str(b.walker(), "referral_code"))));
        b.on("POST", "/walker/mark-invites-sent", r -> {
            b.arr("invites").add(merge(obj("at", now()), r.obj()));
            return ok();
        });
        b.on("POST", "/walker/request-promo-flyer", r -> {
            b.arr("promo_flyer_requests").add(obj("at", now(), "address", str(b.walker(), "address")));
            return ok();
        });
        b.on("POST", "/api/v4/pet-care-provider/me/craiglist-self-promotion", r -> {
            b.arr("craigslist_ads").add(merge(obj("at", now()), r.obj()));
            return ok();
        });
        b.on("POST", "/walker/submit_suggestion", r -> {
            if (r.arg("suggestion") == null || r.arg("suggestion").isBlank()) return fail(400, "The suggestion is empty");
            b.arr("suggestions").add(obj("text", r.arg("suggestion"), "at", now()));
            return ok();
        });
        b.on("GET", "/walker/release_notes", r -> obj("releaseNotes", b.doc("release_notes").get("release_notes")));
        b.on("GET", "/walker/report-card-guidelines", r -> b.doc("report_card_guidelines"));
        b.on("GET", "/walker/sitting-guidelines", r -> b.doc("report_card_guidelines"));
        b.on("GET", "/api/v4/walker/{walker_id}/wag-intro/owners", r -> {
            JsonArray owners = b.doc("local_owner_intro").getAsJsonArray("owners");
            int limit = r.arg("limit") == null ? owners.size() : Math.min(owners.size(), Integer.parseInt(r.arg("limit")));
            JsonArray out = new JsonArray();
            for (int i = 0; i < limit; i++) out.add(owners.get(i));
            return v4(obj("limit", limit, "count", out.size(), "distance_miles", r.arg("distance_miles") == null ? 5 : Integer.parseInt(r.arg("distance_miles")), "owners", out));
        });
        b.on("DELETE", "/api/v6/walkers/{walkerIdentifier}/account-flag", r -> {
            if (!bool(b.walker(), "flagged")) return notFound("The account is not flagged");
            boolean paid = b.arr("payment_sessions").asList().stream().anyMatch(s -> "paid".equals(str(s.getAsJsonObject(), "status"))
                    && "off-platform-fee".equals(str(s.getAsJsonObject(), "item")));
            if (!paid) return status(402, problem(402, "_payment.required", "The fee has not been paid"));
            b.walker().addProperty("flagged", false);
            return ok();
        });
        b.on("GET", "/api/v4/walker/reporting-questionnaire/{reporting_id}", r -> b.doc("reporting_questionnaire"));
        b.on("POST", "/api/v4/walker/reporting-questionnaire/{reporting_id}", r -> {
            b.arr("reports").add(merge(obj("reporting_id", r.arg("reporting_id"), "at", now()), r.obj()));
            return obj("success", true, "status_code", 200);
        });
    }
    // requests from pet parents: direct bookings, rebookings, edits of booked services

    /** A pending request as the inbox gives it (RebookRequest.BookingRequest / Rebook). */
    private JsonObject request(JsonObject q) {
        JsonObject o = owner(q);
        JsonArray dogs = dogs(q);
        JsonArray windows = q.has("start_windows") ? q.getAsJsonArray("start_windows") : new JsonArray();
        int startHour = windows.size() > 0 ? num(windows.get(0).getAsJsonObject(), "start_hour") : 9;
        String start = String.format(Locale.US, "%02d:00:00", startHour);
        JsonObject ownerCopy = o.deepCopy();
        ownerCopy.remove("home_access");
        JsonObject out = q.deepCopy();
        out.remove("dog_ids");
        merge(out, obj("owner_id", Integer.parseInt(str(o, "id")), "owner", ownerCopy, "owner_first_name", str(o, "first_name"),
                "owner_last_name", str(o, "last_name"), "dogs", dogs, "dog", dogs.size() > 0 ? dogs.get(0) : null,
                "image_url", dogs.size() > 0 ? str(dogs.get(0).getAsJsonObject(), "image_url") : "",
                "walk", obj("duration", length(q)), "start_time", start, "end_time", time(plusMinutes(q.has("date") ? str(q, "date") + " " + start : null, length(q))),
                "start_windows", windows, "bid_status", 0, "accepted_by_walker", false, "declined_by_walker", false,
                "cancelled_by_owner", false, "is_expired", false, "distance", 0.0, "seconds_left_for_walker_response", 86400));
        return out;
    }

    /** A pending request as the feed gives it (feedModel.BookingRequest): its start as an instant and its pets. */
    private JsonObject feedRequest(JsonObject q) {
        JsonArray windows = q.has("start_windows") ? q.getAsJsonArray("start_windows") : new JsonArray();
        int startHour = windows.size() > 0 ? num(windows.get(0).getAsJsonObject(), "start_hour") : 9;
        JsonArray pets = new JsonArray();
        for (JsonElement e : dogs(q)) {
            JsonObject d = e.getAsJsonObject();
            pets.add(obj("uuid", str(d, "id"), "name", str(d, "name"), "breed", str(d, "breed"), "imageUrl", str(d, "image_url")));
        }
        return obj("id", num(q, "id"), "starts_at", instant(String.format(Locale.US, "%s %02d:00:00", str(q, "date"), startHour)),
                "expires_at", instant(str(q, "expires_at")), "pets", pets);
    }

    private JsonArray rendered(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.arr(kind)) {
            JsonObject q = e.getAsJsonObject();
            if ("walk_edit_requests".equals(kind)) {
                JsonObject s = service(str(q, "walk_id"));
                if (s != null) out.add(merge(request(s), obj("id", num(q, "id"), "date", day(str(q, "new_start_time")), "viewed", bool(q, "viewed"))));
            } else {
                out.add(request(q));
            }
        }
        return out;
    }

    /** Books a service for the walker from an accepted request; the start hour must fall in a window. */
    private Object book(JsonObject q, String startHour) {
        int hour = startHour != null ? Integer.parseInt(startHour) : num(q.getAsJsonArray("start_windows").get(0).getAsJsonObject(), "start_hour");
        boolean fits = false;
        for (JsonElement w : q.getAsJsonArray("start_windows")) {
            fits |= hour >= num(w.getAsJsonObject(), "start_hour") && hour <= num(w.getAsJsonObject(), "end_hour");
        }
        if (!fits) return null;
        JsonObject s = obj("id", b.nextId(), "schedule_id", b.nextId(), "owner_id", str(q, "owner_id"), "dog_ids", q.get("dog_ids"),
                "walk_type_id", num(q, "walk_type_id"), "state", "booked", "walker_id", str(b.walker(), "id"),
                "start_time", String.format(Locale.US, "%s %02d:00:00", str(q, "date"), hour),
                "payout_in_cents", q.has("payout_in_cents") ? num(q, "payout_in_cents") : 1850, "tip_in_cents", 0,
                "is_recurring", bool(q, "is_recurring"), "on_demand", false, "days", q.has("days") ? q.get("days") : new JsonArray(), "note", "");
        b.arr("services").add(s);
        return s;
    }

    private List<Integer> hours(JsonArray windows) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement w : windows) for (int h = num(w.getAsJsonObject(), "start_hour"); h <= num(w.getAsJsonObject(), "end_hour"); h++) out.add(h);
        return out;
    }

    private void requests() {
        for (String path : new String[]{"/inbox/requests/walker", "/api/v4/walker/{id}/inbox/requests"}) {
            b.on("GET", path, r -> {
                JsonObject data = obj("booking_requests", rendered("booking_requests"), "edit_walk_requests", rendered("walk_edit_requests"),
                        "rebooking_requests", rendered("rebooking_requests"));
                return merge(obj("success", true, "data", data), data);
            });
        }
        b.on("GET", "/api/v4/walker/{walker}/booking_request/{booking_request}", r -> {
            JsonObject q = find(b.arr("booking_requests"), "id", r.arg("booking_request"));
            return q == null ? fail(404, "Booking request not found") : obj("data", request(q), "message", "ok");
        });
        b.on("POST", "api/v4/walker/{walker}/booking_request/{booking_request_id}/accept", r -> {
            JsonObject q = find(b.arr("booking_requests"), "id", r.arg("booking_request_id"));
            if (q == null) return fail(404, "Booking request not found");
            if (book(q, r.arg("start_hour")) == null) return fail(400, "The start hour is outside the requested windows");
            b.arr("booking_requests").remove(q);
            return obj("success", true, "data", obj("booking_request_id", num(q, "id")), "message", "Booked");
        });
        b.on("POST", "/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/reject", r -> {
            JsonObject q = find(b.arr("booking_requests"), "id", r.arg("booking_request_id"));
            if (q == null) return fail(404, "Booking request not found");
            b.arr("booking_requests").remove(q);
            b.arr("declined_requests").add(merge(q, obj("rejection_reason", r.arg("rejection_reason"), "rejection_detail", r.arg("rejection_detail"))));
            return obj("success", true, "data", obj("booking_request_id", num(q, "id")), "message", "Declined");
        });
        b.on("POST", "/api/v4/walker/{walker_id}/booking_request/{booking_request_id}/viewed", r -> viewed("booking_requests", r.arg("booking_request_id")));
        b.on("POST", "/inbox/walker/viewed/rebooking", r -> viewed("rebooking_requests", r.arg("request_id")));
        b.on("POST", "/inbox/walker/viewed/edit", r -> viewed("walk_edit_requests", r.arg("request_id")));
        b.on("GET", "/walker/get_rebooking_request", r -> {
            JsonObject q = find(b.arr("rebooking_requests"), "id", r.arg("request_id"));
            if (q == null) return fail(404, "This request is no longer available");
            return obj("success", true, "rebook_request", request(q), "available_hours", hours(q.getAsJsonArray("start_windows")));
        });
        b.on("POST", "/walker/accept_rebooking_request", r -> {
            JsonObject q = find(b.arr("rebooking_requests"), "id", r.arg("request_id"));
            if (q == null) return fail(404, "This request is no longer available");
            if (book(q, r.arg("start_hour")) == null) return fail(400, "The start hour is outside the requested windows");
            b.arr("rebooking_requests").remove(q);
            JsonObject out = request(q);
            out.addProperty("accepted_by_walker", true);
            return obj("success", true, "rebook_request", out, "auto_approved", true);
        });
        b.on("POST", "/walker/decline_rebooking_request", r -> {
            JsonObject q = find(b.arr("rebooking_requests"), "id", r.arg("request_id"));
            if (q == null) return fail(404, "This request is no longer available");
            b.arr("rebooking_requests").remove(q);
            b.arr("declined_requests").add(q);
            return ok();
        });
        b.on("GET", "/walker/walk_edit_request", r -> {
            JsonObject q = find(b.arr("walk_edit_requests"), "id", r.arg("request_id"));
            JsonObject s = q == null ? null : service(str(q, "walk_id"));
            if (s == null) return fail(404, "This request is no longer available");
            JsonArray dogs = dogs(s);
            String oldStart = str(s, "start_time"), newStart = str(q, "new_start_time");
            int newHour = Integer.parseInt(time(newStart).substring(0, 2));
            JsonObject edit = obj("id", num(q, "id"), "changed_start_time", !time(oldStart).equals(time(newStart)),
                    "changed_date", !day(oldStart).equals(day(newStart)), "changed_walk_type", false, "changed_dogs", false,
                    "original_date", day(oldStart), "new_date", day(newStart), "original_start_time", oldStart, "new_start_time", newStart,
                    "new_start_windows", List.of(newHour), "owner", owner(s), "dog", dogs.size() > 0 ? dogs.get(0) : null,
                    "original_dogs", str(dogs.get(0).getAsJsonObject(), "name"), "new_dogs", str(dogs.get(0).getAsJsonObject(), "name"),
                    "owner_will_cancel_if_declined", bool(q, "owner_will_cancel_if_declined"), "distance", 0.0);
            return obj("success", true, "edit_walk_request", edit, "available_hours", List.of(newHour));
        });
        b.on("POST", "/walker/accept_walk_edit_request", r -> {
            JsonObject q = find(b.arr("walk_edit_requests"), "id", r.arg("request_id"));
            JsonObject s = q == null ? null : service(str(q, "walk_id"));
            if (s == null) return fail(404, "This request is no longer available");
            String newStart = str(q, "new_start_time");
            if (r.arg("start_hour") != null) newStart = String.format(Locale.US, "%s %02d:00:00", day(newStart), Integer.parseInt(r.arg("start_hour")));
            s.addProperty("start_time", newStart);
            b.arr("walk_edit_requests").remove(q);
            return ok();
        });
        b.on("POST", "/walker/decline_walk_edit_request", r -> {
            JsonObject q = find(b.arr("walk_edit_requests"), "id", r.arg("request_id"));
            JsonObject s = q == null ? null : service(str(q, "walk_id"));
            if (s == null) return fail(404, "This request is no longer available");
            b.arr("walk_edit_requests").remove(q);
            if (bool(q, "owner_will_cancel_if_declined")) s.addProperty("state", "cancelled");
            return ok();
        });
    }

    private Object viewed(String kind, String id) {
        JsonObject q = find(b.arr(kind), "id", id);
        if (q == null) return fail(404, "Request not found");
        q.addProperty("viewed", true);
        return ok();
    }
}
