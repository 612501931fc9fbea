package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the app's backend (the server named by Constants.BASEURL), on the JDK's HTTP server.
 * It answers every path the app posts to (form fields, url-encoded) from the stored data in
 * stubs/server/data/data.json, and serves the media files of stubs/server/data/media under /media/.
 * Image and video URLs in its answers point back at itself. What the app changes (users, favourites
 * and their "seen" flag, feedback, names and signatures, likes and shares of the feed) is kept in
 * state.json in the state directory and written after every change.
 *
 * System properties: mofajingling.server.data (data directory, default stubs/server/data),
 * mofajingling.server.state (state directory, default a new temp directory; a state.json already there
 * is loaded), mofajingling.server.port (port for main, default 8082; the first argument wins).
 */
public final class Server {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    private static final Gson WIRE = new GsonBuilder().disableHtmlEscaping().create();
    private static final int ALL = Integer.MAX_VALUE;
    /** Favourite type codes as sent by the app: 1 video, 2 wallpaper, 3 group, 4 avatar (5 emoji). */
    private static final Map<String, Integer> KINDS = Map.of("video", 1, "wallpaper", 2, "group", 3, "avatar", 4, "emots", 5);
    private static final Pattern MY = Pattern.compile("my/(\\w+)/(getlist|get_favorites|update)");

    private final HttpServer http;
    private final File mediaDir;
    private final File stateFile;
    private final JsonObject data;
    private final JsonObject state;
    private final String baseUrl;

    private Server(int port, File dataDir, File stateDir) throws IOException {
        data = JsonParser.parseString(Files.readString(new File(dataDir, "data.json").toPath())).getAsJsonObject();
        mediaDir = new File(dataDir, "media");
        stateDir.mkdirs();
        stateFile = new File(stateDir, "state.json");
        state = stateFile.exists()
                ? JsonParser.parseString(Files.readString(stateFile.toPath())).getAsJsonObject() : new JsonObject();
        for (String k : new String[]{"users", "favorites", "feedback"}) {
            if (!state.has(k)) state.add(k, new JsonArray());
        }
        for (String k : new String[]{"wonderful", "seq"}) {
            if (!state.has(k)) state.add(k, new JsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        writeState();
        http.start();
    }

    /** Starts on the port (0 = any free port) with the data and state directories from the properties. */
    public static Server start(int port) throws IOException {
        String stateDir = System.getProperty("mofajingling.server.state");
        return new Server(port, new File(System.getProperty("mofajingling.server.data", "stubs/server/data")),
                stateDir != null ? new File(stateDir) : Files.createTempDirectory("mofajingling-server").toFile());
    }

    /** "http://127.0.0.1:PORT/", ending with '/' like Constants.BASEURL. */
    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("mofajingling.server.port", "8082"));
        Server server = start(port);
        System.out.println(server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
                return;
            }
            Map<String, String> p = params(ex);
            JsonElement answer;
            synchronized (this) {
                answer = answer(path.replaceAll("^/+|/+$", ""), p);
            }
            if (answer == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("code", 404);
                notFound.addProperty("message", "NOT_FOUND");
                send(ex, 404, "application/json; charset=utf-8", WIRE.toJson(notFound).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", WIRE.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        File f = new File(mediaDir, name);
        if (name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "video/mp4";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The url-encoded body fields; the first value of a repeated name is kept. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            p.putIfAbsent(k, v);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "login/login":
                return login(p);
            case "user/info/update":
                return updateUser(p);
            case "feedback/add":
                return feedback(p);
            case "main/home":
                return home();
            case "image/getRecommendList":
                return page(where("images", o -> bool(o, "recommended")), p, 20, this::item);
            case "image/type/list":
                return page(all("imageTypes"), p, ALL, this::type);
            case "video/type/list":
                return page(all("videoTypes"), p, ALL, this::type);
            case "emots/type/list":
                return page(all("emotTypes"), p, ALL, this::type);
            case "avatar/type/list":
                return page(all("avatarTypes"), p, ALL, this::type);
            case "groups/type/list":
                return page(all("groupTypes"), p, ALL, this::type);
            case "image/list_condition":
                return page(byPid("images", p), p, 20, this::item);
            case "video/list_condition":
                return page(byPid("videos", p), p, 20, this::item);
            case "emots/list_condition":
                return page(byPid("emots", p), p, 20, this::item);
            case "avatar/list_condition":
                return page(byPid("avatars", p), p, 20, this::item);
            case "image/getPopularList":
                return page(sorted(all("images"), "likeNum"), p, 20, this::item);
            case "video/getPopularList":
                return page(sorted(all("videos"), "likeNum"), p, 20, this::item);
            case "emots/getNewList":
                return page(sorted(all("emots"), "id"), p, 20, this::item);
            case "avatar/getNewList":
                return page(sorted(all("avatars"), "id"), p, 20, this::item);
            case "groups/list_condition":
                return page(byPid("groups", p), p, 20, this::group);
            case "groups/pic/list_condition":
                return page(byPid("groupPictures", p), p, 20, o -> with(item(o), "see", true));
            case "wonderful/video/list":
                return page(all("wonderful"), p, 10, this::wonderful);
            case "wonderful/video/update":
                return updateWonderful(p);
            case "search/search":
                return search(p);
            case "favorites/favorite":
                return favorite(p, true);
            case "favorites/unfavorite":
                return favorite(p, false);
            case "my/group/getGroupList":
                return myGroups(p);
            case "image/detail":
                return detail("images", p);
            case "voice/detail":
                return detail("videos", p);
            default:
                Matcher m = MY.matcher(path);
                if (!m.matches() || !KINDS.containsKey(m.group(1))) return null;
                int type = KINDS.get(m.group(1));
                switch (m.group(2)) {
                    case "getlist":
                        return myList(type, p);
                    case "get_favorites":
                        return isFavourite(type, p);
                    default:
                        return markSeen(type, p);
                }
        }
    }

    /**
     * Finds the user by QQ openid, else by id, else by userId, else the guest of this device id, and
     * creates one when none fits. Answers every field LoginActivity and SettingActivity read.
     */
    private JsonElement login(Map<String, String> p) {
        String openid = str(p, "openid");
        String deviceid = str(p, "deviceid");
        JsonObject user = null;
        if (!openid.isEmpty()) {
            user = findOne("users", u -> openid.equals(str(u, "openid")));
        } else {
            if (num(p, "id") > 0) user = findOne("users", u -> num(u, "id") == num(p, "id"));
            if (user == null && !str(p, "userId").isEmpty()) user = findOne("users", u -> str(p, "userId").equals(str(u, "userId")));
            if (user == null && !deviceid.isEmpty()) {
                user = findOne("users", u -> str(u, "openid").isEmpty() && deviceid.equals(str(u, "deviceid")));
            }
        }
        if (user == null) {
            int id = nextId("users");
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("userId", String.valueOf(id));
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("openid", openid);
            user.addProperty("nickName", str(p, "nickName"));
            user.addProperty("avatar", str(p, "avatar"));
            user.addProperty("userName", "");
            user.addProperty("signature", "");
            state.getAsJsonArray("users").add(user);
        }
        if (!openid.isEmpty()) {
            user.addProperty("nickName", str(p, "nickName"));
            user.addProperty("avatar", str(p, "avatar"));
            user.addProperty("qqToken", str(p, "token"));
        }
        if (!str(p, "gender").isEmpty()) user.addProperty("gender", num(p, "gender"));
        if (!deviceid.isEmpty()) user.addProperty("deviceid", deviceid);
        user.addProperty("loginType", str(p, "loginType"));
        JsonObject seq = state.getAsJsonObject("seq");
        seq.addProperty("logins", num(seq, "logins") + 1);
        user.addProperty("lastLogin", num(seq, "logins"));
        writeState();
        JsonObject d = new JsonObject();
        d.addProperty("id", num(user, "id"));
        for (String k : new String[]{"userId", "nickName", "avatar", "token", "openid", "userName", "signature"}) {
            d.addProperty(k, str(user, k));
        }
        d.addProperty("openidQq", str(user, "openid"));
        d.addProperty("gender", num(user, "gender"));
        return ok(d);
    }

    private JsonElement updateUser(Map<String, String> p) {
        JsonObject user = findOne("users", u -> num(u, "id") == num(p, "id"));
        if (user == null) return fail();
        if (p.containsKey("userName")) user.addProperty("userName", p.get("userName"));
        if (p.containsKey("signature")) user.addProperty("signature", p.get("signature"));
        writeState();
        return ok(null);
    }

    private JsonElement feedback(Map<String, String> p) {
        if (str(p, "content").isEmpty()) return fail();
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId("feedback"));
        f.addProperty("content", str(p, "content"));
        f.addProperty("token", str(p, "token"));
        f.addProperty("time", System.currentTimeMillis());
        state.getAsJsonArray("feedback").add(f);
        writeState();
        return ok(null);
    }

    private JsonElement home() {
        JsonObject d = new JsonObject();
        JsonObject home = data.getAsJsonObject("home");
        JsonArray carousel = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("carousel")) {
            JsonObject g = findIn(all("groups"), id.getAsInt());
            if (g != null) carousel.add(group(g));
        }
        JsonArray voices = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("voiceList")) {
            JsonObject v = findIn(all("videos"), id.getAsInt());
            if (v != null) voices.add(item(v));
        }
        d.add("carousel", carousel);
        d.add("voice_list", voices);
        return ok(d);
    }

    private JsonElement updateWonderful(Map<String, String> p) {
        int id = num(p, "id");
        if (findIn(all("wonderful"), id) == null) return fail();
        JsonObject counts = state.getAsJsonObject("wonderful");
        JsonObject c = counts.has(String.valueOf(id)) ? counts.getAsJsonObject(String.valueOf(id)) : new JsonObject();
        if (!str(p, "likeNum").isEmpty()) c.addProperty("likeNum", num(p, "likeNum"));
        if (!str(p, "share").isEmpty()) c.addProperty("share", str(p, "share"));
        counts.add(String.valueOf(id), c);
        writeState();
        return ok(null);
    }

    /** type 1 videos, 2 wallpapers, 3 groups (group cards), 4 avatars, 5 emojis; text in name, keywords or category. */
    private JsonElement search(Map<String, String> p) {
        int type = num(p, "type");
        if (type < 1 || type > 5) return page(new ArrayList<>(), p, 20, this::item);
        String text = str(p, "search_text").toLowerCase();
        String kind = kindOf(type);
        List<JsonObject> types = all(type == 1 ? "videoTypes" : type == 2 ? "imageTypes" : type == 3 ? "groupTypes"
                : type == 4 ? "avatarTypes" : "emotTypes");
        List<JsonObject> hits = where(kind, o -> {
            JsonObject t = findIn(types, num(o, "pid"));
            String hay = (str(o, "name") + " " + str(o, "keywords") + " " + (t == null ? "" : str(t, "name"))).toLowerCase();
            return text.isEmpty() || hay.contains(text);
        });
        return page(hits, p, 20, type == 3 ? this::group : this::item);
    }

    private JsonElement favorite(Map<String, String> p, boolean add) {
        int type = num(p, "type");
        int cid = num(p, "id");
        String user = userKey(p);
        JsonArray favs = state.getAsJsonArray("favorites");
        JsonObject fav = findOne("favorites", f -> user.equals(str(f, "user")) && num(f, "type") == type && num(f, "cid") == cid);
        if (add) {
            if (type < 1 || type > 5 || findIn(all(kindOf(type)), cid) == null) return fail();
            if (fav == null) {
                fav = new JsonObject();
                fav.addProperty("id", nextId("favorites"));
                fav.addProperty("user", user);
                fav.addProperty("type", type);
                fav.addProperty("cid", cid);
                fav.addProperty("see", false);
                fav.addProperty("time", System.currentTimeMillis());
                favs.add(fav);
            }
        } else if (fav != null) {
            favs.remove(fav);
        }
        writeState();
        return ok(null);
    }

    /** data: the user's favourites of this type whose content id is pid (empty array: not a favourite). */
    private JsonElement isFavourite(int type, Map<String, String> p) {
        JsonArray d = new JsonArray();
        for (JsonObject f : favourites(type, userKey(p))) {
            if (num(f, "cid") == num(p, "pid")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(f, "id"));
                o.addProperty("pid", num(f, "cid"));
                o.addProperty("type", type);
                o.addProperty("see", bool(f, "see"));
                d.add(o);
            }
        }
        return ok(d);
    }

    /** The user's favourites of a type, newest first: id = favourite id, pid = content id, see = seen flag. */
    private JsonElement myList(int type, Map<String, String> p) {
        return page(favourites(type, userKey(p)), p, 20, f -> favItem(type, f));
    }

    private JsonElement myGroups(Map<String, String> p) {
        JsonObject paged = page(favourites(3, userKey(p)), p, 20, f -> {
            JsonObject o = favItem(3, f);
            JsonArray pics = new JsonArray();
            for (JsonObject pic : where("groupPictures", x -> num(x, "pid") == num(f, "cid"))) pics.add(item(pic));
            o.add("img_list", pics);
            return o;
        });
        return ok(paged.getAsJsonObject("data").get("list"));
    }

    /** Sets the seen flag of the user's favourite whose favourite id is id. */
    private JsonElement markSeen(int type, Map<String, String> p) {
        String user = userKey(p);
        JsonObject fav = findOne("favorites", f -> num(f, "id") == num(p, "id") && num(f, "type") == type && user.equals(str(f, "user")));
        if (fav == null) return fail();
        fav.addProperty("see", !"false".equals(str(p, "see")));
        writeState();
        return ok(null);
    }

    private JsonElement detail(String kind, Map<String, String> p) {
        JsonObject o = findIn(all(kind), num(p, "id"));
        return ok(o == null ? null : item(o));
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> favourites(int type, String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (num(f, "type") == type && user.equals(str(f, "user")) && findIn(all(kindOf(type)), num(f, "cid")) != null) list.add(f);
        }
        return sorted(list, "id");
    }

    private JsonObject favItem(int type, JsonObject f) {
        JsonObject c = findIn(all(kindOf(type)), num(f, "cid"));
        JsonObject o = type == 3 ? group(c) : item(c);
        o.addProperty("id", num(f, "id"));
        o.addProperty("pid", num(f, "cid"));
        o.addProperty("see", bool(f, "see"));
        return o;
    }

    /** The signed-in user (userid/userId, or the user last signed in on this device), else the device. */
    private String userKey(Map<String, String> p) {
        String userId = !str(p, "userid").isEmpty() ? str(p, "userid") : str(p, "userId");
        if (userId.isEmpty() && !str(p, "deviceid").isEmpty()) {
            int last = 0;
            for (JsonElement e : state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(p, "deviceid").equals(str(u, "deviceid")) && num(u, "lastLogin") > last) {
                    last = num(u, "lastLogin");
                    userId = str(u, "userId");
                }
            }
        }
        return userId.isEmpty() ? "device:" + str(p, "deviceid") : "user:" + userId;
    }

    private static String kindOf(int type) {
        return type == 1 ? "videos" : type == 2 ? "images" : type == 3 ? "groups" : type == 4 ? "avatars" : "emots";
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> p, int defaultSize, Function<JsonObject, JsonObject> render) {
        int page = Math.max(1, num(p, "page"));
        int size = num(p, "size") > 0 ? num(p, "size") : defaultSize;
        long from = (long) (page - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < all.size() && i < from + size; i++) list.add(render.apply(all.get((int) i)));
        JsonObject d = new JsonObject();
        d.addProperty("size", list.size());
        d.addProperty("total", all.size());
        d.add("list", list);
        return ok(d);
    }

    /** A media item with every key the list beans read; url and img point at this server. */
    private JsonObject item(JsonObject src) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(src, "id"));
        o.addProperty("pid", num(src, "pid"));
        o.addProperty("name", str(src, "name"));
        o.addProperty("url", media(str(src, "url")));
        o.addProperty("img", media(str(src, "img")));
        o.addProperty("likeNum", num(src, "likeNum"));
        o.addProperty("num", num(src, "num"));
        o.addProperty("see", bool(src, "see"));
        return o;
    }

    private JsonObject type(JsonObject src) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(src, "id"));
        o.addProperty("name", str(src, "name"));
        o.addProperty("enName", str(src, "enName"));
        o.addProperty("url", media(str(src, "url")));
        return o;
    }

    private JsonObject group(JsonObject g) {
        JsonObject o = item(g);
        o.addProperty("num", where("groupPictures", x -> num(x, "pid") == num(g, "id")).size());
        return o;
    }

    private JsonObject wonderful(JsonObject src) {
        JsonObject o = item(src);
        JsonObject c = state.getAsJsonObject("wonderful").getAsJsonObject(String.valueOf(num(src, "id")));
        o.addProperty("likeNum", c != null && c.has("likeNum") ? num(c, "likeNum") : num(src, "likeNum"));
        o.addProperty("share", c != null && c.has("share") ? str(c, "share") : str(src, "share"));
        o.addProperty("topic", str(src, "topic"));
        o.addProperty("content", str(src, "content"));
        o.addProperty("type", 0);
        o.addProperty("hasLike", false);
        return o;
    }

    private String media(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = all(key);
        list.removeIf(test.negate());
        return list;
    }

    private List<JsonObject> byPid(String key, Map<String, String> p) {
        return where(key, o -> num(o, "pid") == num(p, "pid"));
    }

    /** Highest value of the key first. */
    private static List<JsonObject> sorted(List<JsonObject> list, String key) {
        list.sort(Comparator.comparingInt((JsonObject o) -> num(o, key)).reversed());
        return list;
    }

    private static JsonObject findIn(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (num(o, "id") == id) return o;
        return null;
    }

    private JsonObject findOne(String stateKey, Predicate<JsonObject> test) {
        for (JsonElement e : state.getAsJsonArray(stateKey)) if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    /** Ids are never reused, also after a favourite is removed. */
    private int nextId(String stateKey) {
        JsonObject seq = state.getAsJsonObject("seq");
        int max = num(seq, stateKey);
        for (JsonElement e : state.getAsJsonArray(stateKey)) max = Math.max(max, num(e.getAsJsonObject(), "id"));
        seq.addProperty(stateKey, max + 1);
        return max + 1;
    }

    private static JsonObject with(JsonObject o, String k, boolean v) {
        o.addProperty(k, v);
        return o;
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "SUCCESS");
        if (d != null) o.add("data", d);
        return o;
    }

    private static JsonObject fail() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("message", "FAIL");
        return o;
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(str(p, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private void writeState() {
        try {
            File tmp = new File(stateFile.getPath() + ".tmp");
            Files.writeString(tmp.toPath(), GSON.toJson(state));
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
