package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own HTTP server (not served; the app names no paths, so the paths are the ones
 * app.net.ApiService chose) and for WeChat's token API. Runs on 127.0.0.1 with the JDK's
 * com.sun.net.httpserver and keeps accounts, verification codes and help articles in memory.
 * Answers use the app's envelope {code, msg, data, page}; code 200 is success. A "mailed" code is
 * printed and kept for {@link #lastCode(String)}. Passwords arrive as the app hashes them (MD5, lower
 * hex) and are stored as such. Requests without an account name the user by the "token" header.
 * Start: {@code java server.AppServer 8080}.
 */
public class AppServer {

    public static final int OK = 200;
    /** Life of a verification code, as the app's countdown (5 minutes). */
    public static final long CODE_LIFE_MS = 5 * 60 * 1000;

    /** The last code "mailed" to each address. */
    private static final Map<String, String> MAILBOX = new ConcurrentHashMap<>();

    public static String lastCode(String email) {
        return MAILBOX.get(email);
    }

    public static class Account {
        public String userid;
        public String email;
        public String password;
        public String nickname = "";
        public String openid;
        boolean emailVerified;
    }

    private static class Code {
        String code;
        long expires;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private int nextUserId = 1000;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    public final List<Map<String, Object>> helpArticles = new ArrayList<>();

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        String[] titles = {"如何注册和登录", "如何读取蓝牙记录仪的数据", "如何用NFC读取记录仪", "如何配置记录仪",
                "如何导出PDF或CSV报告", "如何开启实时报警", "忘记密码怎么办", "如何修改邮箱"};
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", (long) i);
            a.put("title", i <= titles.length ? titles[i - 1] : "常见问题 " + i);
            a.put("content", "<p>" + a.get("title") + "：请参阅说明书第" + i + "节。</p>");
            helpArticles.add(a);
        }
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    /** Number of requests answered so far. */
    public int requests() {
        return requests.get();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for ApiClient.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** URL for WXEntryActivity.tokenUrl. */
    public String wxTokenUrl() {
        return baseUrl() + "sns/oauth2/access_token";
    }

    public void stop() {
        http.stop(0);
    }

    /** The openid WeChat's token API gives for an authorization code. */
    public static String openidFor(String wxCode) {
        return "o_" + wxCode;
    }

    /** Adds an account with a plain password, hashed as the app hashes it. */
    public synchronized Account addAccount(String email, String plainPassword) {
        Account a = new Account();
        a.userid = String.valueOf(nextUserId++);
        a.email = email;
        a.password = md5Hex(plainPassword);
        accounts.put(email, a);
        return a;
    }

    public synchronized Account account(String email) {
        return accounts.get(email);
    }

    /** Logs an account in as the app would, returning its token. */
    public synchronized String tokenFor(String email) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, email);
        return token;
    }

    public static String md5Hex(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        if (ex.getRequestURI().getPath().startsWith("/static/html/")) {
            page(ex);
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String body = readBody(ex.getRequestBody());
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                answer = route(path, query, body, token);
            }
        } catch (RuntimeException e) {
            answer = fail(500, "服务器错误: " + e.getMessage());
        }
        requests.incrementAndGet();
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);

        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> query, String body, String token) {
        switch (path) {
            case "/user/sendVerifyCode": {
                Map<String, String> form = parseForm(body);
                return sendVerifyCode(form.get("account"), Integer.parseInt(form.get("type")));
            }
            case "/user/login":
                return login(json(body));
            case "/user/register":
                return register(json(body));
            case "/user/forgetPwd":
                return forgetPwd(json(body));
            case "/user/updatePwd":
                return updatePwd(json(body), token);
            case "/user/updateEmail":
                return updateEmail(json(body), token);
            case "/user/bindWechat":
                return bindWechat(json(body));
            case "/user/updateNickname":
                return updateNickname(parseForm(body).get("nickname"), token);
            case "/user/logout":
                return closeAccount(token);
            case "/help/list":
                return helpList(Integer.parseInt(query.get("pageSize")), Integer.parseInt(query.get("page")));
            case "/sns/oauth2/access_token":
                return wxToken(query.get("code"));
            default:
                return fail(404, "no such path: " + path);
        }
    }

    /** The static pages the app shows (user agreement, privacy policy). */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String title = path.endsWith("user_agreement.html") ? "用户服务协议"
                : path.endsWith("privacy_policy.html") ? "隐私政策" : null;
        byte[] out = (title == null ? "not found"
                : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2><p>" + title + "（示例页面，由服务器替身提供）。</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(title == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- endpoints


    private Object sendVerifyCode(String email, int type) {
        if (email == null || email.isEmpty()) {
            return fail(400, "邮箱不能为空");
        }
        boolean exists = accounts.containsKey(email);
        if (type == 1 && exists) {
            return fail(400, "该邮箱已注册");
        }
        if ((type == 2 || type == 3 || type == 4) && !exists) {
            return fail(400, "该邮箱未注册");
        }
        if (type < 1 || type > 6) {
            return fail(400, "验证码类型错误");
        }
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFE_MS;
        codes.put(type + ":" + email, c);
        MAILBOX.put(email, c.code);
        System.out.println("AppServer: mail to " + email + ": verification code " + c.code + " (type " + type + ")");
        return ok(null, "验证码已发送");
    }

    /** Null when the code is right (and uses it up), else the refusal. */
    private Map<String, Object> checkCode(int type, String email, String code) {
        Code c = codes.get(type + ":" + email);
        if (c == null || code == null || !c.code.equals(code)) {
            return fail(400, "验证码错误");
        }
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(type + ":" + email);
            return fail(400, "验证码已过期");
        }
        codes.remove(type + ":" + email);
        return null;
    }

    private Map<String, Object> session(Account a, String msg) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", a.userid);
        user.put("username", a.email);
        user.put("nickname", a.nickname);
        user.put("token", tokenFor(a.email));
        return ok(user, msg);
    }

    private Object login(JsonObject req) {
        int mode = req.has("login_mode") ? req.get("login_mode").getAsInt() : 0;
        if (mode == 2) {
            String openid = str(req, "openid");
            for (Account a : accounts.values()) {
                if (openid != null && openid.equals(a.openid)) {
                    return session(a, "登录成功");
                }
            }
            // Not bound yet: success with an empty userid; the app then asks for an email to bind.
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userid", "");
            return ok(user, "请绑定邮箱");
        }
        String email = str(req, "email");
        Account a = accounts.get(email);
        if (a == null) {
            return fail(400, "该邮箱未注册");
        }
        if (mode == 1) {
            Map<String, Object> refused = checkCode(2, email, str(req, "code"));
            return refused != null ? refused : session(a, "登录成功");
        }
        if (!a.password.equals(str(req, "password"))) {
            return fail(400, "密码错误");
        }
        return session(a, "登录成功");
    }

    private Object register(JsonObject req) {
        String email = str(req, "email");
        if (accounts.containsKey(email)) {
            return fail(400, "该邮箱已注册");
        }
        Map<String, Object> refused = checkCode(1, email, str(req, "code"));
        if (refused != null) {
            return refused;
        }
        Account a = new Account();
        a.userid = String.valueOf(nextUserId++);
        a.email = email;
        a.password = str(req, "password");
        accounts.put(email, a);
        return ok(null, "注册成功");
    }

    private Object forgetPwd(JsonObject req) {
        String email = str(req, "email");
        Account a = accounts.get(email);
        if (a == null) {
            return fail(400, "该邮箱未注册");
        }
        Map<String, Object> refused = checkCode(3, email, str(req, "code"));
        if (refused != null) {
            return refused;
        }
        a.password = str(req, "newPwd");
        return ok(null, "操作成功");
    }

    private Account user(String token) {
        String email = token == null ? null : tokens.get(token);
        return email == null ? null : accounts.get(email);
    }

    private Object updatePwd(JsonObject req, String token) {
        Account a = user(token);
        if (a == null) {
            return fail(401, "请重新登录");
        }
        Map<String, Object> refused = checkCode(4, a.email, str(req, "code"));
        if (refused != null) {
            return refused;
        }
        a.password = str(req, "newPwd");
        return ok(null, "修改成功");
    }

    /** Without newEmail: step 1, the code mailed to the current address. With it: step 2, the new address's code. */
    private Object updateEmail(JsonObject req, String token) {
        Account a = user(token);
        if (a == null) {
            return fail(401, "请重新登录");
        }
        String newEmail = str(req, "newEmail");
        if (newEmail == null) {
            Map<String, Object> refused = checkCode(5, a.email, str(req, "code"));
            if (refused != null) {
                return refused;
            }
            a.emailVerified = true;
            return ok(null, "验证成功");
        }
        if (!a.emailVerified) {
            return fail(400, "请先验证当前邮箱");
        }
        if (accounts.containsKey(newEmail)) {
            return fail(400, "该邮箱已注册");
        }
        Map<String, Object> refused = checkCode(5, newEmail, str(req, "code"));
        if (refused != null) {
            return refused;
        }
        accounts.remove(a.email);
        for (Map.Entry<String, String> t : tokens.entrySet()) {
            if (t.getValue().equals(a.email)) {
                t.setValue(newEmail);
            }
        }
        a.email = newEmail;
        a.emailVerified = false;
        accounts.put(newEmail, a);
        return ok(null, "修改成功");
    }

    private Object bindWechat(JsonObject req) {
        String email = str(req, "email");
        String openid = str(req, "openid");
        if (openid == null || openid.isEmpty()) {
            return fail(400, "微信授权已失效");
        }
        Map<String, Object> refused = checkCode(6, email, str(req, "code"));
        if (refused != null) {
            return refused;
        }
        Account a = accounts.get(email);
        if (a == null) {
            a = new Account();
            a.userid = String.valueOf(nextUserId++);
            a.email = email;
            a.password = str(req, "password");
            accounts.put(email, a);
        } else if (!a.password.equals(str(req, "password"))) {
            return fail(400, "密码错误");
        }
        a.openid = openid;
        return session(a, "绑定成功");
    }

    private Object updateNickname(String nickname, String token) {
        Account a = user(token);
        if (a == null) {
            return fail(401, "请重新登录");
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return fail(400, "昵称不能为空");
        }
        a.nickname = nickname;
        return ok(null, "修改成功");
    }

    /** Closes (deletes) the token's account. */
    private Object closeAccount(String token) {
        Account a = user(token);
        if (a == null) {
            return fail(401, "请重新登录");
        }
        accounts.remove(a.email);
        tokens.values().removeIf(a.email::equals);
        return ok(null, "账号已注销");
    }

    private Object helpList(int pageSize, int page) {
        int from = Math.min(page * pageSize, helpArticles.size());
        int to = Math.min(from + pageSize, helpArticles.size());
        Map<String, Object> r = ok(new ArrayList<>(helpArticles.subList(from, to)), "");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("total", helpArticles.size());
        p.put("pageSize", pageSize);
        p.put("pageNow", page);
        r.put("page", p);
        return r;
    }

    /** WeChat's sns/oauth2/access_token: exchanges an authorization code for an openid. */
    private Object wxToken(String code) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (code == null || code.isEmpty()) {
            r.put("errcode", 40029);
            r.put("errmsg", "invalid code");
            return r;
        }
        r.put("access_token", "at_" + code);
        r.put("expires_in", 7200);
        r.put("refresh_token", "rt_" + code);
        r.put("openid", openidFor(code));
        r.put("scope", "snsapi_userinfo");
        return r;
    }

    // ---- helpers

    private static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", OK);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private JsonObject json(String body) {
        JsonObject o = gson.fromJson(body, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer server = start(port);
        System.out.println("AppServer (stand-in for the app's server) on " + server.baseUrl());
    }
}
