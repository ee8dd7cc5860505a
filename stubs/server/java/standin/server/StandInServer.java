/*
 * STAND-IN for the app's game server (the prediction game's backend), which is not part of this
 * project. It answers the calls of com.lanmetro.prophet.common.api.ApiService so that the app's
 * code can run: every answer is computed from the request and from the state it holds in memory,
 * seeded at start from stubs/server/seed.json. It listens on 127.0.0.1 only.
 * Start: StandInServer.start(port) from a test, or main() (system property standin.port, default
 * 8765). Settings: standin.lastVersion (default v1.0.0), standin.enforceUpdate (default false),
 * standin.qq, standin.seed (path of the seed file).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class StandInServer {

    public static final String OK = "0000";
    public static final String TOKEN_INVALID = "4001";
    public static final String REFUSED = "1001";
    private static final int COIN_PER_MULTIPLE = 100;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The seed file's shape. */
    static class Seed {
        int startCoin;
        int freeCoin;
        int perPage;
        List<Map<String, String>> types;
        List<Event> events;
        List<Commodity> commodities;
        Map<String, String> carriers;
        Map<String, String> provinces;
    }

    static class Option {
        String id;
        String name;
        String odds;
    }

    static class Event {
        String num;
        String typeId;
        String title;
        String intro;
        String endTime;
        String status;
        String winner;
        List<Option> options;
    }

    static class Commodity {
        String id;
        String type;
        String title;
        int coin;
        String denom;
        String denomSuffix;
        String intro;
    }

    static class User {
        String uid;
        String mobile;
        int coin;
        String freeCoinDay;
        final List<Order> orders = new ArrayList<>();
        final List<Exchange> exchanges = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
    }

    static class Order {
        String num;
        String time;
        Event event;
        Option option;
        String odds;
        int multiple;
        int cost;
        int reward;
        String status = "WAIT";
    }

    static class Exchange {
        String num;
        Commodity goods;
        String time;
        String isRead = "FALSE";
        String cardNo;
        String cardPwd;
        String expireTime;
        String isUse;
        String mobile;
        String useTime;
    }

    static class Note {
        String id;
        String typeDesc;
        String title;
        String content;
        String createTime;
        String status = "UNREAD";
    }

    /** A refused request: its code and a message the app can toast. */
    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Seed seed;
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, Commodity> commodities = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new SecureRandom();
    private volatile String lastVersion = System.getProperty("standin.lastVersion", "v1.0.0");
    private volatile boolean enforceUpdate = Boolean.getBoolean("standin.enforceUpdate");
    private final String qq = System.getProperty("standin.qq", "123456789");
    private long clockOffset;
    private int sequence;
    private HttpServer http;
    private ExecutorService pool;

    private StandInServer(Seed seed) {
        this.seed = seed;
        for (Event e : seed.events) {
            for (int i = 0; i < e.options.size(); i++) {
                e.options.get(i).id = e.num + (i + 1);
            }
            events.put(e.num, e);
        }
        for (Commodity c : seed.commodities) {
            commodities.put(c.id, c);
        }
    }

    public static StandInServer start(int port) {
        StandInServer server = new StandInServer(loadSeed());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.pool);
        final StandInServer self = server;
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                self.serve(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(Integer.getInteger("standin.port", 8765));
        System.out.println("[stand-in] game server stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- stand-in-only calls (operators, SMS gateway, settings) ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Closes an OPENING event with its winning option and settles its orders. */
    public synchronized void settleEvent(String num, String winningOptionId) {
        Event e = openEvent(num);
        Option win = option(e, winningOptionId);
        if (win == null) {
            throw new IllegalArgumentException("选项不属于该事件：" + winningOptionId);
        }
        e.status = "FINISH";
        e.winner = win.id;
        for (User u : users.values()) {
            int count = 0;
            int right = 0;
            int paid = 0;
            for (Order o : u.orders) {
                if (o.event == e && "WAIT".equals(o.status)) {
                    count++;
                    if (o.option == win) {
                        o.status = "SUCCESS";
                        o.reward = (int) (o.multiple * COIN_PER_MULTIPLE * Double.parseDouble(o.odds));
                        u.coin += o.reward;
                        paid += o.reward;
                        right++;
                    } else {
                        o.status = "FAILURE";
                        o.reward = 0;
                    }
                }
            }
            if (count > 0) {
                note(u, "结算通知", "「" + e.title + "」已揭晓",
                        "结果：" + win.name + "。您的 " + count + " 笔预言中 " + right + " 笔正确，共获得 " + paid + " 金币。");
            }
        }
    }

    /** Cancels an OPENING event: its orders become CANCEL and their stakes go back. */
    public synchronized void cancelEvent(String num) {
        Event e = openEvent(num);
        e.status = "CANCEL";
        for (User u : users.values()) {
            int back = 0;
            boolean any = false;
            for (Order o : u.orders) {
                if (o.event == e && "WAIT".equals(o.status)) {
                    o.status = "CANCEL";
                    u.coin += o.cost;
                    back += o.cost;
                    any = true;
                }
            }
            if (any) {
                note(u, "结算通知", "「" + e.title + "」已取消", "该事件已取消，已退还您投注的 " + back + " 金币。");
            }
        }
    }

    /** The version the user index offers, and whether it must be installed. */
    public synchronized void setLatestVersion(String version, boolean enforce) {
        lastVersion = version;
        enforceUpdate = enforce;
    }

    /** Moves the stand-in's clock (for the once-a-day rule); 0 is the real time. */
    public synchronized void setClockOffset(long millis) {
        clockOffset = millis;
    }

    private Event openEvent(String num) {
        Event e = events.get(num);
        if (e == null) {
            throw new IllegalArgumentException("事件不存在：" + num);
        }
        if (!"OPENING".equals(e.status)) {
            throw new IllegalStateException("事件已结束或已取消：" + num);
        }
        return e;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String base = baseUrl();
            if (path.startsWith("/api/")) {
                String body;
                synchronized (this) {
                    body = api(path.substring(5), p, ex.getRequestHeaders().getFirst("token"), base);
                }
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/standin/")) {
                send(ex, 200, "application/json; charset=utf-8", standin(path.substring(9), p).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/site/")) {
                String html;
                synchronized (this) {
                    html = site(path.substring(6), p, base);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? page("页面不存在", "<p>没有这个页面。</p>") : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        ("Stand-in update package of the prediction app, version " + lastVersion + "\n").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query parameters merged with a form-encoded body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static String reply(String code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return GSON.toJson(r);
    }

    private String standin(String call, Map<String, String> p) {
        try {
            switch (call) {
                case "sms-code":
                    return reply(OK, "成功", map("phone", p.get("phone"), "code", lastSmsCode(p.get("phone"))));
                case "settle":
                    settleEvent(p.get("num"), p.get("optionId"));
                    return reply(OK, "已结算", new ArrayList<>());
                case "cancel":
                    cancelEvent(p.get("num"));
                    return reply(OK, "已取消", new ArrayList<>());
                case "version":
                    setLatestVersion(p.get("version"), Boolean.parseBoolean(p.get("enforce")));
                    return reply(OK, "已设置", map("lastVersion", lastVersion, "enforeUpdate", enforceUpdate));
                default:
                    return reply("404", "没有这个调用", null);
            }
        } catch (RuntimeException e) {
            return reply(REFUSED, String.valueOf(e.getMessage()), null);
        }
    }

    // ---- the app's calls ----

    private String api(String call, Map<String, String> p, String token, String base) {
        try {
            String h5 = base.substring(0, base.length() - 1);
            switch (call) {
                case "system/config":
                    return reply(OK, "成功", map("domain", map("h5", h5, "res", h5)));
                case "sms/code":
                    return smsCode(p.get("phone"));
                case "login":
                    return login(p.get("phone"), p.get("code"));
                default:
                    break;
            }
            User u = token == null ? null : tokens.get(token);
            if (u == null) {
                return reply(TOKEN_INVALID, "登录已失效，请重新登录", null);
            }
            switch (call) {
                case "user/info":
                    return reply(OK, "成功", map("coin", "" + u.coin, "formatCoin", String.format("%,d", u.coin),
                            "mobile", u.mobile, "uid", u.uid, "unReadConvertCnt", "" + unreadExchanges(u), "unReadMsgCnt", "" + unreadNotes(u)));
                case "user/free-coin":
                    return freeCoin(u);
                case "events/types":
                    return reply(OK, "成功", seed.types);
                case "events":
                    return events(p.get("typeId"), pageOf(p), base);
                case "events/detail":
                    return reply(OK, "成功", eventDetail(event(p.get("num")), base));
                case "orders/commit":
                    return commitOrder(u, p.get("eventNum"), p.get("resultId"), p.get("multiple"));
                case "orders":
                    return orders(u, p.get("tab"), pageOf(p));
                case "orders/detail":
                    return reply(OK, "成功", orderDetail(order(u, p.get("num"))));
                case "mall":
                    return mall(pageOf(p), base);
                case "mall/detail":
                    return reply(OK, "成功", commodityDetail(commodity(p.get("id")), base));
                case "mall/exchange":
                    return exchange(u, commodity(p.get("id")));
                case "exchanges":
                    return exchanges(u, pageOf(p), base);
                case "exchanges/detail": {
                    Exchange x = exchangeOf(u, p.get("num"));
                    x.isRead = "TRUE";
                    return reply(OK, "成功", exchangeDetail(x, base));
                }
                case "phone/type":
                    return reply(OK, "成功", phoneType(p.get("phone")));
                case "exchanges/use-phone-card":
                    return usePhoneCard(u, p.get("phone"), p.get("num"));
                case "user/index":
                    return reply(OK, "成功", map("lastVersion", lastVersion, "enforeUpdate", enforceUpdate,
                            "download", base + "download/prophet-" + lastVersion + ".apk", "protocol", h5 + "/site/agreement",
                            "qq", qq, "unReadCnt", "" + unreadNotes(u)));
                case "notifications":
                    return notifications(u, pageOf(p));
                case "notifications/detail":
                    return notificationDetail(u, p.get("id"));
                default:
                    return reply("404", "没有这个接口", null);
            }
        } catch (Refused r) {
            return reply(r.code, r.getMessage(), null);
        }
    }

    private String smsCode(String phone) {
        if (!isPhone(phone)) {
            throw new Refused(REFUSED, "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return reply(OK, "验证码已发送", new ArrayList<>());
    }

    private String login(String phone, String code) {
        if (!isPhone(phone)) {
            throw new Refused(REFUSED, "请输入正确的手机号码");
        }
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Refused(REFUSED, "验证码错误");
        }
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.uid = String.valueOf(100001 + users.size());
            u.mobile = phone;
            u.coin = seed.startCoin;
            users.put(phone, u);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u);
        return reply(OK, "登录成功", map("token", token));
    }

    private String freeCoin(User u) {
        // The day turns at 05:00, as GetCoinActivity counts it.
        String day = format("yyyy-MM-dd", now() - 5 * 60 * 60 * 1000L);
        if (day.equals(u.freeCoinDay)) {
            throw new Refused(REFUSED, "每日仅可领取一次，凌晨5点重置");
        }
        u.freeCoinDay = day;
        u.coin += seed.freeCoin;
        return reply(OK, "领取成功", map("count", "" + seed.freeCoin));
    }

    private String events(String typeId, int page, String base) {
        boolean known = false;
        for (Map<String, String> t : seed.types) {
            known |= t.get("id").equals(typeId);
        }
        if (!known) {
            throw new Refused(REFUSED, "没有这个竞猜类型");
        }
        List<Object> open = new ArrayList<>();
        List<Object> closed = new ArrayList<>();
        for (Event e : events.values()) {
            if (e.typeId.equals(typeId)) {
                Object row = map("num", e.num, "title", e.title, "image", base + "img/event-" + e.num + ".png",
                        "endTime", e.endTime, "status", e.status);
                ("OPENING".equals(e.status) ? open : closed).add(row);
            }
        }
        open.addAll(closed);
        return reply(OK, "成功", page(open, page));
    }

    private Map<String, Object> eventDetail(Event e, String base) {
        List<Object> result = new ArrayList<>();
        for (Option o : e.options) {
            result.add(map("id", o.id, "name", o.name, "realOdds", o.odds));
        }
        return map("num", e.num, "title", e.title, "intro", e.intro, "image", base + "img/event-" + e.num + ".png",
                "status", e.status, "endTime", e.endTime, "result", result);
    }

    private String commitOrder(User u, String eventNum, String resultId, String multipleText) {
        Event e = event(eventNum);
        if (!"OPENING".equals(e.status)) {
            throw new Refused(REFUSED, "该事件已截止投注");
        }
        Option o = option(e, resultId);
        if (o == null) {
            throw new Refused(REFUSED, "请选择该事件的一个选项");
        }
        int multiple;
        try {
            multiple = Integer.parseInt(multipleText == null ? "" : multipleText.trim());
        } catch (NumberFormatException ex) {
            multiple = 0;
        }
        if (multiple < 1 || multiple > Integer.MAX_VALUE / COIN_PER_MULTIPLE) {
            throw new Refused(REFUSED, "投注倍数须为不小于1的整数");
        }
        int cost = multiple * COIN_PER_MULTIPLE;
        if (cost > u.coin) {
            throw new Refused(REFUSED, "金币余额不足");
        }
        u.coin -= cost;
        Order order = new Order();
        order.num = format("yyyyMMdd", now()) + String.format("%06d", ++sequence);
        order.time = format("yyyy-MM-dd HH:mm:ss", now());
        order.event = e;
        order.option = o;
        order.odds = o.odds;
        order.multiple = multiple;
        order.cost = cost;
        u.orders.add(order);
        note(u, "投注通知", "投注成功", "您在「" + e.title + "」中预言「" + o.name + "」，倍数 " + multiple + "，赔率 " + o.odds
                + "，投注 " + cost + " 金币。");
        return reply(OK, "投注成功", new ArrayList<>());
    }

    private String orders(User u, String tab, int page) {
        if (!"ALL".equals(tab) && !"WAIT".equals(tab) && !"SUCCESS".equals(tab)) {
            throw new Refused(REFUSED, "没有这个订单分类");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            Order o = u.orders.get(i);
            if ("ALL".equals(tab) || tab.equals(o.status)) {
                rows.add(map("num", o.num, "eventTitle", o.event.title, "coinTotal", "" + o.cost,
                        "coinReward", "" + o.reward, "status", o.status));
            }
        }
        return reply(OK, "成功", page(rows, page));
    }

    private Map<String, Object> orderDetail(Order o) {
        String label = "WAIT".equals(o.status) ? "待揭晓" : "SUCCESS".equals(o.status) ? "预言正确"
                : "FAILURE".equals(o.status) ? "预言错误" : "已取消";
        Option win = option(o.event, o.event.winner);
        return map("orderNum", o.num, "orderTime", o.time, "orderReward", "" + o.reward, "orderCoin", "" + o.cost,
                "orderOdds", o.odds, "orderMultiple", "" + o.multiple, "orderResult", o.option.name,
                "eventNum", o.event.num, "eventTitle", o.event.title, "eventResult", win == null ? "" : win.name,
                "orderStatus", label);
    }

    private String mall(int page, String base) {
        List<Object> rows = new ArrayList<>();
        for (Commodity c : commodities.values()) {
            rows.add(map("id", c.id, "title", c.title, "coin", "" + c.coin, "image", base + "img/goods-" + c.id + ".png"));
        }
        return reply(OK, "成功", page(rows, page));
    }

    private Map<String, Object> commodityDetail(Commodity c, String base) {
        return map("id", c.id, "title", c.title, "coin", "" + c.coin, "formatCoin", String.format("%,d", c.coin),
                "denom", c.denom, "denomSuffix", c.denomSuffix, "image", base + "img/goods-" + c.id + ".png", "intro", c.intro);
    }

    private String exchange(User u, Commodity c) {
        if (c.coin > u.coin) {
            throw new Refused(REFUSED, "您的金币不足");
        }
        u.coin -= c.coin;
        Exchange x = new Exchange();
        x.num = "EX" + format("yyyyMMdd", now()) + String.format("%06d", ++sequence);
        x.goods = c;
        x.time = format("yyyy-MM-dd HH:mm:ss", now());
        x.expireTime = format("yyyy-MM-dd", now() + 365L * 24 * 60 * 60 * 1000);
        if ("GIFTCARD".equals(c.type)) {
            StringBuilder no = new StringBuilder();
            StringBuilder pwd = new StringBuilder();
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 16; i++) {
                no.append(random.nextInt(10));
                pwd.append(i > 0 && i % 4 == 0 ? "-" : "").append(letters.charAt(random.nextInt(letters.length())));
            }
            x.cardNo = no.toString();
            x.cardPwd = pwd.toString();
        } else {
            x.isUse = "FALSE";
        }
        u.exchanges.add(x);
        note(u, "兑换通知", "兑换成功", "您已使用 " + c.coin + " 金币兑换「" + c.title + "」，可在“我的兑换”中查看。");
        return reply(OK, "兑换成功", new ArrayList<>());
    }

    private String exchanges(User u, int page, String base) {
        List<Object> rows = new ArrayList<>();
        for (int i = u.exchanges.size() - 1; i >= 0; i--) {
            Exchange x = u.exchanges.get(i);
            rows.add(map("num", x.num, "id", x.num, "gid", x.goods.id, "type", x.goods.type, "goodsTitle", x.goods.title,
                    "image", base + "img/goods-" + x.goods.id + ".png", "convertTime", x.time, "isRead", x.isRead));
        }
        return reply(OK, "成功", page(rows, page));
    }

    private Map<String, Object> exchangeDetail(Exchange x, String base) {
        Map<String, Object> ext = "GIFTCARD".equals(x.goods.type)
                ? map("cardNo", x.cardNo, "cardPwd", x.cardPwd, "expireTime", x.expireTime)
                : map("isUse", x.isUse, "expireTime", x.expireTime, "mobile", x.mobile, "useTime", x.useTime);
        return map("num", x.num, "type", x.goods.type, "goodsTitle", x.goods.title, "goodsIntro", x.goods.intro,
                "image", base + "img/goods-" + x.goods.id + ".png", "convertTime", x.time, "isRead", x.isRead, "extInfo", ext);
    }

    private Map<String, Object> phoneType(String phone) {
        if (!isPhone(phone)) {
            throw new Refused(REFUSED, "请输入正确的手机号码");
        }
        String company = seed.carriers.get(phone.substring(0, 3));
        String province = seed.provinces.get(phone.substring(3, 4));
        if (company == null || province == null) {
            throw new Refused(REFUSED, "无法识别该号码的归属地");
        }
        return map("province", province, "company", company);
    }

    private String usePhoneCard(User u, String phone, String num) {
        if (!isPhone(phone)) {
            throw new Refused(REFUSED, "请输入正确的手机号码");
        }
        Exchange x = exchangeOf(u, num);
        if (!"ICP_TEL_FARE".equals(x.goods.type)) {
            throw new Refused(REFUSED, "该兑换不是话费券");
        }
        if (!"FALSE".equals(x.isUse)) {
            throw new Refused(REFUSED, "该话费券已使用");
        }
        x.isUse = "TRUE";
        x.mobile = phone;
        x.useTime = format("yyyy-MM-dd HH:mm:ss", now());
        return reply(OK, "使用成功", new ArrayList<>());
    }

    private String notifications(User u, int page) {
        List<Note> newest = new ArrayList<>(u.notes);
        Collections.reverse(newest);
        List<Object> rows = new ArrayList<>();
        for (Note n : newest) {
            rows.add(map("id", n.id, "typeDesc", n.typeDesc, "title", n.title, "content", n.content,
                    "createTime", n.createTime, "status", n.status));
        }
        Map<String, Object> result = page(rows, page);
        String json = reply(OK, "成功", result);
        // The notifications this page delivered count as read from now on.
        int from = Math.min(newest.size(), (page - 1) * seed.perPage);
        for (Note n : newest.subList(from, Math.min(newest.size(), from + seed.perPage))) {
            n.status = "READ";
        }
        return json;
    }

    private String notificationDetail(User u, String id) {
        for (Note n : u.notes) {
            if (n.id.equals(id)) {
                String json = reply(OK, "成功", map("id", n.id, "typeDesc", n.typeDesc, "title", n.title,
                        "content", n.content, "createTime", n.createTime, "status", n.status));
                n.status = "READ";
                return json;
            }
        }
        throw new Refused(REFUSED, "消息不存在");
    }

    // ---- web pages and files ----

    private String site(String name, Map<String, String> p, String base) {
        switch (name) {
            case "agreement":
                return page("用户协议", "<p>欢迎使用预言家。本协议是您与服务提供方之间关于使用本应用的约定。</p>"
                        + "<p>1. 金币为应用内虚拟道具，仅可用于竞猜和兑换商城中的商品，不可提现。</p>"
                        + "<p>2. 每位用户每天可免费领取一次金币，每日凌晨5点重置。</p>"
                        + "<p>3. 竞猜结果以运营方公布为准；事件取消时退还全部投注金币。</p>");
            case "app-intro":
                return page("预言家", "<p>预言家是一款竞猜应用：用金币预言娱乐、体育、游戏和热门事件的结果，猜对即可按赔率获得金币，"
                        + "金币可在商城兑换京东E卡和话费券。</p><p><a href=\"" + base + "download/prophet-" + esc(lastVersion)
                        + ".apk\">下载最新版本 " + esc(lastVersion) + "</a></p>");
            case "evtAttention": {
                Event e = events.get(p.get("num"));
                if (e == null) {
                    return page("结算须知", "<p>没有编号为 " + esc(String.valueOf(p.get("num"))) + " 的事件。</p>");
                }
                StringBuilder odds = new StringBuilder();
                for (Option o : e.options) {
                    odds.append("<li>").append(esc(o.name)).append("：当前赔率 ").append(esc(o.odds)).append("</li>");
                }
                Option win = option(e, e.winner);
                String state = "OPENING".equals(e.status) ? "进行中，截止时间 " + esc(e.endTime)
                        : "CANCEL".equals(e.status) ? "已取消" : "已结束，结果：" + (win == null ? "" : esc(win.name));
                return page("结算须知", "<h3>" + esc(e.title) + "</h3><p>事件编号：" + esc(e.num) + "；状态：" + state + "</p><ul>"
                        + odds + "</ul><p>" + esc(e.intro) + "</p><p>每倍投注 " + COIN_PER_MULTIPLE + " 金币，赔率以投注时为准。"
                        + "结果公布后结算：预言正确获得 倍数×" + COIN_PER_MULTIPLE + "×赔率 金币（取整），预言错误不返还；"
                        + "事件取消时退还全部投注金币。</p>");
            }
            default:
                return null;
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small PNG of one solid colour, picked from the address. */
    private synchronized byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            int[] colours = {0xF54AD8, 0x4DC2FF, 0x7448FF, 0xFF5757, 0x52C41A, 0xFFA940};
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = colours[Math.abs(path.hashCode() % colours.length)];
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    // ---- helpers ----

    private Event event(String num) {
        Event e = num == null ? null : events.get(num);
        if (e == null) {
            throw new Refused(REFUSED, "事件不存在");
        }
        return e;
    }

    private static Option option(Event e, String id) {
        for (Option o : e.options) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static Order order(User u, String num) {
        for (Order o : u.orders) {
            if (o.num.equals(num)) {
                return o;
            }
        }
        throw new Refused(REFUSED, "订单不存在");
    }

    private Commodity commodity(String id) {
        Commodity c = id == null ? null : commodities.get(id);
        if (c == null) {
            throw new Refused(REFUSED, "商品不存在");
        }
        return c;
    }

    private static Exchange exchangeOf(User u, String num) {
        for (Exchange x : u.exchanges) {
            if (x.num.equals(num)) {
                return x;
            }
        }
        throw new Refused(REFUSED, "兑换记录不存在");
    }

    private static int unreadExchanges(User u) {
        int n = 0;
        for (Exchange x : u.exchanges) {
            n += "FALSE".equals(x.isRead) ? 1 : 0;
        }
        return n;
    }

    private static int unreadNotes(User u) {
        int n = 0;
        for (Note x : u.notes) {
            n += "UNREAD".equals(x.status) ? 1 : 0;
        }
        return n;
    }

    private void note(User u, String typeDesc, String title, String content) {
        Note n = new Note();
        n.id = String.valueOf(++sequence);
        n.typeDesc = typeDesc;
        n.title = title;
        n.content = content;
        n.createTime = format("yyyy-MM-dd HH:mm:ss", now());
        u.notes.add(n);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static int pageOf(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** One page of rows with its pagination, as every list call answers. */
    private Map<String, Object> page(List<Object> rows, int page) {
        int per = seed.perPage;
        int from = Math.min(rows.size(), (page - 1) * per);
        return map("pagination", map("currentPage", page, "pageCount", Math.max(1, (rows.size() + per - 1) / per),
                "perCount", per, "totalCount", rows.size()), "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + per))));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** stubs/server/seed.json: the standin.seed setting, else looked for above the working folder and the classes. */
    private static Seed loadSeed() {
        List<File> tries = new ArrayList<>();
        String set = System.getProperty("standin.seed");
        if (set != null) {
            tries.add(new File(set));
        }
        List<File> roots = new ArrayList<>();
        roots.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            roots.add(new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no class location: the working folder is enough
        }
        for (File dir : roots) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                tries.add(new File(d, "stubs/server/seed.json"));
            }
        }
        for (File f : tries) {
            if (f.isFile()) {
                try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                    return GSON.fromJson(r, Seed.class);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new IllegalStateException("stand-in seed file stubs/server/seed.json not found; set -Dstandin.seed=PATH");
    }
}
