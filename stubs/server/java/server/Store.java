// The stand-in of the app's API server: its data (a fresh copy of stubs/server/data.json per
// start), its in-memory state and the work behind every path. Field names are the app's beans'.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {

    /** A refused request: HTTP status and the text the app shows. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final JsonObject d;
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Set<String> thumbs = new HashSet<>();
    /** "memberId|type|fKey", in the order they were collected. */
    private final Set<String> collections = new LinkedHashSet<>();
    /** "memberId|courseId", latest last. */
    private final List<String> browses = new ArrayList<>();
    private final List<JsonObject> reservations = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> advices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    Store(String dataFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            d = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- helpers

    static Refused bad(String message) {
        return new Refused(400, message);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String p(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(kind)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String kind, String key, String value) {
        for (JsonObject o : all(kind)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(from, k));
        }
        return o;
    }

    private static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static int number(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of a list: page (from 1) and size from the request, size 10 by default. */
    private static JsonObject page(List<? extends JsonElement> items, Map<String, String> p) {
        int page = Math.max(1, number(p(p, "page"), 1));
        int size = Math.max(1, number(p(p, "size"), 10));
        int from = Math.min(items.size(), (page - 1) * size);
        JsonObject o = new JsonObject();
        o.add("records", array(items.subList(from, Math.min(items.size(), from + size))));
        o.addProperty("size", size);
        o.addProperty("current", page);
        o.addProperty("total", items.size());
        o.addProperty("pages", (items.size() + size - 1) / size);
        return o;
    }

    private static JsonObject message(String status) {
        return obj("status", status);
    }

    // ---- accounts

    String smsCode(String phone) {
        return codes.get(phone);
    }

    private JsonObject memberByPhone(String phone) {
        JsonObject m = find("members", "phone", phone);
        if (m == null) {
            throw bad("该手机号未注册");
        }
        return m;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw bad("验证码错误");
        }
    }

    JsonElement sendSms(Map<String, String> p) {
        String phone = p(p, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw bad("请输入正确的手机号");
        }
        if ("2".equals(p(p, "num"))) {
            memberByPhone(phone);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("remainTime", 60);
        return o;
    }

    JsonElement register(Map<String, String> p) {
        String phone = p(p, "phone");
        if (find("members", "phone", phone) != null) {
            throw bad("该手机号已注册");
        }
        checkCode(phone, p(p, "smsCode"));
        if (p(p, "password").isEmpty()) {
            throw bad("请输入密码");
        }
        JsonObject m = obj("memberId", nextId(), "phone", phone, "password", p(p, "password"),
                "type", "02".equals(p(p, "type")) ? "02" : "01", "agencyId", "", "name", "", "logo", "");
        d.getAsJsonArray("members").add(m);
        return login(m);
    }

    private JsonElement login(JsonObject m) {
        m.addProperty("uuid", UUID.randomUUID().toString());
        return pick(m, "memberId", "uuid", "type", "phone");
    }

    JsonElement smsLogin(Map<String, String> p) {
        JsonObject m = memberByPhone(p(p, "phone"));
        checkCode(p(p, "phone"), p(p, "smsCode"));
        return login(m);
    }

    JsonElement passwordLogin(Map<String, String> p) {
        JsonObject m = memberByPhone(p(p, "phone"));
        if (!s(m, "password").equals(p(p, "password"))) {
            throw bad("密码错误");
        }
        if (!p(p, "type").isEmpty() && !s(m, "type").equals(p(p, "type"))) {
            throw bad("01".equals(s(m, "type")) ? "该账号不是机构账号" : "该账号不是学生账号");
        }
        return login(m);
    }

    JsonElement resetPassword(Map<String, String> p) {
        JsonObject m = memberByPhone(p(p, "phone"));
        checkCode(p(p, "phone"), p(p, "smsCode"));
        if (p(p, "password").isEmpty()) {
            throw bad("请输入新密码");
        }
        m.addProperty("password", p(p, "password"));
        return new JsonPrimitive("密码修改成功");
    }

    /** The logged-in member named by memberId (or member_id) and, when sent, uuid; else 401. */
    JsonObject auth(Map<String, String> p) {
        String id = p(p, "memberId").isEmpty() ? p(p, "member_id") : p(p, "memberId");
        JsonObject m = id.isEmpty() ? null : find("members", "memberId", id);
        String uuid = p.get("uuid");
        if (m == null || s(m, "uuid").isEmpty() || uuid != null && !uuid.equals(s(m, "uuid"))) {
            throw new Refused(401, "请先登录");
        }
        return m;
    }

    /** The logged-in member of a request that does not need one, or null. */
    JsonObject viewer(Map<String, String> p) {
        try {
            return auth(p);
        } catch (Refused r) {
            return null;
        }
    }

    // ---- member

    JsonElement memberDetail(JsonObject m) {
        return pick(m, "name", "phone", "logo", "signature", "class", "grade", "highSchoolModel",
                "high_school_address", "school_name", "province", "city");
    }

    JsonElement updateMemberDetail(JsonObject m, Map<String, String> p) {
        String[] keys = {"name", "signature", "class_name", "grade", "school_id", "school_name", "provinceId",
                "province", "cityId", "city", "high_school_address", "high_school_model"};
        for (String k : keys) {
            if (p.containsKey(k)) {
                String stored = "class_name".equals(k) ? "class" : "high_school_model".equals(k) ? "highSchoolModel" : k;
                m.addProperty(stored, p(p, k));
            }
        }
        return new JsonPrimitive("修改成功");
    }

    JsonElement updateLogo(JsonObject m, Map<String, byte[]> parts, String fileName) {
        byte[] logo = parts.get("logo");
        if (logo == null || logo.length == 0) {
            throw bad("请选择图片");
        }
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = "upload/logo/" + s(m, "memberId") + "-" + nextId() + (dot < 0 ? ".jpg" : fileName.substring(dot));
        // The upload lives only in this in-memory map. The returned name becomes the member's
        // logo, but no route reads the bytes back.
        files.put(name, logo);
        m.addProperty("logo", name);
        return new JsonPrimitive(name);
    }

    JsonElement citys() {
        return d.get("provinces");
    }

    JsonElement schools(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : all("schools")) {
            if (s(s, "sqt_id").equals(p(p, "sqt_id"))) {
                list.add(pick(s, "id", "school_name"));
            }
        }
        return array(list);
    }

    JsonElement advice(Map<String, String> p) {
        if (p(p, "advice_desc").isEmpty()) {
            throw bad("请填写内容");
        }
        advices.add(obj("member_id", p(p, "member_id"), "advice_desc", p(p, "advice_desc"), "createTime", now()));
        return new JsonPrimitive("感谢您的反馈，我们会尽快处理");
    }

    // ---- places and distances

    /** Haversine distance in metres from the sent longitude/latitude to an agency, "" if unknown. */
    static String distance(JsonObject agency, Map<String, String> p) {
        try {
            double lon1 = Math.toRadians(Double.parseDouble(p(p, "longitude")));
            double lat1 = Math.toRadians(Double.parseDouble(p(p, "latitude")));
            double lon2 = Math.toRadians(Double.parseDouble(s(agency, "longitude")));
            double lat2 = Math.toRadians(Double.parseDouble(s(agency, "latitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
            return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static double metres(String distance) {
        return distance.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance);
    }

    private static String cityOf(Map<String, String> p) {
        String city = p(p, "cityName").isEmpty() ? p(p, "city") : p(p, "cityName");
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Agencies in the sent city (all when none is sent), nearest first, as list rows. */
    private List<JsonObject> nearAgencies(final Map<String, String> p) {
        String city = cityOf(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : all("agencies")) {
            if (city.isEmpty() || s(a, "city").equals(city)) {
                JsonObject row = pick(a, "id", "logo", "title", "address");
                row.addProperty("distance", distance(a, p));
                list.add(row);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(metres(s(a, "distance")), metres(s(b, "distance")));
            }
        });
        return list;
    }

    JsonElement nearAgency(Map<String, String> p) {
        return array(nearAgencies(p));
    }

    JsonElement agencyById(Map<String, String> p) {
        JsonObject a = find("agencies", "id", p(p, "agencyId"));
        if (a == null) {
            throw bad("机构不存在");
        }
        JsonObject o = pick(a, "id", "title", "address", "longitude", "latitude", "phone");
        String distance = distance(a, p);
        o.addProperty("distance", distance.isEmpty() ? "0" : distance);
        o.addProperty("is_collection", collected(viewer(p), "04", s(a, "id")));
        o.add("photowall", a.get("photowall"));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : all("classTypes")) {
            if (s(c, "agencyId").equals(s(a, "id"))) {
                classes.add(pick(c, "id", "path", "title", "summary"));
            }
        }
        o.add("class", array(classes));
        return o;
    }

    JsonElement scan(Map<String, String> p) {
        String code = p(p, "code");
        JsonObject a = find("agencies", "id", code.substring(code.lastIndexOf('/') + 1));
        if (a == null) {
            throw bad("无法识别的二维码");
        }
        return obj("msg", s(a, "title") + "，" + s(a, "address") + "，电话 " + s(a, "phone"));
    }

    // ---- class types (School) and courses

    private JsonObject school(JsonObject c) {
        JsonObject o = pick(c, "path", "title", "summary", "advantage", "target");
        o.addProperty("id", c.get("id").getAsInt());
        JsonObject a = find("agencies", "id", s(c, "agencyId"));
        JsonObject agency = pick(a, "id", "title", "phone");
        agency.add("prices", c.get("prices"));
        o.add("agency", agency);
        return o;
    }

    /** Class types (of one category when category > 0) in the sent city, nearest agency first. */
    private JsonElement schools(Map<String, String> p, int category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : nearAgencies(p)) {
            for (JsonObject c : all("classTypes")) {
                if (s(c, "agencyId").equals(s(a, "id")) && (category == 0 || c.get("category").getAsInt() == category)) {
                    list.add(school(c));
                }
            }
        }
        return array(list);
    }

    JsonElement schoolInit(Map<String, String> p) {
        return schools(p, 0);
    }

    JsonElement highSchools(Map<String, String> p) {
        return schools(p, 1);
    }

    JsonElement classType(Map<String, String> p) {
        JsonObject c = find("classTypes", "id", p(p, "classId"));
        if (c == null) {
            throw bad("班型不存在");
        }
        return school(c);
    }

    private String subjectName(JsonObject course) {
        JsonObject s = find("subjects", "id", s(course, "subjectId"));
        return s == null ? "" : s(s, "subject");
    }

    private JsonObject course(JsonObject c) {
        JsonObject o = pick(c, "id", "path", "title", "teacher", "description", "see_num", "isListen");
        o.addProperty("isFree", c.get("isFree").getAsInt());
        o.addProperty("subject_name", subjectName(c));
        return o;
    }

    /** Courses of a kind ("1" open class, "2" trial lesson; "" both), filtered by the sent keys. */
    private List<JsonObject> courses(String kind, String subjectId, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all("courses")) {
            if ((kind.isEmpty() || s(c, "kind").equals(kind)) && (subjectId.isEmpty() || s(c, "subjectId").equals(subjectId))
                    && (classId.isEmpty() || s(c, "classTypeId").equals(classId))) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonElement subjectsOf(List<JsonObject> courses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : all("subjects")) {
            for (JsonObject c : courses) {
                if (s(c, "subjectId").equals(s(s, "id"))) {
                    list.add(s);
                    break;
                }
            }
        }
        return array(list);
    }

    private List<JsonObject> rows(List<JsonObject> courses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses) {
            list.add(course(c));
        }
        return list;
    }

    JsonElement subjects(String kind, Map<String, String> p) {
        return subjectsOf(courses(kind, "", p(p, "classId")));
    }

    JsonElement coursePage(String kind, Map<String, String> p) {
        return page(rows(courses(kind, p(p, "subjectId"), p(p, "classId"))), p);
    }

    private List<JsonObject> popular(String kind) {
        List<JsonObject> list = courses(kind, "", "");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("see_num").getAsInt() - a.get("see_num").getAsInt();
            }
        });
        return list;
    }

    JsonElement homeInit(Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("classTitle", "精品班型");
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : all("classTypes")) {
            classes.add(pick(c, "id", "path", "title"));
        }
        o.add("classList", array(classes));
        o.addProperty("nearSchoolTitle", "附近学校");
        List<JsonObject> near = nearAgencies(p);
        o.add("nearSchoolList", array(near.subList(0, Math.min(3, near.size()))));
        o.addProperty("openClassTitle", "公开课");
        List<JsonObject> open = rows(popular("1"));
        o.add("openClassList", array(open.subList(0, Math.min(4, open.size()))));
        o.addProperty("trialLessonTitle", "试听课");
        List<JsonObject> trial = rows(popular("2"));
        o.add("trialLessonList", array(trial.subList(0, Math.min(4, trial.size()))));
        return o;
    }

    JsonElement search(Map<String, String> p) {
        String[] words = p(p, "words").split("\\s+");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all("courses")) {
            String text = s(c, "title") + s(c, "description") + s(c, "teacher") + subjectName(c);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                JsonObject row = course(c);
                // the search list labels type "2" as an open class
                row.addProperty("type", "1".equals(s(c, "kind")) ? "2" : "1");
                list.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("objectBeans", array(list));
        return o;
    }

    private JsonObject courseById(String id) {
        JsonObject c = find("courses", "id", id);
        if (c == null) {
            throw bad("课程不存在");
        }
        return c;
    }

    JsonElement video(Map<String, String> p) {
        JsonObject c = courseById(p(p, "courseId"));
        c.addProperty("see_num", c.get("see_num").getAsInt() + 1);
        JsonObject m = viewer(p);
        if (m != null) {
            browses.remove(s(m, "memberId") + "|" + s(c, "id"));
            browses.add(s(m, "memberId") + "|" + s(c, "id"));
        }
        JsonObject o = pick(c, "title", "teacher", "description", "path");
        o.addProperty("videoId", s(c, "id"));
        o.addProperty("is_collection", collected(m, "1".equals(s(c, "kind")) ? "02" : "03", s(c, "id")));
        return o;
    }

    JsonElement playUrl(Map<String, String> p, String host) {
        JsonObject c = courseById(p(p, "courseId").isEmpty() ? p(p, "videoId") : p(p, "courseId"));
        return obj("playUrl", "http://" + host + "/" + s(c, "video"));
    }

    private JsonObject loveRow(JsonObject c) {
        JsonObject o = new JsonObject();
        boolean web = "2".equals(s(c, "kind"));
        o.addProperty("browse_type", web ? "2" : "1");
        JsonObject course = pick(c, "id", "title", "see_num");
        course.addProperty("imgUrl", s(c, "path"));
        course.addProperty("teacher_name", s(c, "teacher"));
        course.addProperty(web ? "subject_name" : "description", web ? subjectName(c) : s(c, "description"));
        o.add(web ? "webCourseBean" : "appCourseBean", course);
        return o;
    }

    private List<JsonObject> browsed(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = browses.size() - 1; m != null && i >= 0; i--) {
            String[] b = browses.get(i).split("\\|");
            if (b[0].equals(s(m, "memberId"))) {
                list.add(courseById(b[1]));
            }
        }
        return list;
    }

    private static JsonObject loveBean(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("objectBeans", array(rows));
        return o;
    }

    JsonElement memberBrowses(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : browsed(viewer(p))) {
            rows.add(loveRow(c));
        }
        return loveBean(rows);
    }

    /** Courses for the member: those in subjects the member has opened first, then by views. */
    JsonElement memberLove(Map<String, String> p) {
        Set<String> subjects = new HashSet<>();
        for (JsonObject c : browsed(viewer(p))) {
            subjects.add(s(c, "subjectId"));
        }
        List<JsonObject> liked = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject c : popular("")) {
            (subjects.contains(s(c, "subjectId")) ? liked : rest).add(loveRow(c));
        }
        liked.addAll(rest);
        return loveBean(liked.subList(0, Math.min(number(p(p, "limit"), 10), liked.size())));
    }

    // ---- home: banners, categories, news, teachers

    JsonElement banners(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : all("banners")) {
            if (s(b, "source").equals(p(p, "source")) && list.size() < number(p(p, "limit"), 10)) {
                list.add(b);
            }
        }
        return array(list);
    }

    JsonElement categories() {
        return d.get("categories");
    }

    private List<JsonObject> latestNews() {
        List<JsonObject> list = all("news");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "createTime").compareTo(s(a, "createTime"));
            }
        });
        return list;
    }

    JsonElement newsLimit(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : latestNews()) {
            if (list.size() < number(p(p, "limit"), 10)) {
                list.add(pick(n, "id", "title"));
            }
        }
        return array(list);
    }

    JsonElement newsPage(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : latestNews()) {
            list.add(pick(n, "id", "illustration", "title", "createTime", "clickCount"));
        }
        return page(list, p);
    }

    JsonElement newsDetail(Map<String, String> p) {
        JsonObject n = find("news", "id", p(p, "newsId"));
        if (n == null) {
            throw bad("资讯不存在");
        }
        n.addProperty("clickCount", n.get("clickCount").getAsInt() + 1);
        JsonObject o = pick(n, "id", "title", "content", "createTime");
        o.addProperty("is_collection", collected(viewer(p), "01", s(n, "id")));
        o.addProperty("comment_count", String.valueOf(commentsOn("news:" + s(n, "id")).size()));
        int count = 0;
        for (String c : collections) {
            count += c.endsWith("|01|" + s(n, "id")) ? 1 : 0;
        }
        o.addProperty("collection_count", String.valueOf(count));
        return o;
    }

    JsonElement teachers(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : all("teachers")) {
            if (list.size() < number(p(p, "limit"), 10)) {
                list.add(pick(t, "id", "NAME", "SUBJECT", "path"));
            }
        }
        return array(list);
    }

    JsonElement teacherDetail(Map<String, String> p) {
        JsonObject t = find("teachers", "id", p(p, "id"));
        if (t == null) {
            throw bad("老师不存在");
        }
        return obj("teacherName", s(t, "NAME"), "subject_name", s(t, "SUBJECT"),
                "introduction", s(t, "introduction"), "headerImage", s(t, "path"));
    }

    // ---- comments and thumbs

    private List<JsonObject> commentsOn(String target) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (s(comments.get(i), "target").equals(target)) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    private JsonObject member(String memberId) {
        return find("members", "memberId", memberId);
    }

    private JsonObject commentRow(JsonObject c, JsonObject viewer) {
        JsonObject author = member(s(c, "memberId"));
        JsonObject o = pick(c, "id", "createTime", "content");
        o.addProperty("memberName", s(author, "name"));
        o.addProperty("memberLogo", s(author, "logo"));
        JsonArray replies = c.getAsJsonArray("replyList");
        o.addProperty("commentCount", String.valueOf(replies.size()));
        o.add("replyList", replies);
        o.addProperty("isThumbup", viewer != null && thumbs.contains(s(viewer, "memberId") + "|" + s(c, "id")) ? 1 : 0);
        return o;
    }

    JsonElement commentPage(String target, Map<String, String> p) {
        JsonObject viewer = viewer(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : commentsOn(target)) {
            rows.add(commentRow(c, viewer));
        }
        return page(rows, p);
    }

    /** type "01" comments on the target, "02" replies to commentId. */
    JsonElement doComment(JsonObject m, String target, Map<String, String> p) {
        String content = p(p, "content");
        if (content.isEmpty()) {
            throw bad("内容不能为空");
        }
        if ("02".equals(p(p, "type"))) {
            JsonObject c = comment(p);
            c.getAsJsonArray("replyList").add(obj("memberName", s(m, "name"), "content", content));
        } else {
            JsonObject c = obj("id", nextId(), "target", target, "memberId", s(m, "memberId"), "content", content,
                    "createTime", now());
            c.add("replyList", new JsonArray());
            comments.add(c);
        }
        return message("1");
    }

    private JsonObject comment(Map<String, String> p) {
        for (JsonObject c : comments) {
            if (s(c, "id").equals(p(p, "commentId"))) {
                return c;
            }
        }
        throw bad("评论不存在");
    }

    JsonElement thumbup(JsonObject m, Map<String, String> p) {
        String key = s(m, "memberId") + "|" + s(comment(p), "id");
        boolean on = thumbs.add(key) || !thumbs.remove(key);
        return message(on ? "1" : "0");
    }

    // ---- collections: type "01" news, "02" open class, "03" trial lesson, "04" school

    private String collected(JsonObject m, String type, String fKey) {
        return m != null && collections.contains(s(m, "memberId") + "|" + type + "|" + fKey) ? "1" : "0";
    }

    JsonElement doCollection(JsonObject m, Map<String, String> p) {
        if (p(p, "type").isEmpty() || p(p, "fKey").isEmpty()) {
            throw bad("参数错误");
        }
        String key = s(m, "memberId") + "|" + p(p, "type") + "|" + p(p, "fKey");
        boolean on = collections.add(key) || !collections.remove(key);
        return message(on ? "1" : "0");
    }

    /** The member's collections of a type, newest first; "02" (courses) also lists "03". */
    JsonElement queryCollection(JsonObject m, Map<String, String> p) {
        String type = p(p, "type");
        List<JsonObject> list = new ArrayList<>();
        for (String c : collections) {
            String[] k = c.split("\\|");
            if (k[0].equals(s(m, "memberId")) && (k[1].equals(type) || "02".equals(type) && "03".equals(k[1]))) {
                JsonObject t = "01".equals(k[1]) ? find("news", "id", k[2])
                        : "04".equals(k[1]) ? find("agencies", "id", k[2]) : find("courses", "id", k[2]);
                if (t != null) {
                    String path = "01".equals(k[1]) ? "illustration" : "04".equals(k[1]) ? "logo" : "path";
                    list.add(0, obj("id", k[2], "type", k[1], "title", s(t, "title"), "path", s(t, path)));
                }
            }
        }
        return array(list);
    }

    // ---- reservations: status 0 预约中, 1 已成功, 2 已拒绝, 99 deleted by the member

    JsonElement doReservation(JsonObject m, Map<String, String> p) {
        if ("02".equals(s(m, "type"))) {
            throw bad("当前账号不可预约");
        }
        if (find("agencies", "id", p(p, "agencyId")) == null) {
            throw bad("机构不存在");
        }
        if (p(p, "startTime").isEmpty() || p(p, "endTime").isEmpty()) {
            throw bad("请选择预约时间");
        }
        for (JsonObject r : reservations) {
            if (s(r, "memberId").equals(s(m, "memberId")) && s(r, "startTime").equals(p(p, "startTime"))
                    && s(r, "endTime").equals(p(p, "endTime")) && r.get("status").getAsInt() < 2) {
                throw bad("该时段已预约");
            }
        }
        JsonObject r = obj("id", nextId(), "memberId", s(m, "memberId"), "agencyId", p(p, "agencyId"),
                "class_type_id", p(p, "class_type_id"), "startTime", p(p, "startTime"), "endTime", p(p, "endTime"));
        r.addProperty("status", 0);
        reservations.add(r);
        return message("0");
    }

    private JsonObject reservationRow(JsonObject r) {
        JsonObject a = find("agencies", "id", s(r, "agencyId"));
        JsonObject c = find("classTypes", "id", s(r, "class_type_id"));
        JsonObject o = pick(r, "id", "startTime", "endTime");
        o.addProperty("title", c == null ? s(a, "title") : s(c, "title"));
        o.addProperty("imgUrl", c == null ? s(a, "logo") : s(c, "path"));
        o.addProperty("agencyName", s(a, "title"));
        o.addProperty("agencyPhone", s(a, "phone"));
        o.addProperty("status", r.get("status").getAsInt());
        return o;
    }

    /** Reservations by member (key "memberId") or agency ("agencyId"), newest first. */
    private JsonElement reservations(String key, String value, boolean hideDeleted, Map<String, String> p) {
        String status = p(p, "status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reservations) {
            String st = s(r, "status");
            if (s(r, key).equals(value) && (status.isEmpty() ? !(hideDeleted && "99".equals(st)) : st.equals(status))) {
                list.add(0, reservationRow(r));
            }
        }
        return array(list);
    }

    JsonElement memberReservations(JsonObject m, Map<String, String> p) {
        return reservations("memberId", s(m, "memberId"), true, p);
    }

    JsonElement agencyReservations(JsonObject m, Map<String, String> p) {
        if (!"02".equals(s(m, "type"))) {
            throw bad("当前账号不是机构账号");
        }
        return reservations("agencyId", s(m, "agencyId"), false, p);
    }

    private JsonObject reservation(String key, String value, Map<String, String> p) {
        for (JsonObject r : reservations) {
            if (s(r, "id").equals(p(p, "id")) && s(r, key).equals(value)) {
                return r;
            }
        }
        throw bad("预约不存在");
    }

    /** The agency accepts ("1") or refuses ("2"); the member is told by a message. */
    JsonElement agencyUpdateReservation(JsonObject m, Map<String, String> p) {
        JsonObject r = reservation("agencyId", "02".equals(s(m, "type")) ? s(m, "agencyId") : "-", p);
        String status = p(p, "order_status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw bad("参数错误");
        }
        r.addProperty("status", Integer.parseInt(status));
        JsonObject a = find("agencies", "id", s(r, "agencyId"));
        JsonObject note = obj("id", nextId(), "memberId", s(r, "memberId"), "createTime", now(), "content",
                "您在" + s(a, "title") + "的预约（" + s(r, "startTime") + " " + s(r, "endTime") + "）"
                        + ("1".equals(status) ? "已成功" : "已被拒绝"));
        d.getAsJsonArray("messages").add(note);
        return new JsonPrimitive("1".equals(status) ? "已接受预约" : "已拒绝预约");
    }

    /** The member deletes ("99") a reservation. */
    JsonElement memberUpdateReservation(JsonObject m, Map<String, String> p) {
        JsonObject r = reservation("memberId", s(m, "memberId"), p);
        if (!"99".equals(p(p, "order_status"))) {
            throw bad("参数错误");
        }
        r.addProperty("status", 99);
        return new JsonPrimitive("删除成功");
    }

    // ---- orders, coupons, balances, messages

    /** Records the order as sent; with classId, num and zftype ("0" by the hour) it prices it. */
    JsonElement createOrder(JsonObject m, Map<String, String> p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!"uuid".equals(e.getKey())) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        JsonObject c = find("classTypes", "id", p(p, "classId"));
        if (c != null) {
            int type = "0".equals(p(p, "zftype")) ? 1 : 2;
            for (JsonElement e : c.getAsJsonArray("prices")) {
                if (e.getAsJsonObject().get("type").getAsInt() == type) {
                    int each = number(s(e.getAsJsonObject(), "price"), 0);
                    o.addProperty("amount", String.valueOf(type == 1 ? each * Math.max(1, number(p(p, "num"), 1)) : each));
                }
            }
        }
        o.addProperty("id", nextId());
        o.addProperty("memberId", s(m, "memberId"));
        o.addProperty("createTime", now());
        orders.add(o);
        return message("1");
    }

    List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    JsonElement coupons(JsonObject m, Map<String, String> p) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all("coupons")) {
            // "0" unused, "1" used, "2" expired (unused past its end)
            String status = "1".equals(s(c, "status")) ? "1" : s(c, "endTime").compareTo(today) < 0 ? "2" : "0";
            if (s(c, "memberId").equals(s(m, "memberId")) && (p(p, "status").isEmpty() || status.equals(p(p, "status")))) {
                JsonObject o = pick(c, "amount", "limitAmount", "startTime", "endTime");
                o.addProperty("agencyType", c.get("agencyType").getAsInt());
                list.add(o);
            }
        }
        return array(list);
    }

    JsonElement balances(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : all("balances")) {
            if (s(b, "memberId").equals(s(m, "memberId"))) {
                list.add(pick(b, "path", "title", "balance", "end_balance"));
            }
        }
        return array(list);
    }

    /** Messages to everyone and to the logged-in member, newest first. */
    JsonElement messages(Map<String, String> p) {
        JsonObject m = viewer(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : all("messages")) {
            if (s(n, "memberId").isEmpty() || m != null && s(n, "memberId").equals(s(m, "memberId"))) {
                list.add(0, pick(n, "content", "createTime"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", array(list));
        return o;
    }
}
