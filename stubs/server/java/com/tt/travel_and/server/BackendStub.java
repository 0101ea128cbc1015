/*
 * Stands in for the app's backend server (its HTTP/JSON API behind R.string.base_url), which cannot be
 * had here. It serves every endpoint the app's Retrofit *Service interfaces declare, on 127.0.0.1, with
 * in-memory tables seeded from backend-data.json (stubs/server/resources). Answers are computed from the
 * request and the tables; payments stay unpaid unless a test calls markPaid(orderNo). Login codes are
 * issued by member/sendCode and can be read by tests through lastCode(phone).
 */
package com.tt.travel_and.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendStub {
    public static final int DEFAULT_PORT = 18080;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final List<String> PAID = Arrays.asList("1", "2", "4");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, JsonObject> pieces = new LinkedHashMap<>();     // 快线/接驳订单（PinTripOrderBean），id → 订单
    private final Map<String, JsonObject> siteOrders = new LinkedHashMap<>(); // 站点拼车订单（PinOrderBean），id → 订单
    private final Map<String, Integer> booked = new HashMap<>();              // 班次 id → 已售座位
    private final Map<String, String> codes = new HashMap<>();                // 手机号 → 验证码
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1;
    private int port = DEFAULT_PORT;
    private HttpServer server;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public BackendStub() {
        try (InputStream in = open()) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend-data.json not readable", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json");
        return in != null ? in : new FileInputStream("stubs/server/resources/backend-data.json");
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("BackendStub listening on " + stub.baseUrl());
    }

    public void start() throws IOException {
        start(DEFAULT_PORT);
    }

    public void start(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** 测试用：把待支付订单（快线订单 id 或站点订单 pieceId/id）标为已支付，返回是否改变。 */
    public synchronized boolean markPaid(String orderNo) {
        JsonObject order = findPayOrder(orderNo);
        if (order == null || !"0".equals(s(order, "orderStatus"))) {
            return false;
        }
        setPaid(order);
        return true;
    }

    /** 测试用：最近给该手机号发出的验证码（没有则为 null）。 */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                byte[] img = file(path.substring(6));
                String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
                send(ex, img == null ? 404 : 200, type, img == null ? new byte[0] : img);
                return;
            }
            if (path.equals("bank/page")) {
                send(ex, 200, "text/html; charset=utf-8", bankPage(query(ex)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = read(ex.getRequestBody());
            Object data;
            String msg = "success";
            if (path.equals("member/uploadHeader")) {
                data = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                if (path.equals("member/sendCode")) {
                    msg = "验证码已发送";
                }
                data = dispatch(path, req);
            }
            reply(ex, 200, msg, data);
        } catch (Fail f) {
            reply(ex, f.code, f.getMessage(), null);
        } catch (UnsupportedOperationException e) {
            send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", gson.toJsonTree(data));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private Object dispatch(String path, JsonObject req) {
        switch (path) {
            case "car/near": return nearCars(req);
            case "trip/paxNum": return db.get("paxNums");
            case "advertise/list": return advertise(req);
            case "flight/detail": return flight(req);
            case "member/registerUm": return registerUm(req);
            case "ftPiece/list": return pieceList(req, false);
            case "ftPiece/companyList": return pieceList(req, true);
            case "app/checkUpdate": return checkUpdate(req);
            case "member/recommend": return recommend(req);
            case "route/menu": return routeMenu(req);
            case "ftTrip/available": return availableTrips(req, false);
            case "ftTrip/companyAvailable": return availableTrips(req, true);
            case "price/rule": return priceRule(s(req, "cityCode"), s(req, "driverType"));
            case "order/promptly": return carOrder(req, "1");
            case "order/appointment": return carOrder(req, "2");
            case "siteOrder/create": return createSiteOrder(req);
            case "ftPiece/create": return createPiece(req, false);
            case "ftPiece/companyCreate": return createPiece(req, true);
            case "shuttle/order": return shuttleOrder(req);
            case "coupon/list": return coupons(s(req, "memberId"), s(req, "couponCallType"));
            case "pay/aliPay":
            case "pay/wxPay":
            case "pay/bankPay":
            case "pay/bankPayH5": return pay(path, req);
            case "pay/aliPayStatus":
            case "pay/wxPayStatus": return payStatus(req);
            case "pay/bankOrderStatus": return bankOrderStatus(req);
            case "order/list": return orderList(req);
            case "ftPiece/detail": return piece(s(req, "id"));
            case "siteOrder/cancel": return cancel(siteOrders.get(s(req, "id")), req);
            case "ftPiece/cancel": return cancel(pieces.get(s(req, "id")), req);
            case "member/info": return member(s(req, "id"));
            case "member/update": return updateMember(req);
            case "member/sendCode": return sendCode(s(req, "phoneNumber"));
            case "member/login": return login(s(req, "phoneNumber"), s(req, "code"));
            case "member/commonAddress": return commonAddress(req);
            default: throw new UnsupportedOperationException(path);
        }
    }

    // ---------------------------------------------------------------- home

    private JsonObject nearCars(JsonObject req) {
        double lat = d(req, "latitude"), lon = d(req, "longitude"), max = d(req, "maxDist");
        List<String> types = list(s(req, "driverType"));
        JsonArray cars = select(rows("cars"), car -> (types.isEmpty() || types.contains(s(car, "driverType")))
                && km(lat, lon, d(car, "latitude"), d(car, "longitude")) <= max);
        return page(cars, 1, cars.size());
    }

    private JsonObject advertise(JsonObject req) {
        for (JsonObject ad : rows("ads")) {
            if (eq(s(ad, "advertiseType"), s(req, "advertiseType"))) {
                JsonObject bean = ad.deepCopy();
                JsonArray urls = new JsonArray();
                for (JsonElement url : ad.getAsJsonArray("picUrls")) {
                    urls.add(baseUrl() + url.getAsString());
                }
                bean.add("picUrls", urls);
                return bean;
            }
        }
        throw new Fail(201, "暂无广告");
    }

    private JsonObject flight(JsonObject req) {
        for (JsonObject f : rows("flights")) {
            if (s(f, "flightNo").equalsIgnoreCase(String.valueOf(s(req, "flightNo")).trim())) {
                LocalDate day = date(s(req, "depTime"));
                JsonObject bean = f.deepCopy();
                bean.addProperty("flightDeptimePlanDate", millis(day, s(f, "depTime")) + "");
                bean.addProperty("flightArrtimePlanDate", millis(day, s(f, "arrTime")) + "");
                return bean;
            }
        }
        throw new Fail(201, "未查询到该航班");
    }

    private Object registerUm(JsonObject req) {
        if (s(req, "id") != null) {
            member(s(req, "id")).addProperty("umToken", s(req, "deviceToken"));
        }
        return null;
    }

    private JsonObject pieceList(JsonObject req, boolean company) {
        List<String> states = list(s(req, "pieceOrderStatus"));
        JsonArray all = select(newestFirst(pieces.values()), p -> eq(s(p, "memberId"), s(req, "memberId"))
                && p.get("company").getAsBoolean() == company && (states.isEmpty() || states.contains(s(p, "orderStatus"))));
        JsonObject page = page(all, i(req, "current", 1), i(req, "size", 10));
        page.add("records", page.remove("list"));
        return page;
    }

    private Object checkUpdate(JsonObject req) {
        JsonObject update = db.getAsJsonObject("update");
        String version = s(req, "version"); // 取不到版本号时不提示更新
        return version != null && !version.isEmpty() && compareVersion(s(update, "version_"), version) > 0 ? update : null;
    }

    private Object recommend(JsonObject req) {
        JsonObject me = loginMember(req);
        JsonObject from = findMember("id", s(req, "recommendId"));
        if (from == null) {
            throw new Fail(201, "推荐人不存在");
        }
        if (from == me) {
            throw new Fail(201, "不能推荐自己");
        }
        if (me.has("recommendId")) {
            throw new Fail(201, "已绑定推荐人");
        }
        me.addProperty("recommendId", s(from, "id"));
        return null;
    }

    // ---------------------------------------------------------------- routes, trips, prices

    private JsonObject routeMenu(JsonObject req) {
        JsonArray list = select(rows("routes"), r -> s(req, "cityCode") == null || s(r, "cityCode").isEmpty()
                || eq(s(r, "cityCode"), s(req, "cityCode")));
        return page(list, 1, list.size());
    }

    private JsonObject line(String id) {
        for (JsonObject l : rows("lines")) {
            if (eq(s(l, "id"), id)) {
                return l;
            }
        }
        throw new Fail(201, "该线路暂未开通");
    }

    /** 班次 id = 线路 id + yyyyMMdd + 发车序号（一位），可转为 long（接驳二维码中的 tripId）。 */
    private JsonObject trip(JsonObject line, LocalDate day, int idx) {
        String id = s(line, "id") + day.format(DateTimeFormatter.BASIC_ISO_DATE) + idx;
        long start = millis(day, line.getAsJsonArray("departTimes").get(idx).getAsString());
        int seats = line.get("seats").getAsInt();
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("lineId", s(line, "id"));
        t.addProperty("lineName", s(line, "lineName"));
        t.addProperty("driverId", s(line, "driverId"));
        t.addProperty("idleSeat", seats - booked.getOrDefault(id, 0));
        t.addProperty("earliestTime", start);
        t.addProperty("latestTime", start + line.get("windowMinutes").getAsLong() * 60000);
        JsonObject seat = new JsonObject();
        seat.addProperty("seatName", "普通座");
        seat.addProperty("reSeatPrice", d(line, "price"));
        JsonArray prices = new JsonArray();
        prices.add(seat);
        t.add("ftTripOrderlistPriceList", prices);
        return t;
    }

    private JsonObject tripById(String id) {
        if (id == null || id.length() < 10) {
            throw new Fail(201, "班次不存在");
        }
        int n = id.length();
        try {
            JsonObject line = line(id.substring(0, n - 9));
            LocalDate day = LocalDate.parse(id.substring(n - 9, n - 1), DateTimeFormatter.BASIC_ISO_DATE);
            int idx = id.charAt(n - 1) - '0';
            if (idx < 0 || idx >= line.getAsJsonArray("departTimes").size()) {
                throw new Fail(201, "班次不存在");
            }
            return trip(line, day, idx);
        } catch (java.time.DateTimeException e) {
            throw new Fail(201, "班次不存在");
        }
    }

    private JsonArray availableTrips(JsonObject req, boolean company) {
        JsonObject line = line(s(req, "lineId"));
        if (line.get("company").getAsBoolean() != company) {
            throw new Fail(201, "该线路暂未开通");
        }
        long from = l(req, "reservationTime", System.currentTimeMillis());
        int need = chartered(req) ? line.get("seats").getAsInt() : Math.max(1, i(req, "memberNum", 1));
        LocalDate day = Instant.ofEpochMilli(from).atZone(ZONE).toLocalDate();
        JsonArray trips = new JsonArray();
        for (int k = 0; k < 2 && trips.size() == 0; k++) {
            for (int idx = 0; idx < line.getAsJsonArray("departTimes").size(); idx++) {
                JsonObject t = trip(line, day.plusDays(k), idx);
                if (t.get("latestTime").getAsLong() >= from && t.get("idleSeat").getAsInt() >= need) {
                    trips.add(t);
                }
            }
        }
        if (trips.size() == 0) {
            throw new Fail(201, "暂无可预约的班次");
        }
        return trips;
    }

    private JsonObject priceRule(String cityCode, String driverType) {
        JsonObject fallback = null;
        for (JsonObject r : rows("priceRules")) {
            if (eq(s(r, "driverType"), driverType)) {
                if (eq(s(r, "cityCode"), cityCode)) {
                    return r;
                }
                if (s(r, "cityCode").isEmpty()) {
                    fallback = r;
                }
            }
        }
        if (fallback == null) {
            throw new Fail(201, "该城市暂未开通此服务");
        }
        return fallback;
    }

    // ---------------------------------------------------------------- orders

    private JsonObject carOrder(JsonObject req, String orderType) {
        JsonObject me = loginMember(req);
        JsonObject rule = priceRule(s(req, "cityCode"), s(req, "driverType"));
        long callTime = System.currentTimeMillis();
        if ("2".equals(orderType)) {
            callTime = l(req, "orderCalltime", 0);
            if (callTime <= System.currentTimeMillis()) {
                throw new Fail(201, "预约时间需晚于当前时间");
            }
        }
        double dist = km(d(req, "startLat"), d(req, "startLon"), d(req, "endLat"), d(req, "endLon"));
        double minutes = dist / 30 * 60; // 与 AMap 路线替身同速（30 km/h）
        double price = d(rule, "mileFee") * dist + d(rule, "timeFee") * minutes
                + Math.max(0, dist - d(rule, "longMile")) * d(rule, "distanceFee");
        JsonObject o = new JsonObject();
        o.addProperty("id", "O" + seq++);
        o.addProperty("memberId", s(me, "id"));
        o.addProperty("orderType", orderType);
        o.addProperty("orderStatus", "1");
        o.addProperty("orderAmount", round(Math.max(price, d(rule, "lowFee"))));
        o.addProperty("orderCalltime", callTime + "");
        o.addProperty("startName", s(req, "startName"));
        o.addProperty("endName", s(req, "endName"));
        db.getAsJsonArray("orders").add(o);
        return o;
    }

    private JsonObject orderList(JsonObject req) {
        List<String> states = list(s(req, "orderStatus")), types = list(s(req, "orderType"));
        JsonArray all = select(newestFirst(rows("orders")), o -> eq(s(o, "memberId"), s(req, "memberId"))
                && (states.isEmpty() || states.contains(s(o, "orderStatus"))) && (types.isEmpty() || types.contains(s(o, "orderType"))));
        return page(all, i(req, "current", 1), i(req, "size", 20));
    }

    /** 订座：返回本单占用的座位数（包车占满整车）。 */
    private int book(JsonObject trip, JsonObject line, JsonObject req) {
        int seats = chartered(req) ? line.get("seats").getAsInt() : Math.max(1, i(req, "memberNum", 1));
        if (trip.get("idleSeat").getAsInt() < seats) {
            throw new Fail(201, "该班次余座不足");
        }
        booked.merge(s(trip, "id"), seats, Integer::sum);
        return seats;
    }

    private double amount(JsonObject line, JsonObject req) {
        double price = d(line, "price");
        return round(chartered(req) ? price : price * Math.max(1, i(req, "memberNum", 1)));
    }

    private JsonObject createSiteOrder(JsonObject req) {
        JsonObject me = loginMember(req);
        JsonObject trip = tripById(s(req, "tripId"));
        JsonObject line = line(s(trip, "lineId"));
        int n = seq++;
        JsonObject o = new JsonObject();
        o.addProperty("id", "S" + n);
        o.addProperty("pieceId", "SP" + n);
        o.addProperty("memberId", s(me, "id"));
        o.addProperty("tripId", s(trip, "id"));
        o.addProperty("lineName", s(line, "lineName"));
        o.addProperty("memberNum", Math.max(1, i(req, "memberNum", 1)));
        o.addProperty("orderAmount", amount(line, req));
        o.addProperty("orderStatus", "0");
        o.addProperty("ticketCode", String.format("%06d", random.nextInt(1000000)));
        o.addProperty("earliestTime", trip.get("earliestTime").getAsLong());
        o.addProperty("seatsTaken", book(trip, line, req));
        siteOrders.put(s(o, "id"), o);
        return o;
    }

    private JsonObject createPiece(JsonObject req, boolean company) {
        JsonObject me = loginMember(req);
        JsonObject trip = tripById(s(req, "tripId"));
        JsonObject line = line(s(trip, "lineId"));
        if (line.get("company").getAsBoolean() != company) {
            throw new Fail(201, "班次不属于该线路");
        }
        return piece(me, trip, line, req, company);
    }

    private JsonObject shuttleOrder(JsonObject req) {
        JsonObject me = loginMember(req);
        JsonObject line = line(s(req, "lineId"));
        JsonObject trip;
        if (l(req, "tripId", 0) > 0) {
            trip = tripById(s(req, "tripId"));
        } else {
            req.addProperty("reservationTime", System.currentTimeMillis());
            trip = availableTrips(req, false).get(0).getAsJsonObject();
        }
        return piece(me, trip, line, req, false);
    }

    private JsonObject piece(JsonObject me, JsonObject trip, JsonObject line, JsonObject req, boolean company) {
        int memberNum = Math.max(1, i(req, "memberNum", 1));
        JsonObject p = new JsonObject();
        p.addProperty("id", "P" + seq++);
        p.addProperty("memberId", s(me, "id"));
        p.addProperty("company", company);
        p.addProperty("tripId", s(trip, "id"));
        p.addProperty("driverId", s(line, "driverId"));
        p.addProperty("orderStatus", company && "1".equals(s(me, "isCompany")) ? "1" : "0");
        p.addProperty("passengerPhone", s(me, "phoneNumber"));
        p.addProperty("orderAmount", amount(line, req));
        p.addProperty("memberNum", memberNum);
        p.addProperty("luggageNum", i(req, "luggageNum", 0));
        p.addProperty("reservationTime", l(req, "reservationTime", trip.get("earliestTime").getAsLong()));
        p.addProperty("earliestTime", trip.get("earliestTime").getAsLong());
        p.addProperty("latestTime", trip.get("latestTime").getAsLong());
        p.addProperty("isChartered", chartered(req) ? "1" : "0");
        p.addProperty("getOnType", "1");
        p.addProperty("getOffType", "1");
        for (String end : new String[]{"Start", "End"}) {
            String lat = "member" + end + "PointLat", lon = "member" + end + "PointLon", name = "member" + end + "PointName";
            JsonObject site = nearestSite(line, d(req, lat), d(req, lon));
            p.addProperty(lat, d(req, lat));
            p.addProperty(lon, d(req, lon));
            p.addProperty(name, s(req, name) != null ? s(req, name) : s(site, "siteName"));
            p.addProperty("Start".equals(end) ? "getOnLocationFtSiteId" : "getOffLocationFtSiteId", s(site, "siteId"));
            if ("Start".equals(end)) {
                // 上车点离站点超过 50 米时需步行导航到站点
                boolean walk = km(d(req, lat), d(req, lon), d(site, "siteLat"), d(site, "siteLon")) > 0.05;
                p.addProperty("isWalkNavigation", walk ? "1" : "0");
            }
        }
        p.add("siteIdList", line.get("sites"));
        p.addProperty("seatsTaken", book(trip, line, req));
        if (company) {
            JsonArray subs = new JsonArray();
            for (int k = 1; k <= memberNum; k++) {
                JsonObject sub = p.deepCopy();
                sub.addProperty("id", s(p, "id") + "-" + k);
                sub.addProperty("memberNum", 1);
                sub.addProperty("orderAmount", round(d(p, "orderAmount") / memberNum));
                subs.add(sub);
            }
            p.add("ftPieceOrderlists", subs);
        }
        pieces.put(s(p, "id"), p);
        return p;
    }

    private JsonObject nearestSite(JsonObject line, double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : line.getAsJsonArray("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (best == null || km(lat, lon, d(site, "siteLat"), d(site, "siteLon"))
                    < km(lat, lon, d(best, "siteLat"), d(best, "siteLon"))) {
                best = site;
            }
        }
        return best;
    }

    private JsonObject piece(String id) {
        JsonObject p = pieces.get(id);
        if (p == null) {
            throw new Fail(201, "订单不存在");
        }
        return p;
    }

    private JsonObject cancel(JsonObject order, JsonObject req) {
        if (order == null || !eq(s(order, "memberId"), s(req, "memberId"))) {
            throw new Fail(201, "订单不存在");
        }
        String state = s(order, "orderStatus");
        if ("3".equals(state)) {
            throw new Fail(201, "订单已取消");
        }
        if ("2".equals(state) || "4".equals(state)) {
            throw new Fail(201, "行程已开始，无法取消");
        }
        order.addProperty("orderStatus", "3");
        booked.merge(s(order, "tripId"), -order.get("seatsTaken").getAsInt(), Integer::sum);
        return order;
    }

    // ---------------------------------------------------------------- coupons, pay

    private JsonArray coupons(String memberId, String callType) {
        String today = LocalDate.now(ZONE).toString();
        return select(rows("coupons"), c -> eq(s(c, "memberId"), memberId) && !c.has("used") && s(c, "endTime").compareTo(today) >= 0
                && ("1".equals(callType) || c.getAsJsonArray("callTypes").contains(new JsonPrimitive(String.valueOf(callType)))));
    }

    private JsonObject findPayOrder(String orderNo) {
        if (pieces.containsKey(orderNo)) {
            return pieces.get(orderNo);
        }
        for (JsonObject o : siteOrders.values()) {
            if (eq(s(o, "pieceId"), orderNo) || eq(s(o, "id"), orderNo)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject payOrder(JsonObject req) {
        JsonObject order = findPayOrder(s(req, "orderNo"));
        if (order == null) {
            throw new Fail(201, "订单不存在");
        }
        return order;
    }

    private void setPaid(JsonObject order) {
        order.addProperty("orderStatus", "1");
        for (JsonObject c : rows("coupons")) {
            if (eq(s(c, "id"), s(order, "discountId"))) {
                c.addProperty("used", true);
            }
        }
    }

    /** 应付金额 = 订单金额 − 优惠券（满减 "1"/"3"；折扣 "2"，优惠额不超过 freeCondition）。 */
    private double due(JsonObject order, JsonObject req) {
        double amount = d(order, "orderAmount");
        String couponId = s(req, "discountId");
        order.remove("discountId");
        if (couponId == null || couponId.isEmpty()) {
            return amount;
        }
        JsonObject coupon = null;
        for (JsonElement e : coupons(s(order, "memberId"), "1")) {
            if (eq(s(e.getAsJsonObject(), "id"), couponId)) {
                coupon = e.getAsJsonObject();
            }
        }
        if (coupon == null) {
            throw new Fail(201, "优惠券不可用");
        }
        double saving;
        if ("2".equals(s(coupon, "couponType"))) {
            saving = Math.min(amount - amount * d(coupon, "freeVoucher") / 10, d(coupon, "freeCondition"));
        } else if (amount >= d(coupon, "freeCondition")) {
            saving = d(coupon, "freeVoucher");
        } else {
            throw new Fail(201, "未满足优惠券使用条件");
        }
        order.addProperty("discountId", couponId);
        return round(Math.max(0, amount - saving));
    }

    private Object pay(String path, JsonObject req) {
        JsonObject order = payOrder(req);
        if (!"0".equals(s(order, "orderStatus"))) {
            throw new Fail(201, "订单当前状态不能支付");
        }
        double due = due(order, req);
        if (due <= 0) {
            setPaid(order);
            return new JsonObject(); // 0 元：data 为 {}，客户端按支付成功处理
        }
        String orderNo = s(req, "orderNo"), amount = String.format("%.2f", due), returnUrl = String.valueOf(s(req, "returnUrl"));
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        if (path.equals("pay/aliPay")) {
            String content = "app_id=2021000000000000&biz_content=" + enc("{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\""
                    + amount + "\",\"subject\":\"出行订单\"}") + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now + "&version=1.0";
            // The sign is the Base64 of a plain SHA-256 digest of content, not the RSA2 signature
            // that sign_type announces and Alipay verifies. Only the form of the order string
            // matches what a real payment needs.
            data.addProperty("aliPayResponseStr", content + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", content))));
        } else if (path.equals("pay/wxPay")) {
            String[] keys = {"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"};
            String[] values = {"YOUR_WX_APP_ID", hex(digest("MD5", orderNo + random.nextLong())), "Sign=WXPay", "1900000109",
                    "wx" + now + orderNo, now / 1000 + ""};
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < keys.length; k++) {
                sb.append(keys[k]).append('=').append(values[k]).append('&');
                data.addProperty(keys[k], values[k]);
            }
            // WeChat Pay signs these fields with the merchant's API key after key=. Here key= is
            // followed by the amount, so the sign is a well-formed uppercase MD5 hex that WeChat
            // would not accept.
            data.addProperty("sign", hex(digest("MD5", sb + "key=" + amount)).toUpperCase());
        } else if (path.equals("pay/bankPay")) {
            data.addProperty("cmbAppRequest", "cmbmobilebank://cmbls/functionjump?action=gofuncid&funcid=200013&serverid=CMBEUserPay"
                    + "&jsonRequestData=" + enc("{\"orderNo\":\"" + orderNo + "\",\"amount\":\"" + amount + "\",\"returnUrl\":\"" + returnUrl + "\"}"));
        } else {
            data.addProperty("cmbPage", baseUrl() + "bank/page?orderNo=" + enc(orderNo) + "&amount=" + amount + "&returnUrl=" + enc(returnUrl));
        }
        return data;
    }

    private Object payStatus(JsonObject req) {
        JsonObject order = payOrder(req);
        if (!PAID.contains(s(order, "orderStatus"))) {
            throw new Fail(202, "订单未支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderStatus", s(order, "orderStatus"));
        return data;
    }

    private JsonObject bankOrderStatus(JsonObject req) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("orderStatus", PAID.contains(s(payOrder(req), "orderStatus")) ? "0" : "1");
        JsonObject data = new JsonObject();
        data.add("rspData", rsp);
        return data;
    }

    private String bankPage(Map<String, String> q) {
        JsonObject order = findPayOrder(q.get("orderNo"));
        String state = order == null ? "订单不存在" : PAID.contains(s(order, "orderStatus")) ? "已支付" : "未支付";
        return "<html><body><h3>一网通支付</h3><p>订单 " + esc(q.get("orderNo")) + "，¥" + esc(q.get("amount")) + "，" + state
                + "</p><a href=\"" + esc(q.get("returnUrl")) + "\">返回商户</a></body></html>";
    }

    // ---------------------------------------------------------------- members

    private JsonObject findMember(String key, String value) {
        for (JsonObject m : rows("members")) {
            if (eq(s(m, key), value)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject member(String id) {
        JsonObject m = findMember("id", id);
        if (m == null) {
            throw new Fail(201, "用户不存在");
        }
        return m;
    }

    private JsonObject loginMember(JsonObject req) {
        JsonObject m = findMember("id", s(req, "memberId"));
        if (m == null) {
            throw new Fail(401, "请先登录");
        }
        return m;
    }

    private JsonObject updateMember(JsonObject req) {
        JsonObject m = member(s(req, "id"));
        for (String key : new String[]{"nickName", "sex", "births"}) {
            if (s(req, key) != null) {
                m.addProperty(key, s(req, key));
            }
        }
        return m;
    }

    private Object sendCode(String phone) {
        if (findMember("phoneNumber", phone) == null) {
            throw new Fail(201, "该手机号未注册");
        }
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        return null;
    }

    private JsonObject login(String phone, String code) {
        if (code == null || !code.matches("\\d{4,6}") || !code.equals(codes.get(phone))) {
            throw new Fail(201, "验证码错误");
        }
        codes.remove(phone);
        JsonObject m = findMember("phoneNumber", phone);
        if (m == null) {
            throw new Fail(201, "用户不存在");
        }
        return m;
    }

    private JsonArray commonAddress(JsonObject req) {
        return select(rows("addresses"), a -> eq(s(a, "memberId"), s(req, "memberId"))
                && ("3".equals(s(req, "type")) || eq(s(a, "addressType"), s(req, "type"))));
    }

    /** multipart：文本字段 phoneNumber 和一个文件字段；返回图片名（相对 R.string.picture_url，即本后台地址）。 */
    private String upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(201, "请选择图片");
        }
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String phone = null;
        byte[] image = null;
        for (String part : raw.split("--" + contentType.substring(b + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split), value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (head.contains("filename=")) {
                image = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (head.contains("name=\"phoneNumber\"")) {
                phone = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        JsonObject m = findMember("phoneNumber", phone);
        if (m == null) {
            throw new Fail(201, "用户不存在");
        }
        if (image == null || image.length == 0) {
            throw new Fail(201, "请选择图片");
        }
        String name = "header" + seq++ + ".png";
        files.put(name, image);
        m.addProperty("userPicture", "files/" + name);
        return "files/" + name;
    }

    /** 上传的图片；升级记录的安装包生成一个含版本号的 zip；广告图 ad*.png 按名字生成一张纯色图。 */
    private byte[] file(String name) throws IOException {
        JsonObject update = db.getAsJsonObject("update");
        if (name.equals(s(update, "url_"))) {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(s(update, "version_").getBytes(StandardCharsets.UTF_8));
            }
            return apk.toByteArray();
        }
        if (files.containsKey(name) || !name.matches("ad\\d*\\.png")) {
            return files.get(name);
        }
        BufferedImage img = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray select(List<JsonObject> rows, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        rows.stream().filter(test).forEach(out::add);
        return out;
    }

    private static List<JsonObject> newestFirst(Collection<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    private static JsonObject page(JsonArray all, int current, int size) {
        JsonArray list = new JsonArray();
        for (int k = (Math.max(1, current) - 1) * size; k < all.size() && list.size() < size; k++) {
            list.add(all.get(k));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
    }

    private static long l(JsonObject o, String key, long def) {
        String v = s(o, key);
        return v == null || !v.matches("\\d+") ? def : Long.parseLong(v);
    }

    private static boolean chartered(JsonObject req) {
        String v = s(req, "isChartered");
        return v != null && !v.isEmpty() && !"0".equals(v);
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static List<String> list(String csv) {
        List<String> list = new ArrayList<>();
        for (String v : csv == null ? new String[0] : csv.split(",")) {
            if (!v.trim().isEmpty()) {
                list.add(v.trim());
            }
        }
        return list;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "yyyy-MM-dd…" 或毫秒时间戳；其它为今天。 */
    private static LocalDate date(String v) {
        if (v != null && v.matches("\\d{11,}")) {
            return Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZONE).toLocalDate();
        }
        try {
            return LocalDate.parse(v.substring(0, 10));
        } catch (RuntimeException e) {
            return LocalDate.now(ZONE);
        }
    }

    private static long millis(LocalDate day, String hhmm) {
        String[] hm = hhmm.split(":");
        return day.atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1])).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(num(x, k), num(y, k));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int k) {
        return k < parts.length && parts[k].matches("\\d+") ? Integer.parseInt(parts[k]) : 0;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
