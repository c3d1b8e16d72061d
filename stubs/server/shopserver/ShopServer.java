// Stand-in for the shop backend (the real one cannot be had): HTTP plumbing, envelope, shared helpers, state and the test API.
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import shopserver.Model.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String RELOGIN = "请重新登录";

    // state, public for tests: codes by phone, users by phone, tokens, orders/recharges by id, payments by HeadID, uploads by path
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Recharge> recharges = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final Catalog cat;
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Opt> opts = new HashMap<>();
    public final Map<String, Cat> cats = new LinkedHashMap<>();
    public boolean autoShip;
    /** When today's deals end; null: at midnight. */
    public LocalDateTime dealsEnd;

    final Map<String, Api> routes = new HashMap<>();
    private final Random rnd = new Random();
    private HttpServer http;
    private ExecutorService pool;
    private int seq;

    interface Api {
        Object handle(Req r);
    }

    static final class Fail extends RuntimeException {
        final int status;
        final Object result;

        Fail(int status, Object result) {
            super(String.valueOf(result), null, false, false);
            this.status = status;
            this.result = result;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    public static ShopServer start() {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start();
        System.out.println("Shop stand-in at " + s.url() + " (demo: 13800000000 / 123456)");
        Thread.currentThread().join();
    }

    ShopServer() {
        cat = loadSeed();
        for (Cat c : cat.cats) {
            cats.put(c.id, c);
            for (Cat sub : c.subs) {
                sub.parent = c;
                cats.put(sub.id, sub);
            }
        }
        for (Product p : cat.products) {
            products.put(p.id, p);
            for (int i = 0; i < p.specs.size(); i++) {
                Spec sp = p.specs.get(i);
                sp.id = p.id + "-" + (i + 1);
                for (int j = 0; j < sp.opts.size(); j++) {
                    String[] f = sp.opts.get(j).split(":");
                    Opt o = new Opt();
                    o.id = sp.id + "-" + (j + 1);
                    o.name = f[0].isEmpty() ? sp.name : f[0];
                    o.price = Double.parseDouble(f[1]);
                    o.stock = Integer.parseInt(f[2]);
                    o.spec = sp;
                    o.prod = p;
                    sp.options.add(o);
                    opts.put(o.id, o);
                }
            }
        }
        for (SeedUser su : cat.users) {
            User u = createUser(su.phone, su.pwd, null);
            u.payPwd = su.payPwd;
            u.nick = su.nick;
            u.balance = su.balance;
            u.exchanges.addAll(su.exchanges);
        }
        Account.register(this);
        Mine.register(this);
        Catalogue.register(this);
        Orders.register(this);
    }

    private static Catalog loadSeed() {
        try (InputStream in = open()) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalog.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new FileNotFoundException("shopserver/seed.json is not on the classpath");
        return in;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // test API: loginToken creates the user (password 123456) if missing; ship = the warehouse; completePayment = the WeChat/Alipay notice
    public synchronized String loginToken(String phone) {
        User u = users.get(phone);
        if (u == null) u = createUser(phone, md5("123456"), null);
        return issueToken(u);
    }

    public synchronized User user(String phone) {
        return users.get(phone);
    }

    public synchronized List<Order> ordersOf(String phone) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.owner.equals(phone)) l.add(0, o);
        return l;
    }

    public synchronized void ship(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.type != 1) throw new IllegalStateException("order not paid/unshipped: " + orderId);
        Orders.ship(this, o);
    }

    public synchronized void completePayment(String headId) {
        Payment p = payments.get(headId);
        if (p == null) throw new IllegalArgumentException("no payment " + headId);
        Orders.paid(this, p);
    }

    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // shared helpers

    String nid(String prefix) {
        return prefix + (++seq);
    }

    String issueToken(User u) {
        String t;
        do t = String.format("%016x%016x%08x", rnd.nextLong(), rnd.nextLong(), rnd.nextInt());
        while (tokens.containsKey(t));
        tokens.put(t, u);
        return t;
    }

    User createUser(String phone, String pwd, String inviter) {
        User u = new User();
        u.id = nid("u");
        u.phone = phone;
        u.pwd = pwd;
        u.nick = "极美" + phone.substring(Math.max(0, phone.length() - 4));
        u.image = "/img/avatar.png";
        u.inviteCode = String.format("JM%04d", 1000 + seq);
        u.inviter = inviter;
        addCoupon(u, 100, 10, 30);
        addCoupon(u, 200, 30, 30);
        addPacket(u, 5, 15);
        addPacket(u, 10, 30);
        msg(u, 4, "新人礼包已到账", "2张优惠券和2个红包已放入您的账户，快去使用吧");
        msg(u, 6, "欢迎加入极美家", "您的邀请码是 " + u.inviteCode);
        users.put(phone, u);
        return u;
    }

    void addCoupon(User u, int full, int price, int days) {
        Coupon c = new Coupon();
        c.id = nid("cp");
        c.full = full;
        c.price = price;
        c.expiry = LocalDateTime.now().plusDays(days).format(TF);
        u.coupons.add(c);
    }

    void addPacket(User u, double price, int days) {
        Packet p = new Packet();
        p.id = nid("rp");
        p.price = price;
        p.expiry = LocalDateTime.now().plusDays(days).format(TF);
        u.packets.add(p);
    }

    Msg msg(User u, int type, String title, String intro) {
        Msg m = new Msg();
        m.id = nid("m");
        m.type = type;
        m.title = title;
        m.intro = intro;
        m.content = intro;
        m.image = "/img/msg" + type + ".png";
        m.time = now();
        u.msgs.add(m);
        return m;
    }

    void bill(User u, String title, double amount) {
        Bill b = new Bill();
        b.title = title;
        b.amount = m(amount);
        b.time = now();
        u.bills.add(b);
    }

    void checkCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null) throw fail("请先获取验证码");
        if (!issued.equals(code.replaceFirst("\\.0$", ""))) throw fail("验证码错误");
    }

    static void checkPayPwd(User u, String md5) {
        if (u.payPwd == null) throw fail("请先设置支付密码");
        if (!u.payPwd.equalsIgnoreCase(md5)) throw fail("支付密码错误");
    }

    List<String> store(Req r) {
        if (r.files.isEmpty()) throw fail("请选择图片");
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < r.files.size(); i++) {
            String f = r.fileNames.get(i)[1].toLowerCase(Locale.ROOT);
            String path = "/upload_" + (++seq) + (f.endsWith(".png") ? ".png" : ".jpg");
            uploads.put(path, r.files.get(i));
            paths.add(path);
        }
        return paths;
    }

    static boolean expired(String time) {
        return LocalDateTime.parse(time, TF).isBefore(LocalDateTime.now());
    }

    String img(String p) {
        return p == null || p.isEmpty() || p.startsWith("http") ? (p == null ? "" : p) : url() + p;
    }

    static String now() {
        return LocalDateTime.now().format(TF);
    }

    static double m(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // HTTP: always 200 + {"Status","Result"}; parameter names trimmed and matched case-insensitively; /img/*.png and uploads served back

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("/api/")) {
                out = GSON.toJson(call(path, ex, body)).getBytes(StandardCharsets.UTF_8);
            } else {
                out = uploads.get(path);
                if (out == null && path.matches(".*\\.(png|jpg|jpeg)$")) out = png(path.hashCode());
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                type = "image/png";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    private Map<String, Object> call(String path, HttpExchange ex, byte[] body) {
        try {
            Req r = new Req(this, ex, body);
            Api api = routes.get(path);
            if (api == null) throw fail("接口不存在：" + path);
            Object res;
            synchronized (this) {
                res = api.handle(r);
            }
            return o("Status", 1, "Result", res);
        } catch (Fail f) {
            return o("Status", f.status, "Result", f.result);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return o("Status", 0, "Result", "服务器异常：" + e);
        }
    }

    static final class Req {
        final ShopServer s;
        final Map<String, String> p = new HashMap<>();
        final List<String[]> fileNames = new ArrayList<>();
        final List<byte[]> files = new ArrayList<>();
        JsonObject json;
        String token;

        Req(ShopServer s, HttpExchange ex, byte[] body) {
            this.s = s;
            form(ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.toLowerCase(Locale.ROOT).contains("multipart/")) multipart(body, ct);
            else if (ct.toLowerCase(Locale.ROOT).contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) json = GSON.fromJson(text, JsonObject.class);
                if (json != null) for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) put(e.getKey(), e.getValue().getAsString());
            } else form(text);
            String h = ex.getRequestHeaders().getFirst("Authorization");
            token = h != null && !h.isBlank() ? h.replaceFirst("^(?i)bearer\\s+", "").trim() : str("Token");
        }

        private void put(String k, String v) {
            p.put(k.trim().toLowerCase(Locale.ROOT), v);
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] b, String ct) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (!bm.find()) return;
            byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2;
                int next = indexOf(b, sep, start), head = indexOf(b, "\r\n\r\n".getBytes(), start);
                if (next < 0 || head < 0 || head > next) break;
                String h = new String(b, start, head - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
                String name = attr(h, "name"), file = attr(h, "filename");
                if (file != null) {
                    fileNames.add(new String[]{name, file});
                    files.add(data);
                } else if (name != null) put(name, new String(data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String h, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(h);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] t, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - t.length; i++) {
                for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
                return i;
            }
            return -1;
        }

        String str(String k) {
            String v = p.get(k.toLowerCase(Locale.ROOT));
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            String v = str(k);
            if (v.isEmpty()) throw fail(msg);
            return v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        User userOrNull() {
            return token == null || token.isEmpty() ? null : s.tokens.get(token);
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Fail(40001, RELOGIN);
            return u;
        }

        <T> List<T> page(List<T> all) {
            int n = Math.max(1, i("pageSize", 10)), from = (Math.max(1, i("pageIndex", 1)) - 1) * n;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
        }

        List<String> ids(String k) {
            List<String> l = new ArrayList<>();
            for (String x : str(k).split("[,;]")) if (!x.isBlank()) l.add(x.trim());
            return l;
        }
    }

    static byte[] png(int seed) {
        try {
            int w = 32, rgb = 0x808080 | (seed & 0x7f7f7f);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < w; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) c.getValue());
    }
}
