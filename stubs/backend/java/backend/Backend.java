// Stand-in for the app's server, for runs and tests on this machine; not the real service.
// Serves the calls of LoginServices from backend/data.json plus in-memory state (image codes,
// SMS codes, tokens, applications). Written for Java 8 source level, as the app's build compiles it.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class Backend {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList("/app/imgCode", "/app/smsCode",
            "/app/login", "/app/loginPsw", "/app/home", "/app/banners", "/app/loanTypes", "/app/products",
            "/app/product", "/app/record", "/app/orders"));
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList("imgUrl", "url", "listUrl", "listImgUrl", "logo"));
    // Seven-segment patterns for 0-9; bit 0..6 = segments a (top), b, c, d (bottom), e, f, g (middle).
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject data;
    private final List<JsonObject> products = new ArrayList<>();
    private final List<JsonObject> loanTypes = new ArrayList<>();
    private final Map<Integer, String> typeNames = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> imgCodes = new HashMap<>();     // image key -> code drawn
    private final Set<String> usedKeys = new HashSet<>();             // image keys already checked
    private final Map<String, String> smsCodes = new HashMap<>();     // phone -> last SMS code
    private final Map<String, JsonObject> sessions = new HashMap<>(); // token -> user
    private final List<Object[]> applications = new ArrayList<>();    // {userId, productId, time}
    private final Map<String, byte[]> images = new HashMap<>();       // placeholder PNGs by name
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    /** A broken rule: answered with this HTTP status and envelope code. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private Backend(int port) throws IOException {
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("products")) {
            products.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("loanTypes")) {
            JsonObject t = e.getAsJsonObject();
            loanTypes.add(t);
            typeNames.put((int) num(t, "typeId", 0), str(t, "name"));
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.add(u);
            nextUserId = Math.max(nextUserId, (int) num(u, "userId", 0) + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code drawn for an image key (still known after it has been used), or null. */
    public synchronized String imageCode(String key) {
        return imgCodes.get(key);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = JSON;
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("GET") && path.startsWith("/img/")) {
                type = "image/png";
                out = image(path.substring(5));
            } else if (method.equals("GET") && path.startsWith("/page/")) {
                type = "text/html; charset=utf-8";
                out = page(path.substring(6)).getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("POST") && PATHS.contains(path)) {
                out = envelope(0, "成功", api(path, new String(body, StandardCharsets.UTF_8)));
            } else {
                throw new Fail(404, 404, "接口不存在");
            }
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, 500, "服务器错误");
            if (f != e) {
                e.printStackTrace();
            }
            status = f.status;
            type = JSON;
            out = envelope(f.code, f.getMessage(), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(int code, String message, JsonElement payload) {
        return GSON.toJson(obj("code", code, "message", message, "data", payload)).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement api(String path, String body) {
        JsonObject env = parseObject(body);
        if (path.equals("/app/banners")) {
            return banners(); // body is {"app":3}, not an envelope
        }
        JsonElement d = env.get("data"); // normally a JSON object serialized as a string
        JsonObject in = d == null || d.isJsonNull() ? new JsonObject() : d.isJsonObject() ? d.getAsJsonObject()
                : parseObject(d.isJsonPrimitive() ? d.getAsString() : "");
        String token = str(env, "token");
        synchronized (this) {
            switch (path) {
                case "/app/imgCode": return imgCode();
                case "/app/smsCode": return smsCode(in);
                case "/app/login": return login(in);
                case "/app/loginPsw": return loginPsw(in);
                case "/app/home": return home();
                case "/app/loanTypes": return pageOf(loanTypes, in, false);
                case "/app/products": return products(in);
                case "/app/product": return absolute(product(in));
                case "/app/record": return record(in, token);
                default: return orders(in, token);
            }
        }
    }

    // ---- calls ----

    private JsonObject imgCode() {
        String code = fourDigits();
        String key = UUID.randomUUID().toString();
        imgCodes.put(key, code);
        return obj("imgCode", Base64.getEncoder().encodeToString(drawCode(code)), "key", key);
    }

    private JsonObject smsCode(JsonObject in) {
        String key = str(in, "key");
        String phone = str(in, "phone");
        String expected = usedKeys.add(key) ? imgCodes.get(key) : null; // one check per image
        if (expected == null || !expected.equalsIgnoreCase(str(in, "imgCode"))) {
            throw fail("图片验证码错误");
        }
        if (phone.isEmpty()) {
            throw fail("请输入手机号");
        }
        String code = fourDigits();
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        return obj("verification", UUID.randomUUID().toString().replace("-", ""), "verificationCode", code);
    }

    private JsonObject login(JsonObject in) {
        String phone = str(in, "phone");
        String code = str(in, "code");
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
        smsCodes.remove(phone);
        JsonObject user = user(phone);
        if (user == null) {
            user = obj("userId", nextUserId++, "phone", phone, "name", phone);
            users.add(user);
        }
        return session(user);
    }

    private JsonObject loginPsw(JsonObject in) {
        JsonObject user = user(str(in, "phone"));
        String password = str(in, "password");
        if (user == null || password.isEmpty() || !password.equals(str(user, "password"))) {
            throw fail("手机号或密码错误");
        }
        return session(user);
    }

    private JsonObject home() {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray hot = byIds(home.getAsJsonArray("hot"));
        hot.add(obj("productId", 0, "name", "更多")); // the app's "more" entry
        return obj("bannerList", absolute(data.get("banners")), "informationsList", data.get("information").deepCopy(),
                "typeList", absolute(data.get("categories")), "rmList", hot,
                "jrtjList", byIds(home.getAsJsonArray("recommend")));
    }

    private JsonObject banners() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            list.add(obj("inId", num(b, "bannerId", 0), "logo", str(b, "imgUrl"), "name", str(b, "title"),
                    "type", num(b, "type", 0)));
        }
        return obj("banner", absolute(list), "info", data.get("information").deepCopy());
    }

    private JsonObject products(JsonObject in) {
        long typeId = num(in, "typeId", 0);
        long moneyMin = num(in, "moneyMin", 0);
        long moneyMax = num(in, "moneyMax", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : products) {
            if ((typeId == 0 || num(p, "typeId", 0) == typeId)
                    && (moneyMin <= 0 || num(p, "moneyMax", 0) >= moneyMin)
                    && (moneyMax <= 0 || num(p, "moneyMin", 0) <= moneyMax)) {
                hits.add(p);
            }
        }
        Comparator<JsonObject> order = null;
        switch ((int) num(in, "sort", 0)) {
            case 1: order = Comparator.comparingDouble(p -> -dbl(p, "success", 0)); break;
            case 2: order = Comparator.comparingDouble(p -> dbl(p, "rateMin", 0)); break;
            case 3: order = Comparator.comparingDouble(p -> -dbl(p, "moneyMax", 0)); break;
            case 4: order = Comparator.comparingDouble(p -> dbl(p, "loanTime", 0)); break;
            default: break;
        }
        if (order != null) {
            hits.sort(order); // stable: ties keep the data file's order
        }
        return pageOf(hits, in, num(in, "listType", 0) == 1);
    }

    private JsonObject product(JsonObject in) {
        JsonObject p = find(num(in, "productId", 0));
        if (p == null) {
            throw fail("产品不存在");
        }
        return p;
    }

    private JsonElement record(JsonObject in, String token) {
        JsonObject user = signedIn(token);
        JsonObject p = product(in);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        applications.add(new Object[] {num(user, "userId", 0), num(p, "productId", 0), time});
        return null;
    }

    private JsonObject orders(JsonObject in, String token) {
        long userId = num(signedIn(token), "userId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            Object[] a = applications.get(i);
            if ((Long) a[0] == userId) {
                JsonObject row = find((Long) a[1]).deepCopy();
                row.addProperty("time", (String) a[2]);
                rows.add(row);
            }
        }
        return pageOf(rows, in, false);
    }

    // ---- helpers ----

    /** One page of rows as {dataCount, dataList}; with grouped, the page is ordered by type under header rows. */
    private JsonObject pageOf(List<JsonObject> all, JsonObject in, boolean grouped) {
        int size = (int) num(in, "pageSize", 10);
        size = size > 0 ? size : 10;
        long from = (Math.max(1, num(in, "pageNum", 1)) - 1) * size;
        List<JsonObject> rows = new ArrayList<>(from >= all.size() ? Collections.<JsonObject>emptyList()
                : all.subList((int) from, (int) Math.min(all.size(), from + size)));
        JsonArray list = new JsonArray();
        long lastType = Long.MIN_VALUE;
        if (grouped) {
            rows.sort(Comparator.comparingLong(p -> num(p, "typeId", 0)));
        }
        for (JsonObject p : rows) {
            long type = num(p, "typeId", 0);
            if (grouped && type != lastType) {
                list.add(obj("productId", 0, "name", typeNames.get((int) type)));
                lastType = type;
            }
            list.add(absolute(p));
        }
        return obj("dataCount", all.size(), "dataList", list);
    }

    private JsonArray byIds(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(absolute(find(id.getAsLong())));
        }
        return out;
    }

    private JsonObject find(long productId) {
        for (JsonObject p : products) {
            if (num(p, "productId", -1) == productId) {
                return p;
            }
        }
        return null;
    }

    private JsonObject user(String phone) {
        for (JsonObject u : users) {
            if (!phone.isEmpty() && phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return obj("userId", num(user, "userId", 0), "phone", str(user, "phone"), "name", str(user, "name"),
                "token", token);
    }

    private JsonObject signedIn(String token) {
        JsonObject user = sessions.get(token);
        if (user == null) {
            throw new Fail(440, 440, "登录已失效");
        }
        return user;
    }

    /** A copy with relative image/page paths turned into this server's URLs (and loanTypeName on products). */
    private JsonElement absolute(JsonElement e) {
        JsonElement copy = e.deepCopy();
        prefix(copy);
        return copy;
    }

    private void prefix(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                prefix(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("productId") && o.has("typeId") && o.has("moneyMax")) {
                o.addProperty("loanTypeName", typeNames.get((int) num(o, "typeId", 0)));
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                String s = m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : null;
                if (URL_KEYS.contains(m.getKey()) && s != null && !s.isEmpty() && !s.contains("://")) {
                    m.setValue(new JsonPrimitive(url() + (s.startsWith("/") ? s.substring(1) : s)));
                } else {
                    prefix(m.getValue());
                }
            }
        }
    }

    /** An object from key, value, key, value...; null values are left out. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    private static Fail fail(String message) {
        return new Fail(200, 1, message);
    }

    private String fourDigits() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Fail(400, 400, "请求格式错误");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** A number field, given as a JSON number or as text ("0.05", "30"); fallback if neither. */
    private static double dbl(JsonObject o, String key, double fallback) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long num(JsonObject o, String key, long fallback) {
        return (long) dbl(o, key, fallback);
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("/backend/data.json");
        if (in == null) {
            throw new IOException("resource backend/data.json not on the class path");
        }
        try (InputStream is = in) {
            return JsonParser.parseString(new String(readAll(is), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- images and pages ----

    /** A 120x48 PNG of the code, digits drawn as seven-segment bars (no fonts needed). */
    private byte[] drawCode(String code) {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(238, 242, 248));
        g.fillRect(0, 0, 120, 48);
        for (int i = 0; i < 40; i++) {
            g.setColor(new Color(180 + random.nextInt(50), 180 + random.nextInt(50), 180 + random.nextInt(50)));
            g.fillRect(random.nextInt(118), random.nextInt(46), 2, 2);
        }
        int w = 18, h = 30, t = 4;
        int[][] bars = {{0, 0, w, t}, {w - t, 0, t, h / 2}, {w - t, h / 2, t, h / 2}, {0, h - t, w, t},
                {0, h / 2, t, h / 2}, {0, 0, t, h / 2}, {0, h / 2 - t / 2, w, t}};
        for (int i = 0; i < code.length(); i++) {
            int x = 12 + i * 26 + random.nextInt(3);
            int y = 7 + random.nextInt(5);
            int bits = SEGMENTS[code.charAt(i) - '0'];
            g.setColor(new Color(random.nextInt(90), random.nextInt(90), 60 + random.nextInt(100)));
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(x + bars[s][0], y + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    /** A 96x96 placeholder in one colour picked from the name's hash. */
    private synchronized byte[] image(String name) {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.55f, 0.85f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            bytes = png(img);
            images.put(name, bytes);
        }
        return bytes;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tiny page titled after the product or banner that links to it, else after its name. */
    private String page(String name) {
        String title = name;
        JsonArray linking = data.getAsJsonArray("products").deepCopy();
        linking.addAll(data.getAsJsonArray("banners"));
        for (JsonElement e : linking) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "url").equals("page/" + name)) {
                title = str(o, o.has("title") ? "title" : "name");
            }
        }
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页面由本机测试服务提供。</p></body></html>";
    }
}
