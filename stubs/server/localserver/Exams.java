/*
 * Local stand-in for the app's backend (not the real server): exams. Papers from the seed (per
 * subject and type: 1 full set, 2 high-frequency, 3 chapter) with single, multiple, true/false and
 * composite questions; answer records; grading of the multipart `topics`; the wrong-question set;
 * the statistics strings; question feedback.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static localserver.LocalServer.empty;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.i;
import static localserver.LocalServer.json;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.s;
import static localserver.LocalServer.table;

final class Exams {
    /** A leaf question: its paper, its data, its kind (0 single, 1 multiple, 2 true/false, 3/4 written). */
    private static final class Question {
        JsonObject paper, data;
        int kind;
    }

    private final LocalServer server;
    private final List<JsonObject> papers;
    private final Map<String, Question> questions = new HashMap<>();
    private final Map<String, Integer> answerCounts = new HashMap<>();
    /** studentId|questionsId -> {answered, wrong} */
    private final Map<String, int[]> tallies = new HashMap<>();
    private final List<JsonObject> records = new ArrayList<>(), wrongs = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();

    Exams(LocalServer server, JsonObject seed) {
        this.server = server;
        papers = LocalServer.objects(seed.get("papers"));
        for (JsonObject paper : papers) {
            for (JsonObject section : LocalServer.objects(paper.get("sections"))) {
                for (JsonObject q : LocalServer.objects(section.get("questions"))) {
                    if (i(section, "questiontype") != 5) index(paper, q, i(section, "questiontype"));
                    for (JsonObject child : LocalServer.objects(q.get("lists"))) index(paper, child, childKind(child));
                }
            }
        }
    }

    private void index(JsonObject paper, JsonObject data, int kind) {
        Question q = new Question();
        q.paper = paper;
        q.data = data;
        q.kind = kind;
        questions.put(s(data, "id"), q);
    }

    /** A composite child's kind: its own type 3/4, else from the answer as the app reads it. */
    private static int childKind(JsonObject child) {
        if (child.has("type")) return i(child, "type");
        String answer = s(child, "answer");
        return answer.contains(",") || answer.length() > 1 ? 1 : answer.equals("0") || answer.equals("1") ? 2 : 0;
    }

    void routes(Map<String, LocalServer.Route> r) {
        r.put("a/testpaper/data", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Catalogue.where(Catalogue.where(papers, "subjectId", q.p("subjectId")), "type", q.p("type"))) {
                JsonObject row = p.deepCopy();
                row.remove("sections");
                row.addProperty("number", count(p));
                list.add(row);
            }
            return json(table(list, q, 0));
        });
        r.put("a/testpaper/get", q -> {
            JsonObject paper = Accounts.find(papers, "id", q.p("id"));
            return paper == null ? empty() : json(content(paper));
        });
        r.put("a/studentquestions/getByStudentId", q -> {
            JsonObject paper = Accounts.find(papers, "id", q.p("testpaperId"));
            if (paper == null || server.accounts.student(q.p("studentId")) == null) return empty();
            return LocalServer.string(s(record(q.p("studentId"), paper, ""), "id"));
        });
        r.put("a/studentquestions/studentAnswers", this::submit);
        r.put("a/studentquestions/errorSet", q -> json(wrongSet(q.p("studentId"), q.p("subjectId"))));
        r.put("a/studentquestions/delErrorQuestion", q -> {
            for (JsonObject w : Catalogue.where(Shop.owned(wrongs, q.p("studentId")), "subjectId", q.p("subjectId"))) {
                if (s(w, "questionsId").equals(q.p("questionsId"))) {
                    wrongs.remove(w);
                    return ok(null);
                }
            }
            return fail("错题不存在");
        });
        r.put("a/studentquestions/delErrorQuestionAll", q -> {
            if (server.accounts.student(q.p("studentId")) == null) return fail("请先登录");
            wrongs.removeAll(Catalogue.where(Shop.owned(wrongs, q.p("studentId")), "subjectId", q.p("subjectId")));
            return ok(null);
        });
        r.put("a/studentquestions/topicTime", q -> {
            int minutes = 0;
            for (JsonObject rec : submitted(q.p("studentId"), q.p("subjectId"))) minutes += LocalServer.number(s(rec, "averagetime"), 0);
            return LocalServer.string(String.valueOf(minutes));
        });
        r.put("a/studentquestions/doTopicProportion", q -> {
            int total = 0;
            for (Question question : questions.values()) {
                if (q.p("subjectId").isEmpty() || q.p("subjectId").equals(s(question.paper, "subjectId"))) total++;
            }
            return LocalServer.string(percent(latestAnswers(q.p("studentId"), q.p("subjectId")).size(), total));
        });
        r.put("a/studentquestions/doRightTopicProportion", q -> {
            int graded = 0, right = 0;
            for (JsonObject a : latestAnswers(q.p("studentId"), q.p("subjectId")).values()) {
                if (!a.has("correct")) continue;
                graded++;
                if (a.get("correct").getAsBoolean()) right++;
            }
            return LocalServer.string(percent(right, graded));
        });
        r.put("a/studentfeedback/save", q -> {
            if (server.accounts.student(q.p("studentId")) == null) return fail("请先登录");
            if (q.p("content").isEmpty()) return fail("请填写反馈内容");
            JsonObject row = new JsonObject();
            row.addProperty("id", server.id("fb"));
            for (String key : new String[]{"studentId", "questiontype", "questionsId", "type", "range", "content"}) row.addProperty(key, q.p(key));
            row.addProperty("createDate", LocalServer.now());
            feedback.add(row);
            return ok(row.deepCopy());
        });
    }

    /** Grades the `topics` part against the paper (orderformId) and keeps it under the record (id). */
    private LocalServer.Reply submit(LocalServer.Req q) {
        String studentId = q.p("studentId");
        if (server.accounts.student(studentId) == null) return fail("请先登录");
        JsonObject known = Accounts.find(Shop.owned(records, studentId), "id", q.p("id"));
        String paperId = q.p("orderformId").isEmpty() && known != null ? s(known, "testpaperId") : q.p("orderformId");
        JsonObject paper = Accounts.find(papers, "id", paperId);
        if (paper == null) return fail("试卷不存在");
        LocalServer.Part part = q.parts.get("topics");
        if (part == null) return fail("答案为空");
        List<JsonObject> topics;
        try {
            topics = LocalServer.objects(JsonParser.parseString(part.text()));
        } catch (RuntimeException e) {
            return fail("答案格式错误");
        }
        JsonObject record = record(studentId, paper, q.p("id"));
        JsonArray graded = new JsonArray();
        int right = 0, wrong = 0;
        for (JsonObject t : topics) {
            Question question = questions.get(s(t, "questionsId"));
            if (question == null || question.paper != paper) continue;
            String answer = s(t, "answer").trim();
            JsonObject a = new JsonObject();
            a.addProperty("questionsId", s(question.data, "id"));
            a.addProperty("questiontype", question.kind);
            a.addProperty("answer", answer);
            a.addProperty("remarks", s(t, "remarks"));
            graded.add(a);
            if (answer.isEmpty()) continue;
            answerCounts.merge(s(question.data, "id"), 1, Integer::sum);
            if (question.kind > 2) continue;
            boolean correct = same(question.kind, answer, s(question.data, "answer"));
            a.addProperty("correct", correct);
            if (correct) right++;
            else wrong++;
            tally(studentId, question, correct);
        }
        record.add("answers", graded);
        record.addProperty("averagetime", q.p("averagetime"));
        record.addProperty("submitted", true);
        record.addProperty("updateDate", LocalServer.now());
        JsonObject body = new JsonObject();
        body.addProperty("id", s(record, "id"));
        body.addProperty("right", right);
        body.addProperty("wrong", wrong);
        return ok(body);
    }

    private static boolean same(int kind, String given, String expected) {
        if (kind == 1) return letters(given).equals(letters(expected));
        return given.trim().equalsIgnoreCase(expected.trim());
    }

    /** "A,C" / "CA" / "a, c" -> {A, C} */
    private static Set<Character> letters(String answer) {
        Set<Character> set = new TreeSet<>();
        for (char ch : answer.toUpperCase().toCharArray()) if (Character.isLetterOrDigit(ch)) set.add(ch);
        return set;
    }

    private void tally(String studentId, Question question, boolean correct) {
        String id = s(question.data, "id");
        int[] t = tallies.computeIfAbsent(studentId + "|" + id, k -> new int[2]);
        t[0]++;
        if (!correct) t[1]++;
        JsonObject w = Accounts.find(Shop.owned(wrongs, studentId), "questionsId", id);
        if (w == null && !correct) {
            w = new JsonObject();
            w.addProperty("id", server.id("wq"));
            w.addProperty("studentId", studentId);
            w.addProperty("subjectId", s(question.paper, "subjectId"));
            w.addProperty("questionsId", id);
            w.addProperty("questiontype", question.kind);
            w.addProperty("createDate", LocalServer.now());
            wrongs.add(w);
        }
        if (w != null) {
            w.addProperty("number", t[0]);
            w.addProperty("errorNumber", t[1]);
        }
    }

    /** The student's record for the paper: the one with recordId if it fits, else the latest, else a new one. */
    private JsonObject record(String studentId, JsonObject paper, String recordId) {
        JsonObject found = null;
        for (JsonObject rec : Shop.owned(records, studentId)) {
            if (!s(rec, "testpaperId").equals(s(paper, "id"))) continue;
            if (s(rec, "id").equals(recordId)) return rec;
            found = rec;
        }
        if (found != null) return found;
        JsonObject rec = new JsonObject();
        rec.addProperty("id", server.id("ar"));
        rec.addProperty("studentId", studentId);
        rec.addProperty("testpaperId", s(paper, "id"));
        rec.addProperty("subjectId", s(paper, "subjectId"));
        rec.addProperty("averagetime", "0");
        rec.addProperty("submitted", false);
        rec.add("answers", new JsonArray());
        rec.addProperty("createDate", LocalServer.now());
        rec.addProperty("updateDate", LocalServer.now());
        records.add(rec);
        return rec;
    }

    private List<JsonObject> submitted(String studentId, String subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : Catalogue.where(Shop.owned(records, studentId), "subjectId", subjectId)) {
            if (rec.get("submitted").getAsBoolean()) list.add(rec);
        }
        list.sort((a, b) -> Long.compare(a.get("updateDate").getAsLong(), b.get("updateDate").getAsLong()));
        return list;
    }

    /** questionsId -> the student's latest non-empty answer in the subject. */
    private Map<String, JsonObject> latestAnswers(String studentId, String subjectId) {
        Map<String, JsonObject> latest = new HashMap<>();
        for (JsonObject rec : submitted(studentId, subjectId)) {
            for (JsonObject a : LocalServer.objects(rec.get("answers"))) {
                if (!s(a, "answer").isEmpty()) latest.put(s(a, "questionsId"), a);
            }
        }
        return latest;
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    // ------------------------------------------------------------------ shapes

    private int count(JsonObject paper) {
        int n = 0;
        for (Question q : questions.values()) if (q.paper == paper) n++;
        return n;
    }

    /** The paper as ExaminationContentEntity. */
    private JsonObject content(JsonObject paper) {
        JsonObject o = paper.deepCopy();
        o.remove("sections");
        JsonArray sections = new JsonArray();
        int k = 0;
        for (JsonObject section : LocalServer.objects(paper.get("sections"))) {
            int type = i(section, "questiontype");
            JsonObject row = new JsonObject();
            row.addProperty("id", s(paper, "id") + "-" + (++k));
            row.addProperty("questiontype", type);
            row.addProperty("fraction", section.has("fraction") ? i(section, "fraction") : 1);
            row.addProperty("itemmanagementId", "im" + type);
            JsonArray items = new JsonArray();
            for (JsonObject q : LocalServer.objects(section.get("questions"))) items.add(item(q, type));
            row.addProperty("number", items.size());
            row.add("testpaperquestionsEntities", items);
            sections.add(row);
        }
        o.add("detailsexaminationpapersEntities", sections);
        return o;
    }

    /** {questionsId, questionsMany}; a composite (kind 5) carries its children in questionsMany.lists. */
    private JsonObject item(JsonObject q, int kind) {
        JsonObject row = new JsonObject();
        row.addProperty("id", "tq" + s(q, "id"));
        row.addProperty("questionsId", s(q, "id"));
        row.add("questionsMany", topic(q, kind));
        return row;
    }

    private JsonObject topic(JsonObject q, int kind) {
        JsonObject m = q.deepCopy();
        m.remove("lists");
        m.addProperty("type", kind);
        m.addProperty("number", answerCounts.getOrDefault(s(q, "id"), 0));
        for (String key : new String[]{"choice", "answer", "analysis", "knowledgePoints", "url_analysis"}) {
            if (!m.has(key)) m.addProperty(key, "");
        }
        if (kind == 2) m.addProperty("choice", "A:对,B:错");
        if (kind == 5) {
            JsonArray lists = new JsonArray();
            for (JsonObject child : LocalServer.objects(q.get("lists"))) lists.add(item(child, childKind(child)));
            m.add("lists", lists);
        }
        return m;
    }

    /** The wrong-question set (WrongQuestionEntity list); an empty subjectId means every subject. */
    JsonArray wrongSet(String studentId, String subjectId) {
        JsonArray list = new JsonArray();
        for (JsonObject w : Catalogue.where(Shop.owned(wrongs, studentId), "subjectId", subjectId)) {
            Question question = questions.get(s(w, "questionsId"));
            JsonObject o = w.deepCopy();
            JsonObject topics = topic(question.data, question.kind);
            if (question.kind == 1) {
                // multiple choice in the "A,C" form the practice screen compares with ("ABC" -> "A,B,C")
                StringBuilder answer = new StringBuilder();
                for (char ch : letters(s(topics, "answer"))) answer.append(answer.length() == 0 ? "" : ",").append(ch);
                topics.addProperty("answer", answer.toString());
            }
            o.add("topics", topics);
            list.add(o);
        }
        return list;
    }

    List<JsonObject> records(String studentId) {
        return Shop.owned(records, studentId);
    }
}
