/*
 * Local stand-in for the app's backend (not the real server): a small in-memory replacement of the
 * HTTP backend that NetService talks to, used by the start class and the tests. This file is the
 * HTTP plumbing: it binds 127.0.0.1 on a free port, routes the POST paths (parameters in the query
 * string, four multipart calls), serves the placeholder files and uploads, and builds the replies.
 * The domains (Accounts, Catalogue, Shop, Exams, QuestionAnswers) keep the state and compute the
 * replies; the catalogue and the seeded accounts come from the classpath resource /localserver/seed.json.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class LocalServer implements AutoCloseable {

    /** One endpoint: computes the reply from the request and the state. */
    interface Route {
        Reply handle(Req q) throws Exception;
    }

    /** One part of a multipart body. */
    static final class Part {
        String name = "", filename = "", contentType = "";
        byte[] data = new byte[0];

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The request: URL-decoded query parameters (absent ones are left out) and multipart parts. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    /** An HTTP reply; an empty body is sent with Content-Length 0. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json;charset=UTF-8";

    final Accounts accounts;
    final Catalogue catalogue;
    final Shop shop;
    final Exams exams;
    final QuestionAnswers questionAnswers;
    final long started = System.currentTimeMillis();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Reply> failures = new HashMap<>();
    private final Map<String, CountDownLatch> holds = new HashMap<>();
    private long nextId = 1000;

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try {
            JsonObject seed = JsonParser.parseString(resourceText("/localserver/seed.json").replace("{base}", base))
                    .getAsJsonObject();
            accounts = new Accounts(this, seed);
            catalogue = new Catalogue(this, seed);
            shop = new Shop(this, seed);
            exams = new Exams(this, seed);
            questionAnswers = new QuestionAnswers(this, seed);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        accounts.routes(routes);
        catalogue.routes(routes);
        shop.routes(routes);
        exams.routes(routes);
        questionAnswers.routes(routes);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at a random free port with the seed loaded. */
    public static LocalServer start() throws IOException {
        return new LocalServer();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return base;
    }

    /** The last code the SMS stand-in "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return accounts.codes.get(phone);
    }

    /** Billing stand-in for tests only: marks the order paid and grants its purchases. */
    public synchronized void markOrderPaid(String orderNumber) {
        shop.markPaid(orderNumber);
    }

    /** Replaces the update record (/a/dictionaryItem/getByType); delFlag is the version code. */
    public synchronized void setUpdateInfo(int versionCode, int sort, String versionName, String remarks) {
        catalogue.setUpdateInfo(versionCode, sort, versionName, remarks);
    }

    /** For tests only: the next request to the path gets the wrapped failure {errorCode:"0"}. */
    public synchronized void failNext(String path) {
        failures.put(path, fail("服务器繁忙"));
    }

    /** For tests only: the next request to the path gets HTTP 500, as a broken server would answer. */
    public synchronized void breakNext(String path) {
        failures.put(path, new Reply(500, "text/plain", new byte[0]));
    }

    /** For tests only: the next request to the path gets the empty reply the app reads as a failed result. */
    public synchronized void emptyNext(String path) {
        failures.put(path, empty());
    }

    /** For tests only: the next request to the path waits (10 s at most) until the latch is counted down. */
    public synchronized CountDownLatch holdNext(String path) {
        CountDownLatch gate = new CountDownLatch(1);
        holds.put(path, gate);
        return gate;
    }

    /** True once the request that holdNext waits for has arrived. */
    public synchronized boolean holding(String path) {
        return holds.containsKey(path) && holds.get(path) == null;
    }

    /** Read-only views of the state for tests (copies). */
    public synchronized JsonObject student(String phoneOrAccount) {
        JsonObject o = accounts.studentByLogin(phoneOrAccount);
        return o == null ? null : accounts.publicStudent(o);
    }

    public synchronized JsonObject teacher(String phoneOrAccount) {
        JsonObject o = accounts.teacherByLogin(phoneOrAccount);
        return o == null ? null : accounts.publicTeacher(o);
    }

    public synchronized JsonArray orders(String studentId) {
        return shop.orderRows(studentId, "");
    }

    public synchronized JsonArray cart(String studentId) {
        return copy(shop.cartRows(studentId));
    }

    public synchronized boolean purchased(String studentId, String classId) {
        return shop.purchased(studentId, classId);
    }

    public synchronized JsonArray playRecords(String studentId) {
        return copy(shop.playRecords(studentId));
    }

    public synchronized JsonArray answerRecords(String studentId) {
        return copy(exams.records(studentId));
    }

    public synchronized JsonArray wrongQuestions(String studentId) {
        return exams.wrongSet(studentId, "");
    }

    public synchronized JsonObject question(String id) {
        return questionAnswers.view(id);
    }

    public synchronized JsonArray liveRegistrations() {
        return copy(catalogue.registrations);
    }

    public synchronized JsonArray feedback() {
        return copy(exams.feedback);
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server standalone and prints its base URL. */
    public static void main(String[] args) throws Exception {
        LocalServer s = start();
        System.out.println("[LocalServer] listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        try {
            byte[] body = readAll(ex.getRequestBody());
            Req q = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), q.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, q.parts);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), q.params);
            }
            CountDownLatch gate;
            synchronized (this) {
                gate = holds.get(path);
                if (gate != null) holds.put(path, null);
            }
            if (gate != null) {
                gate.await(10, TimeUnit.SECONDS);
                synchronized (this) {
                    holds.remove(path);
                }
            }
            synchronized (this) {
                Route route = routes.get(path);
                if (failures.containsKey(path)) {
                    reply = failures.remove(path);
                } else if (path.startsWith("files/")) {
                    reply = file(path.substring(6));
                } else if (route == null) {
                    reply = new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    reply = route.handle(q);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (Boolean.getBoolean("localserver.verbose")) {
            System.out.println("[LocalServer] " + ex.getRequestMethod() + " /" + path + " -> " + reply.status);
        }
        // a HEAD reply names the length a GET would send, without the body (the JDK server leaves
        // that header to the handler)
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
        }
        ex.close();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, Part> into) {
        String boundary = headerParam(contentType, "boundary");
        if (boundary.isEmpty()) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            int end = indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
            into.put(part.name, part);
            pos = end + 2;
        }
    }

    /** A parameter of a header value, e.g. boundary=… or name="…" (quotes removed). */
    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return "";
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String resourceText(String name) throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing classpath resource " + name);
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ------------------------------------------------------------------ files

    /** A placeholder file from /localserver/files/ or an uploaded file. */
    Reply file(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("..")) return notFound(name);
        byte[] data = uploads.get(name);
        if (data == null) {
            InputStream in = LocalServer.class.getResourceAsStream("/localserver/files/" + name);
            if (in == null) return notFound(name);
            try {
                data = readAll(in);
            } finally {
                in.close();
            }
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("apk") ? "application/vnd.android.package-archive"
                : ext.equals("html") ? "text/html;charset=UTF-8" : "application/octet-stream";
        return new Reply(200, type, data);
    }

    private static Reply notFound(String name) {
        return new Reply(404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Stores an uploaded file and returns its absolute URL on this server. */
    String saveUpload(Part part, String prefix) {
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
        String name = prefix + id("") + ext.toLowerCase();
        uploads.put(name, part.data);
        return fileUrl(name);
    }

    String fileUrl(String name) {
        return base + "files/" + name;
    }

    // ------------------------------------------------------------------ replies and helpers

    /** Wrapped success: {errorCode:"1", code, message, body}. */
    static Reply ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", "1");
        o.addProperty("code", "200");
        o.addProperty("message", "操作成功");
        if (body != null) o.add("body", body);
        return json(o);
    }

    /** Wrapped failure: {errorCode:"0", code, message}; the app toasts the message. */
    static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", "0");
        o.addProperty("code", "500");
        o.addProperty("message", message);
        return json(o);
    }

    /** Bare JSON (an entity, an array or a literal). */
    static Reply json(JsonElement e) {
        return new Reply(200, JSON, GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON string literal, for the endpoints declared as Observable&lt;String&gt;. */
    static Reply string(String s) {
        return json(new JsonPrimitive(s));
    }

    static Reply bool(boolean b) {
        return json(new JsonPrimitive(b));
    }

    /** An empty body: the app's IrregularDefaultObserver reads it as failure. */
    static Reply empty() {
        return new Reply(200, JSON, new byte[0]);
    }

    synchronized String id(String prefix) {
        return prefix + (++nextId);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonArray copy(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    /** "12.50" -> "12.5", "199.00" -> "199". */
    static String money(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * One page of rows: page is 1-based ("" = 1); rows "" or "0" means all; an absent rows
     * parameter means the client's page size of defaultRows.
     */
    static List<JsonObject> page(List<JsonObject> all, Req q, int defaultRows) {
        int size = q.has("rows") ? number(q.p("rows"), 0) : defaultRows;
        if (size <= 0) return all;
        int from = (Math.max(number(q.p("page"), 1), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** {total, rows} with rows the requested page, as copies. */
    static JsonObject table(List<JsonObject> all, Req q, int defaultRows) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("rows", copy(page(all, q, defaultRows)));
        return o;
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
