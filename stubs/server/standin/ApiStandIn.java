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
        if (!store.has("version")) store.add("version", obj("update_addr", "{base}/download/ddsx.apk", "force_update", 0));
        JsonObject v = store.getAsJsonObject("version");
        v.addProperty("version_code", String.valueOf(num(v, "version_code") + 1));
        v.addProperty("content", "版本" + text(v, "version_code") + "：修复已知问题，提升使用体验。");
        return v.toString();
    }

    /** Marks the pending donation with this order number paid (all pending ones when order is empty), as Alipay's notice would. */
    public synchronized int markPaid(String order) {
        int count = 0;
        for (JsonObject d : list("donations")) {
            if (d.get("paid").getAsBoolean() || !(order == null || order.isEmpty() || order.equals(text(d, "order")))) continue;
            d.addProperty("paid", true);
            d.addProperty("makedatetime", now());
            JsonObject pr = byId("projects", num(d, "cid"));
            if (pr != null && num(pr, "state") == 2 && paid(num(pr, "id")) >= dbl(text(pr, "target_amount"))) pr.addProperty("state", 4);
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
                String code = text(store.getAsJsonObject("version"), "version_code");
                // The download body is one line of UTF-8 text served as an Android package, not an
                // APK archive, so Android's package installer would refuse it. Only the
                // version_code inside shows which update was fetched.
                send(ex, 200, "application/vnd.android.package-archive", ("ddsx stand-in update, version_code " + code + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                JsonObject b = null;
                for (JsonObject x : list("banners")) if (text(x, "banner_link").endsWith(path)) b = x;
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text(b, "banner_name")
                        + "</title></head><body><h2>" + text(b, "banner_name") + "</h2><p>" + text(b, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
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
            case "sms": return smsCode(param("mobile"));
            case "captcha": return captcha;
            case "version": return newerVersion().replace("{base}", base);
            case "paid": return String.valueOf(markPaid(param("order")));
            default: return null;
        }
    }

    private JsonElement api(String name, List<String> names, List<byte[]> parts) throws IOException {
        JsonObject u = null;
        for (JsonObject x : list("users")) if (!param("token").isEmpty() && param("token").equals(text(x, "token"))) u = x;
        long uid = u == null ? 0 : num(u, "id");
        boolean needsUser = Arrays.asList("Bindingcell", "mergeUser", "userinfoHome", "myloveListHome", "getEnshrine", "mythreadListHome", "fatchVolunteer",
                "countInternalLetter", "getInternalLetter", "delInternalLetter", "addVolunteer", "getSearchKeyword", "delKeyword", "updateDotresult", "updateEnshrine",
                "updateConfirm", "updateComplaint", "updateBankInfo", "upwithdrawals", "selectBankInfo", "withdrawalslist", "ZFBPay", "updateStudentFund",
                "updateStudentLoan", "updateBaseinfo", "saveInformation", "saveProject").contains(name);
        if (u == null && needsUser) {
            JsonObject r = obj("status", 10030, "msg", EXPIRED);
            if (name.equals("myloveListHome") || name.equals("withdrawalslist")) r.add("data", new JsonArray());
            if (name.equals("countInternalLetter") || name.startsWith("update")) r.addProperty("data", name.equals("updateDotresult") || name.equals("updateEnshrine") ? -1 : 0);
            if (name.equals("addVolunteer")) r.addProperty("data", EXPIRED);
            return r;
        }
        String mobile = param("mobile");
        JsonArray out = new JsonArray();
        switch (name) {
            case "captcha":
                captcha = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
                return obj("status", 1, "msg", "获取成功", "data", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(captcha)));
            case "checkVerification": {
                boolean ok = !captcha.isEmpty() && captcha.equalsIgnoreCase(param("verification"));
                return obj("status", ok ? 1 : 0, "msg", ok ? "验证成功" : "图形验证码错误");
            }
            case "reSmsSend":
                if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
                if (captcha.isEmpty() || !captcha.equalsIgnoreCase(param("verification"))) return fail("图形验证码错误");
                sms.put(mobile, random("0123456789", 6));
                // Where a real SMS service would deliver the code by text message, this stub only
                // prints it to standard output and keeps it in sms, so callers read it back with
                // smsCode or the /stub/sms control call.
                System.out.println("[短信] " + mobile + "：您的验证码是 " + sms.get(mobile) + "，请勿泄露给他人。");
                return obj("status", 1, "msg", "发送成功");
            case "checkMobile": {
                boolean ok = sms.containsKey(mobile) && sms.get(mobile).equals(param("VerifCode"));
                return obj("status", ok ? 1 : 0, "msg", ok ? "验证成功" : "验证码错误");
            }
            case "checkPhone":
                return obj("status", find("users", "mobile", mobile) != null ? 1 : 0);
            case "register":
                if (!mobile.matches("1\\d{10}") || param("password").isEmpty()) return fail("手机号或密码有误");
                if (find("users", "mobile", mobile) != null) return fail("此号码已注册");
                add("users", obj("id", nextId("users"), "mobile", mobile, "password", param("password"), "token", "", "unionid", "",
                        "nickname", mobile.substring(0, 3) + "****" + mobile.substring(7), "headimgurl", "{base}/files/avatar.png"));
                return obj("status", 1, "msg", "注册成功");
            case "forgetPassword": {
                JsonObject x = find("users", "mobile", mobile);
                if (x == null) return fail("此号码尚未注册");
                if (param("newPassword").isEmpty()) return fail("请输入新密码");
                x.addProperty("password", param("newPassword"));
                x.addProperty("token", "");
                return obj("status", 1, "msg", "密码已重置");
            }
            case "login": {
                JsonObject x = find("users", "mobile", mobile);
                if (x == null) return fail("此号码尚未注册");
                if (text(x, "password").isEmpty() || !text(x, "password").equals(param("password"))) return fail("密码错误");
                x.addProperty("token", random("0123456789abcdef", 32));
                return obj("status", 1, "msg", "登录成功", "token", text(x, "token"), "headimgurl", text(x, "headimgurl"), "username", text(x, "nickname"), "mobile", mobile);
            }
            case "wechatLogin": {
                String un = unquote(param("unionid"));
                if (un.isEmpty()) return fail("缺少unionid");
                JsonObject x = find("users", "unionid", un);
                if (x == null) add("users", x = obj("id", nextId("users"), "mobile", "", "password", "", "unionid", un));
                if (!param("nickname").isEmpty()) x.addProperty("nickname", param("nickname"));
                if (!param("headimgurl").isEmpty()) x.addProperty("headimgurl", param("headimgurl"));
                x.addProperty("token", random("0123456789abcdef", 32));
                return obj("status", 1, "data", obj("mobile", text(x, "mobile"), "token", text(x, "token"), "headimgurl", text(x, "headimgurl"),
                        "nickname", text(x, "nickname"), "openid", "o" + un));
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
                if (!text(x, "unionid").isEmpty()) return obj("status", 100004, "msg", "手机号已经进行了微信绑定");
                for (String k : store.keySet())
                    if (store.get(k).isJsonArray()) for (JsonObject y : list(k)) if (num(y, "uid") == num(x, "id")) y.addProperty("uid", uid);
                for (String k : Arrays.asList("mobile", "password", "bank_card", "open_bank", "id_code", "keywords"))
                    if (x.has(k) && text(u, k).isEmpty()) u.add(k, x.get(k));
                table("users").remove(x);
                return ok();
            }
            case "threadListHome": {
                List<JsonObject> r = new ArrayList<>();
                List<String> pids = Arrays.asList(param("allpid").split("\\D+"));
                List<String> states = Arrays.asList(param("state").replace("init", "0,1").replace("ing", "2,3").replace("ok", "4").split("\\D+"));
                for (JsonObject x : desc("projects"))
                    if (match(x, "class", "class") && match(x, "type", "type") && match(x, "volunteer_id", "volunteer_id")
                            && (param("allpid").isEmpty() || pids.contains(text(x, "id"))) && (param("state").isEmpty() || states.contains(text(x, "state"))))
                        r.add(project(x, uid));
                return paged(r, param("limit").isEmpty() ? 10 : (int) paramNum("limit"));
            }
            case "threadInfo": {
                JsonObject x = byId("projects", paramNum("id"));
                return x == null ? fail("项目不存在") : obj("status", 1, "data", project(x, uid));
            }
            case "getVolunteerProject": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc("projects")) if (num(x, "volunteer_id") == paramNum("volunteer_id")) r.add(project(x, uid));
                return paged(r, 10);
            }
            case "getProvice":
            case "getCity":
            case "getCounty":
            case "getTown": {
                int k = Arrays.asList("getProvice", "getCity", "getCounty", "getTown").indexOf(name);
                String key = new String[]{"", "provice_id", "city_id", "county_id"}[k];
                for (JsonObject x : list(new String[]{"provinces", "cities", "counties", "towns"}[k])) if (k == 0 || num(x, key) == paramNum(key)) out.add(x);
                return obj("status", 1, "data", out);
            }
            case "getBanner":
                for (JsonObject x : list("banners")) if (match(x, "type", "type") && (param("limit").isEmpty() || out.size() < paramNum("limit"))) out.add(x);
                return obj("status", 1, "data", out);
            case "getStudentLoan":
            case "getStudentFund": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc(name.endsWith("Loan") ? "loans" : "funds")) if (match(x, "status", "status")) r.add(student(x, uid));
                JsonObject pg = paged(r, 10);
                pg.remove("status");
                return obj("status", 1, "data", pg);
            }
            case "getOneStudentLoan":
            case "getOneStudentFund": {
                JsonObject x = byId(name.endsWith("Loan") ? "loans" : "funds", paramNum("id"));
                return x == null ? fail("项目不存在") : obj("status", 1, "data", student(x, uid));
            }
            case "saveProject": {
                if (param("title").isEmpty()) return fail("请填写项目标题");
                JsonObject x = upsert("projects", uid);
                JsonObject v = find("volunteers", "uid", uid);
                copy(x, "title", "target_amount", "details", "name", "mobile", "school_information", "#class", "#type", "#grade", "#age", "#gender");
                x.add("image1", array(param("image1")));
                x.addProperty("volunteer_id", v != null ? num(v, "id") : paramNum("volunteer_id"));
                x.addProperty("cityName", v != null ? text(v, "city_name") : "");
                x.addProperty("state", 1);
                if (!x.has("starttime")) x.addProperty("starttime", now());
                return ok();
            }
            case "updateBaseinfo": {
                JsonObject x = upsert("baseinfos", uid);
                copy(x, "name", "identification", "mobile", "bankCard", "school", "major", "#age", "#sex", "#stage", "#grade");
                return obj("status", 1, "data", num(x, "id"));
            }
            case "updateStudentLoan":
            case "updateStudentFund": {
                JsonObject b = byId("baseinfos", paramNum("bid"));
                if (b == null || num(b, "uid") != uid) return fail("请先填写基本信息");
                JsonObject x = upsert(name.endsWith("Loan") ? "loans" : "funds", uid);
                copy(x, "title", "introduction", "money", "#bid");
                if (!x.has("money")) x.addProperty("money", "0");
                x.add("img", array(param("img")));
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
                        long state = k == 0 ? num(x, "state") : num(x, "status") + 1;
                        if (num(x, "uid") == uid && (param("state").isEmpty() || String.valueOf(state).equals(param("state")))) r.add(row(k + 1, x, uid));
                    }
                return paged(r, 10);
            }
            case "getEnshrine":
                for (JsonObject m : list("marks")) {
                    JsonObject x = num(m, "uid") != uid ? null : byId(kind(num(m, "type")), num(m, "relation_id"));
                    if (x != null) out.add(row((int) num(m, "type"), x, uid));
                }
                return obj("status", 1, "data", obj("data", out));
            case "getDotresult":
                return obj("status", 1, "data", obj("countData", count("likes", 0), "dotresult", uid != 0 && count("likes", uid) > 0 ? 1 : 0));
            case "getMyEnshrine":
                return obj("status", uid != 0 && count("marks", uid) > 0 ? 1 : 0);
            case "updateDotresult":
            case "updateEnshrine": {
                String arr = name.equals("updateDotresult") ? "likes" : "marks";
                if (byId(kind(paramNum("type")), paramNum("relation_id")) == null) return obj("status", 0, "msg", "项目不存在", "data", -1);
                for (JsonObject m : list(arr))
                    if (num(m, "uid") == uid && num(m, "type") == paramNum("type") && num(m, "relation_id") == paramNum("relation_id")) {
                        table(arr).remove(m);
                        return obj("status", 1, "data", 0);
                    }
                add(arr, obj("uid", uid, "type", paramNum("type"), "relation_id", paramNum("relation_id")));
                return obj("status", 1, "data", 1);
            }
            case "getConfirm": {
                boolean mine = false;
                for (JsonObject c : list("confirms"))
                    if (num(c, "relation_id") == paramNum("relation_id") && num(c, "type") == paramNum("type")) {
                        mine |= uid != 0 && num(c, "uid") == uid;
                        JsonObject r = c.deepCopy();
                        r.remove("usercode");
                        if (match(c, "status", "status")) out.add(r);
                    }
                return obj("status", 1, "myConfirm", mine ? 1 : 0, "data", obj("data", out));
            }
            case "updateConfirm":
                if (byId(kind(paramNum("type")), paramNum("relation_id")) == null) return fail("项目不存在");
                for (JsonObject c : list("confirms"))
                    if (num(c, "uid") == uid && num(c, "relation_id") == paramNum("relation_id") && num(c, "type") == paramNum("type")) return fail("您已经证实过了");
                add("confirms", copy(obj("id", nextId("confirms"), "uid", uid, "status", 1, "created_at", now()),
                        "title", "relname", "relationship", "usercode", "content", "nickname", "headimgurl", "#relation_id", "#type"));
                return ok();
            case "LoveRank": {
                Map<String, JsonObject> by = new LinkedHashMap<>();
                for (JsonObject d : paidOf(paramNum("cid"), 0)) {
                    boolean anon = "1".equals(text(d, "isAnonymity"));
                    String key = anon ? "a" + text(d, "id") : num(d, "uid") != 0 ? "u" + text(d, "uid") : "n" + text(d, "nickname");
                    JsonObject r = by.get(key);
                    if (r == null) by.put(key, r = obj("moneys", "0", "nickname", anon ? "匿名用户" : text(d, "nickname"), "headimgurl", anon ? "" : text(d, "headimgurl")));
                    r.addProperty("moneys", money(dbl(text(r, "moneys")) + dbl(text(d, "money"))));
                }
                List<JsonObject> r = new ArrayList<>(by.values());
                r.sort((x, y) -> Double.compare(dbl(text(y, "moneys")), dbl(text(x, "moneys"))));
                return paged(r, 10);
            }
            case "loveListHome": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject d : paidOf(paramNum("cid"), 0))
                    r.add(0, obj("content", text(d, "content"), "money", text(d, "money"), "isAnonymity", text(d, "isAnonymity"), "nickname", text(d, "nickname"),
                            "headimgurl", text(d, "headimgurl"), "makedatetime", text(d, "makedatetime")));
                return paged(r, 10);
            }
            case "myloveListHome":
                for (JsonObject d : paidOf(0, uid)) {
                    JsonObject x = byId("projects", num(d, "cid")), v = x == null ? null : byId("volunteers", num(x, "volunteer_id"));
                    out.add(obj("money", text(d, "money"), "title", x == null ? "" : text(x, "title"), "endpaytime", text(d, "makedatetime"), "type", x == null ? 0 : num(x, "type"),
                            "state", x == null ? 0 : num(x, "state"), "vname", v == null ? "" : text(v, "name"), "vmobile", v == null ? "" : text(v, "mobile"),
                            "vid", v == null ? 0 : num(v, "id"), "cid", num(d, "cid")));
                }
                return obj("status", 1, "data", out);
            case "userinfoHome": {
                double sum = 0;
                long points = 0;
                List<JsonObject> mine = paidOf(0, uid);
                for (JsonObject d : mine) {
                    sum += dbl(text(d, "money"));
                    points += (long) dbl(text(d, "money"));
                }
                return obj("status", 1, "data", obj("helpnum", mine.size(), "totalMoney", money(sum), "loveintegral", points,
                        "headimgurl", text(u, "headimgurl"), "nickname", text(u, "nickname")));
            }
            case "ZFBPay": {
                JsonObject x = byId("projects", paramNum("cid"));
                double m = dbl(param("money"));
                if (x == null || m <= 0) return fail("订单参数有误");
                String order = "DD" + System.currentTimeMillis() + nextId("donations");
                add("donations", obj("id", nextId("donations"), "order", order, "cid", num(x, "id"), "uid", uid, "money", money(m), "content", param("content"),
                        "isAnonymity", param("isAnonymity"), "nickname", param("nickname").isEmpty() ? text(u, "nickname") : param("nickname"),
                        "headimgurl", param("headimgurl").isEmpty() ? text(u, "headimgurl") : param("headimgurl"), "paid", false, "makedatetime", now()));
                String biz = obj("out_trade_no", order, "total_amount", money(m), "subject", "爱心捐赠-" + text(x, "title"), "product_code", "QUICK_MSECURITY_PAY").toString();
                return obj("status", 1, "data", "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                        + enc(base + "/stub/paid?order=" + order) + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0&sign=stand-in");
            }
            case "fatchVolunteer": {
                JsonObject v = find("volunteers", "uid", uid);
                return v == null ? fail("尚未申请志愿者") : obj("status", 1, "data", volunteer(v));
            }
            case "addVolunteer": {
                if (param("name").isEmpty()) return obj("status", 0, "data", "请填写姓名");
                JsonObject v = find("volunteers", "uid", uid);
                if (v == null) add("volunteers", v = obj("id", nextId("volunteers"), "uid", uid));
                copy(v, "name", "email", "qq", "mobile", "volunteer_img", "provice", "city", "county", "town", "provice_name", "city_name", "county_name",
                        "town_name", "addr", "work", "describe", "date");
                v.add("id_img", array(param("id_img")));
                v.addProperty("status", 0);
                return obj("status", 1, "data", text(v, "id"));
            }
            case "getVolunteer": {
                List<JsonObject> r = new ArrayList<>();
                String status = param("status").isEmpty() ? "1" : param("status");
                for (JsonObject v : list("volunteers"))
                    if (text(v, "status").equals(status) && region(v, "provice") && region(v, "city") && region(v, "county") && region(v, "town")) r.add(volunteer(v));
                return paged(r, 10);
            }
            case "getInfomationVolunteer":
                for (JsonObject v : list("volunteers"))
                    if (param("id").isEmpty() ? num(v, "status") == 1 && out.size() < (param("limit").isEmpty() ? 6 : paramNum("limit")) : num(v, "id") == paramNum("id")) out.add(volunteer(v));
                return obj("status", 1, "data", out);
            case "getInformation": {
                List<JsonObject> r = new ArrayList<>();
                for (JsonObject x : desc("news"))
                    if ((param("status").isEmpty() ? num(x, "status") == 1 : match(x, "status", "status")) && match(x, "volunteer", "volunteer")
                            && (param("project_id").isEmpty() || Arrays.asList(text(x, "project_id").split("\\D+")).contains(param("project_id")))) r.add(x);
                return paged(r, 10);
            }
            case "saveInformation": {
                if (param("title").isEmpty() || param("content").isEmpty()) return fail("请填写标题和内容");
                JsonObject x = upsert("news", uid), v = find("volunteers", "uid", uid);
                copy(x, "img", "author", "title", "content", "source", "project_id");
                x.addProperty("volunteer", v != null ? num(v, "id") : paramNum("volunteer"));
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
                    if ((num(m, "uid") == 0 || num(m, "uid") == uid) && !has(m, "deleted", uid)) {
                        seen.add(m);
                        if (!has(m, "read", uid)) unread++;
                    }
                if (name.equals("countInternalLetter")) return obj("status", 1, "data", unread);
                if (name.equals("getInternalLetter")) {
                    JsonObject r = paged(seen, param("limit").isEmpty() ? 10 : (int) paramNum("limit"));
                    for (JsonElement m : r.getAsJsonArray("data")) mark(m.getAsJsonObject(), "read", uid);
                    return obj("status", 1, "data", r);
                }
                for (JsonObject m : seen)
                    if (num(m, "id") == paramNum("id")) {
                        if (!has(m, "read", uid)) unread--;
                        if (num(m, "uid") == uid) table("messages").remove(m);
                        else mark(m, "deleted", uid);
                        return obj("status", 1, "data", unread);
                    }
                return obj("status", 0, "msg", "消息不存在", "data", unread);
            }
            case "imgUp":
            case "wgyimgUp":
                for (int k = 0; k < parts.size(); k++) {
                    String fn = names.get(k), f = "u" + (files.size() + 1) + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg");
                    files.put(f, parts.get(k));
                    out.add(obj("url", "{base}/files/" + f, "thumb", "{base}/files/" + f));
                }
                return out.size() == 0 ? obj("status", 0, "msg", "没有上传文件", "file", out) : obj("status", 1, "msg", "上传成功", "file", out);
            case "homeSearch": {
                String kw = param("keyword").trim();
                if (kw.isEmpty()) return obj("status", 1, "data", out);
                if (u != null) {
                    JsonArray kws = u.has("keywords") ? u.getAsJsonArray("keywords") : new JsonArray();
                    JsonArray now = new JsonArray();
                    now.add(kw);
                    for (JsonElement k : kws) if (!k.getAsString().equals(kw) && now.size() < 10) now.add(k);
                    u.add("keywords", now);
                }
                for (JsonObject x : desc("projects"))
                    if ((text(x, "title") + text(x, "details") + text(x, "name")).contains(kw)) {
                        JsonObject r = project(x, uid);
                        out.add(obj("searchType", 1, "id", num(x, "id"), "type", num(x, "type"), "status", num(x, "state"), "title", text(x, "title"), "image1", x.get("image1"),
                                "name", text(x, "name"), "cityName", text(x, "cityName"), "starttime", text(x, "starttime"), "vname", text(r, "vname"),
                                "targetAmount", text(x, "target_amount"), "totalMoney", text(r, "totalMoney")));
                    }
                for (JsonObject x : desc("news"))
                    if (num(x, "status") == 1 && (text(x, "title") + text(x, "content") + text(x, "author")).contains(kw))
                        out.add(obj("searchType", 2, "id", num(x, "id"), "status", num(x, "status"), "title", text(x, "title"), "img", text(x, "img"), "author", text(x, "author"),
                                "date", text(x, "date"), "content", text(x, "content"), "projectId", text(x, "project_id"), "releaseDate", text(x, "release_date"), "video", text(x, "video")));
                return obj("status", 1, "data", out);
            }
            case "getSearchKeyword": {
                List<String> k = new ArrayList<>();
                if (u.has("keywords")) for (JsonElement e : u.getAsJsonArray("keywords")) k.add(e.getAsString());
                return obj("status", 1, "data", k.isEmpty() ? new JsonObject() : obj("keyword", String.join(",", k)));
            }
            case "delKeyword":
                u.add("keywords", new JsonArray());
                return ok();
            case "getVersion":
                return store.has("version") ? obj("status", 1, "data", store.get("version")) : fail("暂无版本信息");
            case "getStencilbyUnionid": {
                JsonObject sc = store.has("stencils") ? store.getAsJsonObject("stencils") : new JsonObject();
                String un = unquote(param("unionId"));
                return obj("status", 1, "stencil", sc.has(un) ? sc.get(un).getAsInt() : 0);
            }
            case "updateComplaint":
                add("complaints", copy(obj("id", nextId("complaints"), "uid", uid, "time", now()), "title", "relation_id", "type", "name", "content", "usernum",
                        "complaintPhone", "complaintImg", "nickname", "headimgurl"));
                return ok();
            case "addFeedback": {
                JsonObject f = obj("id", nextId("feedback"), "uid", uid, "time", now());
                for (Map.Entry<String, String> e : params.entrySet()) if (!e.getKey().equals("token")) f.addProperty(e.getKey(), e.getValue());
                add("feedback", f);
                return ok();
            }
            case "selectBankInfo":
                return obj("status", 1, "data", obj("bank_card", text(u, "bank_card"), "open_bank", text(u, "open_bank")));
            case "updateBankInfo":
                if (param("bank_card").isEmpty() || param("open_bank").isEmpty()) return fail("请填写银行卡信息");
                copy(u, "bank_card", "open_bank", "id_code");
                return ok();
            case "upwithdrawals": {
                JsonObject x = byId("projects", paramNum("cid")), v = find("volunteers", "uid", uid);
                if (x == null || num(x, "uid") != uid) return fail("项目不存在");
                if (paramNum("upmoney") <= 0 || paramNum("upmoney") > num(project(x, uid), "residue")) return fail("金额有误");
                add("withdrawals", obj("id", nextId("withdrawals"), "uid", uid, "cid", num(x, "id"), "title", text(x, "title"), "upmoney", money(paramNum("upmoney")),
                        "usercode", param("usercode"), "status", 1, "time", now(), "username", v != null ? text(v, "name") : text(u, "nickname"),
                        "bankcode", text(u, "bank_card"), "mobile", text(u, "mobile")));
                return ok();
            }
            case "withdrawalslist":
                for (JsonObject w : desc("withdrawals")) if (num(w, "uid") == uid) out.add(w);
                return obj("status", 1, "data", out);
            default:
                return null;
        }
    }

    /** A project as the lists and the detail page read it: money raised, what is left to withdraw and whose it is. */
    private JsonObject project(JsonObject x, long uid) {
        long id = num(x, "id");
        double total = paid(id), out = 0;
        boolean pending = false;
        for (JsonObject w : list("withdrawals"))
            if (num(w, "cid") == id && num(w, "status") != 3) {
                out += dbl(text(w, "upmoney"));
                pending |= num(w, "status") < 3;
            }
        JsonObject r = x.deepCopy(), v = byId("volunteers", num(x, "volunteer_id"));
        r.addProperty("totalMoney", money(total));
        r.addProperty("helpNum", paidOf(id, 0).size());
        r.addProperty("balance", money(total - out));
        r.addProperty("residue", pending ? 0 : (long) (total - out));
        r.addProperty("own", uid != 0 && num(x, "uid") == uid ? 1 : 0);
        r.addProperty("vname", v == null ? "" : text(v, "name"));
        r.addProperty("vmobile", v == null ? "" : text(v, "mobile"));
        if (!r.has("image1")) r.add("image1", new JsonArray());
        return r;
    }

    private JsonObject student(JsonObject x, long uid) {
        JsonObject r = x.deepCopy();
        r.addProperty("own", uid != 0 && num(x, "uid") == uid ? 1 : 0);
        if (!r.has("img")) r.add("img", new JsonArray());
        return r;
    }

    /** A row of the user's own or marked items: all_type 1 project, 2 loan, 3 fund. */
    private JsonObject row(int kind, JsonObject x, long uid) {
        JsonObject r = kind == 1 ? project(x, uid) : student(x, uid);
        r.addProperty("all_type", kind);
        if (kind == 1) r.addProperty("status", num(x, "state"));
        else {
            r.addProperty("target_amount", text(x, "money"));
            r.addProperty("starttime", text(x, "created"));
        }
        for (String k : Arrays.asList("image1", "img")) if (!r.has(k)) r.add(k, new JsonArray());
        return r;
    }

    private JsonObject volunteer(JsonObject v) {
        JsonObject r = v.deepCopy(), owner = byId("users", num(v, "uid"));
        int projects = 0, news = 0;
        for (JsonObject x : list("projects")) if (num(x, "volunteer_id") == num(v, "id")) projects++;
        for (JsonObject x : list("news")) if (num(x, "volunteer") == num(v, "id") && num(x, "status") == 1) news++;
        r.addProperty("project_num", projects);
        r.addProperty("information_num", news);
        r.addProperty("allAddress", text(v, "provice_name") + text(v, "city_name") + text(v, "county_name") + text(v, "town_name"));
        r.addProperty("open_bank", owner == null ? "" : text(owner, "open_bank"));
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
            if (num(m, "type") == paramNum("type") && num(m, "relation_id") == paramNum("relation_id") && (uid == 0 || num(m, "uid") == uid)) c++;
        return c;
    }

    /** Paid donations to project cid, or of user uid when cid is 0. */
    private List<JsonObject> paidOf(long cid, long uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : list("donations"))
            if (d.get("paid").getAsBoolean() && (cid != 0 ? num(d, "cid") == cid : uid != 0 && num(d, "uid") == uid)) r.add(d);
        return r;
    }

    private double paid(long cid) {
        double sum = 0;
        for (JsonObject d : paidOf(cid, 0)) sum += dbl(text(d, "money"));
        return sum;
    }

    private JsonObject paged(List<JsonObject> all, int per) {
        JsonArray r = new JsonArray();
        per = Math.max(per, 1);
        long from = (Math.max(paramNum("page"), 1) - 1) * (long) per;
        for (long k = from; k < Math.min(all.size(), from + per); k++) r.add(all.get((int) k));
        return obj("status", 1, "per_page", per, "data", r);
    }

    private boolean match(JsonObject x, String key, String param) {
        return param(param).isEmpty() || text(x, key).equals(String.valueOf(paramNum(param)));
    }

    private boolean region(JsonObject v, String key) {
        return param(key).isEmpty() || paramNum(key) == 0 || num(v, key) == paramNum(key);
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
        JsonObject x = byId(arr, paramNum("id"));
        if (x == null || num(x, "uid") != uid) add(arr, x = obj("id", nextId(arr), "uid", uid));
        return x;
    }

    /** Copies the named request parameters that were sent; a leading # stores the value as a number. */
    private JsonObject copy(JsonObject x, String... keys) {
        for (String k : keys) {
            String key = k.replace("#", "");
            if (!params.containsKey(key)) continue;
            if (k.startsWith("#")) x.addProperty(key, paramNum(key));
            else x.addProperty(key, param(key));
        }
        return x;
    }

    private JsonArray table(String name) {
        if (!store.has(name) || !store.get(name).isJsonArray()) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : table(name)) r.add(e.getAsJsonObject());
        return r;
    }

    private List<JsonObject> desc(String name) {
        List<JsonObject> r = list(name);
        r.sort((x, y) -> Long.compare(num(y, "id"), num(x, "id")));
        return r;
    }

    private void add(String name, JsonObject x) {
        table(name).add(x);
    }

    private JsonObject find(String arr, String key, Object value) {
        for (JsonObject x : list(arr)) if (!String.valueOf(value).isEmpty() && text(x, key).equals(String.valueOf(value))) return x;
        return null;
    }

    private JsonObject byId(String arr, long id) {
        return find(arr, "id", id);
    }

    private long nextId(String arr) {
        long max = 0;
        for (JsonObject x : list(arr)) max = Math.max(max, num(x, "id"));
        return max + 1;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] != null) r.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        return r;
    }

    private static JsonObject ok() {
        return obj("status", 1, "msg", "SUCCESS");
    }

    private static JsonObject fail(String msg) {
        return obj("status", 0, "msg", msg);
    }

    private static String text(JsonObject x, String key) {
        JsonElement e = x == null ? null : x.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject x, String key) {
        return (long) dbl(text(x, key));
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private String param(String key) {
        return params.containsKey(key) ? params.get(key) : "";
    }

    private long paramNum(String key) {
        return (long) dbl(param(key));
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
