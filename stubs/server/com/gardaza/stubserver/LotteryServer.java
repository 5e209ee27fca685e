// Stands in for the lottery service the app talks to (protocol.md): it is the K3 lottery, drawing
// three dice per type 501..514, and serves the draw files (A), the miss snapshot (B, C), the
// per-lottery timing (D), the version/notice file (E), the two logins (G, J) and the live socket (K).
// The app's HTTP reaches it through the JVM's http.proxyHost/Port; it answers by Host and path.
package com.gardaza.stubserver;

import com.gardaza.others.Settings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class LotteryServer {
    // One HTTP call: the host the app named, the path, and the query and form parameters.
    public static final class Call {
        public final LotteryServer server;
        public final String host, path;
        public final Map<String, String> params;

        Call(LotteryServer server, String host, String path, Map<String, String> params) {
            this.server = server;
            this.host = host;
            this.path = path;
            this.params = params;
        }
    }

    // Answers a call with a String (sent as UTF-8), a byte[], or null for 404.
    public interface Route {
        Object answer(Call c) throws Exception;
    }

    private static final int HISTORY_DAYS = 12;
    private final Map<String, Route> routes = new LinkedHashMap<>(); // "host/path" prefix -> route
    final Map<Integer, Draws> lotteries = new TreeMap<>();
    public final Accounts accounts;
    public final FcFeeds fc = new FcFeeds(this); // the other lotteries' feeds (protocol.md M)
    private final File data;
    private final long drawIntervalMs;
    private final int httpPort;
    private volatile SocketFeed feed;
    private HttpServer http;
    private SignupService signup;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();

    private void routes() {
        route("b.k3data.example/", this::dayFile);                                        // A
        route("lottery.example/data_k3/miss_info.json", c -> new JSONObject()
                .put("Date", day(-1)).put("Url", "http://lottery.example/data_k3/").toString()); // B
        route("lottery.example/data_k3/miss_", this::missFile);                           // C
        route("b.lottery-api.example/info/", this::info);                                 // D
        route("at.lottery-api.example/version/k3_TV_all.json", c -> read("k3_TV_all.json")); // E
        route("at.lottery-api.example/LotteryService.asmx/StationLogin_v3", accounts::stationLogin); // G
        route("ahfc.k3tv.example/index.php", accounts::ahLogin);                          // J
        signup = new SignupService(accounts);
        route("api.signup.example/LotteryService.asmx/StationSignup", signup::signup);      // H
        route("at.service.example/LotteryService.asmx/StationForget", signup::forget);      // I
        route("pay-page.example/", c -> SignupService.PAY_PAGE);                            // O
        route(ApkFile.hostPath(this), ApkFile::answer);                                   // N
    }

    // Routes a host and path prefix (the longest matching prefix answers).
    public void route(String hostPath, Route r) {
        routes.put(hostPath, r);
    }

    // HTTP on stub.host (127.0.0.1):httpPort, the socket servers on Settings.m_PortList. drawIntervalMs below
    // 600000 draws every type's next issue at that interval from now (today starting half drawn,
    // whatever the hour); otherwise it draws on each lottery's real schedule.
    public static LotteryServer start(int httpPort, long drawIntervalMs) throws IOException {
        return new LotteryServer(httpPort, drawIntervalMs);
    }

    private LotteryServer(int httpPort, long drawIntervalMs) throws IOException {
        this.drawIntervalMs = drawIntervalMs;
        this.httpPort = httpPort;
        data = new File(System.getProperty("stub.data", "stubs/data"));
        try {
            accounts = new Accounts(new JSONObject(read("users.json")));
            JSONObject table = new JSONObject(read("lotteries.json"));
            for (Iterator<String> it = table.keys(); it.hasNext(); ) {
                String type = it.next();
                JSONObject t = table.getJSONObject(type);
                lotteries.put(Integer.parseInt(type), new Draws(Integer.parseInt(type), t.getString("Short"),
                        t.getInt("PeriodCount"), t.getInt("BeginTime"), t.getInt("AddMilliseconds")));
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        for (Draws l : lotteries.values()) {
            for (int k = HISTORY_DAYS; k >= 1; k--)
                for (int i = 0; i < l.periodCount; i++) l.draw(day(-k));
            int today = drawIntervalMs < 600_000 ? l.periodCount / 2 : due(l);
            for (int i = 0; i < today; i++) l.draw(day(0));
        }
        routes();
        listen();
        long every = drawIntervalMs < 600_000 ? drawIntervalMs : 1000;
        clock.scheduleAtFixedRate(this::tick, every, every, TimeUnit.MILLISECONDS);
        clock.scheduleAtFixedRate(() -> feed.noop(), 30, 30, TimeUnit.SECONDS);
    }

    private void listen() throws IOException {
        feed = new SocketFeed(Settings.m_PortList, accounts);
        http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        clock.shutdownNow();
        http.stop(0);
        feed.close();
    }

    // Network off: HTTP and the socket servers stop and their connections close; the draws go on.
    // Network on: they listen again.
    public void setNetwork(boolean on) throws IOException {
        if (on)
            listen();
        else {
            http.stop(0);
            feed.close();
        }
    }

    // Closes the live socket connections, as their client's process ending would.
    public void closeSockets() {
        feed.closeClients();
    }

    // The code of the last SMS the sign-up and password services sent.
    public String lastSmsCode() {
        return signup.lastCode;
    }

    // {period yyMMddNNN, n1, n2, n3} of the newest draw of a type.
    public int[] latest(int type) {
        return lotteries.get(type).latest();
    }

    // Draws the type's next issue now and pushes it to the socket clients.
    public int[] drawNow(int type) {
        Draws l = lotteries.get(type);
        synchronized (l) {
            feed.push(l.type, l.draw(day(0)));
            return l.latest();
        }
    }

    private void tick() {
        try {
            for (Draws l : lotteries.values()) {
                int due = drawIntervalMs < 600_000 ? l.count(day(0)) + 1 : due(l);
                while (l.count(day(0)) < Math.min(due, l.periodCount)) drawNow(l.type);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // Issues of today drawn by now on the lottery's schedule (issue 1 at BeginTime, then every
    // 600 s plus AddMilliseconds).
    private static int due(Draws l) {
        int s = LocalTime.now().toSecondOfDay();
        return s < l.beginTime ? 0 : Math.min(l.periodCount, 1 + (int) ((s - l.beginTime) / (600 + l.addMs / 1000.0)));
    }

    // yyMMdd of today plus offset days (device-local date, as the app computes it).
    static int day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        return d.getYear() % 100 * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    // A: /{type}/{yyMMdd}.dat
    private Object dayFile(Call c) {
        String[] p = c.path.split("[/.]");
        Draws l = p.length == 4 ? lotteries.get(Integer.valueOf(p[1])) : null;
        return l == null ? null : l.dayFile(Integer.parseInt(p[2]));
    }

    // C: /data_k3/miss_{SHORT}_{yyMMdd}.dat
    private Object missFile(Call c) {
        String[] p = c.path.substring(c.path.lastIndexOf('/') + 1).split("[_.]");
        for (Draws l : lotteries.values())
            if (p.length == 4 && l.shortName.equals(p[1])) return l.missFile(Integer.parseInt(p[2]));
        return null;
    }

    // D: /info/{type}.json
    private Object info(Call c) throws Exception {
        JSONObject t = new JSONObject(read("lotteries.json")).optJSONObject(c.path.replaceAll("\\D", ""));
        if (t != null) t.remove("Short");
        return t == null ? null : t.toString();
    }

    // An .asmx reply: <element xmlns="http://tempuri.org/">value</element>
    public static String asmx(String element, Object value) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<" + element + " xmlns=\"http://tempuri.org/\">"
                + value + "</" + element + ">";
    }

    // A file of stubs/data as text.
    public String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = (host != null ? host : String.valueOf(ex.getRequestURI().getHost())).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            String key = "";
            for (String k : routes.keySet())
                if ((host + path).startsWith(k) && k.length() > key.length()) key = k;
            Object body = null;
            try {
                if (!key.isEmpty()) body = routes.get(key).answer(new Call(this, host, path, params));
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] bytes = body instanceof byte[] ? (byte[]) body
                    : body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
            System.out.println("stub server: " + ex.getRequestMethod() + " " + host + path + " -> "
                    + (bytes == null ? 404 : 200));
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type",
                    body instanceof byte[] ? "application/octet-stream" : "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
