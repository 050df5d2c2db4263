// The stand-in of the app's API server: HTTP, request parsing and routing of every path that
// http/APIService and http/APIService1 declare. Answers are {"body": payload}; a refused request
// answers 400 (401 on a ".security" path without a logged-in member) with {"message": text}.
// Run: mvn -q test-compile exec:java@server [-Dapi.host=127.0.0.1] [-Dapi.port=8080] [-Dapi.data=...]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("; ?name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Store store;

    private ApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("api.host", "127.0.0.1");
        ApiServer server = start(host, Integer.parseInt(System.getProperty("api.port", "8080")));
        System.out.println("API server stand-in on http://" + host + ":" + server.getPort() + "/");
        new CountDownLatch(1).await();
    }

    /** Starts on host:port (0 = a free port) with a fresh copy of the data. */
    public static ApiServer start(String host, int port) throws IOException {
        Store store = new Store(System.getProperty("api.data", "stubs/server/data.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        final ApiServer server = new ApiServer(http, store);
        http.createContext("/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** The orders recorded so far, oldest first, with every field the app sent (uuid left out). */
    public List<JsonObject> orders() {
        synchronized (store) {
            return store.orders();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            synchronized (store) {
                answer.add("body", route(path, params, files, exchange.getRequestHeaders().getFirst("Host")));
            }
        } catch (Store.Refused refused) {
            status = refused.status;
            answer.addProperty("message", refused.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.addProperty("message", "服务器错误");
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, Map<String, String> p, Map<String, byte[]> files, String host) {
        Store s = store;
        JsonObject m = path.endsWith(".security") ? s.auth(p) : null;
        switch (path.substring(path.indexOf("v1.0/") + 5)) {
            case "sendSms.json": return s.sendSms(p);
            case "phone/register.json": return s.register(p);
            case "phone/login.json": return s.smsLogin(p);
            case "account/login.json": return s.passwordLogin(p);
            case "phone/password.json": return s.resetPassword(p);
            case "account/getCitys.json": return s.citys();
            case "account/getSchools.json": return s.schools(p);
            case "account/updateLogo.json": return s.updateLogo(s.auth(p), files, p.get("logo"));
            case "account/updateMemberDetail.json": return s.updateMemberDetail(s.auth(p), p);
            case "queryMemberDetail.security": return s.memberDetail(m);
            case "insertMemberAdvice.json": return s.advice(p);
            case "banner.json": return s.banners(p);
            case "column.json": return s.categories();
            case "news/limit.json": return s.newsLimit(p);
            case "recommend/init.json": return s.homeInit(p);
            case "openClassSubject.json": return s.subjects("1", p);
            case "page/openClass.json": return s.coursePage("1", p);
            case "trialLessonSubject.json": return s.subjects("2", p);
            case "page/trialLesson.json": return s.coursePage("2", p);
            case "page/news.json": return s.newsPage(p);
            case "teacher.json": return s.teachers(p);
            case "teacherDetail.json": return s.teacherDetail(p);
            case "searchCourses.json": return s.search(p);
            case "news/detail.json": return s.newsDetail(p);
            case "page/newsComment.json": return s.commentPage("news:" + Store.p(p, "newsId"), p);
            case "news/doComment.security": return s.doComment(m, "news:" + Store.p(p, "newsId"), p);
            case "news/thumbupComment.security": return s.thumbup(m, p);
            case "init.json": return s.schoolInit(p);
            case "classType/detai.json": return s.classType(p);
            case "classType/subjects.json": return s.subjects("", p);
            case "classType/courses.json": return s.coursePage("", p);
            case "highSchool/list.json": return s.highSchools(p);
            case "course/detail.json": return s.video(p);
            case "queryAgencyById.json": return s.agencyById(p);
            case "queryNearAgency.json": return s.nearAgency(p);
            case "course/queryComment.json": return s.commentPage("course:" + Store.p(p, "courseId"), p);
            case "course/doComment.security": return s.doComment(m, "course:" + Store.p(p, "courseId"), p);
            case "course/thumbupComment.security": return s.thumbup(m, p);
            case "getMemberBrowses.json": return s.memberBrowses(p);
            case "getMemberLove.json": return s.memberLove(p);
            case "doCollection.security": return s.doCollection(m, p);
            case "queryCollection.security": return s.queryCollection(m, p);
            case "doReservation.security": return s.doReservation(m, p);
            case "reservationOrder.security": return s.memberReservations(m, p);
            case "queryAgencyReservationOrder.security": return s.agencyReservations(m, p);
            case "updateReservationOrderState.security": return s.agencyUpdateReservation(m, p);
            case "updateMemberReservationOrderState.security": return s.memberUpdateReservation(m, p);
            case "createOrder.security": return s.createOrder(m, p);
            case "querySantaoCouponByStatus.security": return s.coupons(m, p);
            case "queryClassBalance.security": return s.balances(m);
            case "scanAddress.security": return s.scan(p);
            case "stsInfoUrl.json": return s.playUrl(p, host);
            default:
                if (path.equals("api/User/message")) {
                    return s.messages(p);
                }
                throw new Store.Refused(404, "没有这个接口：" + path);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go to params; a file part's bytes go to files and its file name to params. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                files.put(name.group(1), content);
                params.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}
