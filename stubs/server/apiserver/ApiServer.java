// Stand-in for the app's API server (the maker's, which can't be had): the paths the app calls, answered from
// in-memory state seeded by a JSON data file (README "Stand-ins"). Listens on 127.0.0.1 only.
// Envelope of every JSON answer: {"code":200,"msg":"success","data":<payload>}. On failure data is null and code is
// 401 (HTTP 401 too: token missing, unknown or expired, or a member path called with a guest token; TokenInterceptor
// reads this code), 400 (refused: wrong password, bad grant..., HTTP 200), 404 (unknown path, HTTP 404), 500 (a request
// or data file the stand-in can't read, HTTP 500). Files under /res/ are sent bare.
// Any "{host}" in a served string becomes http://<the request's Host header>.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** NetConfig.host is domain + merchantId + "/api": the merchant may come first in the path. */
    private static final Pattern PREFIX = Pattern.compile("^/([^/]+)/api(/.*)$");

    private final HttpServer http;
    final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();

    interface Route { Object answer(Call c) throws Fail; }

    static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A token pair; member null for a guest. */
    static final class Session {
        final JsonObject member;
        final String access = rnd(), refresh = rnd(), key = rnd();
        final long accessEnd, refreshEnd;
        int beats;
        Session(JsonObject member, long accessEnd, long refreshEnd) {
            this.member = member; this.accessEnd = accessEnd; this.refreshEnd = refreshEnd;
        }
    }

    final class Call {
        final HttpExchange ex;
        final String path, merchantId;
        final Map<String, String> params = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            String p = ex.getRequestURI().getPath();
            Matcher m = PREFIX.matcher(p);
            path = m.matches() ? m.group(2) : p;
            form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (String.valueOf(header("Content-Type")).contains("json") && !body.isBlank()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(body);
            String id = m.matches() ? m.group(1) : p("merchantId");
            if (id.isEmpty()) id = header("merchantId") != null ? header("merchantId") : str(data, "defaultMerchant");
            merchantId = id;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        String p(String k) { return params.getOrDefault(k, ""); }

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }

        /** The path's last segment, of a route ending in "{id}". */
        long idParam() { return Long.parseLong(path.substring(path.lastIndexOf('/') + 1)); }

        JsonObject merchant() throws Fail {
            JsonObject m = data.getAsJsonObject("merchants").getAsJsonObject(merchantId);
            if (m == null) throw new Fail(400, "unknown merchant " + merchantId);
            return m;
        }

        /** The caller's session from its Authorization header ("Bearer " optional). */
        Session session(boolean memberOnly) throws Fail {
            String h = String.valueOf(header("Authorization"));
            Session s = byAccess.get(h.startsWith("Bearer ") ? h.substring(7) : h);
            if (s == null || s.accessEnd < System.currentTimeMillis()) throw new Fail(401, s == null ? "unknown token" : "token expired");
            if (memberOnly && s.member == null) throw new Fail(401, "login required");
            return s;
        }
    }

    private ApiServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath(), UTF_8)).getAsJsonObject();
        // merchant data handed out as written, to any token
        String[][] plain = {
            {"POST /plr/app-versions/client/latest", "appVersion"},
            {"POST /plr/migrateConfiguration/app/get", "migrate"},
            {"GET /plr/grcen/configuration/new/ocs", "onlineService"},
            {"POST /plr/v3/aggregates/startup-info/new", "startupInfo"},
            {"GET /plr/languages/get.json", "languages"},
            {"GET /plr/grcen/currcy/v2.json", "pricingMethods"}};
        for (String[] r : plain) routes.put(r[0], c -> { c.session(false); return c.merchant().get(r[1]); });

        routes.put("POST /auth-service/oauth/getToken", c -> switch (c.p("grant_type")) {
            case "password" -> tokenData(issue(null));
            case "refresh_token" -> tokenData(renew(c.p("refresh_token"), false));
            default -> throw new Fail(400, "unsupported grant_type");
        });
        routes.put("POST /auth-service/oauth/token", c -> switch (c.p("grant_type")) {
            case "password" -> tokenData(issue(login(c)));
            case "refresh_token" -> tokenData(renew(c.p("refresh_token"), true));
            default -> throw new Fail(400, "unsupported grant_type");
        });
        routes.put("POST /plr/ip/get", c -> {
            c.session(false);
            String fwd = c.header("X-Forwarded-For");
            String ip = fwd != null ? fwd.split(",")[0].trim() : c.ex.getRemoteAddress().getAddress().getHostAddress();
            JsonObject countries = data.getAsJsonObject("ipCountry"), o = new JsonObject();
            o.addProperty("cfConnectIp", ip);
            o.add("cfIpCountry", countries.has(ip) ? countries.get(ip) : countries.get("*"));
            return o;
        });
        routes.put("POST /plr/merchants/get/config", c -> {
            c.session(false);
            JsonObject o = c.merchant().getAsJsonObject("config").deepCopy();
            o.addProperty("mwul", encrypt(str(o, "mwul")));
            return o;
        });
        routes.put("GET /startupmo/areas/get-icon.json", c -> {
            c.session(false);
            JsonObject areas = new JsonObject(), currencies = new JsonObject(), o = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("regions")) {
                JsonObject r = e.getAsJsonObject();
                areas.add(str(r, "abbr"), r.get("flag"));
                if (r.has("currency")) currencies.add(str(r, "currency"), r.get("flag"));
            }
            o.add("areaFlags", areas);
            o.add("currencyFlags", currencies);
            return o;
        });
        routes.put("POST /plr/migrate-data/check", c -> {
            JsonElement l = c.session(true).member.get("migrateData");
            return l == null ? new JsonArray() : l;
        });
        routes.put("POST /plr/vuubo/setting-valuation/get", c -> {
            String code = str(c.session(true).member, "priceMethod");
            for (JsonElement e : c.merchant().getAsJsonArray("pricingMethods"))
                if (code.equals(str(e.getAsJsonObject(), "code"))) return e;
            throw new Fail(400, "no pricing method " + code);
        });
        routes.put("GET /plr/chips/get.json", c -> {
            c.session(false);
            JsonElement l = c.merchant().getAsJsonObject("chips").get(c.p("currency"));
            return l == null ? new JsonArray() : l;
        });
        routes.put("POST /plr/heartbeat/report", c -> {
            Session s = c.session(false);
            JsonObject o = new JsonObject();
            o.addProperty("beats", ++s.beats);
            o.add("interval", data.get("heartbeatSeconds"));
            return o;
        });
        routes.put("POST /plr/member/info/get", c -> {
            JsonObject u = c.session(true).member.deepCopy();
            u.remove("password");
            u.remove("migrateData");
            u.addProperty("txPin", str(u, "txPin").isEmpty() ? "" : "******");
            return u;
        });
        // the push messages the member has seen (SocketBannerControl reports each id it shows)
        routes.put("POST /plr/grcen/message/report", c -> {
            JsonObject m = c.session(true).member;
            if (!m.has("reportedMessages")) m.add("reportedMessages", new JsonArray());
            m.getAsJsonArray("reportedMessages").add(c.p("messageId"));
            return m.getAsJsonArray("reportedMessages").size();
        });
        // not an app path: what the install page puts on the clipboard, "merchant:username:<encrypted {"f":refreshToken}>"
        routes.put("GET /stand-in/clipboard-token", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("f", issue(login(c)).refresh);
            return c.merchantId + ":" + c.p("username") + ":" + encrypt(f.toString());
        });

        // each job's paths, one file each beside this one
        HomeRoutes.add(this);
        MineRoutes.add(this);
        LoginRoutes.add(this, dataFile);
        GameRoutes.add(this);
        LiveRoutes.add(this);
        RecordRoutes.add(this);
        LiveRoomRoutes.add(this);
        PkRoutes.add(this);
        MessageRoutes.add(this);
        LiveInteractionRoutes.add(this);
        RechargeRoutes.add(this);
        WithdrawRoutes.add(this);
        LiveGameRoutes.add(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try { handle(ex); } finally { ex.close(); }
        });
        http.start();
    }

    public static ApiServer start(int port, File data) throws IOException { return new ApiServer(port, data); }

    public void stop() { http.stop(0); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** Arguments: port (default 18080), data file (default stubs/server/data.json). */
    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, new File(args.length > 1 ? args[1] : "stubs/server/data.json"));
        System.out.println("API stand-in at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject env = new JsonObject();
        try {
            Call c = new Call(ex);
            if (c.path.startsWith("/res/") && ex.getRequestMethod().equals("GET")) {
                sendFile(ex, c.path.substring(5));
                return;
            }
            Route r = routes.get(ex.getRequestMethod() + " " + c.path);
            // a path ending in an id, "/anchor-fans/7", is routed as ".../{id}"
            if (r == null) r = routes.get(ex.getRequestMethod() + " " + c.path.replaceFirst("/[^/]+$", "/{id}"));
            // a path ending in values, ".../list/5/1/30", is routed as ".../list/*"
            for (String p = c.path; r == null && p.lastIndexOf('/') > 0; )
                r = routes.get(ex.getRequestMethod() + " " + (p = p.substring(0, p.lastIndexOf('/'))) + "/*");
            if (r == null) throw new Fail(404, "no such path " + c.path);
            Object d;
            synchronized (this) { d = r.answer(c); }
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("data", GSON.toJsonTree(d));
        } catch (Fail f) {
            status = f.code == 401 || f.code == 404 ? f.code : 200;
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.add("data", null);
        } catch (RuntimeException e) {
            status = 500;
            env.addProperty("code", 500);
            env.addProperty("msg", String.valueOf(e));
            env.add("data", null);
        }
        send(ex, status, "application/json; charset=utf-8", hosted(ex, GSON.toJson(env)).getBytes(UTF_8));
    }

    /** data.files: an object named *.zip is zipped (entry name to content), other JSON is sent as JSON, a string as
     *  text, or as bytes when it starts with "base64:". */
    private void sendFile(HttpExchange ex, String name) throws IOException, Fail {
        JsonElement f = data.getAsJsonObject("files").get(name);
        if (f == null) throw new Fail(404, "no such file " + name);
        byte[] out;
        if (name.endsWith(".zip")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                for (Map.Entry<String, JsonElement> e : f.getAsJsonObject().entrySet()) {
                    z.putNextEntry(new ZipEntry(e.getKey()));
                    z.write(bytes(ex, e.getValue()));
                }
            }
            out = b.toByteArray();
        } else out = bytes(ex, f);
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type != null ? type : name.endsWith(".json") ? "application/json" : "application/octet-stream", out);
    }

    private static byte[] bytes(HttpExchange ex, JsonElement e) {
        String s = e.isJsonPrimitive() ? e.getAsString() : GSON.toJson(e);
        return s.startsWith("base64:") ? Base64.getDecoder().decode(s.substring(7)) : hosted(ex, s).getBytes(UTF_8);
    }

    private static String hosted(HttpExchange ex, String s) {
        return s.replace("{host}", "http://" + ex.getRequestHeaders().getFirst("Host"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    JsonObject login(Call c) throws Fail {
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "username").equals(c.p("username")) && str(m, "password").equals(c.p("password"))) return m;
        }
        throw new Fail(400, "wrong username or password");
    }

    Session issue(JsonObject member) {
        long now = System.currentTimeMillis();
        Session s = new Session(member, now + 1000 * data.get("tokenSeconds").getAsLong(), now + 1000 * data.get("refreshSeconds").getAsLong());
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    /** A new pair for a live refresh token of the right kind; the old pair stops working. */
    private Session renew(String refresh, boolean member) throws Fail {
        Session old = byRefresh.get(refresh);
        if (old == null || old.refreshEnd < System.currentTimeMillis() || (old.member != null) != member) throw new Fail(400, "invalid refresh_token");
        byRefresh.remove(refresh);
        byAccess.remove(old.access);
        return issue(old.member);
    }

    static JsonObject tokenData(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.access);
        o.addProperty("refreshToken", s.refresh);
        o.addProperty("expiresIn", (s.accessEnd - System.currentTimeMillis()) / 1000);
        if (s.member != null) {
            o.add("memberId", s.member.get("memberId"));
            o.add("username", s.member.get("username"));
            o.addProperty("key", s.key);
        }
        return o;
    }

    /** Security.encryptComId's encoding (URL-safe Base64 of UTF-8), in java.util so that the server runs without Android. */
    static String encrypt(String s) { return Base64.getUrlEncoder().encodeToString(s.getBytes(UTF_8)); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String rnd() { return UUID.randomUUID().toString().replace("-", ""); }
}
