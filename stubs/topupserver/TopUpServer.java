/*
 * Stand-in for the top-up server behind the SDK's ApiService, which can't be had here. It runs on
 * the JDK's HTTP server at the loopback address, holds its catalogue (countries, control, biz types,
 * links, operators and goods, pay platforms) as configuration below, and keeps accounts, unique ids,
 * captchas, orders and refunds in memory while it runs. Every API answer is the {code, msg, result}
 * envelope, 1200 for success. Its pay page is a billing stand-in: it always answers unpaid, and an
 * order's payment outcome changes only through a test's own call to setOutcome.
 */
package topupserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TopUpServer {

    public static final int SUCCESS = 1200;

    /** What became of an order's payment; set only by a test's own call. */
    public enum Outcome {
        PAID("2"), RECHARGED("5"), NOT_RECEIVED("3"), RECHARGE_FAILED("6");

        final String status;

        Outcome(String status) {
            this.status = status;
        }
    }

    private static final Pattern UNIQUE_ID_PATH = Pattern.compile("/v2/order/([^/]+)/init/uniqueId");
    private static final int UNPAID_ORDERS_PER_NUMBER = 3;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String base;
    private final Random random = new Random();

    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Set<String>> uniqueIds = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Set<String> discountsBought = new HashSet<>();
    private long nextId = 1;
    private long lastOrderTime;

    public static void main(String[] args) throws IOException {
        new TopUpServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
    }

    public TopUpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + port + "/";
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code drawn into the account's last captcha image, or null. */
    public synchronized String captchaOf(String accountId) {
        return captchas.get(accountId);
    }

    /** Settles an order's payment as the payment provider would report it. */
    public synchronized void setOutcome(String orderId, Outcome outcome) {
        order(orderId).addProperty("orderStatus", outcome.status);
    }

    // ---- catalogue ----

    private JsonObject country(String code) {
        switch (code + "") {
            case "NG": return obj("countryCode", "NG", "countryName", "Nigeria", "currencyCode", "NGN", "currencySymbol", "₦", "mobileCode", "234", "showOrder", 1, "nationalFlag", base + "img/flag_NG.png");
            case "GH": return obj("countryCode", "GH", "countryName", "Ghana", "currencyCode", "GHS", "currencySymbol", "₵", "mobileCode", "233", "showOrder", 2, "nationalFlag", base + "img/flag_GH.png");
            case "KE": return obj("countryCode", "KE", "countryName", "Kenya", "currencyCode", "KES", "currencySymbol", "KSh", "mobileCode", "254", "showOrder", 3, "nationalFlag", base + "img/flag_KE.png");
            default: return null;
        }
    }

    private JsonArray countries() {
        return arr(country("NG"), country("GH"), country("KE"));
    }

    /** NG is open, GH asks a verify code with each order, KE is in maintenance. */
    private JsonObject control(String countryCode) {
        boolean maintenance = "KE".equals(countryCode);
        return obj("serviceStatus", maintenance ? "MAINTENANCE" : "ONLINE",
                "standbyUrl", maintenance ? base + "page/standby" : "",
                "orderVerifyCode", "GH".equals(countryCode));
    }

    private JsonArray bizTypes(String countryCode) {
        return arr(obj("countryCode", countryCode, "bizType", "m_topup", "showOrder", 1, "iconUrl", base + "img/airtime.png", "icon2Url", base + "img/airtime_off.png"),
                obj("countryCode", countryCode, "bizType", "data_topup", "showOrder", 2, "iconUrl", base + "img/data.png", "icon2Url", base + "img/data_off.png"));
    }

    private JsonObject links() {
        JsonObject links = new JsonObject();
        links.add("POS001", arr(link("Top-up week", "banner1", "promo"), link("Data deals", "banner2", "")));
        links.add("POS002", arr(link("Bills", "bills", "bills")));
        links.add("POS003", arr(link("Bundle offers", "ad", "offers")));
        return links;
    }

    private JsonObject link(String name, String image, String page) {
        return obj("name", name, "imgUrl", base + "img/" + image + ".png", "destination", page.isEmpty() ? "" : base + "page/" + page);
    }

    private JsonArray operators(String countryCode) {
        JsonObject c = country(countryCode);
        if (c == null) {
            return new JsonArray();
        }
        String cur = c.get("currencyCode").getAsString();
        String sym = c.get("currencySymbol").getAsString();
        // Goods ids are numbers, unique across countries: 1001.. in NG, 2001.. in GH, 3001.. in KE.
        String p = countryCode.equals("NG") ? "100" : countryCode.equals("GH") ? "200" : "300";
        JsonObject first = obj("name", "Lumen " + countryCode, "code", countryCode + "_LUMEN", "iconUrl", base + "img/op_lumen.png",
                "canCustomize", true, "minAmount", 50, "maxAmount", 5000);
        first.add("goods", arr(
                goods(p + "1", "100", "", 100, 100, cur, sym, "m_topup", 0, "", ""),
                goods(p + "2", "200", "", 200, 187.5, cur, sym, "m_topup", 7001, "6%OFF", ""),
                goods(p + "3", "500", "", 500, 500, cur, sym, "m_topup", 0, "", ""),
                goods(p + "4", "1GB", "30 Days", 300, 300, cur, sym, "data_topup", 0, "", ""),
                goods(p + "5", "5GB", "30 Days", 1000, 900, cur, sym, "data_topup", 7002, "10%OFF", ""),
                goods(p + "6", "Weekly bundle", "7 Days", 400, 400, cur, sym, "bag_topup", 0, "",
                        "[{\"f\":\"2GB\",\"s\":\"Data\",\"t\":\"7 days\"},{\"f\":\"100\",\"s\":\"Minutes\",\"t\":\"7 days\"}]")));
        JsonObject second = obj("name", "Skyline " + countryCode, "code", countryCode + "_SKY", "iconUrl", base + "img/op_sky.png",
                "canCustomize", false, "minAmount", 100, "maxAmount", 1000);
        second.add("goods", arr(
                goods(p + "7", "100", "", 100, 100, cur, sym, "m_topup", 0, "", ""),
                goods(p + "8", "2GB", "1.5 Days", 500, 500, cur, sym, "data_topup", 0, "", "")));
        return arr(first, second);
    }

    private JsonObject goods(String id, String name, String unit, double price, double sellPrice, String currency, String symbol,
                             String bizType, long activityId, String discountInfo, String display) {
        return obj("id", id, "name", name, "unit", unit, "price", price, "sellPrice", sellPrice, "currency", currency,
                "currencySymbol", symbol, "bizType", bizType, "activityId", activityId, "discountInfo", discountInfo, "display", display);
    }

    private JsonArray platforms(String countryCode) {
        return arr(obj("id", "1", "code", "card_" + countryCode, "name", "Bank card"),
                obj("id", "2", "code", "wallet_" + countryCode, "name", "Wallet"));
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(48, 48, new Color(path.hashCode() | 0xFF000000), null));
            } else if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html", html("<h1>" + path.substring(6) + "</h1>"));
            } else if (path.startsWith("/pay/")) {
                send(exchange, 200, "text/html", payPage(path.substring(5)));
            } else if (path.equals("/v2/order/get/captcha")) {
                Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "image/png", captcha(q.get("accountId"), Integer.parseInt(q.get("width")), Integer.parseInt(q.get("height"))));
            } else {
                JsonObject body = "POST".equals(exchange.getRequestMethod())
                        ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
                JsonObject answer = api(path, body == null ? new JsonObject() : body);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject api(String path, JsonObject in) {
        Matcher uniqueId = UNIQUE_ID_PATH.matcher(path);
        if (uniqueId.matches()) {
            String id = UUID.randomUUID().toString();
            uniqueIds.computeIfAbsent(uniqueId.group(1), k -> new HashSet<>()).add(id);
            return ok(obj("uniqueId", id, "expireTime", 30));
        }
        switch (path) {
            case "/v2/config/countries/query": return ok(countries());
            case "/v2/config/control": return ok(control(str(in, "countryCode")));
            case "/v2/account/registerLocalId": return register(str(in, "localId"));
            case "/v2/config/biz/query": return ok(bizTypes(str(in, "countryCode")));
            case "/v2/config/link/query": return ok(links());
            case "/v2/config/operators/list": return ok(operators(str(in, "countryCode")));
            case "/v2/pay/platform/list": return ok(platforms(str(in, "countryCode")));
            case "/v2/order/create": return createOrder(in);
            case "/v2/pay/preOrder": return preOrder(in);
            case "/v2/order/list": return orderList(in);
            case "/v2/order/detail": return orderDetail(str(in, "orderId"));
            case "/v2/refund/apply": return applyRefund(in);
            case "/v2/pay/status/ensure": return ensurePay(str(in, "orderId"));
            default: return null;
        }
    }

    /** The same local id always gets the same account id. */
    private JsonObject register(String localId) {
        if (localId == null || localId.isEmpty()) {
            return error(1400, "localId is required");
        }
        return ok(accounts.computeIfAbsent(localId, k -> String.valueOf(100000 + accounts.size() + 1)));
    }

    private JsonObject createOrder(JsonObject in) {
        String accountId = str(in, "accountId");
        String countryCode = str(in, "countryCode");
        Set<String> issued = uniqueIds.get(accountId);
        if (issued == null || !issued.remove(str(in, "uniqueId"))) {
            return error(1401, "unknown or used uniqueId");
        }
        JsonObject operator = null;
        for (JsonElement e : operators(countryCode)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(str(in, "sellerCode"))) {
                operator = e.getAsJsonObject();
            }
        }
        if (operator == null) {
            return error(1404, "unknown operator");
        }
        double amount = in.has("rechargeAmount") ? in.get("rechargeAmount").getAsDouble() : 0;
        JsonObject goods = null;
        String goodsId = str(in, "goodsId");
        if (goodsId != null && !goodsId.isEmpty() && !"0".equals(goodsId)) {
            for (JsonElement e : operator.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                    goods = e.getAsJsonObject();
                }
            }
            if (goods == null) {
                return error(1404, "goods not sold by this operator");
            }
        } else if (!operator.get("canCustomize").getAsBoolean() || amount < operator.get("minAmount").getAsInt()
                || amount > operator.get("maxAmount").getAsInt()) {
            return error(1405, "amount out of range");
        }
        String phone = str(in, "benefitNo");
        if (phone == null || !phone.matches("\\d{7,15}")) {
            return error(1406, "invalid phone number");
        }
        if (control(countryCode).get("orderVerifyCode").getAsBoolean()) {
            String code = captchas.remove(accountId);
            if (code == null || !code.equalsIgnoreCase(str(in, "verifyCode"))) {
                return error(1425, "invalid verify code");
            }
        }
        long activityId = goods == null ? 0 : goods.get("activityId").getAsLong();
        if (activityId != 0 && discountsBought.contains(accountId + "/" + goodsId)) {
            return error(1427, "discounted goods already bought");
        }
        int unpaid = 0;
        for (JsonObject o : orders) {
            if (phone.equals(str(o, "benefitNo")) && "0".equals(str(o, "orderStatus"))) {
                unpaid++;
            }
        }
        if (unpaid >= UNPAID_ORDERS_PER_NUMBER) {
            return error(1429, "too many unpaid orders for this number");
        }
        if (activityId != 0) {
            discountsBought.add(accountId + "/" + goodsId);
        }
        JsonObject c = country(countryCode);
        long id = nextId++;
        // Order times are in seconds and kept distinct, so the newest order always sorts first.
        lastOrderTime = Math.max(System.currentTimeMillis() / 1000, lastOrderTime + 1);
        JsonObject order = obj("id", id, "orderId", String.valueOf(id), "orderNo", "TU" + (1000000 + id),
                "bizType", goods == null ? str(in, "bizType") : goods.get("bizType").getAsString(),
                "accountId", accountId, "countryCode", countryCode, "currency", c.get("currencyCode").getAsString(),
                "currencySymbol", c.get("currencySymbol").getAsString(),
                "totalMoney", goods == null ? amount : goods.get("price").getAsDouble(),
                "realPayMoney", goods == null ? amount : goods.get("sellPrice").getAsDouble(),
                "sellerCode", operator.get("code").getAsString(), "orderStatus", "0", "orderTime", lastOrderTime,
                "benefitNo", phone, "goodsId", goods == null ? "" : goodsId, "activityId", activityId == 0 ? "" : String.valueOf(activityId));
        orders.add(order);
        return ok(String.valueOf(id));
    }

    private JsonObject preOrder(JsonObject in) {
        JsonObject order = order(str(in, "orderId"));
        if (order == null) {
            return error(1408, "order not found");
        }
        if (!"0".equals(str(order, "orderStatus"))) {
            return error(1431, "order is not awaiting payment");
        }
        order.addProperty("payProviderCode", str(in, "payProviderCode"));
        order.addProperty("cpBackUrl", str(in, "cpBackUrl"));
        return ok(obj("orderId", str(order, "orderId"), "txnId", "TX" + str(order, "orderId"), "webUrl", base + "pay/" + str(order, "orderId")));
    }

    /** Pages are numbered from 1, newest order first. */
    private JsonObject orderList(JsonObject in) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (str(o, "accountId").equals(str(in, "accountId"))) {
                mine.add(0, o);
            }
        }
        int size = in.has("pageSize") ? in.get("pageSize").getAsInt() : 10;
        int current = in.has("currentPage") ? Math.max(1, in.get("currentPage").getAsInt()) : 1;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
            records.add(mine.get(i));
        }
        JsonObject page = obj("total", mine.size(), "size", size, "current", current, "pages", (mine.size() + size - 1) / size);
        page.add("records", records);
        return ok(page);
    }

    private JsonObject orderDetail(String orderId) {
        JsonObject order = order(orderId);
        return order == null ? error(1408, "order not found") : ok(order);
    }

    /** A failed recharge, or a refund still in processing, can be claimed; the claim is recorded. */
    private JsonObject applyRefund(JsonObject in) {
        JsonObject order = order(str(in, "orderId"));
        if (order == null) {
            return error(1408, "order not found");
        }
        if (!"6".equals(str(order, "orderStatus")) && !"10".equals(str(order, "orderStatus"))) {
            return error(1432, "order cannot be refunded");
        }
        order.add("orderRefundVO", obj("orderId", str(order, "orderId"), "refundId", "RF" + str(order, "orderId"),
                "applyTime", System.currentTimeMillis() / 1000, "cardNo", str(in, "cardNo"), "cardHolderName", str(in, "cardHolderName"),
                "cardBank", str(in, "cardBank"), "phoneNo", str(in, "phoneNo"), "email", str(in, "email")));
        order.addProperty("orderStatus", "10");
        return ok(new JsonObject());
    }

    /** Payment status codes: 1 payment processing, 2 recharge processing, 3 not received, 5 recharged, 6 failed. */
    private JsonObject ensurePay(String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return error(1408, "order not found");
        }
        String status = str(order, "orderStatus");
        int code = "0".equals(status) || "1".equals(status) ? 1 : "2".equals(status) || "4".equals(status) ? 2
                : "3".equals(status) ? 3 : "5".equals(status) ? 5 : 6;
        return ok(obj("code", code, "desc", status, "currency", str(order, "currency"), "currencySymbol", str(order, "currencySymbol"),
                "totalMoney", order.get("totalMoney").getAsDouble(), "payMoney", order.get("realPayMoney").getAsDouble(),
                "isActivity", !str(order, "activityId").isEmpty(), "benefitNo", str(order, "benefitNo"), "sellerCode", str(order, "sellerCode")));
    }

    private synchronized byte[] payPage(String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return html("<h1>Unknown order</h1>");
        }
        return html("<h1>Pay " + str(order, "currencySymbol") + order.get("realPayMoney").getAsDouble() + "</h1>"
                + "<p>Order " + str(order, "orderNo") + " is not paid.</p><a href=\"" + str(order, "cpBackUrl") + "\">Back to the merchant</a>");
    }

    private synchronized byte[] captcha(String accountId, int width, int height) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        captchas.put(accountId, code);
        return png(width, height, Color.WHITE, code);
    }

    // ---- helpers ----

    private JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (str(o, "orderId").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject ok(Object result) {
        JsonObject answer = obj("code", SUCCESS, "msg", "success");
        answer.add("result", gson.toJsonTree(result));
        return answer;
    }

    private JsonObject error(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) {
            a.add(item);
        }
        return a;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static byte[] html(String body) {
        return ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A solid image, with the text drawn on it when given. */
    private static byte[] png(int width, int height, Color color, String text) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height * 2 / 3));
            g.drawString(text, 4, height * 3 / 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
