// Stands in for the servers the app calls: its own backend (carestartup, careusertip, carehotenews,
// carereport, carerenew), the news backend (newslistconfig, newsaction, adveraction) and the
// content APIs (Sohu, Bytedance, Baidu feeds, search suggestions, weather, calendar), plus file
// downloads. It answers from the JSON files in its data folder, pages and filters them as each
// request asks, and keeps every posted body so a run can read it back (GET /posted?path=...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class StubServer {
    /** The JVM System property the app reads: a base URL such as http://127.0.0.1:8080/. */
    public static final String SETTING = "care.server";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path data;
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
    private final Map<String, List<JsonElement>> posted = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // A slow file must not hold up the other requests.
        http.setExecutor(pool);
        // The app's backend
        routes.put("/v1/care/carestartup", r -> care(file("care.json").get("startup")));
        routes.put("/v1/care/carehotenews", r -> {
            JsonObject care = file("care.json"), result = new JsonObject();
            result.add("hotWords", care.get("hotWords"));
            result.add("hotNews", care.get("hotNews"));
            return care(result);
        });
        routes.put("/v1/care/careusertip", r -> {
            JsonElement detail = r.json().get("detail");
            JsonElement content = detail != null && detail.isJsonObject() ? detail.getAsJsonObject().get("content") : null;
            if (content == null || content.isJsonNull() || content.getAsString().isBlank()) return status(1, "反馈内容不能为空");
            return status(0, "success");
        });
        routes.put("/v1/care/carereport", r -> status(0, "success"));
        routes.put("/v1/care/carerenew", this::update);
        // The news backend
        routes.put("/v1/common/newslistconfig", r -> file("news.json").get("config"));
        routes.put("/v1/common/newsaction", r -> obj("code", 0, "msg", "success"));
        routes.put("/v1/common/adveraction", r -> obj("code", 0, "msg", "success"));
        // Sohu: success is code 1
        routes.put("/api/sohu/channel/list.go", r -> obj("code", 1, "message", "success", "data", sohu().get("channels")));
        routes.put("/api/sohu/channel/news.go", r -> {
            JsonObject q = r.json();
            List<JsonElement> news = filter(sohu().getAsJsonArray("news"), "channelId", q.get("channelId").getAsString());
            return obj("code", 1, "message", "success", "data", page(news, q.get("times").getAsInt(), q.get("pageSize").getAsInt()));
        });
        routes.put("/api/open/search/search.go", r -> {
            JsonObject q = r.json();
            List<JsonElement> news = search(sohu().getAsJsonArray("news"), "title", q.get("searchWord").getAsString());
            return obj("code", 1, "message", "success", "data", page(news, q.get("page").getAsInt() - 1, q.get("pageSize").getAsInt()));
        });
        routes.put("/third/cooperation/zhuoyi/a.gif", r -> new JsonObject());
        // Sohu's second feed: success is code 0; page counts from 1
        routes.put("/odin/api/feeds", r -> {
            JsonObject content = r.json().getAsJsonArray("resourceList").get(0).getAsJsonObject().getAsJsonObject("content");
            String channel = content.get("productId").getAsString();
            List<JsonElement> list = filter(file("news.json").getAsJsonArray("sohu_new"), "channelId", channel);
            JsonObject zhuoyi = obj("meta", obj("id", channel), "list", page(list, content.get("page").getAsInt() - 1, content.get("size").getAsInt()));
            return obj("code", 0, "message", "success", "data", obj("zhuoyi", zhuoyi));
        });
        // Bytedance: success is ret 0
        routes.put("/access_token/register/wap/v4/", r -> bytedance("data", obj("access_token", "stub-token-" + r.form().get("partner"), "expires_in", 7200)));
        routes.put("/data/stream/v3/", r -> {
            String category = r.form().getOrDefault("category", "__all__");
            JsonArray items = file("news.json").getAsJsonArray("toutiao");
            List<JsonElement> list = "__all__".equals(category) ? toList(items) : filter(items, "category", category);
            JsonObject answer = bytedance("data", toArray(list));
            answer.addProperty("has_more", false);
            return answer;
        });
        routes.put("/user/action/", r -> bytedance());
        routes.put("/data/video/url/v1/", r -> {
            String id = r.query().get("video_id");
            for (JsonElement v : file("news.json").getAsJsonArray("videos"))
                if (v.getAsJsonObject().get("video_id").getAsString().equals(id)) {
                    JsonObject answer = bytedance("data", v);
                    answer.addProperty("total", 1);
                    return answer;
                }
            return obj("ret", 1, "msg", "no such video", "req_id", "stub");
        });
        // Baidu's content feed: items filtered by catIds and paged by pageIndex (from 1)
        routes.put("/api/v2/data/", r -> {
            JsonObject params = r.json().getAsJsonObject("data").getAsJsonObject("contentParams");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement item : file("news.json").getAsJsonArray("baidu"))
                if (params.getAsJsonArray("catIds").contains(item.getAsJsonObject().get("catId"))) list.add(item);
            return obj("baseResponse", obj("code", 0, "msg", "success"), "ads", new JsonArray(),
                    "items", page(list, params.get("pageIndex").getAsInt() - 1, params.get("pageSize").getAsInt()));
        });
        // The app's own data sources
        routes.put("/recsys/ui/api/sugunion", r -> {
            String word = r.query().getOrDefault("wd", "");
            return toArray(List.of(new JsonPrimitive(word), toArray(search(file("care.json").getAsJsonArray("suggestions"), null, word))));
        });
        routes.put("/pubDataServer/getweatherpub", this::weather);
        routes.put("/calendar/daily", this::calendar);
        routes.put("/posted", r -> posted.containsKey(r.query().get("path")) ? toArray(posted(r.query().get("path"))) : new JsonArray());
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static StubServer start(int port, Path data) throws IOException {
        StubServer server = new StubServer(port, data);
        server.http.start();
        return server;
    }

    /** The base URL to put in the setting, ending in a slash. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** What was posted to a path, in order: JSON bodies as they came, form and query fields as objects. */
    public List<JsonElement> posted(String path) {
        return new ArrayList<>(posted.getOrDefault(path, Collections.emptyList()));
    }

    /** Holds back the answers to a path until release(path), as a slow network would (ten seconds at most). */
    public void hold(String path) {
        held.put(path, new CountDownLatch(1));
    }

    public void release(String path) {
        CountDownLatch latch = held.remove(path);
        if (latch != null) latch.countDown();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port, default 0 = a free one] [data folder, default stubs/stubserver/data]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/data"));
        System.out.println("Serving " + server.data.toAbsolutePath() + " at " + server.baseUrl());
        System.out.println("Point the app at it with -D" + SETTING + "=" + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, data.resolve("files").resolve(Paths.get(path.substring(7)).getFileName()));
                return;
            }
            if (!"GET".equals(ex.getRequestMethod()) || path.endsWith("a.gif")) {
                posted.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>())).add(r.posted());
            }
            CountDownLatch latch = held.get(path);
            if (latch != null) latch.await(10, TimeUnit.SECONDS);
            Function<Request, Object> route = routes.get(path);
            for (Map.Entry<String, Function<Request, Object>> e : routes.entrySet())
                if (route == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) route = e.getValue();
            if (route == null) {
                send(ex, 404, "application/json", "{\"code\":404,\"message\":\"no such path\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = route.apply(r).toString().replace("{server}", baseUrl());
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            // A request missing what its endpoint reads gets a 400 with the reason.
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object update(Request r) {
        JsonObject record = file("care.json").getAsJsonObject("update");
        JsonObject device = r.json().getAsJsonObject("device");
        // Only a device whose versionCode is below the record's gets the file; others get a blank fileUrl.
        if (device != null && device.has("versionCode") && device.get("versionCode").getAsLong() >= record.get("versionCode").getAsLong()) {
            return care(obj("type", "0", "fileUrl", ""));
        }
        String name = record.get("file").getAsString();
        return care(obj("version", record.get("version").getAsString(), "fileUrl", "{server}files/" + name,
                "fileMd5", md5(data.resolve("files").resolve(name)), "msg", record.get("msg").getAsString(), "type", record.get("type").getAsString()));
    }

    private Object weather(Request r) {
        JsonArray cities = file("weather.json").getAsJsonArray("cities");
        JsonObject city = cities.get(0).getAsJsonObject();
        String lon = r.query().get("lon"), lat = r.query().get("lat");
        if (lon != null && lat != null) {
            double best = Double.MAX_VALUE;
            for (JsonElement e : cities) {
                JsonObject c = e.getAsJsonObject();
                double d = Math.pow(c.get("lon").getAsDouble() - Double.parseDouble(lon), 2) + Math.pow(c.get("lat").getAsDouble() - Double.parseDouble(lat), 2);
                if (d < best) {
                    best = d;
                    city = c;
                }
            }
        }
        JsonObject d = obj("city", obj("citycode", city.get("citycode"), "name", city.get("name")),
                "condition", obj("cnweatherid", city.get("cnweatherid"), "temperature", city.get("temperature")),
                "aqi", city.get("aqi"), "mobilelink", city.get("mobilelink"));
        return obj("resultcode", "200", "resultinfo", "success", "servertime", System.currentTimeMillis() / 1000, "data", d);
    }

    private Object calendar(Request r) {
        JsonObject file = file("calendar.json");
        JsonArray days = file.getAsJsonArray("days");
        LocalDate date = Instant.ofEpochSecond(Long.parseLong(r.query().get("timestamp"))).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate();
        // The day the file holds for that date, else one of its days in turn; the Gregorian fields are the requested date's.
        JsonObject day = days.get((int) Math.floorMod(date.toEpochDay(), (long) days.size())).getAsJsonObject();
        for (JsonElement e : days)
            if (e.getAsJsonObject().get("date").getAsString().equals(date.toString())) day = e.getAsJsonObject();
        JsonObject d = day.deepCopy();
        d.remove("date");
        d.addProperty("GYear", date.getYear());
        d.addProperty("GMonth", date.getMonthValue());
        d.addProperty("GDay", date.getDayOfMonth());
        return obj("code", 0, "data", d, "h5Url", file.get("h5Url"));
    }

    private JsonObject sohu() {
        return file("news.json").getAsJsonObject("sohu");
    }

    private JsonObject file(String name) {
        try {
            return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private void serveFile(HttpExchange ex, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int start = Integer.parseInt(se[0]), end = se[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(se[1]), bytes.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
            byte[] part = new byte[end - start + 1];
            System.arraycopy(bytes, start, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                // A file asked for as /files/name?slow comes 16 bytes every 100 ms, so its download is seen running.
                int step = "slow".equals(ex.getRequestURI().getQuery()) ? 16 : body.length;
                for (int i = 0; i < body.length; i += step) {
                    if (i > 0) pause(100);
                    out.write(body, i, Math.min(step, body.length - i));
                    out.flush();
                }
            }
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject care(JsonElement result) {
        JsonObject o = status(0, "success");
        o.add("result", result);
        return o;
    }

    private static JsonObject status(int code, String message) {
        return obj("code", code, "message", message);
    }

    private static JsonObject bytedance(Object... more) {
        JsonObject o = obj("ret", 0, "msg", "success", "req_id", "stub");
        obj(o, more);
        return o;
    }

    private static JsonObject obj(Object... pairs) {
        return obj(new JsonObject(), pairs);
    }

    private static JsonObject obj(JsonObject o, Object... pairs) {
        Gson gson = new Gson();
        for (int i = 0; i < pairs.length; i += 2)
            o.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : gson.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static List<JsonElement> filter(JsonArray items, String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items)
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e);
        return out;
    }

    /** Items (or strings when field is null) whose text contains the word, ignoring case. */
    private static List<JsonElement> search(JsonArray items, String field, String word) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            String text = field == null ? e.getAsString() : e.getAsJsonObject().get(field).getAsString();
            if (!word.isEmpty() && text.toLowerCase().contains(word.toLowerCase())) out.add(e);
        }
        return out;
    }

    /** Page number from 0; a page past the end is empty. */
    private static JsonArray page(List<JsonElement> items, int page, int size) {
        int from = Math.max(0, page) * size;
        return toArray(from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + size)));
    }

    private static List<JsonElement> toList(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private static JsonArray toArray(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String md5(Path file) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: its query, and its body read once as JSON or as form fields. */
    private static final class Request {
        private final Map<String, String> query;
        private final String body;
        private final String type;

        Request(HttpExchange ex) throws IOException {
            query = fields(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        }

        Map<String, String> query() {
            return query;
        }

        JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        Map<String, String> form() {
            return fields(body);
        }

        /** A JSON body as it came; form fields or, for a bodiless request, the query as an object. */
        JsonElement posted() {
            if (type.contains("json") && !body.isBlank()) return JsonParser.parseString(body);
            return new Gson().toJsonTree(body.isBlank() ? query : form());
        }

        private static Map<String, String> fields(String raw) {
            Map<String, String> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return out;
        }
    }
}
