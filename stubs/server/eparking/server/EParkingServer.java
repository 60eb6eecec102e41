// Stand-in for the eparking-app backend: in-memory, seeded from eparking-data.json.
package eparking.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Listens on 127.0.0.1. {@code POST /eparking-app/app_<name>} takes one request bean as JSON and
 * answers {@code {"status":"0","errorCode":null,"data":...}}, or status "1" with an error code of
 * the app's table. {@code GET /files/<name>} serves the floor map, the space picture and the
 * update file; {@code GET /help/<name>.html} the help pages. Payments are never made here: only a
 * test's own {@link #markPaid} settles one.
 */
public class EParkingServer {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Returned by an area for a name it does not serve. */
    static final Object NONE = new Object();

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Model.Data data;
    final Map<String, Model.Park> parks = new LinkedHashMap<String, Model.Park>();
    final Map<String, Model.Park> parkOfSpace = new HashMap<String, Model.Park>();
    final Map<String, Model.Space> spaces = new HashMap<String, Model.Space>();
    final Map<String, Model.Member> members = new LinkedHashMap<String, Model.Member>();
    final List<Model.Order> orders = new ArrayList<Model.Order>();
    final Map<String, Model.MonthCard> cards = new LinkedHashMap<String, Model.MonthCard>();
    final List<Model.Recharge> recharges = new ArrayList<Model.Recharge>();
    final Map<String, Model.PrePayment> prePayments = new HashMap<String, Model.PrePayment>();

    final Accounts accounts = new Accounts(this);
    final Parking parking = new Parking(this);
    final Billing billing = new Billing(this);

    private long clockOffsetMinutes;
    private int sequence = 100000;
    private HttpServer http;
    private ExecutorService executor;

    EParkingServer() {
        InputStream in = EParkingServer.class.getResourceAsStream("eparking-data.json");
        if (in == null) throw new IllegalStateException("eparking-data.json is not on the classpath");
        data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Model.Data.class);
        seed();
    }

    // ------------------------------------------------------------------ public API

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static EParkingServer start(int port) {
        EParkingServer server = new EParkingServer();
        try {
            server.listen(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to that phone, or null. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Moves the server's clock forward (bookings expire, fees grow). */
    public synchronized void advanceMinutes(long minutes) {
        clockOffsetMinutes += minutes;
    }

    /** A test's own call: settles a pre-payment as if the payment had gone through. */
    public synchronized boolean markPaid(String prePaymentSequence) {
        Model.PrePayment pp = prePayments.get(prePaymentSequence);
        if (pp == null || pp.paid) return false;
        pp.paid = true;
        sweep();
        String time = fmt(now());
        for (Model.Order o : pp.orders) {
            o.receivedMoneyAmount = o.receivableMoneyAmount;
            o.billingTime = time;
            o.lastPaymentTime = time;
        }
        if (pp.endTime != null) billing.applyCard(pp, time);
        return true;
    }

    /** The complaints received, oldest first. */
    public synchronized List<String> complaints() {
        return new ArrayList<String>(accounts.complaints);
    }

    public static void main(String[] args) {
        EParkingServer server = start(Integer.getInteger("eparking.port", 9080));
        System.out.println("EParking server stand-in listening on " + server.url());
    }

    // ------------------------------------------------------------------ HTTP

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "eparking-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/eparking-app/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/eparking-app/".length());
                if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                String reply = answer(name, body);
                if (reply == null) send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/files/".length());
                if (name.equals(data.update.file)) {
                    byte[] apk = ("EParking stand-in update " + data.update.softwareVersion + "\n").getBytes(StandardCharsets.UTF_8);
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                    return;
                }
                InputStream in = name.matches("[a-z0-9-]+\\.png") ? EParkingServer.class.getResourceAsStream(name) : null;
                if (in == null) send(ex, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", readAll(in));
            }
        });
        http.createContext("/help/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/help/".length()).replace(".html", "");
                for (Model.Help h : data.help) {
                    if (h.name.equals(name)) {
                        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + h.title
                                + "</title></head><body><h3>" + h.title + "</h3><p>" + h.text + "</p></body></html>";
                        send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                send(ex, 404, "text/plain", "no page".getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    synchronized String answer(String name, String body) {
        JsonObject request = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) request = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            System.out.println("[eparking] " + name + ": body is not JSON, read as {}");
        }
        sweep();
        try {
            Object result = accounts.handle(name, request);
            if (result == NONE) result = parking.handle(name, request);
            if (result == NONE) result = billing.handle(name, request);
            if (result == NONE) return null;
            System.out.println("[eparking] " + name + " -> 0");
            return "{\"status\":\"0\",\"errorCode\":null,\"data\":" + gson.toJson(result) + "}";
        } catch (Refusal r) {
            System.out.println("[eparking] " + name + " -> 1 " + r.code);
            return "{\"status\":\"1\",\"errorCode\":\"" + r.code + "\",\"data\":null}";
        } catch (RuntimeException e) {
            System.out.println("[eparking] " + name + " -> 1 (failed: " + e + ")");
            return "{\"status\":\"1\",\"errorCode\":null,\"data\":null}";
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ refusals and requests

    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code) {
            super(code);
            this.code = code;
        }
    }

    static Refusal refuse(String code) {
        return new Refusal(code);
    }

    static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    static int num(JsonObject r, String key, int fallback) {
        String s = str(r, key);
        try {
            return s == null ? fallback : new BigDecimal(s).intValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    Model.Member memberOrNull(JsonObject r) {
        String id = str(r, "ordinaryMemberId");
        return id == null ? null : members.get(id);
    }

    /** The signed-in member; unknown ones are refused as not registered. */
    Model.Member member(JsonObject r) {
        Model.Member m = memberOrNull(r);
        if (m == null) throw refuse("E0005102");
        return m;
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    // ------------------------------------------------------------------ time, money, distance

    LocalDateTime now() {
        return LocalDateTime.now().plusMinutes(clockOffsetMinutes).withNano(0);
    }

    static String fmt(LocalDateTime t) {
        return t == null ? null : TIME.format(t);
    }

    /** Reads "yyyy-MM-dd[ HH:mm[:ss]]" leniently (a day past the month's end rolls over); null if unreadable. */
    static LocalDateTime parse(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("[^0-9]+");
        if (p.length < 3) return null;
        try {
            int[] v = new int[6];
            for (int i = 0; i < 6 && i < p.length; i++) v[i] = Integer.parseInt(p[i]);
            return LocalDateTime.of(v[0], v[1], 1, 0, 0).plusDays(v[2] - 1)
                    .plusHours(v[3]).plusMinutes(v[4]).plusSeconds(v[5]);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The end of a range: a bare date means the end of that day. */
    static LocalDateTime parseEnd(String s) {
        LocalDateTime t = parse(s);
        if (t != null && s.trim().length() <= 10) t = t.plusDays(1).minusSeconds(1);
        return t;
    }

    /** Whole minutes from a to b, a started minute counting. */
    static int minutes(LocalDateTime a, LocalDateTime b) {
        long seconds = Duration.between(a, b).getSeconds();
        return seconds <= 0 ? 0 : (int) ((seconds + 59) / 60);
    }

    /**
     * Fee in fen: nothing within the free minutes; past them, each started hour from the start at
     * the day or night price of its start.
     */
    static int fee(Model.Park p, LocalDateTime from, LocalDateTime to) {
        int minutes = minutes(from, to);
        if (minutes <= p.freeDuration) return 0;
        int total = 0;
        for (int h = 0; h * 60 < minutes; h++) {
            total += isDay(p, from.plusHours(h).getHour()) ? p.dayBillingPrice : p.nightBillingPrice;
        }
        return total;
    }

    static boolean isDay(Model.Park p, int hour) {
        return hour >= p.dayBeginTime && hour < p.dayEndTime;
    }

    /** Fen as yuan text: 500 -> "5", 1250 -> "12.5". */
    static String yuan(int fen) {
        BigDecimal v = BigDecimal.valueOf(fen, 2).stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ orders

    Model.Order newOrder(String memberId, String plate, Model.Park p, String spaceId, int type, LocalDateTime at) {
        Model.Order o = new Model.Order();
        o.orderSequence = nextId("ORD");
        o.ordinaryMemberId = memberId;
        o.plateNumber = plate;
        o.park = p;
        o.parkId = p.parkId;
        o.parkName = p.parkName;
        o.parkSpaceId = spaceId;
        o.parkSpaceNumber = spaceId;
        o.orderTypeCode = type;
        o.orderCreateTime = fmt(at);
        o.freeParkDuration = p.freeDuration;
        orders.add(o);
        return o;
    }

    /** The running order holding or filling that space, or null. */
    Model.Order occupant(String spaceId) {
        for (Model.Order o : orders) {
            if (spaceId.equals(o.parkSpaceId) && (o.parked() || o.holding())) return o;
        }
        return null;
    }

    /** The member's orders, newest first. */
    List<Model.Order> ordersOf(Model.Member m) {
        List<Model.Order> list = new ArrayList<Model.Order>();
        for (Model.Order o : orders) {
            if (m.ordinaryMemberId.equals(o.ordinaryMemberId)) list.add(o);
        }
        Collections.reverse(list);
        Collections.sort(list, new java.util.Comparator<Model.Order>() {
            @Override
            public int compare(Model.Order a, Model.Order b) {
                return b.orderCreateTime.compareTo(a.orderCreateTime);
            }
        });
        return list;
    }

    Model.PrePayment prePay(String memberId, List<Model.Order> list) {
        Model.PrePayment pp = new Model.PrePayment();
        pp.prePaymentSequence = nextId("PAY");
        pp.memberId = memberId;
        for (Model.Order o : list) {
            pp.orders.add(o);
            pp.amount += o.owed();
        }
        prePayments.put(pp.prePaymentSequence, pp);
        return pp;
    }

    JsonObject json(Model.Order o) {
        return gson.toJsonTree(o).getAsJsonObject();
    }

    /** Expires bookings past their latest arrive time and brings running orders' durations and fees to now. */
    void sweep() {
        LocalDateTime now = now();
        for (Model.Order o : orders) {
            if (o.orderStatusCode != 0) continue;
            Model.Park p = o.park;
            if (o.holding()) {
                LocalDateTime booked = parse(o.appointmentTime);
                LocalDateTime latest = parse(o.latestArriveTime);
                if (o.appointmentOrderStatusCode == 0 && now.isAfter(latest)) {
                    o.appointmentOrderStatusCode = 4;
                    o.orderStatusCode = 1;
                    o.cancelOrderTime = o.latestArriveTime;
                    o.parkDuration = o.billingDuration = minutes(booked, latest);
                    o.receivableMoneyAmount = fee(p, booked, latest);
                    if (o.owed() > 0) o.prePaymentSequence = prePay(o.ordinaryMemberId, Collections.singletonList(o)).prePaymentSequence;
                } else {
                    o.parkDuration = minutes(booked, now);
                }
            } else if (o.parked()) {
                LocalDateTime from = parse(o.orderTypeCode == 1 ? o.appointmentTime : o.entranceTime);
                LocalDateTime paid = parse(o.billingTime);
                o.parkDuration = minutes(parse(o.entranceTime), now);
                o.billingDuration = minutes(from, now);
                if (paid == null) o.receivableMoneyAmount = fee(p, from, now);
                else if (now.isAfter(paid.plusMinutes(p.freeDuration))) o.receivableMoneyAmount = o.receivedMoneyAmount + fee(p, paid, now);
            }
        }
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        LocalDateTime now = now();
        for (Model.Park p : data.parks) {
            parks.put(p.parkId, p);
            for (Model.Space s : p.spaces) {
                spaces.put(s.id, s);
                parkOfSpace.put(s.id, p);
            }
        }
        for (Model.OtherCar c : data.otherCars) {
            LocalDateTime in = now.minusMinutes(c.startMinutesAgo);
            Model.Order o = newOrder(null, c.plate, parkOfSpace.get(c.space), c.space, 0, in);
            o.entranceTime = fmt(in);
        }
        Model.SeedMember sm = data.member;
        Model.Member m = accounts.addMember(sm.id, sm.phone, now.minusDays(sm.registeredDaysAgo));
        for (String plate : sm.plates) accounts.addPlate(m, plate, now.minusDays(sm.registeredDaysAgo));
        for (Model.SeedOrder so : sm.orders) seedOrder(m, so, now);
        Model.SeedCard sc = sm.card;
        Model.MonthCard card = new Model.MonthCard();
        card.monthCardId = sc.monthCardId;
        card.ordinaryMemberId = m.ordinaryMemberId;
        card.parkId = sc.park;
        card.plateNumber = sc.plate;
        LocalDateTime after = now.toLocalDate().plusDays(sc.expiresInDays).atTime(23, 59, 59);
        card.expirationTime = fmt(after);
        cards.put(card.monthCardId, card);
        for (int i = sc.recharges.size() - 1; i >= 0; i--) {
            Model.SeedRecharge sr = sc.recharges.get(i);
            Model.Recharge r = new Model.Recharge();
            r.monthCardId = card.monthCardId;
            r.paymentSequence = nextId("PAY");
            r.rechargeMoneyAmount = parks.get(sc.park).monthCardValue * sr.months;
            r.rechargeTime = fmt(now.minusDays(sr.daysAgo).withHour(10).withMinute(12).withSecond(0));
            r.expirationTimeAftRecharge = fmt(after);
            after = after.minusMonths(sr.months);
            r.expirationTimeBefRecharge = fmt(after);
            recharges.add(0, r);
        }
    }

    private void seedOrder(Model.Member m, Model.SeedOrder so, LocalDateTime now) {
        Model.Park p = parks.get(so.park);
        LocalDateTime start = now.minusMinutes(so.startMinutesAgo);
        Model.Order o = newOrder(m.ordinaryMemberId, so.plate, p, so.space, so.type, start);
        o.orderStatusCode = 1;
        LocalDateTime end;
        if (so.type == 1) {
            o.appointmentTypeCode = 1;
            o.appointmentTime = fmt(start);
            LocalDateTime expected = start.plusMinutes(so.cancelAfter > 0 ? 30 : so.arriveAfter);
            o.estimatedArriveTime = fmt(expected);
            o.latestArriveTime = fmt(expected.plusMinutes(p.arriveTimeDeadline));
            if (so.cancelAfter > 0) {
                end = start.plusMinutes(so.cancelAfter);
                o.appointmentOrderStatusCode = 3;
                o.cancelOrderTime = fmt(end);
                o.parkDuration = so.cancelAfter;
            } else {
                LocalDateTime in = start.plusMinutes(so.arriveAfter);
                end = in.plusMinutes(so.minutes);
                o.appointmentOrderStatusCode = 2;
                o.entranceTime = fmt(in);
                o.leaveTime = fmt(end);
                o.parkDuration = so.minutes;
            }
        } else {
            end = start.plusMinutes(so.minutes);
            o.entranceTime = fmt(start);
            o.leaveTime = fmt(end);
            o.parkDuration = so.minutes;
        }
        o.billingDuration = minutes(start, end);
        o.receivableMoneyAmount = fee(p, start, end);
        if (so.paid) {
            o.receivedMoneyAmount = o.receivableMoneyAmount;
            o.billingTime = o.lastPaymentTime = fmt(end.minusMinutes(5));
        }
    }
}
