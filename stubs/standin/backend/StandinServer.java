/*
 * Stand-in backend: a small replacement for the company services the app talks to (TwApiService,
 * ApiService/ApiParameter, and the ERP/WEB pages), which cannot be had. One HTTP server on the JDK's
 * com.sun.net.httpserver, 127.0.0.1:18080 by default. Its data is held in memory, seeded on each
 * start() from data.json beside this class, and changed by what the requests send.
 * Reply shapes follow the app's parsing code:
 *  - TwApiService endpoints: {"code":200,"msg":"...","data":...}; the RoadFlowOpenApi ones put
 *    {"success":bool,"msg":"...","data":...} in data (what MainActivity.getloginApi reads).
 *  - ApiService / ApiParameter endpoints (/AppApi/...): {"Result":bool,"data":...}.
 *  - any other GET is a web page: plain HTML naming the path and the staff the token names.
 * Every request but login, the employee token, the version check and /files/ must carry a token
 * that login or the employee token issued (roadflow-token header, cookie or query, or a "token"
 * field of the JSON body); corp-id, when sent, must be the staff's corp.
 * Run on its own: java -cp <classes>:<gson> standin.backend.StandinServer [port]
 */
package standin.backend;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StandinServer {

    public static final int DEFAULT_PORT = 18080;

    /** How a route is guarded and how its refusals look. */
    private enum Kind { OPEN, TW, APP, PAGE }

    private interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method, path;
        final Kind kind;
        final Handler handler;

        Route(String method, String path, Kind kind, Handler handler) {
            this.method = method;
            this.path = path;
            this.kind = kind;
            this.handler = handler;
        }

        /** A path ending in "/" takes the rest of the path as an argument. */
        boolean matches(Req r) {
            return method.equals(r.method) && (path.endsWith("/") ? r.path.startsWith(path) : r.path.equals(path));
        }
    }

    private static final class Req {
        String method, path, host, query;
        Map<String, String> params = new HashMap<>();
        Map<String, List<String>> headers;
        byte[] body;
        JsonObject json;
        JsonObject staff;

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return "";
        }

        String q(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The body as a JSON object; an empty object when it is not one. */
        JsonObject json() {
            if (json == null) {
                json = parseObject(new String(body, StandardCharsets.UTF_8));
                if (json == null) json = new JsonObject();
            }
            return json;
        }

        String cookie(String name) {
            for (String c : header("Cookie").split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return "";
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String ENERGY = "/prod-api/businessoperation/energy/basicsettings";

    private final int port;
    private HttpServer server;
    private JsonObject db;
    /** token -> UserCode */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** stored path (/files/...) -> content */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final List<Route> routes = Arrays.asList(
            new Route("POST", "/RoadFlowOpenApi/User/Login", Kind.OPEN, this::login),
            new Route("POST", "/twapi/api/authentication/employee/token", Kind.OPEN, this::employeeToken),
            new Route("POST", "/RoadFlowOpenApi/User/GetUserPermission", Kind.TW, this::permission),
            new Route("POST", "/RoadFlowOpenApi/User/SaveUserHeaderImg", Kind.TW, this::saveHeadImg),
            new Route("POST", "/prod-api/employee/checking-in/punch_card", Kind.TW, this::punchCard),
            new Route("POST", "/iotwebapi/lbs/userLocation", Kind.TW, this::userLocation),
            new Route("GET", "/prod-api/organize/list", Kind.TW, r -> tw(200, "", corp(r.staff).get("organs"))),
            new Route("GET", "/prod-api/organize/list/my", Kind.TW, this::myOrgans),
            new Route("GET", "/crm/doc/list", Kind.TW, this::noticeList),
            new Route("GET", "/crm/doc/detail/", Kind.TW, this::noticeDetail),
            new Route("GET", "/RoadFlowApi/Mobile/GetNavigationTotal", Kind.TW, this::flowTotal),
            new Route("GET", "/crm/crm/work/badge", Kind.TW, this::workBadge),
            new Route("GET", "/quality/api/app/qm/todo/badge", Kind.TW, this::qualityBadge),
            new Route("POST", "/RoadFlowApi/Organize/SaveEditPass", Kind.TW, this::saveEditPass),
            new Route("POST", "/prod-api/openapi/auth/password/update", Kind.TW, this::updatePassword),
            new Route("POST", "/api/upload", Kind.TW, this::uploadFile),
            new Route("POST", "/crm/common/upload/crmapp", Kind.TW, this::uploadCrmApp),
            new Route("GET", ENERGY + "/meterbox/mobile/list", Kind.TW, this::searchBoxes),
            new Route("POST", ENERGY + "/meterbox/meterinfo", Kind.TW, this::meterInfo),
            new Route("GET", ENERGY + "/meter/cust/result/info/user/", Kind.TW, this::feePayers),
            new Route("POST", ENERGY + "/meter/cust/result/mobile/add", Kind.TW, this::indoorReading),
            new Route("POST", ENERGY + "/meter/public/result/mobile/add", Kind.TW, this::publicReading),
            new Route("GET", "/AppApi/Version/Newest", Kind.OPEN, this::newestVersion),
            new Route("GET", "/AppApi/Quality/TaskList", Kind.APP, this::qualityTasks),
            new Route("GET", "/AppApi/Quality/Standards", Kind.APP, r -> taskPage(r, "standards")),
            new Route("GET", "/AppApi/Quality/Deductions", Kind.APP, r -> taskPage(r, "deductions")),
            new Route("GET", "/AppApi/Quality/QuestionTypes", Kind.APP, r -> app(true, quality("questionTypes"))),
            new Route("GET", "/AppApi/Quality/Places", Kind.APP, this::places),
            new Route("GET", "/AppApi/Quality/Rectifiers", Kind.APP, this::rectifiers),
            new Route("POST", "/AppApi/Quality/UploadTask", Kind.APP, this::uploadQualityTask),
            new Route("GET", "/files/", Kind.OPEN, this::file));
    private final Route pageRoute = new Route("GET", "/", Kind.PAGE, this::page);

    public StandinServer() {
        this(DEFAULT_PORT);
    }

    /** port 0 takes a free port; getPort() tells which. */
    public StandinServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) {
        StandinServer s = new StandinServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("stand-in backend listening on http://127.0.0.1:" + s.getPort());
    }

    /** Starts listening with fresh data: no tokens, no uploads, data.json as it is. */
    public synchronized StandinServer start() {
        if (server != null) return this;
        try (InputStream in = StandinServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json is not on the class path");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            tokens.clear();
            files.clear();
            // each offered version's package: a stand-in file holding that version's record
            for (JsonObject v : list(db, "versions")) {
                String url = str(v, "Download");
                files.put(url.substring(url.indexOf("/files/")), v.toString().getBytes(StandardCharsets.UTF_8));
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer running;
        // stop() waits for the dispatcher, which may be waiting for this lock: do not hold it then
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public int getPort() {
        return server == null ? port : server.getAddress().getPort();
    }

    /**
     * The live data: data.json's sections plus what requests added (punches, tracks, readings,
     * uploads, qualityResults). Tests read it; change it only between requests.
     */
    public JsonObject data() {
        return db;
    }

    /** The content stored under a path that an upload replied with (/files/... or its full URL). */
    public byte[] file(String path) {
        int i = path.indexOf("/files/");
        return i < 0 ? null : files.get(path.substring(i));
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = read(ex);
            Route route = null;
            for (Route x : routes) {
                if (x.matches(r)) {
                    route = x;
                    break;
                }
            }
            if (route == null && "GET".equals(r.method)) route = pageRoute;
            if (route == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", ("no endpoint " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    String refused = route.kind == Kind.OPEN ? null : authorize(r);
                    try {
                        reply = refused == null ? route.handler.handle(r) : refuse(route.kind, refused);
                    } catch (Exception e) {
                        reply = route.kind == Kind.APP ? app(false, "服务器错误: " + e) : tw(500, "服务器错误: " + e, null);
                    }
                }
            }
        } catch (Exception e) {
            reply = tw(500, "服务器错误: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        r.query = ex.getRequestURI().getRawQuery();
        r.headers = ex.getRequestHeaders();
        r.host = r.header("Host");
        r.body = readAll(ex.getRequestBody());
        if (r.query != null) r.params.putAll(form(r.query));
        return r;
    }

    /** Finds the staff that the request's token names; null when allowed, else the reason. */
    private String authorize(Req r) {
        String[] candidates = {r.header("roadflow-token"), r.cookie("roadflow-token"), r.q("roadflow-token"),
                str(r.json(), "token"), r.cookie("roadflow-webapi-token")};
        for (String t : candidates) {
            String code = t == null || t.isEmpty() ? null : tokens.get(t);
            if (code != null) {
                r.staff = first("staff", o -> str(o, "UserCode").equals(code));
                break;
            }
        }
        if (r.staff == null) return "登录已失效，请重新登录";
        String corp = r.header("corp-id").isEmpty() ? r.header("corp_id") : r.header("corp-id");
        if (!corp.isEmpty() && !corp.equals(str(r.staff, "CorpID"))) return "企业编号与登录账号不符";
        return null;
    }

    private static Reply refuse(Kind kind, String reason) {
        if (kind == Kind.APP) return app(false, reason);
        if (kind == Kind.PAGE) return html(401, "未登录", "<p>" + reason + "</p>");
        return tw(401, reason, null);
    }

    // ---------------------------------------------------------------- reply shapes

    private static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** TwApiService shape. */
    private static Reply tw(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return json(o);
    }

    /** RoadFlowOpenApi shape: code 200, and success/msg/data inside data. */
    private static Reply roadflow(boolean success, String msg, Object data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("success", success);
        inner.addProperty("msg", msg);
        inner.add("data", GSON.toJsonTree(data));
        return tw(200, msg, inner);
    }

    /** ApiService shape. */
    private static Reply app(boolean result, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", result);
        o.add("data", GSON.toJsonTree(data));
        return json(o);
    }

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- login and user

    private Reply login(Req r) {
        JsonObject b = r.json();
        String account = str(b, "account"), password = str(b, "password");
        if (account.isEmpty() || password.isEmpty()) return roadflow(false, "账号和密码不能为空", null);
        String corp = r.header("corp-id");
        JsonObject st = first("staff", o -> str(o, "LoginCode").equals(account) && (corp.isEmpty() || str(o, "CorpID").equals(corp)));
        if (st == null || !str(st, "PassWord").equals(password)) return roadflow(false, "账号或密码错误", null);
        JsonObject user = st.deepCopy();
        user.remove("PassWord");
        user.remove("Comms");
        user.remove("Menus");
        user.addProperty("roadflow-token", issue(st));
        user.addProperty("Token", issue(st));
        return roadflow(true, "登录成功", user);
    }

    private Reply employeeToken(Req r) {
        JsonObject b = r.json();
        JsonObject st = first("staff", o -> str(o, "CorpID").equals(str(b, "corpID")) && str(o, "LoginCode").equals(str(b, "account")));
        if (st == null || !str(st, "PassWord").equals(str(b, "password"))) return tw(401, "账号或密码错误", null);
        return tw(200, "获取成功", issue(st));
    }

    private String issue(JsonObject staff) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(staff, "UserCode"));
        return token;
    }

    private Reply permission(Req r) {
        JsonArray mine = new JsonArray();
        JsonArray allowed = r.staff.getAsJsonArray("Menus");
        for (JsonObject group : list(db, "menus")) {
            if (allowed.contains(group.get("title"))) mine.add(group.deepCopy());
        }
        return roadflow(true, "", mine);
    }

    private Reply saveHeadImg(Req r) {
        String img = str(r.json(), "imgUrl");
        if (img.isEmpty()) return roadflow(false, "头像地址不能为空", null);
        r.staff.addProperty("HeadImg", img);
        return roadflow(true, "保存成功", img);
    }

    private Reply saveEditPass(Req r) {
        Map<String, String> f = form(new String(r.body, StandardCharsets.UTF_8));
        return changePassword(r.staff, f.getOrDefault("OldPass", ""), f.getOrDefault("NewPass", ""));
    }

    private Reply updatePassword(Req r) {
        JsonObject b = r.json();
        if (!str(b, "account").equals(str(r.staff, "LoginCode"))) return tw(403, "只能修改本人的密码", null);
        return changePassword(r.staff, str(b, "oldPwd"), str(b, "newPwd"));
    }

    private static Reply changePassword(JsonObject staff, String oldPass, String newPass) {
        if (!str(staff, "PassWord").equals(oldPass)) return tw(500, "原密码错误", null);
        if (newPass.trim().isEmpty()) return tw(500, "新密码不能为空", null);
        staff.addProperty("PassWord", newPass);
        return tw(200, "密码修改成功", null);
    }

    // ---------------------------------------------------------------- clock-in, track

    private Reply punchCard(Req r) {
        JsonObject point = parseObject(str(r.json(), "coordinate"));
        Double lat = point == null ? null : num(str(point, "lat")), lng = point == null ? null : num(str(point, "lng"));
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) return tw(500, "打卡失败：无法识别打卡位置", null);
        String user = str(r.staff, "UserCode");
        JsonObject last = null;
        for (JsonObject p : list(db, "punches")) if (str(p, "userCode").equals(user)) last = p;
        String type = last != null && "in".equals(str(last, "type")) ? "out" : "in";
        JsonObject rec = new JsonObject();
        rec.addProperty("userCode", user);
        rec.addProperty("type", type);
        rec.addProperty("lat", lat);
        rec.addProperty("lng", lng);
        rec.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        section("punches").add(rec);
        return tw(200, ("in".equals(type) ? "签到成功 " : "签退成功 ") + str(rec, "time"), rec);
    }

    private Reply userLocation(Req r) {
        Double lat = num(str(r.json(), "lat")), lng = num(str(r.json(), "lng"));
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) return tw(500, "位置无效", null);
        JsonObject tracks = db.has("tracks") ? db.getAsJsonObject("tracks") : new JsonObject();
        db.add("tracks", tracks);
        String user = str(r.staff, "UserCode");
        if (!tracks.has(user)) tracks.add(user, new JsonArray());
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        point.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        tracks.getAsJsonArray(user).add(point);
        return tw(200, "上传成功", tracks.getAsJsonArray(user).size());
    }

    // ---------------------------------------------------------------- organisations, notices, counts

    private Reply myOrgans(Req r) {
        JsonArray comms = r.staff.getAsJsonArray("Comms");
        JsonArray mine = new JsonArray();
        for (JsonObject o : list(corp(r.staff), "organs")) if (comms.contains(o.get("id"))) mine.add(o);
        return tw(200, "", mine);
    }

    private Reply noticeList(Req r) {
        Double number = num(r.q("number")), size = num(r.q("size"));
        if (number == null || size == null || number < 1 || size < 1) return tw(500, "分页参数有误", null);
        List<JsonObject> all = list(corp(r.staff), "notices");
        all.sort((a, b) -> str(b, "writeTime").compareTo(str(a, "writeTime")));
        JsonArray rows = new JsonArray();
        int from = (number.intValue() - 1) * size.intValue();
        for (int i = from; i < Math.min(all.size(), from + size.intValue()); i++) rows.add(noticeView(all.get(i), r.staff, false));
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("rows", rows);
        return tw(200, "", page);
    }

    /** Reading the detail marks the notice read by the staff. */
    private Reply noticeDetail(Req r) {
        String id = r.path.substring("/crm/doc/detail/".length());
        JsonObject n = null;
        for (JsonObject o : list(corp(r.staff), "notices")) if (str(o, "id").equals(id)) n = o;
        if (n == null) return tw(404, "通知不存在", null);
        if (!n.getAsJsonArray("readers").contains(r.staff.get("UserCode"))) n.getAsJsonArray("readers").add(r.staff.get("UserCode"));
        return tw(200, "", noticeView(n, r.staff, true));
    }

    private static JsonObject noticeView(JsonObject n, JsonObject staff, boolean content) {
        JsonObject v = n.deepCopy();
        JsonArray readers = v.getAsJsonArray("readers");
        v.remove("readers");
        if (!content) v.remove("content");
        v.addProperty("readCount", readers.size());
        v.addProperty("isRead", readers.contains(staff.get("UserCode")) ? 1 : 0);
        return v;
    }

    private Reply flowTotal(Req r) {
        String user = str(r.staff, "UserCode");
        JsonObject o = new JsonObject();
        o.addProperty("task_todo", count("flows", f -> str(f, "handler").equals(user) && "todo".equals(str(f, "status"))));
        return tw(200, "", o);
    }

    /** Work orders of the community: the pool's unassigned ones, and the user's by state. */
    private Reply workBadge(Req r) {
        String user = r.q("userId").isEmpty() ? str(r.staff, "UserCode") : r.q("userId"), comm = r.q("CommID");
        Map<String, Integer> n = new HashMap<>();
        for (JsonObject w : list(db, "workOrders")) {
            if (!str(w, "commId").equals(comm)) continue;
            String state = str(w, "state");
            if ("robPool".equals(state) || str(w, "handler").equals(user)) n.merge(state, 1, Integer::sum);
        }
        JsonObject o = new JsonObject(), dispatch = new JsonObject(), waitDeal = new JsonObject();
        o.addProperty("robPool", n.getOrDefault("robPool", 0));
        for (String s : new String[]{"suspend", "deal"}) dispatch.addProperty(s, n.getOrDefault(s, 0));
        for (String s : new String[]{"stayConfirm", "staySendOrders", "stayTakeOrders", "stayDispose", "stayAcceptance", "stayTurnOrder"}) {
            waitDeal.addProperty(s, n.getOrDefault(s, 0));
        }
        o.add("dispatch", dispatch);
        o.add("waitDeal", waitDeal);
        return tw(200, "", o);
    }

    /** The user's rectifications of the community by state; undone quality tasks count as waitingDeal. */
    private Reply qualityBadge(Req r) {
        String user = str(r.staff, "UserCode"), comm = r.q("CommID");
        JsonObject o = new JsonObject();
        for (String s : new String[]{"waitingReceive", "waitingDeal", "waitingTranspond", "waitingAudit", "waitingSpotCheck", "waitingRectify", "waitingCheck"}) {
            o.addProperty(s, count("rectifications", x -> str(x, "commId").equals(comm) && str(x, "handler").equals(user) && str(x, "state").equals(s)));
        }
        o.addProperty("waitingDeal", o.get("waitingDeal").getAsInt() + quality("tasks").stream()
                .filter(t -> str(t, "commId").equals(comm) && str(t, "userCode").equals(user) && "0".equals(str(t, "taskState"))).count());
        return tw(200, "", o);
    }

    // ---------------------------------------------------------------- uploads

    /** FILE_URL_New upload: code 1 and the stored file's full address. */
    private Reply uploadFile(Req r) {
        List<Object[]> parts = multipart(r, "file");
        if (parts.isEmpty()) return tw(0, "没有收到文件", "没有收到文件");
        String path = store(parts.get(0), r.q("module"), r.staff);
        return tw(1, "上传成功", "http://" + (r.host.isEmpty() ? "127.0.0.1:" + getPort() : r.host) + path);
    }

    /** crmapp upload: the stored paths, relative to the server, as a JSON array. */
    private Reply uploadCrmApp(Req r) {
        List<Object[]> parts = multipart(r, "files");
        if (parts.isEmpty()) return tw(500, "没有收到文件", null);
        JsonArray paths = new JsonArray();
        for (Object[] p : parts) paths.add(store(p, "crmapp", r.staff));
        return tw(200, "上传成功", paths);
    }

    private String store(Object[] part, String module, JsonObject staff) {
        String name = (String) part[0];
        int dot = name.lastIndexOf('.');
        String path = "/files/" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        files.put(path, (byte[]) part[1]);
        JsonObject rec = new JsonObject();
        rec.addProperty("path", path);
        rec.addProperty("name", name);
        rec.addProperty("module", module);
        rec.addProperty("size", ((byte[]) part[1]).length);
        rec.addProperty("userCode", str(staff, "UserCode"));
        section("uploads").add(rec);
        return path;
    }

    private Reply file(Req r) {
        byte[] content = files.get(r.path);
        if (content == null) return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        String type = URLConnection.guessContentTypeFromName(r.path);
        return new Reply(200, type == null ? "application/octet-stream" : type, content);
    }

    // ---------------------------------------------------------------- meter reading

    private Reply searchBoxes(Req r) {
        String comm = r.q("commId"), type = r.q("meterBoxType"), code = r.q("meterBoxCode"), name = r.q("meterBoxName"), id = r.q("id");
        JsonArray rows = new JsonArray();
        for (JsonObject b : list(db, "meterBoxes")) {
            if (str(b, "commId").equals(comm) && (type.isEmpty() || str(b, "meterBoxType").equals(type))
                    && str(b, "meterBoxCode").contains(code) && str(b, "meterBoxName").contains(name) && (id.isEmpty() || str(b, "id").equals(id))) {
                rows.add(b);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", rows.size());
        page.add("rows", rows);
        return tw(200, "", page);
    }

    private Reply meterInfo(Req r) {
        String id = str(r.json(), "id");
        JsonObject box = first("meterBoxes", b -> str(b, "id").equals(id) && str(b, "commId").equals(str(r.json(), "commId")));
        if (box == null) return tw(500, "表箱不存在", null);
        JsonArray meters = new JsonArray();
        for (JsonObject m : list(db, "meters")) if (str(m, "boxId").equals(id)) meters.add(meterView(m));
        return tw(200, "", meters);
    }

    /** A meter as the list shows it: its box's community, and for a room meter the room and its current payer. */
    private JsonObject meterView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("commId", str(first("meterBoxes", b -> str(b, "id").equals(str(m, "boxId"))), "commId"));
        String res = str(m, "resourceId");
        if (!res.isEmpty()) {
            v.addProperty("resourceName", str(first("rooms", x -> str(x, "resourceId").equals(res)), "resourceName"));
            JsonObject payer = first("feePayers", p -> str(p, "resourceId").equals(res) && "1".equals(str(p, "activeStatus")) && "1".equals(str(p, "relation")));
            if (payer == null) payer = first("feePayers", p -> str(p, "resourceId").equals(res) && "1".equals(str(p, "activeStatus")));
            if (payer != null) {
                v.addProperty("customerId", str(payer, "id"));
                v.addProperty("customerName", str(payer, "name"));
            }
        }
        return v;
    }

    private Reply feePayers(Req r) {
        String res = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (first("rooms", x -> str(x, "resourceId").equals(res)) == null) return tw(500, "房屋不存在", null);
        JsonArray payers = new JsonArray();
        for (JsonObject p : list(db, "feePayers")) if (str(p, "resourceId").equals(res)) payers.add(p);
        return tw(200, "", payers);
    }

    private Reply indoorReading(Req r) {
        JsonObject b = r.json();
        JsonObject m = first("meters", x -> str(x, "meterId").equals(str(b, "meterId")) && str(x, "resourceId").equals(str(b, "resourceId")));
        if (m == null) return tw(500, "表计不存在", null);
        if (first("feePayers", p -> str(p, "id").equals(str(b, "customerId")) && str(p, "resourceId").equals(str(b, "resourceId"))) == null) {
            return tw(500, "费用承担对象不属于该房屋", null);
        }
        return reading(r, m);
    }

    private Reply publicReading(Req r) {
        JsonObject m = first("meters", x -> !str(x, "publicMeterId").isEmpty() && str(x, "publicMeterId").equals(str(r.json(), "publicMeterId")));
        return m == null ? tw(500, "表计不存在", null) : reading(r, m);
    }

    /** Checks a reading against the meter's last one and, when accepted, makes it the last one. */
    private Reply reading(Req r, JsonObject m) {
        JsonObject b = r.json();
        if (!str(meterView(m), "commId").equals(str(b, "commId"))) return tw(500, "表计不属于该项目", null);
        double last = m.get("endDegree").getAsDouble(), ratio = m.get("ratio").getAsDouble() == 0 ? 1 : m.get("ratio").getAsDouble();
        Double end = num(str(b, "endDegree"));
        if (end == null) return tw(500, "本次止数有误", null);
        if (end < last) return tw(500, "本次止数不能小于上次止数" + last, null);
        Double newStart = num(str(b, "newStartDegree")), newEnd = num(str(b, "newEndDegree"));
        boolean replaced = newStart != null && newEnd != null;
        if (replaced && newEnd < newStart) return tw(500, "新表止数不能小于新表起数", null);
        double usage = end - last + (replaced ? newEnd - newStart : 0);
        Double loss = num(str(b, "extraDosage"));
        String date = str(b, "listDate").isEmpty() ? now("yyyy-MM-dd") : str(b, "listDate");
        m.addProperty("startDegree", replaced ? newStart : last);
        m.addProperty("endDegree", replaced ? newEnd : end);
        m.addProperty("dosage", Math.round(usage * ratio * 100) / 100.0);
        m.addProperty("extraDosage", loss == null ? 0 : loss);
        m.addProperty("listDate", date);
        m.addProperty("userName", str(r.staff, "UserName"));
        JsonObject rec = b.deepCopy();
        rec.addProperty("userCode", str(r.staff, "UserCode"));
        rec.addProperty("dosage", m.get("dosage").getAsDouble());
        section("readings").add(rec);
        return tw(200, "抄表成功", meterView(m));
    }

    // ---------------------------------------------------------------- quality inspection

    private Reply newestVersion(Req r) {
        JsonObject newest = null;
        for (JsonObject v : list(db, "versions")) {
            if (newest == null || v.get("Version").getAsInt() > newest.get("Version").getAsInt()) newest = v;
        }
        if (newest == null) return app(false, "暂无版本信息");
        JsonArray data = new JsonArray();
        data.add(newest);
        return app(true, data);
    }

    /** The staff's undone tasks of the community, with their counts; unpaged standards come along. */
    private Reply qualityTasks(Req r) {
        String comm = r.q("CommID"), user = str(r.staff, "UserCode");
        JsonArray tasks = new JsonArray();
        for (JsonObject t : quality("tasks")) {
            if (!str(t, "userCode").equals(user) || !"0".equals(str(t, "taskState")) || !(comm.isEmpty() || str(t, "commId").equals(comm))) continue;
            JsonObject v = t.deepCopy();
            List<JsonObject> standards = ofTask("standards", str(t, "taskId"));
            v.addProperty("standardNum", standards.size());
            v.addProperty("deductionNum", ofTask("deductions", str(t, "taskId")).size());
            if (t.get("standardPager").getAsInt() != 1) v.add("standards", GSON.toJsonTree(standards));
            tasks.add(v);
        }
        return app(true, tasks);
    }

    private Reply taskPage(Req r, String section) {
        String taskId = r.q("TaskId");
        if (staffTask(r.staff, taskId) == null) return app(false, "任务不存在");
        Double index = num(r.q("PageIndex")), size = num(r.q("PageSize"));
        if (index == null || size == null || index < 1 || size < 1) return app(false, "分页参数有误");
        List<JsonObject> all = ofTask(section, taskId);
        int from = (index.intValue() - 1) * size.intValue();
        return app(true, all.subList(Math.min(from, all.size()), Math.min(from + size.intValue(), all.size())));
    }

    private Reply places(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : quality("places")) if (str(p, "commId").equals(r.q("CommID"))) out.add(p);
        return app(true, out);
    }

    /** Rectifiers: the corp's staff who work in the community. */
    private Reply rectifiers(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list(db, "staff")) {
            if (str(s, "CorpID").equals(str(r.staff, "CorpID")) && s.getAsJsonArray("Comms").contains(new JsonPrimitive(r.q("CommID")))) {
                JsonObject o = new JsonObject();
                o.addProperty("userCode", str(s, "UserCode"));
                o.addProperty("userName", str(s, "UserName"));
                out.add(o);
            }
        }
        return app(true, out);
    }

    /** Stores a task's result: its TaskId must be the staff's, each Standards entry's TaskStandardId and ScoreItemID the task's. */
    private Reply uploadQualityTask(Req r) {
        JsonObject b = parseObject(new String(r.body, StandardCharsets.UTF_8));
        if (b == null) return app(false, "无法解析上传的任务数据");
        JsonObject task = staffTask(r.staff, str(b, "TaskId"));
        if (task == null) return app(false, "任务不存在或不属于当前用户：" + str(b, "TaskId"));
        if (!b.has("Standards") || !b.get("Standards").isJsonArray()) return app(false, "缺少检查标准(Standards)");
        String taskId = str(task, "taskId");
        for (JsonElement e : b.getAsJsonArray("Standards")) {
            if (!e.isJsonObject()) return app(false, "检查标准格式有误");
            String id = str(e.getAsJsonObject(), "TaskStandardId"), item = str(e.getAsJsonObject(), "ScoreItemID");
            if (ofTask("standards", taskId).stream().noneMatch(x -> str(x, "taskStandardId").equals(id))) return app(false, "检查标准不属于该任务：" + id);
            if (!item.isEmpty() && ofTask("deductions", taskId).stream().noneMatch(x -> str(x, "scoreItemID").equals(item))) {
                return app(false, "加扣分项不属于该任务：" + item);
            }
        }
        task.addProperty("taskState", "1");
        task.addProperty("didEndTime", str(b, "DidEndTime").isEmpty() ? now("yyyy-MM-dd HH:mm:ss") : str(b, "DidEndTime"));
        task.addProperty("didEndUserCode", str(r.staff, "UserCode"));
        task.addProperty("didEndUserName", str(r.staff, "UserName"));
        b.addProperty("userCode", str(r.staff, "UserCode"));
        section("qualityResults").add(b);
        return app(true, "上传成功");
    }

    private JsonObject staffTask(JsonObject staff, String taskId) {
        for (JsonObject t : quality("tasks")) {
            if (str(t, "taskId").equals(taskId) && str(t, "userCode").equals(str(staff, "UserCode"))) return t;
        }
        return null;
    }

    private List<JsonObject> ofTask(String section, String taskId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : quality(section)) if (str(o, "taskId").equals(taskId)) out.add(o);
        return out;
    }

    private List<JsonObject> quality(String section) {
        return list(db.getAsJsonObject("quality"), section);
    }

    // ---------------------------------------------------------------- web pages

    private Reply page(Req r) {
        String loadurl = r.q("loadurl");
        String asked = r.path + (r.query == null ? "" : "?" + URLDecoder.decode(r.query, StandardCharsets.UTF_8));
        String staff = str(r.staff, "UserName") + "（" + str(r.staff, "UserCode") + "，" + str(r.staff, "CorpName") + "）";
        return html(200, loadurl.isEmpty() ? r.path : loadurl,
                "<h3>" + esc(asked) + "</h3><p id=\"path\">" + esc(r.path) + "</p><p id=\"staff\">" + esc(staff) + "</p>");
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject corp(JsonObject staff) {
        return first("corps", c -> str(c, "CorpID").equals(str(staff, "CorpID")));
    }

    private JsonObject first(String section, Predicate<JsonObject> test) {
        for (JsonObject o : list(db, section)) if (test.test(o)) return o;
        return null;
    }

    private int count(String section, Predicate<JsonObject> test) {
        return (int) list(db, section).stream().filter(test).count();
    }

    /** A section of the data that requests add to, made on first use. */
    private JsonArray section(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private static List<JsonObject> list(JsonObject parent, String name) {
        List<JsonObject> out = new ArrayList<>();
        if (parent != null && parent.has(name)) for (JsonElement e : parent.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The file parts of a multipart body sent under one field name, each as {filename, content}. */
    private static List<Object[]> multipart(Req r, String field) {
        List<Object[]> parts = new ArrayList<>();
        String type = r.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] d = r.body;
        int pos = indexOf(d, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(d, boundary, start);
            int headEnd = indexOf(d, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(d, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (field.equals(name) && filename != null) parts.add(new Object[]{filename, Arrays.copyOfRange(d, headEnd + 4, next - 2)});
            pos = next;
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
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

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
