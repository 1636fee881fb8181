/*
 * Local stand-in for the app's backend (not the real server): accounts. Students (register,
 * password and SMS-code login, forgot password, profile, avatar, third-party bindings), the seeded
 * teachers (login, profile, password) and the SMS gateway stand-in: the code it "sends" is random,
 * kept per phone, written to System.out and readable through LocalServer.smsCode.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.empty;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.json;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.s;

final class Accounts {
    private static final String[] PROFILE_TEXT = {"accountnumber", "studentnumber", "phone", "name", "datebirth", "address", "nickname"};
    private static final String[] PROFILE_INT = {"sex", "maritalstatus", "workingcondition", "integral", "level", "state"};

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    final List<JsonObject> students;
    final List<JsonObject> teachers;
    /** phone -> the last code "sent" */
    final Map<String, String> codes = new HashMap<>();

    Accounts(LocalServer server, JsonObject seed) {
        this.server = server;
        students = LocalServer.objects(seed.get("students"));
        teachers = LocalServer.objects(seed.get("teachers"));
    }

    void routes(Map<String, LocalServer.Route> r) {
        r.put("a/sendTextMessage", q -> {
            if (!q.p("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(q.p("phone"), code);
            System.out.println("[LocalServer SMS] code " + code + " sent to " + q.p("phone"));
            return ok(null);
        });
        r.put("a/student/verifyCodeMessage", q -> {
            String error = checkCode(q.p("phone"), q.p("code"));
            if (error != null) return fail(error);
            JsonObject st = find(students, "phone", q.p("phone"));
            if (st == null) st = newStudent(q.p("phone"), q.p("phone"), "");
            return ok(login("student", publicStudent(st)));
        });
        r.put("a/student/login", q -> {
            JsonObject st = studentByLogin(q.p("accountNumber"));
            String error = checkPassword(st, q.p("accountNumber"), q.p("password"));
            return error != null ? fail(error) : ok(login("student", publicStudent(st)));
        });
        r.put("a/student/registerStudent", q -> {
            String phone = q.p("phone"), account = q.p("accountNumber").isEmpty() ? phone : q.p("accountNumber");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (q.p("password").isEmpty()) return fail("请输入密码");
            String error = checkCode(phone, q.p("code"));
            if (error != null) return fail(error);
            if (studentByLogin(phone) != null || studentByLogin(account) != null) return fail("该账号已注册");
            return ok(login("student", publicStudent(newStudent(account, phone, q.p("password")))));
        });
        r.put("a/student/updatePassword", q -> resetPassword(students, q));
        r.put("a/student/get", q -> {
            JsonObject st = find(students, "id", q.p("id"));
            return st == null ? empty() : json(publicStudent(st));
        });
        r.put("a/student/getOpenId", q -> {
            String field = bindField(q.p("type"));
            String openId = q.p("openId");
            JsonObject st = field == null || openId.isEmpty() || openId.equals("0") ? null : find(students, field, openId);
            return st == null ? empty() : json(publicStudent(st));
        });
        r.put("a/student/save", this::saveStudent);
        r.put("a/student/getUserIdRegisterUserSig", q -> {
            String id = q.p("id");
            boolean known = find(students, "id", id) != null || find(teachers, "id", id) != null;
            return known ? LocalServer.string("usersig-" + id + "-" + Long.toHexString(server.started)) : empty();
        });
        r.put("a/teacher/login", q -> {
            JsonObject t = teacherByLogin(q.p("accountNumber"));
            String error = checkPassword(t, q.p("accountNumber"), q.p("password"));
            return error != null ? fail(error) : ok(login("teacher", publicTeacher(t)));
        });
        r.put("a/teacher/get", q -> {
            JsonObject t = find(teachers, "id", q.p("id"));
            return t == null ? empty() : json(teacherPage(t));
        });
        r.put("a/teacher/update", q -> {
            JsonObject t = find(teachers, "id", q.p("id"));
            if (t == null) return fail("老师不存在");
            for (String key : new String[]{"name", "nickname", "email"}) {
                if (q.has(key)) t.addProperty(key, q.p(key));
            }
            if (!q.p("phone").isEmpty()) t.addProperty("phone", q.p("phone"));
            if (q.has("sex")) t.addProperty("sex", LocalServer.number(q.p("sex"), 0));
            LocalServer.Part file = q.parts.get("headportFile");
            if (file != null) t.addProperty("headport", server.saveUpload(file, "headport"));
            return ok(publicTeacher(t));
        });
        r.put("a/teacher/updatePassword", q -> resetPassword(teachers, q));
    }

    private LocalServer.Reply saveStudent(LocalServer.Req q) {
        JsonObject st = find(students, "id", q.p("id"));
        boolean bind = q.has("qqKey") || q.has("wechat") || q.has("wb");
        if (bind && !q.has("name") && !q.has("nickname")) {
            // third-party binding; "0" unbinds. Failures are an empty body (the callers use
            // IrregularDefaultObserver). The Weibo value is also kept in alipay, where the app reads it.
            if (st == null) return empty();
            for (String key : new String[]{"qqKey", "wechat", "wb"}) {
                if (!q.has(key)) continue;
                String value = q.p(key).equals("0") ? "" : q.p(key);
                JsonObject holder = value.isEmpty() ? null : find(students, key, value);
                if (holder != null && holder != st) return empty();
                st.addProperty(key, value);
                if (key.equals("wb")) st.addProperty("alipay", value);
            }
            return ok(publicStudent(st));
        }
        if (st == null) return fail("用户不存在");
        for (String key : PROFILE_TEXT) {
            if (q.has(key)) st.addProperty(key, q.p(key));
        }
        for (String key : PROFILE_INT) {
            if (q.has(key)) st.addProperty(key, LocalServer.number(q.p(key), LocalServer.i(st, key)));
        }
        LocalServer.Part file = q.parts.get("imgFile");
        if (file != null) st.addProperty("img", server.saveUpload(file, "avatar"));
        return ok(publicStudent(st));
    }

    private LocalServer.Reply resetPassword(List<JsonObject> people, LocalServer.Req q) {
        if (q.p("password").isEmpty()) return fail("请输入新密码");
        String error = checkCode(q.p("phone"), q.p("code"));
        if (error != null) return fail(error);
        JsonObject person = find(people, "phone", q.p("phone"));
        if (person == null) return fail("该手机号未注册");
        person.addProperty("password", q.p("password"));
        return ok(null);
    }

    private String checkCode(String phone, String code) {
        if (phone.isEmpty()) return "请输入手机号";
        if (code.isEmpty()) return "请输入验证码";
        return code.equals(codes.get(phone)) ? null : "验证码错误";
    }

    private static String checkPassword(JsonObject person, String account, String password) {
        if (account.isEmpty() || password.isEmpty()) return "请输入账号和密码";
        if (person == null) return "账号不存在";
        return password.equals(s(person, "password")) ? null : "密码错误";
    }

    private JsonObject newStudent(String account, String phone, String password) {
        JsonObject st = new JsonObject();
        String id = server.id("st");
        st.addProperty("id", id);
        st.addProperty("accountnumber", account);
        st.addProperty("studentnumber", "S" + id.substring(2));
        st.addProperty("phone", phone);
        st.addProperty("password", password);
        st.addProperty("name", "");
        st.addProperty("nickname", "学员" + phone.substring(Math.max(0, phone.length() - 4)));
        st.addProperty("sex", 0);
        st.addProperty("datebirth", "");
        st.addProperty("address", "");
        st.addProperty("maritalstatus", 1);
        st.addProperty("workingcondition", 0);
        st.addProperty("integral", 0);
        st.addProperty("level", 0);
        st.addProperty("state", 0);
        st.addProperty("img", server.fileUrl("avatar.png"));
        st.addProperty("qqKey", "");
        st.addProperty("wechat", "");
        st.addProperty("wb", "");
        st.addProperty("alipay", "");
        st.addProperty("createDate", LocalServer.now());
        students.add(st);
        return st;
    }

    private static JsonObject login(String key, JsonObject person) {
        JsonObject o = new JsonObject();
        o.add(key, person);
        return o;
    }

    private static String bindField(String type) {
        return type.equals("wx") ? "wechat" : type.equals("qq") ? "qqKey" : type.equals("wb") ? "wb" : null;
    }

    JsonObject publicStudent(JsonObject st) {
        JsonObject o = st.deepCopy();
        o.remove("password");
        return o;
    }

    JsonObject publicTeacher(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("password");
        o.remove("subjects");
        return o;
    }

    /** The teacher profile and public page in one (a/teacher/get serves both). */
    private JsonObject teacherPage(JsonObject t) {
        JsonObject o = publicTeacher(t);
        JsonArray list = new JsonArray();
        for (String subjectId : subjectIds(t)) {
            JsonObject subject = server.catalogue.subject(subjectId);
            if (subject == null) continue;
            JsonObject entity = subject.deepCopy();
            JsonObject theme = server.catalogue.theme(s(subject, "themeId"));
            if (theme != null) entity.add("themeEntity", theme.deepCopy());
            JsonObject row = new JsonObject();
            row.addProperty("teacherId", s(t, "id"));
            row.addProperty("subjectId", subjectId);
            row.add("subjectEntity", entity);
            list.add(row);
        }
        o.add("teacherSubjectEntities", list);
        return o;
    }

    static java.util.List<String> subjectIds(JsonObject teacher) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonElement e = teacher.get("subjects");
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
        return ids;
    }

    JsonObject studentByLogin(String account) {
        JsonObject st = account.isEmpty() ? null : find(students, "accountnumber", account);
        return st != null || account.isEmpty() ? st : find(students, "phone", account);
    }

    JsonObject teacherByLogin(String account) {
        JsonObject t = account.isEmpty() ? null : find(teachers, "accountnumber", account);
        return t != null || account.isEmpty() ? t : find(teachers, "phone", account);
    }

    JsonObject student(String id) {
        return find(students, "id", id);
    }

    JsonObject teacher(String id) {
        return find(teachers, "id", id);
    }

    /** The first row whose key equals value ("" never matches). */
    static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : rows) {
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }
}
