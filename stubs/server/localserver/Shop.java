/*
 * Local stand-in for the app's backend (not the real server): the shop. Cart, orders from the
 * multipart orderdetails (always created unpaid), discount cards, WeChat payment data (a stand-in
 * that never marks anything paid), purchases, purchased courses and play records. Only
 * LocalServer.markOrderPaid, a test's own Java call, marks an order paid and grants its courses.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.bool;
import static localserver.LocalServer.decimal;
import static localserver.LocalServer.empty;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.i;
import static localserver.LocalServer.json;
import static localserver.LocalServer.money;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.s;
import static localserver.LocalServer.table;

final class Shop {
    private final LocalServer server;
    private final List<JsonObject> cart = new ArrayList<>(), purchases = new ArrayList<>(), plays = new ArrayList<>();
    private final List<JsonObject> orders, cards;
    private final SecureRandom random = new SecureRandom();

    Shop(LocalServer server, JsonObject seed) {
        this.server = server;
        orders = LocalServer.objects(seed.get("orders"));
        cards = LocalServer.objects(seed.get("cards"));
        for (JsonObject o : orders) if (i(o, "paymentsituation") == 1) grant(o);
    }

    void routes(Map<String, LocalServer.Route> r) {
        r.put("a/shoppingcart/data", q -> json(table(owned(cart, q.p("studentId")), q, 0)));
        r.put("a/shoppingcart/save", q -> {
            // failures are an empty body: the caller (IrregularDefaultObserver) reads that as "not added"
            String studentId = q.p("studentId"), classId = q.p("classId");
            if (server.accounts.student(studentId) == null || server.catalogue.course(classId) == null) return empty();
            if (Accounts.find(owned(cart, studentId), "classId", classId) != null) return empty();
            JsonObject row = new JsonObject();
            row.addProperty("id", server.id("sc"));
            row.addProperty("studentId", studentId);
            row.addProperty("classId", classId);
            row.addProperty("state", q.p("state").isEmpty() ? "0" : q.p("state"));
            row.addProperty("createDate", LocalServer.now());
            cart.add(row);
            return ok(row.deepCopy());
        });
        r.put("a/shoppingcart/delete", q -> {
            JsonObject row = Accounts.find(owned(cart, q.p("studentId")), "id", q.p("id"));
            return row != null && cart.remove(row) ? ok(null) : empty();
        });
        r.put("a/orderform/save", q -> {
            LocalServer.Part details = q.parts.get("orderdetails");
            if (details != null) return createOrder(q, details.text());
            if (q.has("studyCardId")) return attachCard(q.p("id"), q.p("studyCardId"));
            return fail("订单明细为空");
        });
        r.put("a/orderform/data", q -> {
            List<JsonObject> list = LocalServer.objects(orderRows(q.p("studentId"), q.p("paymentsituation")));
            JsonObject o = table(list, q, 10);
            o.addProperty("errorCode", "1");
            return json(o);
        });
        r.put("a/orderform/delete", q -> {
            JsonObject order = Accounts.find(owned(orders, q.p("studentId")), "id", q.p("id"));
            if (order == null) return empty();
            if (i(order, "paymentsituation") == 0) releaseCard(order);
            orders.remove(order);
            return ok(null);
        });
        r.put("a/orderform/getPaymentUrl", q -> {
            JsonObject order = order(q.p("orderNumber"));
            return order == null || i(order, "paymentsituation") != 0 ? empty() : json(payData(order));
        });
        r.put("a/studycardstudenlog/data", q -> json(table(owned(cards, q.p("studentId")), q, 10)));
        r.put("a/studentClass/getByStudentIdandClassId", q -> bool(purchased(q.p("studentId"), q.p("classId"))));
        r.put("a/studentClass/getSubjectName", q -> {
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : owned(purchases, q.p("studentId"))) {
                JsonObject theme = server.catalogue.theme(s(p, "themeId"));
                if (theme == null || seen.contains(s(theme, "id"))) continue;
                seen.add(s(theme, "id"));
                list.add(theme.deepCopy());
            }
            return json(list);
        });
        r.put("a/studentClass/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Catalogue.where(owned(purchases, q.p("studentId")), "themeId", q.p("themeId"))) {
                JsonObject course = server.catalogue.course(s(p, "classId"));
                if (course == null) continue;
                if (!q.p("teachingform").isEmpty() && !Arrays.asList(s(course, "teachingform").split("-")).contains(q.p("teachingform"))) continue;
                JsonObject row = p.deepCopy();
                row.add("classEntity", server.catalogue.courseContent(course));
                list.add(row);
            }
            return json(table(list, q, 10));
        });
        r.put("a/studentListeningLog/save", q -> {
            String studentId = q.p("studentId"), curriculumId = q.p("curriculumId"), listeningId = q.p("listeningId");
            if (server.accounts.student(studentId) == null) return fail("请先登录");
            JsonObject[] chapter = server.catalogue.chapter(curriculumId);
            if (chapter == null) return fail("课程章节不存在");
            JsonObject row = null;
            for (JsonObject p : owned(plays, studentId)) {
                if (s(p, "curriculumId").equals(curriculumId) && s(p, "listeningId").equals(listeningId)) row = p;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", server.id("pl"));
                row.addProperty("studentId", studentId);
                row.addProperty("curriculumId", curriculumId);
                row.addProperty("listeningId", listeningId);
                row.addProperty("classId", s(chapter[0], "id"));
                plays.add(row);
            }
            long time = Math.max(0, Math.min(Integer.MAX_VALUE, (long) decimal(q.p("time")).doubleValue()));
            row.addProperty("type", q.p("type"));
            row.addProperty("time", String.valueOf(time));
            row.addProperty("updateDate", LocalServer.now());
            return ok(null);
        });
        r.put("a/studentListeningLog/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : owned(plays, q.p("studentId"))) {
                if (!q.p("curriculumId").isEmpty() && !q.p("curriculumId").equals(s(p, "curriculumId"))) continue;
                if (!q.p("listeningId").isEmpty() && !q.p("listeningId").equals(s(p, "listeningId"))) continue;
                list.add(playView(p));
            }
            list.sort(Comparator.comparingLong((JsonObject p) -> p.get("updateDate").getAsLong()).reversed());
            return json(table(list, q, 10));
        });
    }

    // ------------------------------------------------------------------ orders

    private LocalServer.Reply createOrder(LocalServer.Req q, String detailsJson) {
        String studentId = q.p("studentId");
        if (server.accounts.student(studentId) == null) return fail("请先登录");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(detailsJson);
        } catch (RuntimeException e) {
            return fail("订单明细格式错误");
        }
        List<JsonObject> details = LocalServer.objects(parsed);
        if (details.isEmpty()) return fail("订单明细为空");
        String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.id("");
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        String firstName = "";
        for (JsonObject d : details) {
            JsonObject course = server.catalogue.course(s(d, "classId"));
            if (i(d, "type") == 0 && course == null) return fail("课程不存在");
            if (firstName.isEmpty() && course != null) firstName = s(course, "name");
            BigDecimal amount = d.has("actualamount") ? decimal(s(d, "actualamount"))
                    : course == null ? BigDecimal.ZERO : course.get("presentprice").getAsBigDecimal();
            total = total.add(amount);
            JsonObject line = new JsonObject();
            line.addProperty("id", server.id("od"));
            line.addProperty("orderformId", number);
            line.addProperty("type", i(d, "type"));
            line.addProperty("classId", s(d, "classId"));
            line.addProperty("testpaperId", s(d, "testpaperId"));
            line.addProperty("shoppingcartId", s(d, "shoppingcartId"));
            line.addProperty("actualamount", money(amount));
            lines.add(line);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", number);
        order.addProperty("ordernumber", number);
        order.addProperty("studentId", studentId);
        order.addProperty("details", q.p("details").isEmpty() ? firstName : q.p("details"));
        order.addProperty("price", money(total));
        order.addProperty("originalPrice", money(total));
        order.addProperty("paymentsituation", 0);
        order.addProperty("paymentmethod", q.p("paymentmethod"));
        order.addProperty("invoice", q.p("invoice"));
        order.addProperty("ordertime", LocalServer.now());
        order.addProperty("paymenttime", 0);
        order.addProperty("studyCardId", "");
        order.add("orderdetails", lines);
        orders.add(order);
        // the ordered courses leave the cart
        for (Iterator<JsonObject> it = cart.iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (!s(row, "studentId").equals(studentId)) continue;
            for (JsonObject line : LocalServer.objects(lines)) {
                if (s(line, "shoppingcartId").equals(s(row, "id")) || s(line, "classId").equals(s(row, "classId"))) {
                    it.remove();
                    break;
                }
            }
        }
        return ok(payOrder(order));
    }

    /** Attaches a discount card (its log row id) to the unpaid order; "" takes the card off again. */
    private LocalServer.Reply attachCard(String orderNumber, String cardId) {
        JsonObject order = order(orderNumber);
        if (order == null) return fail("订单不存在");
        if (i(order, "paymentsituation") != 0) return fail("订单已支付");
        JsonObject card = null;
        if (!cardId.isEmpty() && !cardId.equals(s(order, "studyCardId"))) {
            card = Accounts.find(owned(cards, s(order, "studentId")), "id", cardId);
            if (card == null) return fail("折扣卡不存在");
            JsonObject info = card.getAsJsonObject("studycardEntity");
            if (i(info, "type") != 0) return fail("该折扣卡已使用");
            if (info.get("endData").getAsLong() < LocalServer.now()) return fail("该折扣卡已过期");
        }
        if (card != null || cardId.isEmpty()) {
            releaseCard(order);
            BigDecimal price = decimal(s(order, "originalPrice"));
            if (card != null) {
                card.getAsJsonObject("studycardEntity").addProperty("type", 1);
                price = price.subtract(decimal(s(card.getAsJsonObject("studycardEntity"), "money"))).max(BigDecimal.ZERO);
            }
            order.addProperty("studyCardId", cardId);
            order.addProperty("price", money(price));
        }
        return ok(payOrder(order));
    }

    private void releaseCard(JsonObject order) {
        JsonObject card = Accounts.find(cards, "id", s(order, "studyCardId"));
        if (card != null) card.getAsJsonObject("studycardEntity").addProperty("type", 0);
        order.addProperty("studyCardId", "");
    }

    private static JsonObject payOrder(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", s(order, "ordernumber"));
        o.addProperty("id", s(order, "id"));
        o.addProperty("price", s(order, "price"));
        o.addProperty("details", s(order, "details"));
        return o;
    }

    /** WeChat pay parameters for the order: a stand-in, nothing is charged and nothing becomes paid. */
    private JsonObject payData(JsonObject order) throws Exception {
        // WeChat issues the prepayid when an order is placed with its payment service. This stub
        // builds it locally from the order number and the hash of the price string, and signs with
        // a fixed key instead of a merchant key, so WeChat accepts neither.
        String[][] fields = {{"appid", "YOUR_WECHAT_APP_ID"}, {"noncestr", Long.toHexString(random.nextLong())},
                {"package", "Sign=WXPay"}, {"partnerid", "1900000000"},
                {"prepayid", "wx" + s(order, "ordernumber") + Integer.toHexString(s(order, "price").hashCode())},
                {"timestamp", String.valueOf(LocalServer.now() / 1000)}};
        JsonObject o = new JsonObject();
        StringBuilder signed = new StringBuilder();
        for (String[] f : fields) {
            o.addProperty(f[0], f[1]);
            signed.append(f[0]).append('=').append(f[1]).append('&');
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.append("key=localserver").toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02X", b));
        o.addProperty("sign", hex.toString());
        o.addProperty("code", "1");
        o.addProperty("url", "");
        o.addProperty("orderNumber", s(order, "ordernumber"));
        o.addProperty("price", s(order, "price"));
        return o;
    }

    /** The student's orders (newest first) with their lines and each line's classEntity. */
    JsonArray orderRows(String studentId, String paymentsituation) {
        List<JsonObject> list = Catalogue.where(owned(orders, studentId), "paymentsituation", paymentsituation);
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("ordertime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject order : list) {
            JsonObject o = order.deepCopy();
            for (JsonObject line : LocalServer.objects(o.get("orderdetails"))) {
                JsonObject course = server.catalogue.course(s(line, "classId"));
                JsonObject entity = new JsonObject();
                entity.addProperty("id", s(line, "classId"));
                entity.addProperty("name", course == null ? "试卷" : s(course, "name"));
                entity.addProperty("teachingform", course == null ? "" : s(course, "teachingform"));
                entity.addProperty("type", course == null ? 0 : i(course, "type"));
                entity.addProperty("imgUrl", course == null ? "" : s(course, "imgUrl"));
                line.add("classEntity", entity);
            }
            rows.add(o);
        }
        return rows;
    }

    private JsonObject order(String number) {
        return Accounts.find(orders, "ordernumber", number);
    }

    void markPaid(String orderNumber) {
        JsonObject order = order(orderNumber);
        if (order == null) throw new IllegalArgumentException("no such order: " + orderNumber);
        order.addProperty("paymentsituation", 1);
        order.addProperty("paymenttime", LocalServer.now());
        grant(order);
    }

    private void grant(JsonObject order) {
        String studentId = s(order, "studentId");
        for (JsonObject line : LocalServer.objects(order.get("orderdetails"))) {
            JsonObject course = server.catalogue.course(s(line, "classId"));
            if (course == null || purchased(studentId, s(course, "id"))) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", server.id("pc"));
            p.addProperty("studentId", studentId);
            p.addProperty("classId", s(course, "id"));
            p.addProperty("themeId", s(course, "themeId"));
            p.addProperty("createDate", LocalServer.now());
            purchases.add(p);
        }
    }

    boolean purchased(String studentId, String classId) {
        return Accounts.find(owned(purchases, studentId), "classId", classId) != null;
    }

    // ------------------------------------------------------------------ play records

    /** A play record with its chapter (name, cover, classId) and courseware (PlayHistoryRecordEntity row). */
    private JsonObject playView(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject[] chapter = server.catalogue.chapter(s(p, "curriculumId"));
        JsonObject ch = new JsonObject();
        ch.addProperty("id", s(p, "curriculumId"));
        ch.addProperty("name", chapter == null ? "" : s(chapter[1], "name"));
        ch.addProperty("remarks", chapter == null ? "" : s(chapter[0], "imgUrl"));
        ch.addProperty("classId", s(p, "classId"));
        o.add("curriculumEntity", ch);
        JsonObject[] found = server.catalogue.courseware(s(p, "listeningId"));
        if (found != null) {
            JsonObject cw = new JsonObject();
            for (String key : new String[]{"id", "chapter", "section", "name", "duration"}) cw.addProperty(key, s(found[2], key));
            o.add("recordcoursewareEntity", cw);
        }
        return o;
    }

    List<JsonObject> cartRows(String studentId) {
        return owned(cart, studentId);
    }

    List<JsonObject> playRecords(String studentId) {
        return owned(plays, studentId);
    }

    /** The rows of one student; nobody's rows for an empty id. */
    static List<JsonObject> owned(List<JsonObject> rows, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        if (!studentId.isEmpty()) for (JsonObject o : rows) if (studentId.equals(s(o, "studentId"))) list.add(o);
        return list;
    }
}
