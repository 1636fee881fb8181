/*
 * Local stand-in for the app's backend (not the real server): the catalogue, read from the seed.
 * Industries (themes) and subjects, courses with chapters and coursewares (recorded and live),
 * teacher lists and trial videos, banners and news, articles, dictionary rows, update info and
 * privacy text, recent lives and live details, video keys resolved to placeholder files on this
 * server, messages, live registrations, and the APK download.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.copy;
import static localserver.LocalServer.empty;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.i;
import static localserver.LocalServer.json;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.page;
import static localserver.LocalServer.s;
import static localserver.LocalServer.table;

final class Catalogue {
    private final LocalServer server;
    private final List<JsonObject> themes, subjects, courses, adverts, articles, dictionary, messages, auditions;
    private final JsonObject byType, byTypeText;
    private final Map<String, String> videos = new HashMap<>();
    /** chapter id -> {course, chapter}; courseware id -> {course, chapter, courseware} */
    private final Map<String, JsonObject[]> chapters = new HashMap<>(), coursewares = new HashMap<>();
    final List<JsonObject> registrations = new ArrayList<>();

    Catalogue(LocalServer server, JsonObject seed) {
        this.server = server;
        themes = LocalServer.objects(seed.get("themes"));
        subjects = LocalServer.objects(seed.get("subjects"));
        courses = LocalServer.objects(seed.get("courses"));
        adverts = LocalServer.objects(seed.get("adverts"));
        articles = LocalServer.objects(seed.get("articles"));
        dictionary = LocalServer.objects(seed.get("dictionary"));
        messages = LocalServer.objects(seed.get("messages"));
        auditions = LocalServer.objects(seed.get("auditions"));
        byType = seed.getAsJsonObject("byType");
        byTypeText = seed.getAsJsonObject("byTypeText");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("videos").entrySet()) {
            for (JsonElement key : e.getValue().getAsJsonArray()) videos.put(key.getAsString(), e.getKey());
        }
        for (int n = 0; n < courses.size(); n++) prepare(courses.get(n), n);
    }

    /** Fills the fields the seed leaves out and indexes chapters and coursewares. */
    private void prepare(JsonObject c, int sort) {
        String[][] defaults = {{"assistantId", ""}, {"headmasterId", ""}, {"keyword", s(c, "name")}, {"number", s(c, "id")},
                {"pricetag", ""}, {"details", server.fileUrl("detail.png")}, {"imgUrl", server.fileUrl("course.png")}};
        for (String[] d : defaults) if (!c.has(d[0])) c.addProperty(d[0], d[1]);
        for (String key : new String[]{"free", "preview", "transaction", "type"}) if (!c.has(key)) c.addProperty(key, 0);
        if (!c.has("sort")) c.addProperty("sort", sort);
        if (!c.has("year")) c.addProperty("year", 2024);
        if (!c.has("begintime")) c.addProperty("begintime", 1704067200000L);
        if (!c.has("endtime")) c.addProperty("endtime", 1924992000000L);
        int hours = 0, k = 0;
        for (JsonObject ch : LocalServer.objects(c.get("chapters"))) {
            chapters.put(s(ch, "id"), new JsonObject[]{c, ch});
            if (!ch.has("number")) ch.addProperty("number", ++k);
            int j = 0;
            for (JsonObject cw : LocalServer.objects(ch.get("coursewares"))) {
                coursewares.put(s(cw, "id"), new JsonObject[]{c, ch, cw});
                cw.addProperty("curriculumId", s(ch, "id"));
                if (!cw.has("sort")) cw.addProperty("sort", j);
                if (!cw.has("number")) cw.addProperty("number", String.valueOf(++j));
                if (!cw.has("duration")) cw.addProperty("duration", "600");
                if (!cw.has("size")) cw.addProperty("size", "1.2M");
                if (!cw.has("free")) cw.addProperty("free", 2);
                if (cw.has("begin")) {
                    // live lessons: begin is hours from the server start
                    cw.addProperty("begintime", server.started + (long) (cw.get("begin").getAsDouble() * 3600000L));
                    cw.remove("begin");
                }
                hours++;
            }
        }
        if (!c.has("classHour")) c.addProperty("classHour", hours);
    }

    void routes(Map<String, LocalServer.Route> r) {
        r.put("a/theme/data", q -> ok(copy(page(where(themes, "parentId", q.p("industryId")), q, 0))));
        r.put("a/subject/data", q -> json(table(where(subjects, "themeId", q.p("themeId")), q, 0)));
        r.put("a/class/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : where(where(courses, "themeId", q.p("themeId")), "type", q.p("type"))) list.add(courseEntity(c));
            return ok(copy(page(list, q, 10)));
        });
        r.put("a/class/get", q -> {
            JsonObject c = course(q.p("id"));
            return c == null ? empty() : json(courseContent(c));
        });
        r.put("a/curriculum/get", q -> {
            JsonObject[] found = chapters.get(q.p("id"));
            return found == null ? empty() : json(chapterEntity(found[0], found[1]));
        });
        r.put("a/download", q -> {
            String key = q.p("key");
            if (key.startsWith("http")) return LocalServer.string(key);
            return videos.containsKey(key) ? LocalServer.string(server.fileUrl(videos.get(key))) : empty();
        });
        r.put("a/advertisingmanagement/data", q -> {
            if (q.has("position")) return json(table(where(adverts, "position", q.p("position")), q, 0));
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject a : adverts) if (!a.has("position")) banners.add(a);
            return ok(copy(banners));
        });
        r.put("a/article/data", q -> {
            List<JsonObject> list = where(where(where(articles, "themeId", q.p("themeId")), "classification", q.p("classification")), "type", q.p("type"));
            list.sort(Comparator.comparingLong((JsonObject a) -> a.get("createDate").getAsLong()).reversed());
            return json(table(list, q, 10));
        });
        r.put("a/dictionaryItem/data", q -> json(table(where(dictionary, "typeId", q.p("typeId")), q, 0)));
        r.put("a/dictionaryItem/getByType", q -> {
            JsonObject o = byType.getAsJsonObject(q.p("code"));
            return o == null ? empty() : json(o);
        });
        r.put("a/dictionaryItem/getByTypeText", q -> {
            JsonObject o = byTypeText.getAsJsonObject(q.p("code"));
            return o == null ? empty() : json(o);
        });
        r.put("a/class/recentlyBroadcast", q -> json(copy(recentLives(q.p("themeId")))));
        r.put("a/broadcastcourseware/get", q -> {
            JsonObject[] found = liveRoom(q.p("id"));
            if (found == null) return empty();
            JsonObject o = live(found);
            // the placeholder video served here stands in for the live stream
            o.addProperty("playUrl", server.fileUrl("lesson.mp4"));
            return json(o);
        });
        r.put("a/newsreleaseintermediate/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : where(messages, "targetId", q.p("targetId"))) {
                String to = s(m, "studentId");
                if (to.isEmpty() || to.equals("*") || to.equals(q.p("studentId"))) list.add(m);
            }
            list.sort(Comparator.comparingLong((JsonObject m) -> m.get("createDate").getAsLong()).reversed());
            return json(table(list, q, 10));
        });
        r.put("a/teacher/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : server.accounts.teachers) {
                if (!q.p("id").isEmpty() && !q.p("id").equals(s(t, "id"))) continue;
                if (!q.p("themeId").isEmpty() && !teachesTheme(t, q.p("themeId"))) continue;
                list.add(server.accounts.publicTeacher(t));
            }
            return ok(copy(page(list, q, 0)));
        });
        r.put("a/teacheraudition/data", q -> ok(copy(where(auditions, "teacherId", q.p("teacherId")))));
        r.put("a/registrationform/save", q -> {
            if (!q.p("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            JsonObject row = new JsonObject();
            row.addProperty("id", server.id("rf"));
            for (String key : new String[]{"phone", "name", "className", "remarks", "source"}) row.addProperty(key, q.p(key));
            row.addProperty("createDate", LocalServer.now());
            registrations.add(row);
            return ok(row.deepCopy());
        });
        r.put("a/appDownload", q -> server.file(q.p("filename")));
    }

    // ------------------------------------------------------------------ shapes

    /** A course list item (CourseEntity): the course without its chapters. */
    JsonObject courseEntity(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("chapters");
        return o;
    }

    /** The course with curriculumEntities (CourseContentEntity). */
    JsonObject courseContent(JsonObject c) {
        JsonObject o = courseEntity(c);
        JsonArray list = new JsonArray();
        for (JsonObject ch : LocalServer.objects(c.get("chapters"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", s(c, "id") + "-" + s(ch, "id"));
            row.addProperty("classId", s(c, "id"));
            row.addProperty("curriculumId", s(ch, "id"));
            row.add("curriculumEntity", chapterEntity(c, ch));
            list.add(row);
        }
        o.add("curriculumEntities", list);
        return o;
    }

    /** A chapter (curriculumEntity); its id is the curriculumId that play records use. */
    JsonObject chapterEntity(JsonObject c, JsonObject ch) {
        JsonObject o = ch.deepCopy();
        JsonElement items = o.remove("coursewares");
        o.addProperty("classId", s(c, "id"));
        o.addProperty("teachingform", s(c, "teachingform"));
        o.addProperty("type", i(c, "type"));
        o.addProperty("year", i(c, "year"));
        o.addProperty("sort", i(ch, "number"));
        if (!o.has("classhour")) o.addProperty("classhour", items == null ? 0 : items.getAsJsonArray().size() * 0.5);
        if (!o.has("remarks")) o.addProperty("remarks", s(c, "imgUrl"));
        boolean live = s(c, "teachingform").equals("3");
        o.add(live ? "broadcastcoursewareEntities" : "recordcoursewareEntities", items == null ? new JsonArray() : items);
        return o;
    }

    private List<JsonObject> recentLives(String themeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject[] found : coursewares.values()) {
            if (found[2].has("studentLoginUrl") && (themeId.isEmpty() || themeId.equals(s(found[0], "themeId")))) list.add(live(found));
        }
        final long now = LocalServer.now();
        list.sort(Comparator.comparingInt((JsonObject o) -> Arrays.asList(1, 0, 2).indexOf(i(o, "state")))
                .thenComparingLong(o -> Math.abs(o.get("beginTime").getAsLong() - now)));
        return list;
    }

    /** A live lesson as RecentLiveEntity / live details. */
    private JsonObject live(JsonObject[] found) {
        JsonObject o = found[2].deepCopy();
        JsonObject teacher = server.accounts.teacher(s(found[1], "teacherId"));
        o.addProperty("classId", s(found[0], "id"));
        o.addProperty("className", s(found[0], "name"));
        o.addProperty("themeId", s(found[0], "themeId"));
        o.addProperty("s_name", teacher == null ? "" : s(teacher, "name"));
        o.addProperty("beginTime", o.get("begintime").getAsLong());
        return o;
    }

    /** The live lesson of a room id (the text after the first "=" of its studentLoginUrl) or of a courseware id. */
    private JsonObject[] liveRoom(String id) {
        for (JsonObject[] found : coursewares.values()) {
            String url = s(found[2], "studentLoginUrl");
            if (url.contains("=") && (id.equals(url.split("=", -1)[1]) || id.equals(s(found[2], "id")))) return found;
        }
        return null;
    }

    private boolean teachesTheme(JsonObject teacher, String themeId) {
        for (String subjectId : Accounts.subjectIds(teacher)) {
            if (themeId.equals(s(subject(subjectId), "themeId"))) return true;
        }
        return false;
    }

    void setUpdateInfo(int versionCode, int sort, String versionName, String remarks) {
        JsonObject o = new JsonObject();
        o.addProperty("delFlag", versionCode);
        o.addProperty("sort", sort);
        o.addProperty("text", versionName);
        o.addProperty("remarks", remarks);
        byType.add("banben", o);
    }

    // ------------------------------------------------------------------ lookups for the other domains

    JsonObject course(String id) {
        return Accounts.find(courses, "id", id);
    }

    /** {course, chapter} of a chapter id, or null. */
    JsonObject[] chapter(String curriculumId) {
        return chapters.get(curriculumId);
    }

    /** {course, chapter, courseware} of a courseware id, or null. */
    JsonObject[] courseware(String id) {
        return coursewares.get(id);
    }

    JsonObject subject(String id) {
        return Accounts.find(subjects, "id", id);
    }

    JsonObject theme(String id) {
        return Accounts.find(themes, "id", id);
    }

    List<JsonObject> subjects() {
        return subjects;
    }

    /** Rows whose key equals value; an empty value keeps all rows. */
    static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows) if (value.isEmpty() || value.equals(s(o, key))) list.add(o);
        return list;
    }
}
