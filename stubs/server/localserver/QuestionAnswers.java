/*
 * Local stand-in for the app's backend (not the real server): the Q&A centre. Questions (seeded
 * and asked), filtered and paged lists, question detail with its view count and the viewer's
 * collection, collections, teacher answers and marking a question solved (delFlag 1).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static localserver.LocalServer.empty;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.i;
import static localserver.LocalServer.json;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.s;
import static localserver.LocalServer.table;

final class QuestionAnswers {
    private final LocalServer server;
    private final List<JsonObject> questions, answers, collections;

    QuestionAnswers(LocalServer server, JsonObject seed) {
        this.server = server;
        questions = LocalServer.objects(seed.get("questions"));
        answers = LocalServer.objects(seed.get("answers"));
        collections = LocalServer.objects(seed.get("collections"));
    }

    void routes(Map<String, LocalServer.Route> r) {
        r.put("a/putquestions/data", q -> {
            List<JsonObject> list = Catalogue.where(Catalogue.where(Catalogue.where(Catalogue.where(questions,
                    "themeId", q.p("themeId")), "subjectId", q.p("subjectId")), "delFlag", q.p("delFlag")), "studentId", q.p("studentIds"));
            list.sort(newestFirst());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject question : list) rows.add(view(question, ""));
            return json(table(rows, q, 10));
        });
        r.put("a/putquestions/save", q -> {
            if (q.has("id") && !q.has("name")) {
                JsonObject question = Accounts.find(questions, "id", q.p("id"));
                if (question == null) return fail("问题不存在");
                question.addProperty("delFlag", LocalServer.number(q.p("delFlag"), 1));
                return ok(view(question, ""));
            }
            if (server.accounts.student(q.p("studentId")) == null) return fail("请先登录");
            if (q.p("name").isEmpty()) return fail("请输入问题标题");
            JsonObject subject = server.catalogue.subject(q.p("subjectId"));
            String themeId = server.catalogue.theme(q.p("themeId")) == null && subject != null ? s(subject, "themeId") : q.p("themeId");
            JsonObject question = new JsonObject();
            question.addProperty("id", server.id("pq"));
            question.addProperty("studentId", q.p("studentId"));
            question.addProperty("themeId", themeId);
            question.addProperty("subjectId", q.p("subjectId"));
            question.addProperty("name", q.p("name"));
            question.addProperty("content", q.p("content"));
            question.addProperty("number", q.p("number"));
            question.addProperty("delFlag", 0);
            question.addProperty("preview", 0);
            question.addProperty("createDate", LocalServer.now());
            questions.add(question);
            return ok(view(question, ""));
        });
        r.put("a/putquestions/get", q -> {
            JsonObject question = Accounts.find(questions, "id", q.p("id"));
            if (question == null) return empty();
            question.addProperty("preview", i(question, "preview") + 1);
            return json(view(question, q.p("studentId")));
        });
        r.put("a/studentPutquestions/data", q -> {
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = Shop.owned(collections, q.p("studentId"));
            mine.sort(newestFirst());
            for (JsonObject c : mine) {
                JsonObject question = Accounts.find(questions, "id", s(c, "putquestionsId"));
                if (question == null) continue;
                JsonObject row = c.deepCopy();
                row.add("putquestionsEntity", question.deepCopy());
                rows.add(row);
            }
            return json(table(rows, q, 10));
        });
        r.put("a/studentPutquestions/save", q -> {
            if (server.accounts.student(q.p("studentId")) == null) return fail("请先登录");
            if (Accounts.find(questions, "id", q.p("putquestionsId")) == null) return fail("问题不存在");
            if (collection(q.p("studentId"), q.p("putquestionsId")) != null) return fail("已收藏");
            JsonObject row = new JsonObject();
            row.addProperty("id", server.id("cl"));
            row.addProperty("studentId", q.p("studentId"));
            row.addProperty("putquestionsId", q.p("putquestionsId"));
            row.addProperty("createDate", LocalServer.now());
            collections.add(row);
            return ok(row.deepCopy());
        });
        r.put("a/studentPutquestions/delete", q -> {
            JsonObject row = Accounts.find(collections, "id", q.p("id"));
            return row != null && collections.remove(row) ? ok(null) : fail("收藏不存在");
        });
        r.put("a/answer/save", q -> {
            JsonObject teacher = server.accounts.teacher(q.p("teacherId"));
            if (teacher == null && server.accounts.student(q.p("teacherId")) == null) return fail("请先登录");
            JsonObject question = Accounts.find(questions, "id", q.p("putquestionsId"));
            if (question == null) return fail("问题不存在");
            if (q.p("content").isEmpty()) return fail("请输入回答内容");
            JsonObject answer = new JsonObject();
            answer.addProperty("id", server.id("an"));
            answer.addProperty("putquestionsId", s(question, "id"));
            answer.addProperty(teacher != null ? "teacherId" : "studentId", q.p("teacherId"));
            answer.addProperty("content", q.p("content"));
            answer.addProperty("type", q.p("type"));
            answer.addProperty("createDate", LocalServer.now());
            answers.add(answer);
            return ok(answerView(answer));
        });
    }

    /** The question with its answers (answerEntity) and the viewer's collection id (isCollection). */
    private JsonObject view(JsonObject question, String studentId) {
        JsonObject o = question.deepCopy();
        List<JsonObject> list = Catalogue.where(answers, "putquestionsId", s(question, "id"));
        list.sort(Comparator.comparingLong((JsonObject a) -> a.get("createDate").getAsLong()));
        JsonArray rows = new JsonArray();
        for (JsonObject a : list) rows.add(answerView(a));
        o.add("answerEntity", rows);
        JsonObject c = collection(studentId, s(question, "id"));
        o.addProperty("isCollection", c == null ? "" : s(c, "id"));
        return o;
    }

    /** An answer with its author's picture and nickname as studentEntity (a teacher's headport for teachers). */
    private JsonObject answerView(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject teacher = server.accounts.teacher(s(a, "teacherId"));
        JsonObject student = server.accounts.student(s(a, "studentId"));
        JsonObject author = new JsonObject();
        author.addProperty("id", teacher != null ? s(teacher, "id") : s(student, "id"));
        author.addProperty("img", teacher != null ? s(teacher, "headport") : s(student, "img"));
        author.addProperty("nickname", teacher != null ? s(teacher, "nickname") : s(student, "nickname"));
        o.add("studentEntity", author);
        return o;
    }

    private JsonObject collection(String studentId, String questionId) {
        return Accounts.find(Shop.owned(collections, studentId), "putquestionsId", questionId);
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject o) -> o.get("createDate").getAsLong()).reversed();
    }

    JsonObject view(String id) {
        JsonObject question = Accounts.find(questions, "id", id);
        return question == null ? null : view(question, "");
    }
}
