/*
 * Stand-in for the driver-service HTTP API (every path of http/UserService) and for the bank-card
 * lookup behind utils/UrlUtil.getCardDetail (GET card/lookup?cardNo=...). The real ones are remote
 * services that cannot be had here. It runs on the JDK's own HTTP server, bound to 127.0.0.1, and
 * works on an in-memory copy of server/data.json (one copy per instance). Answers are JSON
 * {status, msg, result}; money is in fen except drv/driver/main's earnings (yuan).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Each request goes through handle, which merges query and form-body parameters into one map (a
 * body value replaces a query value of the same key). It returns a generated PNG for logo/<known
 * bank>.png, and otherwise sends answer's map as JSON, with 404 for an unknown path and 500 when a
 * handler throws. All state is the parsed data.json plus the issued SMS codes; handlers change it
 * in place and never write it back. An order goes from waiting to assigned by handleOrder, into
 * the car by getInCar, and to done when the car reaches or leaves its terminal, which credits a
 * paid fare to the driver's balance.
 */
public class DriverServer {

    /** Order states: 1 waiting for a car, 2 assigned (to board), 3 in the car, 4 completed, 5 closed. */
    static final int WAITING = 1, ASSIGNED = 2, IN_CAR = 3, DONE = 4, CLOSED = 5;

    static class Data {
        List<Driver> drivers;
        List<Car> cars;
        List<Route> routes;
        List<Order> orders;
        List<BalanceRecord> balanceRecords;
        List<Card> bankCards;
        Map<String, String> banks;
        List<CardBin> cardBins;
    }

    static class Driver { int driverId, carId, balance; String driverName, driverPhone, password, licenseId; }

    /**
     * routeNum is null while the car is on no route; workState 1 = listening, 2 = stopped listening but
     * still carrying orders; passed = index of the last station left; dropped = orders that got off at atStation.
     */
    static class Car {
        int carId, driverId, workState, passed;
        String vehicleNo, brand, model;
        Integer routeNum, importPoint, atStation;
        List<Order> dropped = new ArrayList<>();
    }

    static class Route { int routeNum; String routeName; List<Station> stations; }

    static class Station { int stationNum; String stationName; double latitude, longitude; }

    static class Order {
        String orderId, passengerPhone, createTime, payTime;
        int route, origin, terminal, seats, baggage, orderState, actualPayment;
        Integer carId, score;
    }

    static class BalanceRecord { int driverId, costType, costMoney; String costTime; }

    static class Card { int driverId; long cardNum; String bankAbb, cardholderName, cardholderPhone; }

    static class CardBin { String prefix, bank; }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Data data;
    private final HttpServer http;

    private DriverServer(int port) throws IOException {
        InputStream in = DriverServer.class.getResourceAsStream("/server/data.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/data.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static DriverServer start(int port) {
        try {
            return new DriverServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The code last sent to this phone, as the SMS would show it. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        DriverServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        int code = HttpURLConnection.HTTP_OK;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        try {
            if (path.startsWith("logo/") && path.endsWith(".png") && data.banks.containsKey(path.substring(5, path.length() - 4))) {
                type = "image/png";
                body = logo(path.substring(5, path.length() - 4));
            } else {
                Object answer = answer(path, p);
                if (answer == null) {
                    code = HttpURLConnection.HTTP_NOT_FOUND;
                    answer = fail("接口不存在: " + path);
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = gson.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer for one path, or null for an unknown path. */
    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "drv/driver/login": {
                Driver d = driverBy("driverPhone", p.get("driverPhone"));
                if (d == null) return fail("该手机号未注册");
                if (!d.password.equals(p.get("password"))) return fail("密码错误");
                return ok(userResult(d), "登录成功");
            }
            case "drv/driver/relogin": {
                Driver d = driverBy("driverId", p.get("driverId"));
                if (d == null || !d.licenseId.equalsIgnoreCase(String.valueOf(p.get("licenseId")))) return fail("司机信息不匹配");
                return ok(userResult(d), "登录成功");
            }
            case "drv/driver/updatePasswd": {
                Driver d = driverBy("driverPhone", p.get("driverPhone"));
                if (d == null) return fail("该手机号未注册");
                if (!d.password.equals(p.get("password"))) return fail("原密码错误");
                if (empty(p.get("newPassword"))) return fail("新密码不能为空");
                d.password = p.get("newPassword");
                return ok(null, "密码修改成功");
            }
            case "plf/sms/code": {
                String phone = p.get("appPhone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式错误");
                String c = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, c);
                System.out.println("sms code for " + phone + ": " + c);
                return ok(null, "验证码已发送");
            }
            case "drv/driver/forget": {
                Driver d = driverBy("driverPhone", p.get("appPhone"));
                if (d == null) return fail("该手机号未注册");
                if (!d.licenseId.equalsIgnoreCase(String.valueOf(p.get("licenseId")))) return fail("营运证号不正确");
                if (!checkCode(d.driverPhone, p.get("code"))) return fail("验证码错误");
                return ok(m("driverId", d.driverId), "验证成功");
            }
            case "drv/driver/reset": {
                Driver d = driverBy("driverId", p.get("driverId"));
                if (d == null) return fail("司机不存在");
                if (empty(p.get("password"))) return fail("密码不能为空");
                d.password = p.get("password");
                return ok(null, "密码重置成功");
            }
            case "drv/driver/main": {
                Driver d = driverBy("driverId", p.get("driverId"));
                if (d == null) return fail("司机不存在");
                int count = 0, fen = 0, scores = 0, rated = 0;
                for (Order o : data.orders) {
                    if (o.carId == null || o.carId != d.carId || o.orderState != DONE) continue;
                    count++;
                    if (o.payTime != null) fen += o.actualPayment;
                    if (o.score != null) {
                        scores += o.score;
                        rated++;
                    }
                }
                return ok(m("amountOfOrders", count, "earnings", fen / 100.0,
                        "avgScore", rated == 0 ? 0 : Math.round(scores * 10.0 / rated) / 10.0), "查询成功");
            }
            case "drv/personalCenter/mycar": {
                Driver d = driverBy("driverId", p.get("driverId"));
                if (d == null) return fail("司机不存在");
                Car c = car(d.carId);
                return ok(m("vehicleNo", c.vehicleNo, "brand", c.brand, "model", c.model), "查询成功");
            }
            case "drv/personalCenter/orderPage": {
                Driver d = driverBy("licenseId", p.get("licenseId"));
                Integer pageNo = num(p.get("pageNo")), pageSize = num(p.get("pageSize"));
                if (d == null) return fail("司机不存在");
                if (pageNo == null || pageSize == null || pageNo < 1 || pageSize < 1) return fail("分页参数错误");
                List<Order> history = new ArrayList<>();
                int monthTotal = 0;
                String month = new SimpleDateFormat("yyyy-MM").format(new Date());
                for (Order o : data.orders) {
                    if (o.carId != null && o.carId == d.carId && o.orderState >= DONE) {
                        history.add(o);
                        if (o.createTime.startsWith(month)) monthTotal++;
                    }
                }
                history.sort(Comparator.comparing((Order o) -> o.createTime).reversed());
                List<Object> rows = new ArrayList<>();
                for (Order o : page(history, pageNo, pageSize)) rows.add(orderView(o));
                return ok(m("monthTotal", monthTotal, "page", m("total", history.size(), "rows", rows)), "查询成功");
            }
            case "drv/personalCenter/orderDetail": {
                Order o = order(p.get("orderId"));
                return o == null ? fail("订单不存在") : ok(orderView(o), "查询成功");
            }
            case "drv/personalCenter/wallet": {
                Driver d = driverBy("driverId", p.get("driverId"));
                String day = day(p.get("costTime"));
                Integer pageNo = num(p.get("pageNo")), pageSize = num(p.get("pageSize"));
                if (d == null) return fail("司机不存在");
                if (day == null) return fail("日期格式错误");
                if (pageNo == null || pageSize == null || pageNo < 1 || pageSize < 1) return fail("分页参数错误");
                List<BalanceRecord> records = new ArrayList<>();
                int earning = 0, expense = 0;
                for (BalanceRecord r : data.balanceRecords) {
                    if (r.driverId != d.driverId || !r.costTime.startsWith(day)) continue;
                    records.add(r);
                    if (r.costType == 1) earning += r.costMoney; else expense += r.costMoney;
                }
                records.sort(Comparator.comparing((BalanceRecord r) -> r.costTime).reversed());
                List<Object> rows = null;
                if (!records.isEmpty()) {
                    rows = new ArrayList<>();
                    for (BalanceRecord r : page(records, pageNo, pageSize)) {
                        rows.add(m("costType", r.costType, "costMoney", r.costMoney, "costTime", r.costTime,
                                "earning", earning, "expense", expense));
                    }
                }
                return ok(m("driverBalance", balanceView(d), "driverBalanceRecord", rows), "查询成功");
            }
            case "drv/personalCenter/bankCard": {
                Driver d = driverBy("driverId", p.get("driverId"));
                if (d == null) return fail("司机不存在");
                List<Object> cards = new ArrayList<>();
                for (Card c : data.bankCards) {
                    if (c.driverId != d.driverId) continue;
                    cards.add(m("bankName", data.banks.get(c.bankAbb),
                            "bankLogo", "http://127.0.0.1:" + port() + "/logo/" + c.bankAbb + ".png",
                            "cardNum", c.cardNum, "cardholderName", c.cardholderName, "cardholderPhone", c.cardholderPhone));
                }
                return ok(cards.isEmpty() ? null : cards, "查询成功");
            }
            case "drv/personalCenter/saveBankCard": {
                Driver d = driverBy("driverId", p.get("driverId"));
                String cardNum = p.get("cardNum");
                if (d == null) return fail("司机不存在");
                if (empty(p.get("cardholderName"))) return fail("持卡人姓名不能为空");
                if (cardNum == null || !cardNum.matches("\\d{12,19}")) return fail("银行卡号错误");
                if (!data.banks.containsKey(p.get("bankAbb"))) return fail("不支持该银行");
                if (card(d, Long.parseLong(cardNum)) != null) return fail("该银行卡已绑定");
                if (!checkCode(p.get("cardholderPhone"), p.get("code"))) return fail("验证码错误");
                Card c = new Card();
                c.driverId = d.driverId;
                c.cardNum = Long.parseLong(cardNum);
                c.bankAbb = p.get("bankAbb");
                c.cardholderName = p.get("cardholderName");
                c.cardholderPhone = p.get("cardholderPhone");
                data.bankCards.add(c);
                return ok(null, "绑定成功");
            }
            case "drv/personalCenter/withdraw": {
                Driver d = driverBy("driverId", p.get("driverId"));
                Integer money = num(p.get("money"));
                if (d == null) return fail("司机不存在");
                if (money == null || money <= 0) return fail("提现金额错误");
                String cardNum = p.get("cardNum");
                if (cardNum == null || !cardNum.matches("\\d+") || card(d, Long.parseLong(cardNum)) == null) return fail("请选择提现银行卡");
                if (money > d.balance) return fail("余额不足");
                d.balance -= money;
                addRecord(d, 2, money);
                return ok(null, "提现成功");
            }
            case "plf/route/getList": {
                List<Object> routes = new ArrayList<>();
                for (Route r : data.routes) {
                    Station first = r.stations.get(0), last = r.stations.get(r.stations.size() - 1);
                    routes.add(m("routeNum", r.routeNum, "routeName", r.routeName, "origin", first.stationNum,
                            "oriName", first.stationName, "terminal", last.stationNum, "terName", last.stationName));
                }
                return ok(routes, "查询成功");
            }
            case "plf/route/stations": {
                Route r = route(num(p.get("routeNum")));
                if (r == null) return fail("线路不存在");
                List<Object> stations = new ArrayList<>();
                for (Station s : r.stations) stations.add(stationView(s));
                return ok(stations, "查询成功");
            }
            case "plf/route/converging": {
                Route r = route(num(p.get("routeNum")));
                Double lat = dbl(p.get("latitude")), lng = dbl(p.get("longitude"));
                if (r == null) return fail("线路不存在");
                if (lat == null || lng == null) return fail("位置无效");
                Station nearest = r.stations.get(0);
                List<Object> stations = new ArrayList<>();
                for (Station s : r.stations) {
                    if (metres(lat, lng, s) < metres(lat, lng, nearest)) nearest = s;
                    stations.add(stationView(s));
                }
                return ok(m("nearestStationNum", nearest.stationNum, "stationlist", stations), "查询成功");
            }
            case "dri/operate/login": {
                Driver d = driverBy("licenseId", p.get("licenseId"));
                Car c = carBy(p.get("vehicleNo"));
                Route r = route(num(p.get("routeNum")));
                Integer point = num(p.get("importPoint"));
                if (d == null) return fail("司机不存在");
                if (c == null || !String.valueOf(c.carId).equals(p.get("carId")) || c.driverId != d.driverId) return fail("车辆信息不匹配");
                if (r == null) return fail("线路不存在");
                int index = point == null ? -1 : index(r, point);
                if (index < 0) return fail("汇入站点不在该线路上");
                if (c.routeNum != null && c.routeNum != r.routeNum && inCar(c) > 0) return fail("车内还有订单，不能更换线路");
                c.routeNum = r.routeNum;
                c.importPoint = point;
                c.workState = 1;
                c.passed = index - 1;
                c.atStation = null;
                c.dropped.clear();
                return ok(null, "开始听单");
            }
            case "dri/operate/logout": {
                Driver d = driverBy("licenseId", p.get("licenseId"));
                Car c = carBy(p.get("vehicleNo"));
                if (d == null) return fail("司机不存在");
                if (c == null || !String.valueOf(c.carId).equals(p.get("carId")) || c.driverId != d.driverId) return fail("车辆信息不匹配");
                if (c.workState != 1) return fail("当前未在听单");
                c.workState = 2;
                if (inCar(c) == 0) leaveRoute(c);
                return ok(null, "已停止听单");
            }
            case "drv/car/stopService": {
                Car c = carBy(p.get("vehicleNo"));
                if (c == null) return fail("车辆不存在");
                if (c.workState == 1) return fail("请先停止听单");
                if (inCar(c) > 0) return fail("车内还有订单，不能收车");
                leaveRoute(c);
                return ok(null, "收车成功");
            }
            case "rglt/positionDriver/insert": {
                Car c = carBy(p.get("vehicleNo"));
                Double lat = dbl(p.get("latitude")), lng = dbl(p.get("longitude"));
                if (c == null) return fail("车辆不存在");
                if (lat == null || lng == null) return fail("位置无效");
                Route r = route(c.routeNum);
                if (r == null || c.passed + 1 >= r.stations.size()) return ok(null, "位置已上报");
                Station next = r.stations.get(c.passed + 1);
                return ok(m("stationNum", next.stationNum, "stationName", next.stationName,
                        "nextDistance", (int) Math.round(metres(lat, lng, next))), "位置已上报");
            }
            case "psg/order/arrive":
            case "psg/order/loadList": {
                Car c = carBy(p.get("vehicleNo"));
                Integer station = num(p.get("stationNum"));
                if (c == null) return fail("车辆不存在");
                if (c.routeNum == null) return fail("车辆未在线路上");
                if (station == null || index(route(c.routeNum), station) < 0) return fail("站点不在线路上");
                List<Object> list = new ArrayList<>();
                if (path.equals("psg/order/arrive")) {
                    if (!station.equals(c.atStation)) c.dropped.clear();
                    c.atStation = station;
                    for (Order o : data.orders) {
                        if (mine(c, o) && o.terminal == station && o.orderState == IN_CAR) complete(c, o);
                    }
                    for (Order o : c.dropped) list.add(orderView(o));
                }
                for (Order o : data.orders) {
                    if (mine(c, o) && (o.origin == station && (o.orderState == ASSIGNED || o.orderState == IN_CAR)
                            || o.terminal == station && o.orderState == IN_CAR)) list.add(orderView(o));
                }
                return ok(list, "查询成功");
            }
            case "psg/order/getInCar":
            case "psg/order/notInCar": {
                Order o = order(p.get("orderId"));
                if (o == null) return fail("订单不存在");
                if (o.orderState != ASSIGNED) return fail("订单不在待上车状态");
                boolean in = path.equals("psg/order/getInCar");
                o.orderState = in ? IN_CAR : CLOSED;
                return ok(null, in ? "乘客已上车" : "已标记乘客未上车");
            }
            case "psg/order/handleOrder": {
                Order o = order(p.get("orderId"));
                Car c = carBy(p.get("vehicleNo"));
                if (o == null) return fail("订单不存在");
                if (c == null) return fail("车辆不存在");
                if (c.workState != 1) return fail("车辆未在听单");
                if (c.routeNum == null || o.route != c.routeNum) return fail("订单不在本车线路上");
                if (o.orderState != WAITING && o.orderState != ASSIGNED) return fail("订单已无法接单");
                o.carId = c.carId;
                o.orderState = ASSIGNED;
                return ok(null, "接单成功");
            }
            case "psg/order/passStation": {
                Order o = order(p.get("orderId"));
                Car c = carBy(p.get("vehicleNo"));
                if (o == null) return fail("订单不存在");
                if (c == null || !mine(c, o) || o.orderState != ASSIGNED) return fail("订单不在本车待上车");
                o.orderState = WAITING;
                o.carId = null;
                return ok(null, "订单已退回待派");
            }
            case "psg/order/goInAdvance": {
                Car c = car(num(p.get("carId")));
                if (c == null) return fail("车辆不存在");
                if (c.atStation == null) return fail("车辆未到站");
                for (Order o : data.orders) {
                    if (mine(c, o) && o.origin == c.atStation && o.orderState == ASSIGNED) return fail("还有乘客未上车");
                }
                return ok(null, "可以提前出发");
            }
            case "drv/car/swzy": {
                Car c = carBy(p.get("vehicleNo"));
                if (c == null) return fail("车辆不存在");
                return inCar(c) > 0 ? fail("车内还有订单") : ok(null, "车内无订单");
            }
            case "drv/car/orderIncar": {
                Car c = carBy(p.get("vehicleNo"));
                Integer station = num(p.get("stationNum"));
                if (c == null) return fail("车辆不存在");
                if (c.routeNum == null) return fail("车辆未在线路上");
                Route r = route(c.routeNum);
                int index = station == null ? -1 : index(r, station);
                if (index < 0) return fail("站点不在线路上");
                for (Order o : data.orders) {
                    if (mine(c, o) && o.origin == station && o.orderState == ASSIGNED) return fail("请确认乘客是否已上车");
                }
                for (Order o : data.orders) {
                    if (mine(c, o) && o.terminal == station && o.orderState == IN_CAR) complete(c, o);
                }
                c.passed = index == r.stations.size() - 1 ? -1 : index;
                c.atStation = null;
                c.dropped.clear();
                if (c.workState != 1 && inCar(c) == 0) leaveRoute(c);
                return ok(null, "已离站");
            }
            case "card/lookup": {
                String no = p.get("cardNo");
                for (CardBin b : data.cardBins) {
                    if (no != null && no.matches("\\d{12,19}") && no.startsWith(b.prefix)) {
                        return m("bank", b.bank);
                    }
                }
                return fail("无法识别的银行卡号");
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> ok(Object result, String msg) {
        return m("status", true, "msg", msg, "result", result);
    }

    private static Map<String, Object> fail(String msg) {
        return m("status", false, "msg", msg, "result", null);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private Map<String, Object> userResult(Driver d) {
        Car c = car(d.carId);
        Station joined = c.routeNum == null ? null : station(route(c.routeNum), c.importPoint);
        return m("driverInfo", m("driverId", d.driverId, "driverName", d.driverName, "driverPhone", d.driverPhone,
                        "licenseId", d.licenseId),
                "carInfo", m("carId", c.carId, "vehicleNo", c.vehicleNo),
                "vehicleState", c.routeNum == null ? null : m("routeNum", c.routeNum, "workState", c.workState),
                "importStation", joined == null ? null : m("stationName", joined.stationName),
                "orderInCar", inCar(c));
    }

    private Map<String, Object> orderView(Order o) {
        Route r = route(o.route);
        return m("orderId", o.orderId, "origin", o.origin, "originName", station(r, o.origin).stationName,
                "terminal", o.terminal, "terminalName", station(r, o.terminal).stationName,
                "passengerPhone", o.passengerPhone, "seats", o.seats, "baggage", o.baggage, "orderState", o.orderState,
                "createTime", o.createTime, "payTime", o.payTime, "actualPayment", o.actualPayment);
    }

    private static Map<String, Object> stationView(Station s) {
        return m("stationNum", s.stationNum, "stationName", s.stationName, "latitude", s.latitude, "longitude", s.longitude);
    }

    private static Map<String, Object> balanceView(Driver d) {
        return m("balance", d.balance);
    }

    /** The passenger has got off: the order is done, and a paid fare goes to the driver's wallet. */
    private void complete(Car c, Order o) {
        o.orderState = DONE;
        c.dropped.add(o);
        if (o.payTime != null) {
            Driver d = driverBy("driverId", String.valueOf(c.driverId));
            d.balance += o.actualPayment;
            addRecord(d, 1, o.actualPayment);
        }
    }

    private void addRecord(Driver d, int costType, int money) {
        BalanceRecord r = new BalanceRecord();
        r.driverId = d.driverId;
        r.costType = costType;
        r.costMoney = money;
        r.costTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        data.balanceRecords.add(r);
    }

    private static void leaveRoute(Car c) {
        c.routeNum = null;
        c.importPoint = null;
        c.atStation = null;
        c.workState = 0;
        c.dropped.clear();
    }

    private Driver driverBy(String key, String value) {
        for (Driver d : data.drivers) {
            String v = key.equals("driverId") ? String.valueOf(d.driverId) : key.equals("licenseId") ? d.licenseId : d.driverPhone;
            if (v.equals(value)) return d;
        }
        return null;
    }

    private Car car(Integer carId) {
        for (Car c : data.cars) if (carId != null && c.carId == carId) return c;
        return null;
    }

    private Car carBy(String vehicleNo) {
        for (Car c : data.cars) if (c.vehicleNo.equals(vehicleNo)) return c;
        return null;
    }

    private Route route(Integer routeNum) {
        for (Route r : data.routes) if (routeNum != null && r.routeNum == routeNum) return r;
        return null;
    }

    private static Station station(Route r, int stationNum) {
        return r.stations.get(index(r, stationNum));
    }

    private static int index(Route r, int stationNum) {
        for (int i = 0; i < r.stations.size(); i++) if (r.stations.get(i).stationNum == stationNum) return i;
        return -1;
    }

    private Order order(String orderId) {
        for (Order o : data.orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    private Card card(Driver d, long cardNum) {
        for (Card c : data.bankCards) if (c.driverId == d.driverId && c.cardNum == cardNum) return c;
        return null;
    }

    private static boolean mine(Car c, Order o) {
        return o.carId != null && o.carId == c.carId;
    }

    /** Orders of the car that are assigned to it or in it. */
    private int inCar(Car c) {
        int n = 0;
        for (Order o : data.orders) if (mine(c, o) && (o.orderState == ASSIGNED || o.orderState == IN_CAR)) n++;
        return n;
    }

    /** A code is good once: it must be the last one plf/sms/code issued for the phone. */
    private boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** yyyy-MM-dd from a date written with any separators (2026-12-17, 2026/12/17, 2026.12.17). */
    private static String day(String text) {
        String[] parts = text == null ? new String[0] : text.trim().split("\\D+");
        if (parts.length < 3 || parts[0].isEmpty()) return null;
        return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** Great-circle (haversine) distance in metres. */
    private static double metres(double lat, double lng, Station s) {
        double dLat = Math.toRadians(s.latitude - lat), dLng = Math.toRadians(s.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The number in a parameter, or null when it is missing or no number. */
    private static Integer num(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double dbl(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small one-colour PNG standing in for the bank's logo; the colour comes from the bank's abbreviation. */
    private static byte[] logo(String bankAbb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((bankAbb.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
