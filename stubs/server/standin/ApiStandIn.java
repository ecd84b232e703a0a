// Stand-in for the app's server (protocal/ApiService): a small working replacement that keeps its own state,
// started by the tests and the start command; /stub/... is its control API, not part of the app's server.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiStandIn implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String EXPIRED = "登录已过期，请重新登录";
    private final HttpServer server;
    private final byte[] data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Random rnd = new Random();
    private JsonObject store;
    private String captcha = "";
    private Map<String, String> params;
    private String base;

    private ApiStandIn(int port, byte[] data) throws IOException {
        this.data = data;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static ApiStandIn start(int port, File data) throws IOException {
        return start(port, new FileInputStream(data));
    }

    public static ApiStandIn start(int port, InputStream data) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = data) {
            return new ApiStandIn(port, readAll(in));
        }
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/standin-data.json"));
        System.out.println("Stand-in server at " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        load(new String(data, StandardCharsets.UTF_8));
        files.clear();
        sms.clear();
        captcha = "";
    }

    public synchronized void load(String json) {
        store = new JsonParser().parse(json).getAsJsonObject();
    }

    public synchronized String state() {
        return GSON.toJson(store);
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public synchronized String captcha() {
        return captcha;
    }

    /** Makes getVersion answer one version_code higher than now. */
    public synchronized String newerVersion() {
        if (!store.has("version")) store.add("version", o("update_addr", "{base}/download/ddsx.apk", "force_update", 0));
        JsonObject v = store.getAsJsonObject("version");
        v.addProperty("version_code", String.valueOf(n(v, "version_code") + 1));
        v.addProperty("content", "版本" + g(v, "version_code") + "：修复已知问题，提升使用体验。");
        return v.toString();
    }

    /** Marks the pending donation with this order number paid (all pending ones when order is empty), as Alipay's notice would. */
    public synchronized int markPaid(String order) {
        int count = 0;
        for (JsonObject d : list("donations")) {
            if (d.get("paid").getAsBoolean() || !(order == null || order.isEmpty() || order.equals(g(d, "order")))) continue;
            d.addProperty("paid", true);
            d.addProperty("makedatetime", now());
            JsonObject pr = byId("projects", n(d, "cid"));
            if (pr != null && n(pr, "state") == 2 && paid(n(pr, "id")) >= dbl(g(pr, "target_amount"))) pr.addProperty("state", 4);
            count++;
        }
        return count;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            params = new HashMap<>();
            query(ex.getRequestURI().getRawQuery());
            List<byte[]> parts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if (ct.startsWith("multipart/")) multipart(body, ct, names, parts);
            else if (!path.startsWith("/stub/")) query(new String(body, StandardCharsets.UTF_8));
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] f = files.containsKey(name) ? files.get(name) : picture(name);
                send(ex, 200, files.containsKey(name) && !name.endsWith(".png") ? "image/jpeg" : "image/png", f);
            } else if (path.startsWith("/download/")) {
                String code = g(store.getAsJsonObject("version"), "version_code");
                send(ex, 200, "application/vnd.android.package-archive", ("ddsx stand-in update, version_code " + code + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                JsonObject b = null;
                for (JsonObject x : list("banners")) if (g(x, "banner_link").endsWith(path)) b = x;
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + g(b, "banner_name")
                        + "</title></head><body><h2>" + g(b, "banner_name") + "</h2><p>" + g(b, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/stub/")) {
                String r = control(path.substring(6), new String(body, StandardCharsets.UTF_8));
                send(ex, r == null ? 404 : 200, "text/plain; charset=utf-8", String.valueOf(r).getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement r = path.startsWith("/api/") || path.startsWith("/userStencil/") ? api(path.substring(path.lastIndexOf('/') + 1), names, parts) : null;
                if (r == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", r.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String control(String what, String body) {
        switch (what) {
            case "reset": reset(); return "OK";
            case "load": load(body); return "OK";
            case "state": return state();
            case "sms": return smsCode(s("mobile"));
            case "captcha": return captcha;
            case "version": return newerVersion().replace("{base}", base);
            case "paid": return String.valueOf(markPaid(s("order")));
            default: return null;
        }
    }

    private JsonElement api(String name, List<String> names, List<byte[]> parts) throws IOException {
        JsonObject u = null;
        for (JsonObject x : list("users")) if (!s("token").isEmpty() && s("token").equals(g(x, "token"))) u = x;
        long uid = u == null ? 0 : n(u, "id");
        boolean needsUser = Arrays.asList("Bindingcell", "mergeUser", "userinfoHome", "myloveListHome", "getEnshrine", "mythreadListHome", "fatchVolunteer",
                "countInternalLetter", "getInternalLetter", "delInternalLetter", "addVolunteer", "getSearchKeyword", "delKeyword", "updateDotresult", "updateEnshrine",
                "updateConfirm", "updateComplaint", "updateBankInfo", "upwithdrawals", "selectBankInfo", "withdrawalslist", "ZFBPay", "updateStudentFund",
                "updateStudentLoan", "updateBaseinfo", "saveInformation", "saveProject").contains(name);
        if (u == null && needsUser) {
            JsonObject r = o("status", 10030, "msg", EXPIRED);
            if (name.equals("myloveListHome") || name.equals("withdrawalslist")) r.add("data", new JsonArray());
            if (name.equals("countInternalLetter") || name.startsWith("update")) r.addProperty("data", name.equals("updateDotresult") || name.equals("updateEnshrine") ? -1 : 0);
            if (name.equals("addVolunteer")) r.addProperty("data", EXPIRED);
            return r;
        }
        String mobile = s("mobile");
        JsonArray out = new JsonArray();
        switch (name) {
            case "captcha":
                captcha = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
                return o("status", 1, "msg", "获取成功", "data", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(captcha)));
            case "checkVerification": {
                boolean ok = !captcha.isEmpty() && captcha.equalsIgnoreCase(s("verification"));
                return o("status", ok ? 1 : 0, "msg", ok ? "验证成功" : "图形验证码错误");
            }
            case "reSmsSend":
                if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
                if (captcha.isEmpty() || !captcha.equalsIgnoreCase(s("verification"))) return fail("图形验证码错误");
                sms.put(mobile, random("0123456789", 6));
                System.out.println("[短信] " + mobile + "：您的验证码是 " + sms.get(mobile) + "，请勿泄露给他人。");
                return o("status", 1, "msg", "发送成功");
            case "checkMobile": {
                boolean ok = sms.containsKey(mobile) && sms.get(mobile).equals(s("VerifCode"));
                return o("status", ok ? 1 : 0, "msg", ok ? "验证成功" : "验证码错误");
            }
            case "checkPhone":
                return o("status", find("users", "mobile", mobile) != null ? 1 : 0);
            case "register":
                if (!mobile.matches("1\\d{10}") || s("password").isEmpty()) return fail("手机号或密码有误");
                if (find("users", "mobile", mobile) != null) return fail("此号码已注册");
                add("users", o("id", nextId("users"), "mobile", mobile, "password", s("password"), "token", "", "unionid", "",
                        "nickname", mobile.substring(0, 3) + "****" + mobile.substring(7), "headimgurl", "{base}/files/avatar.png"));
                return o("status", 1, "msg", "注册成功");
            case "forgetPassword": {
                JsonObject x = find("users", "mobile", mobile);
                if (x == null) return fail("此号码尚未注册");
                if (s("newPassword").isEmpty()) return fail("请输入新密码");
                x.addProperty("password", s("newPassword"));
                x.addProperty("token", "");
                return o("status", 1, "msg", "密码已重置");
            }
            case "login": {
                JsonObject x = find("users", "mobile", mobile);
                if (x == null) return fail("此号码尚未注册");
                if (g(x, "password").isEmpty() || !g(x, "password").equals(s("password"))) return fail("密码错误");
                x.addProperty("token", random("0123456789abcdef", 32));
                return o("status", 1, "msg", "登录成功", "token", g(x, "token"), "headimgurl", g(x, "headimgurl"), "username", g(x, "nickname"), "mobile", mobile);
            }
            case "wechatLogin": {
                String un = unquote(s("unionid"));
                if (un.isEmpty()) return fail("缺少unionid");
                JsonObject x = find("users", "unionid", un);
                if (x == null) add("users", x = o("id", nextId("users"), "mobile", "", "password", "", "unionid", un));
                if (!s("nickname").isEmpty()) x.addProperty("nickname", s("nickname"));
                if (!s("headimgurl").isEmpty()) x.addProperty("headimgurl", s("headimgurl"));
                x.addProperty("token", random("0123456789abcdef", 32));
                return o("status", 1, "data", o("mobile", g(x, "mobile"), "token", g(x, "token"), "headimgurl", g(x, "headimgurl"),
                        "nickname", g(x, "nickname"), "openid", "o" + un));
            }
            case "Bindingcell": {
                JsonObject x = find("users", "mobile", mobile);
                if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
                if (x != null && x != u) return fail("该手机号已注册，请合并帐号");
                u.addProperty("mobile", mobile);
                return ok();
            }
            case "mergeUser": {
                JsonObject x = find("users", "mobile", mobile);
                if (x == null) return fail("此号码尚未注册");
                if (x == u) return ok();
                if (!g(x, "unionid").isEmpty()) return o("status", 100004, "msg", "手机号已经进行了微信绑定");
                for (String k : store.keySet())
                    if (store.get(k).isJsonArray()) for (JsonObject y : list(k)) if (n(y, "uid") == n(x, "id")) y.addProperty("uid", uid);
                for (String k : Arrays.asList("mobile", "password", "bank_card", "open_bank", "id_code", "keywords"))
                    if (x.has(k) && g(u, k).isEmpty()) u.add(k, x.get(k));
                a("users").remove(x);
                return ok();
            }
            case "threadListHome": {
                List<JsonObject> r = new ArrayList<>();
                List<String> pids = Arrays.asList(s("allpid").split("\\D+"));
                List<String> states = Arrays.asList(s("state").replace("init", "0,1").replace("ing", "2,3").replace("ok", "4").split("\\D+"));
                for (JsonObject x : desc("projects"))
                    if (match(x, "class", "class") && match(x, "type", "type") && match(x, "volunteer_id", "volunteer_id")
                            && (s("allpid").isEmpty() || pids.contains(g(x, "id"))) && (s("state").isEmpty() || states.contains(g(x, "state"))))
                        r.add(project(x, uid));
                return paged(r, s("limit").isEmpty() ? 10 : (int) i("limit"));
            }
            case "threadInfo": {
                JsonObject x = byId("projects", i("id"));
                return x == null ? fail("项目不存在") : o("status", 1, "data", project(x, uid));
            }
            case "getVolunteerProject": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc("projects")) if (n(x, "volunteer_id") == i("volunteer_id")) r.add(project(x, uid));
                return paged(r, 10);
            }
            case "getProvice":
            case "getCity":
            case "getCounty":
            case "getTown": {
                int k = Arrays.asList("getProvice", "getCity", "getCounty", "getTown").indexOf(name);
                String key = new String[]{"", "provice_id", "city_id", "county_id"}[k];
                for (JsonObject x : list(new String[]{"provinces", "cities", "counties", "towns"}[k])) if (k == 0 || n(x, key) == i(key)) out.add(x);
                return o("status", 1, "data", out);
            }
            case "getBanner":
                for (JsonObject x : list("banners")) if (match(x, "type", "type") && (s("limit").isEmpty() || out.size() < i("limit"))) out.add(x);
                return o("status", 1, "data", out);
            case "getStudentLoan":
            case "getStudentFund": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc(name.endsWith("Loan") ? "loans" : "funds")) if (match(x, "status", "status")) r.add(student(x, uid));
                JsonObject pg = paged(r, 10);
                pg.remove("status");
                return o("status", 1, "data", pg);
            }
            case "getOneStudentLoan":
            case "getOneStudentFund": {
                JsonObject x = byId(name.endsWith("Loan") ? "loans" : "funds", i("id"));
                return x == null ? fail("项目不存在") : o("status", 1, "data", student(x, uid));
            }
            case "saveProject": {
                if (s("title").isEmpty()) return fail("请填写项目标题");
                JsonObject x = upsert("projects", uid);
                JsonObject v = find("volunteers", "uid", uid);
                copy(x, "title", "target_amount", "details", "name", "mobile", "school_information", "#class", "#type", "#grade", "#age", "#gender");
                x.add("image1", array(s("image1")));
                x.addProperty("volunteer_id", v != null ? n(v, "id") : i("volunteer_id"));
                x.addProperty("cityName", v != null ? g(v, "city_name") : "");
                x.addProperty("state", 1);
                if (!x.has("starttime")) x.addProperty("starttime", now());
                return ok();
            }
            case "updateBaseinfo": {
                JsonObject x = upsert("baseinfos", uid);
                copy(x, "name", "identification", "mobile", "bankCard", "school", "major", "#age", "#sex", "#stage", "#grade");
                return o("status", 1, "data", n(x, "id"));
            }
            case "updateStudentLoan":
            case "updateStudentFund": {
                JsonObject b = byId("baseinfos", i("bid"));
                if (b == null || n(b, "uid") != uid) return fail("请先填写基本信息");
                JsonObject x = upsert(name.endsWith("Loan") ? "loans" : "funds", uid);
                copy(x, "title", "introduction", "money", "#bid");
                if (!x.has("money")) x.addProperty("money", "0");
                x.add("img", array(s("img")));
                for (String k : Arrays.asList("name", "age", "sex", "stage")) x.add(k, b.get(k));
                x.addProperty("status", 0);
                x.addProperty("created", now());
                return ok();
            }
            case "mythreadListHome": {
                List<JsonObject> r = new ArrayList<>();
                String[] kinds = {"projects", "loans", "funds"};
                for (int k = 0; k < 3; k++)
                    for (JsonObject x : desc(kinds[k])) {
                        long state = k == 0 ? n(x, "state") : n(x, "status") + 1;
                        if (n(x, "uid") == uid && (s("state").isEmpty() || String.valueOf(state).equals(s("state")))) r.add(row(k + 1, x, uid));
                    }
                return paged(r, 10);
            }
            case "getEnshrine":
                for (JsonObject m : list("marks")) {
                    JsonObject x = n(m, "uid") != uid ? null : byId(kind(n(m, "type")), n(m, "relation_id"));
                    if (x != null) out.add(row((int) n(m, "type"), x, uid));
                }
                return o("status", 1, "data", o("data", out));
            case "getDotresult":
                return o("status", 1, "data", o("countData", count("likes", 0), "dotresult", uid != 0 && count("likes", uid) > 0 ? 1 : 0));
            case "getMyEnshrine":
                return o("status", uid != 0 && count("marks", uid) > 0 ? 1 : 0);
            case "updateDotresult":
            case "updateEnshrine": {
                String arr = name.equals("updateDotresult") ? "likes" : "marks";
                if (byId(kind(i("type")), i("relation_id")) == null) return o("status", 0, "msg", "项目不存在", "data", -1);
                for (JsonObject m : list(arr))
                    if (n(m, "uid") == uid && n(m, "type") == i("type") && n(m, "relation_id") == i("relation_id")) {
                        a(arr).remove(m);
                        return o("status", 1, "data", 0);
                    }
                add(arr, o("uid", uid, "type", i("type"), "relation_id", i("relation_id")));
                return o("status", 1, "data", 1);
            }
            case "getConfirm": {
                boolean mine = false;
                for (JsonObject c : list("confirms"))
                    if (n(c, "relation_id") == i("relation_id") && n(c, "type") == i("type")) {
                        mine |= uid != 0 && n(c, "uid") == uid;
                        JsonObject r = c.deepCopy();
                        r.remove("usercode");
                        if (match(c, "status", "status")) out.add(r);
                    }
                return o("status", 1, "myConfirm", mine ? 1 : 0, "data", o("data", out));
            }
            case "updateConfirm":
                if (byId(kind(i("type")), i("relation_id")) == null) return fail("项目不存在");
                for (JsonObject c : list("confirms"))
                    if (n(c, "uid") == uid && n(c, "relation_id") == i("relation_id") && n(c, "type") == i("type")) return fail("您已经证实过了");
                add("confirms", copy(o("id", nextId("confirms"), "uid", uid, "status", 1, "created_at", now()),
                        "title", "relname", "relationship", "usercode", "content", "nickname", "headimgurl", "#relation_id", "#type"));
                return ok();
            case "LoveRank": {
                Map<String, JsonObject> by = new LinkedHashMap<>();
                for (JsonObject d : paidOf(i("cid"), 0)) {
                    boolean anon = "1".equals(g(d, "isAnonymity"));
                    String key = anon ? "a" + g(d, "id") : n(d, "uid") != 0 ? "u" + g(d, "uid") : "n" + g(d, "nickname");
                    JsonObject r = by.get(key);
                    if (r == null) by.put(key, r = o("moneys", "0", "nickname", anon ? "匿名用户" : g(d, "nickname"), "headimgurl", anon ? "" : g(d, "headimgurl")));
                    r.addProperty("moneys", money(dbl(g(r, "moneys")) + dbl(g(d, "money"))));
                }
                List<JsonObject> r = new ArrayList<>(by.values());
                r.sort((x, y) -> Double.compare(dbl(g(y, "moneys")), dbl(g(x, "moneys"))));
                return paged(r, 10);
            }
            case "loveListHome": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject d : paidOf(i("cid"), 0))
                    r.add(0, o("content", g(d, "content"), "money", g(d, "money"), "isAnonymity", g(d, "isAnonymity"), "nickname", g(d, "nickname"),
                            "headimgurl", g(d, "headimgurl"), "makedatetime", g(d, "makedatetime")));
                return paged(r, 10);
            }
            case "myloveListHome":
                for (JsonObject d : paidOf(0, uid)) {
                    JsonObject x = byId("projects", n(d, "cid")), v = x == null ? null : byId("volunteers", n(x, "volunteer_id"));
                    out.add(o("money", g(d, "money"), "title", x == null ? "" : g(x, "title"), "endpaytime", g(d, "makedatetime"), "type", x == null ? 0 : n(x, "type"),
                            "state", x == null ? 0 : n(x, "state"), "vname", v == null ? "" : g(v, "name"), "vmobile", v == null ? "" : g(v, "mobile"),
                            "vid", v == null ? 0 : n(v, "id"), "cid", n(d, "cid")));
                }
                return o("status", 1, "data", out);
            case "userinfoHome": {
                double sum = 0;
                long points = 0;
                List<JsonObject> mine = paidOf(0, uid);
                for (JsonObject d : mine) {
                    sum += dbl(g(d, "money"));
                    points += (long) dbl(g(d, "money"));
                }
                return o("status", 1, "data", o("helpnum", mine.size(), "totalMoney", money(sum), "loveintegral", points,
                        "headimgurl", g(u, "headimgurl"), "nickname", g(u, "nickname")));
            }
            case "ZFBPay": {
                JsonObject x = byId("projects", i("cid"));
                double m = dbl(s("money"));
                if (x == null || m <= 0) return fail("订单参数有误");
                String order = "DD" + System.currentTimeMillis() + nextId("donations");
                add("donations", o("id", nextId("donations"), "order", order, "cid", n(x, "id"), "uid", uid, "money", money(m), "content", s("content"),
                        "isAnonymity", s("isAnonymity"), "nickname", s("nickname").isEmpty() ? g(u, "nickname") : s("nickname"),
                        "headimgurl", s("headimgurl").isEmpty() ? g(u, "headimgurl") : s("headimgurl"), "paid", false, "makedatetime", now()));
                String biz = o("out_trade_no", order, "total_amount", money(m), "subject", "爱心捐赠-" + g(x, "title"), "product_code", "QUICK_MSECURITY_PAY").toString();
                return o("status", 1, "data", "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                        + enc(base + "/stub/paid?order=" + order) + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0&sign=stand-in");
            }
            case "fatchVolunteer": {
                JsonObject v = find("volunteers", "uid", uid);
                return v == null ? fail("尚未申请志愿者") : o("status", 1, "data", volunteer(v));
            }
            case "addVolunteer": {
                if (s("name").isEmpty()) return o("status", 0, "data", "请填写姓名");
                JsonObject v = find("volunteers", "uid", uid);
                if (v == null) add("volunteers", v = o("id", nextId("volunteers"), "uid", uid));
                copy(v, "name", "email", "qq", "mobile", "volunteer_img", "provice", "city", "county", "town", "provice_name", "city_name", "county_name",
                        "town_name", "addr", "work", "describe", "date");
                v.add("id_img", array(s("id_img")));
                v.addProperty("status", 0);
                return o("status", 1, "data", g(v, "id"));
            }
            case "getVolunteer": {
                List<JsonObject> r = new ArrayList<>();
                String status = s("status").isEmpty() ? "1" : s("status");
                for (JsonObject v : list("volunteers"))
                    if (g(v, "status").equals(status) && region(v, "provice") && region(v, "city") && region(v, "county") && region(v, "town")) r.add(volunteer(v));
                return paged(r, 10);
            }
            case "getInfomationVolunteer":
                for (JsonObject v : list("volunteers"))
                    if (s("id").isEmpty() ? n(v, "status") == 1 && out.size() < (s("limit").isEmpty() ? 6 : i("limit")) : n(v, "id") == i("id")) out.add(volunteer(v));
                return o("status", 1, "data", out);
            case "getInformation": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc("news"))
                    if ((s("status").isEmpty() ? n(x, "status") == 1 : match(x, "status", "status")) && match(x, "volunteer", "volunteer")
                            && (s("project_id").isEmpty() || Arrays.asList(g(x, "project_id").split("\\D+")).contains(s("project_id")))) r.add(x);
                return paged(r, 10);
            }
            case "saveInformation": {
                if (s("title").isEmpty() || s("content").isEmpty()) return fail("请填写标题和内容");
                JsonObject x = upsert("news", uid), v = find("volunteers", "uid", uid);
                copy(x, "img", "author", "title", "content", "source", "project_id");
                x.addProperty("volunteer", v != null ? n(v, "id") : i("volunteer"));
                x.addProperty("status", 0);
                x.addProperty("date", now());
                x.addProperty("release_date", now());
                x.addProperty("video", "");
                return ok();
            }
            case "countInternalLetter":
            case "getInternalLetter":
            case "delInternalLetter": {
                List<JsonObject> seen = new ArrayList<>();
                int unread = 0;
                for (JsonObject m : desc("messages"))
                    if ((n(m, "uid") == 0 || n(m, "uid") == uid) && !has(m, "deleted", uid)) {
                        seen.add(m);
                        if (!has(m, "read", uid)) unread++;
                    }
                if (name.equals("countInternalLetter")) return o("status", 1, "data", unread);
                if (name.equals("getInternalLetter")) {
                    JsonObject r = paged(seen, s("limit").isEmpty() ? 10 : (int) i("limit"));
                    for (JsonElement m : r.getAsJsonArray("data")) mark(m.getAsJsonObject(), "read", uid);
                    return o("status", 1, "data", r);
                }
                for (JsonObject m : seen)
                    if (n(m, "id") == i("id")) {
                        if (!has(m, "read", uid)) unread--;
                        if (n(m, "uid") == uid) a("messages").remove(m);
                        else mark(m, "deleted", uid);
                        return o("status", 1, "data", unread);
                    }
                return o("status", 0, "msg", "消息不存在", "data", unread);
            }
            case "imgUp":
            case "wgyimgUp":
                for (int k = 0; k < parts.size(); k++) {
                    String fn = names.get(k), f = "u" + (files.size() + 1) + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg");
                    files.put(f, parts.get(k));
                    out.add(o("url", "{base}/files/" + f, "thumb", "{base}/files/" + f));
                }
                return out.size() == 0 ? o("status", 0, "msg", "没有上传文件", "file", out) : o("status", 1, "msg", "上传成功", "file", out);
            case "homeSearch": {
                String kw = s("keyword").trim();
                if (kw.isEmpty()) return o("status", 1, "data", out);
                if (u != null) {
                    JsonArray kws = u.has("keywords") ? u.getAsJsonArray("keywords") : new JsonArray();
                    JsonArray now = new JsonArray();
                    now.add(kw);
                    for (JsonElement k : kws) if (!k.getAsString().equals(kw) && now.size() < 10) now.add(k);
                    u.add("keywords", now);
                }
                for (JsonObject x : desc("projects"))
                    if ((g(x, "title") + g(x, "details") + g(x, "name")).contains(kw)) {
                        JsonObject r = project(x, uid);
                        out.add(o("searchType", 1, "id", n(x, "id"), "type", n(x, "type"), "status", n(x, "state"), "title", g(x, "title"), "image1", x.get("image1"),
                                "name", g(x, "name"), "cityName", g(x, "cityName"), "starttime", g(x, "starttime"), "vname", g(r, "vname"),
                                "targetAmount", g(x, "target_amount"), "totalMoney", g(r, "totalMoney")));
                    }
                for (JsonObject x : desc("news"))
                    if (n(x, "status") == 1 && (g(x, "title") + g(x, "content") + g(x, "author")).contains(kw))
                        out.add(o("searchType", 2, "id", n(x, "id"), "status", n(x, "status"), "title", g(x, "title"), "img", g(x, "img"), "author", g(x, "author"),
                                "date", g(x, "date"), "content", g(x, "content"), "projectId", g(x, "project_id"), "releaseDate", g(x, "release_date"), "video", g(x, "video")));
                return o("status", 1, "data", out);
            }
            case "getSearchKeyword": {
                List<String> k = new ArrayList<>();
                if (u.has("keywords")) for (JsonElement e : u.getAsJsonArray("keywords")) k.add(e.getAsString());
                return o("status", 1, "data", k.isEmpty() ? new JsonObject() : o("keyword", String.join(",", k)));
            }
            case "delKeyword":
                u.add("keywords", new JsonArray());
                return ok();
            case "getVersion":
                return store.has("version") ? o("status", 1, "data", store.get("version")) : fail("暂无版本信息");
            case "getStencilbyUnionid": {
                JsonObject sc = store.has("stencils") ? store.getAsJsonObject("stencils") : new JsonObject();
                String un = unquote(s("unionId"));
                return o("status", 1, "stencil", sc.has(un) ? sc.get(un).getAsInt() : 0);
            }
            case "updateComplaint":
                add("complaints", copy(o("id", nextId("complaints"), "uid", uid, "time", now()), "title", "relation_id", "type", "name", "content", "usernum",
                        "complaintPhone", "complaintImg", "nickname", "headimgurl"));
                return ok();
            case "addFeedback": {
                JsonObject f = o("id", nextId("feedback"), "uid", uid, "time", now());
                for (Map.Entry<String, String> e : params.entrySet()) if (!e.getKey().equals("token")) f.addProperty(e.getKey(), e.getValue());
                add("feedback", f);
                return ok();
            }
            case "selectBankInfo":
                return o("status", 1, "data", o("bank_card", g(u, "bank_card"), "open_bank", g(u, "open_bank")));
            case "updateBankInfo":
                if (s("bank_card").isEmpty() || s("open_bank").isEmpty()) return fail("请填写银行卡信息");
                copy(u, "bank_card", "open_bank", "id_code");
                return ok();
            case "upwithdrawals": {
                JsonObject x = byId("projects", i("cid")), v = find("volunteers", "uid", uid);
                if (x == null || n(x, "uid") != uid) return fail("项目不存在");
                if (i("upmoney") <= 0 || i("upmoney") > n(project(x, uid), "residue")) return fail("金额有误");
                add("withdrawals", o("id", nextId("withdrawals"), "uid", uid, "cid", n(x, "id"), "title", g(x, "title"), "upmoney", money(i("upmoney")),
                        "usercode", s("usercode"), "status", 1, "time", now(), "username", v != null ? g(v, "name") : g(u, "nickname"),
                        "bankcode", g(u, "bank_card"), "mobile", g(u, "mobile")));
                return ok();
            }
            case "withdrawalslist":
                for (JsonObject w : desc("withdrawals")) if (n(w, "uid") == uid) out.add(w);
                return o("status", 1, "data", out);
            default:
                return null;
        }
    }

    /** A project as the lists and the detail page read it: money raised, what is left to withdraw and whose it is. */
    private JsonObject project(JsonObject x, long uid) {
        long id = n(x, "id");
        double total = paid(id), out = 0;
        boolean pending = false;
        for (JsonObject w : list("withdrawals"))
            if (n(w, "cid") == id && n(w, "status") != 3) {
                out += dbl(g(w, "upmoney"));
                pending |= n(w, "status") < 3;
            }
        JsonObject r = x.deepCopy(), v = byId("volunteers", n(x, "volunteer_id"));
        r.addProperty("totalMoney", money(total));
        r.addProperty("helpNum", paidOf(id, 0).size());
        r.addProperty("balance", money(total - out));
        r.addProperty("residue", pending ? 0 : (long) (total - out));
        r.addProperty("own", uid != 0 && n(x, "uid") == uid ? 1 : 0);
        r.addProperty("vname", v == null ? "" : g(v, "name"));
        r.addProperty("vmobile", v == null ? "" : g(v, "mobile"));
        if (!r.has("image1")) r.add("image1", new JsonArray());
        return r;
    }

    private JsonObject student(JsonObject x, long uid) {
        JsonObject r = x.deepCopy();
        r.addProperty("own", uid != 0 && n(x, "uid") == uid ? 1 : 0);
        if (!r.has("img")) r.add("img", new JsonArray());
        return r;
    }

    /** A row of the user's own or marked items: all_type 1 project, 2 loan, 3 fund. */
    private JsonObject row(int kind, JsonObject x, long uid) {
        JsonObject r = kind == 1 ? project(x, uid) : student(x, uid);
        r.addProperty("all_type", kind);
        if (kind == 1) r.addProperty("status", n(x, "state"));
        else {
            r.addProperty("target_amount", g(x, "money"));
            r.addProperty("starttime", g(x, "created"));
        }
        for (String k : Arrays.asList("image1", "img")) if (!r.has(k)) r.add(k, new JsonArray());
        return r;
    }

    private JsonObject volunteer(JsonObject v) {
        JsonObject r = v.deepCopy(), owner = byId("users", n(v, "uid"));
        int projects = 0, news = 0;
        for (JsonObject x : list("projects")) if (n(x, "volunteer_id") == n(v, "id")) projects++;
        for (JsonObject x : list("news")) if (n(x, "volunteer") == n(v, "id") && n(x, "status") == 1) news++;
        r.addProperty("project_num", projects);
        r.addProperty("information_num", news);
        r.addProperty("allAddress", g(v, "provice_name") + g(v, "city_name") + g(v, "county_name") + g(v, "town_name"));
        r.addProperty("open_bank", owner == null ? "" : g(owner, "open_bank"));
        if (!r.has("id_img")) r.add("id_img", new JsonArray());
        return r;
    }

    private String kind(long type) {
        return type == 2 ? "loans" : type == 3 ? "funds" : "projects";
    }

    /** Likes or marks of the request's type and relation_id: by this user, or by anyone when uid is 0. */
    private int count(String arr, long uid) {
        int c = 0;
        for (JsonObject m : list(arr))
            if (n(m, "type") == i("type") && n(m, "relation_id") == i("relation_id") && (uid == 0 || n(m, "uid") == uid)) c++;
        return c;
    }

    /** Paid donations to project cid, or of user uid when cid is 0. */
    private List<JsonObject> paidOf(long cid, long uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : list("donations"))
            if (d.get("paid").getAsBoolean() && (cid != 0 ? n(d, "cid") == cid : uid != 0 && n(d, "uid") == uid)) r.add(d);
        return r;
    }

    private double paid(long cid) {
        double sum = 0;
        for (JsonObject d : paidOf(cid, 0)) sum += dbl(g(d, "money"));
        return sum;
    }

    private JsonObject paged(List<JsonObject> all, int per) {
        JsonArray r = new JsonArray();
        per = Math.max(per, 1);
        long from = (Math.max(i("page"), 1) - 1) * (long) per;
        for (long k = from; k < Math.min(all.size(), from + per); k++) r.add(all.get((int) k));
        return o("status", 1, "per_page", per, "data", r);
    }

    private boolean match(JsonObject x, String key, String param) {
        return s(param).isEmpty() || g(x, key).equals(String.valueOf(i(param)));
    }

    private boolean region(JsonObject v, String key) {
        return s(key).isEmpty() || i(key) == 0 || n(v, key) == i(key);
    }

    private boolean has(JsonObject m, String key, long uid) {
        return m.has(key) && m.getAsJsonArray(key).contains(GSON.toJsonTree(uid));
    }

    private void mark(JsonObject m, String key, long uid) {
        if (!m.has(key)) m.add(key, new JsonArray());
        if (!has(m, key, uid)) m.getAsJsonArray(key).add(uid);
    }

    /** The record with the request's id owned by uid, or a new one. */
    private JsonObject upsert(String arr, long uid) {
        JsonObject x = byId(arr, i("id"));
        if (x == null || n(x, "uid") != uid) add(arr, x = o("id", nextId(arr), "uid", uid));
        return x;
    }

    /** Copies the named request parameters that were sent; a leading # stores the value as a number. */
    private JsonObject copy(JsonObject x, String... keys) {
        for (String k : keys) {
            String key = k.replace("#", "");
            if (!params.containsKey(key)) continue;
            if (k.startsWith("#")) x.addProperty(key, i(key));
            else x.addProperty(key, s(key));
        }
        return x;
    }

    private JsonArray a(String name) {
        if (!store.has(name) || !store.get(name).isJsonArray()) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a(name)) r.add(e.getAsJsonObject());
        return r;
    }

    private List<JsonObject> desc(String name) {
        List<JsonObject> r = list(name);
        r.sort((x, y) -> Long.compare(n(y, "id"), n(x, "id")));
        return r;
    }

    private void add(String name, JsonObject x) {
        a(name).add(x);
    }

    private JsonObject find(String arr, String key, Object value) {
        for (JsonObject x : list(arr)) if (!String.valueOf(value).isEmpty() && g(x, key).equals(String.valueOf(value))) return x;
        return null;
    }

    private JsonObject byId(String arr, long id) {
        return find(arr, "id", id);
    }

    private long nextId(String arr) {
        long max = 0;
        for (JsonObject x : list(arr)) max = Math.max(max, n(x, "id"));
        return max + 1;
    }

    private static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] != null) r.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return r;
    }

    private static JsonObject ok() {
        return o("status", 1, "msg", "SUCCESS");
    }

    private static JsonObject fail(String msg) {
        return o("status", 0, "msg", msg);
    }

    private static String g(JsonObject x, String key) {
        JsonElement e = x == null ? null : x.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long n(JsonObject x, String key) {
        return (long) dbl(g(x, key));
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private String s(String key) {
        return params.containsKey(key) ? params.get(key) : "";
    }

    private long i(String key) {
        return (long) dbl(s(key));
    }

    private static JsonArray array(String json) {
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    private static String unquote(String v) {
        return v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String random(String chars, int len) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < len; k++) b.append(chars.charAt(rnd.nextInt(chars.length())));
        return b.toString();
    }

    private void query(String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: file parts go to names/parts in the order sent, other fields to the parameters. */
    private void multipart(byte[] body, String ct, List<String> names, List<byte[]> parts) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head), field = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                names.add(file.group(1));
                parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (field.find()) {
                params.put(field.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(new Color(0xF0F4F0));
        gr.fillRect(0, 0, 120, 44);
        gr.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        Random r = new Random();
        for (int k = 0; k < code.length(); k++) {
            gr.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            gr.drawString(String.valueOf(code.charAt(k)), 10 + k * 26, 32 + r.nextInt(6) - 3);
        }
        gr.dispose();
        return png(img);
    }

    /** A plain placeholder picture: one solid colour picked from the name, so pictures tell apart. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f));
        gr.fillRect(0, 0, 240, 160);
        gr.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
