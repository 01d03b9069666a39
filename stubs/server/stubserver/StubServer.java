package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

/**
 * Stand-in for the app's real server, which cannot be had: a small HTTP server (NanoHTTPD) on a
 * free loopback port, started in-process. Its state is the seed stubs/server/data.json, changed
 * only by requests; every answer {"code","message","obj"} is computed from it. POST to the table
 * path answers the address table; POST to a table address runs the handler named after its key
 * (the keys of AppAction). Uploads are kept and served at /files/NAME, record pages at
 * /page/KIND/ID, generated images at /img/NAME.
 */
public class StubServer {

    /** 种子数据加上请求存入的内容，测试读它来检查存了什么 */
    public JSONObject state;
    private final File dir;
    private final Random random = new Random();
    private final NanoHTTPD http = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            return StubServer.this.serve(session);
        }
    };
    /** 当前请求的参数、上传文件和回答的 message */
    private Map<String, String> params, files;
    private String message;

    /** 拒绝请求：code 400，message 说明原因 */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private StubServer() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        dir = Files.createTempDirectory("stubserver").toFile();
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    @SuppressWarnings("deprecation")
    private synchronized NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession s) {
        String code = "200";
        Object obj = null;
        message = "成功";
        try {
            if (s.getMethod() == NanoHTTPD.Method.GET) return get(s.getUri());
            Map<String, String> tmp = new HashMap<>();
            s.parseBody(tmp);
            params = new HashMap<>();
            files = new HashMap<>();
            // NanoHTTPD 2.3.1 puts multipart parts that have a Content-Type (loopj's text parts too)
            // into temp files; a text part's parm is null, a file part's is its file name, and every
            // named file part after the first gets a counter appended to its field name; an empty
            // part has no temp file (path "").
            for (Map.Entry<String, String> e : s.getParms().entrySet()) {
                String k = e.getKey(), v = e.getValue(), path = tmp.get(k);
                if (path == null) {
                    params.put(k, v);
                } else if (v == null) {
                    params.put(k, path.isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
                } else {
                    k = k.replaceAll("\\d+$", "");
                    params.put(k, v);
                    files.put(k, path);
                }
            }
            String key = null;
            for (Map.Entry<String, Object> e : state.getJSONObject("table").entrySet())
                if (e.getValue().equals(s.getUri())) key = e.getKey();
            if (s.getUri().equals(state.getString("table_path"))) {
                JSONObject t = new JSONObject(true);
                for (Map.Entry<String, Object> e : state.getJSONObject("table").entrySet()) t.put(e.getKey(), url() + e.getValue());
                obj = t;
            } else if (key == null) {
                return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "没有这个地址: " + s.getUri());
            } else if (params.containsKey("session_key") && !state.getJSONObject("logins").containsKey(params.get("session_key"))) {
                throw new Refused("登录已失效，请重新登录");
            } else {
                obj = getClass().getDeclaredMethod(key).invoke(this);
            }
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            code = t instanceof Refused ? "400" : "500";
            message = t instanceof Refused ? t.getMessage() : t.toString();
            obj = null;
        }
        return NanoHTTPD.newFixedLengthResponse(Status.OK, "application/json; charset=UTF-8",
                JSON.toJSONString(one("code", code, "message", message, "obj", obj)));
    }

    /** GET：上传的文件、生成的图片、记录的网页 */
    private NanoHTTPD.Response get(String uri) throws IOException {
        String[] s = uri.split("/");
        File file = new File(dir, s.length == 3 ? s[2] : "");
        if (s.length == 3 && s[1].equals("files") && file.isFile())
            return NanoHTTPD.newFixedLengthResponse(Status.OK, NanoHTTPD.getMimeTypeForFile(s[2]), new FileInputStream(file), file.length());
        if (s.length == 3 && s[1].equals("img")) {
            int[] px = new int[64 * 64];
            Arrays.fill(px, s[2].hashCode());
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            im.setRGB(0, 0, 64, 64, px, 0, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return NanoHTTPD.newFixedLengthResponse(Status.OK, "image/png", new ByteArrayInputStream(out.toByteArray()), out.size());
        }
        String title = (uri + "/").startsWith("/page/verify/") ? "实名认证" : null, text = "请上传身份证正反面照片，等待管理员审核。", imgs = "";
        JSONObject r = s.length == 4 && s[1].equals("page") && List.of("banners", "notices", "policies", "archives", "logs").contains(s[2])
                ? first(state.getJSONArray(s[2]), "id", s[3]) : null;
        if (r != null) {
            title = r.getString("title");
            text = r.getString(r.containsKey("content") ? "content" : "text");
            for (Object pic : r.containsKey("pics") ? r.getJSONArray("pics") : List.of()) imgs += "<img src=\"" + abs((String) pic) + "\">";
        }
        if (title == null) return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "没有这个地址: " + uri);
        return NanoHTTPD.newFixedLengthResponse(Status.OK, "text/html; charset=UTF-8",
                "<html><body><h3>" + title + "</h3><p>" + text + "</p>" + imgs + "</body></html>");
    }

    // ---- 每个 AppAction 键一个处理方法，返回 obj ----

    Object banben() {
        JSONObject v = state.getJSONObject("version");
        return one("checkinfo", v.get("checkinfo"), "android_download", abs(v.getString("android_download")), "is_update", v.get("is_update"));
    }

    Object send_code() {
        boolean known = find("users", "user_name", q("user_name")) != null;
        if ("1".equals(q("type")) && known) throw new Refused("该手机号已注册");
        if ("2".equals(q("type")) && !known) throw new Refused("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        state.getJSONObject("codes").put(q("user_name"), code);
        message = "验证码已发送";
        return one("code", code);
    }

    Object yz_reg() {
        if (find("users", "user_name", q("user_name")) != null) throw new Refused("该手机号已注册");
        checkCode();
        message = "注册成功";
        return add("users", rec("user_name", "user_pass").fluentPut("type", q("reg_type")).fluentPut("checkinfo", "0")
                .fluentPut("nickname", q("user_name")).fluentPut("address", "").fluentPut("occupation", ""));
    }

    Object yz_login() {
        JSONObject u = find("users", "user_name", q("user_name"));
        if (u == null) throw new Refused("该手机号未注册");
        if (!u.getString("user_pass").equals(q("user_pass"))) throw new Refused("密码错误");
        String key = UUID.randomUUID().toString().replace("-", "");
        state.getJSONObject("logins").put(key, u.get("id"));
        message = "登录成功";
        return one("id", u.get("id"), "type", u.get("type"), "session_key", key, "checkinfo", u.get("checkinfo"));
    }

    Object w_pass() {
        JSONObject u = find("users", "user_name", q("user_name"));
        if (u == null) throw new Refused("该手机号未注册");
        checkCode();
        u.put("user_pass", q("user_pass"));
        message = "密码已重置";
        return one();
    }

    Object yz_edit_pass() {
        JSONObject u = user(q("u_id"));
        if (!u.getString("user_pass").equals(q("user_p"))) throw new Refused("原密码错误");
        if (!Objects.equals(q("user_pass"), q("user_pass2"))) throw new Refused("两次输入的新密码不一致");
        u.put("user_pass", q("user_pass"));
        message = "密码修改成功";
        return one();
    }

    Object user_infos() {
        JSONObject u = user(q("id"));
        return one("info", one("xfp_pic", abs(u.containsKey("pic") ? u.getString("pic") : "/img/avatar.png"),
                "xfp_nickname", u.get("nickname"), "xfp_tel", u.get("user_name"), "xfp_address", u.get("address"),
                "occupation", u.get("occupation"), "qr_code", abs("/img/qr" + u.get("id") + ".png")));
    }

    Object user_user1() {
        return one("checkinfo", user(q("id")).get("checkinfo"));
    }

    Object rz_user() {
        return one("url", url() + "/page/verify");
    }

    Object yz_upload_pics() throws IOException {
        JSONObject u = user(q("us_id"));
        if (!files.containsKey("pic")) throw new Refused("没有收到图片");
        u.put("pic", keep("pic"));
        message = "上传成功";
        return one("xfp_pic", abs(u.getString("pic")));
    }

    Object index_icon() {
        JSONObject u = find("users", "id", q("id"));
        String kind = u != null && "2".equals(u.getString("type")) ? "helper" : "other";
        return one("icon", map(state.getJSONObject("icons").getJSONArray(kind), i -> one("titel", i.get("titel"), "img", abs(i.getString("img")))));
    }

    Object index_action() {
        JSONObject u = find("users", "id", q("id"));
        boolean helper = u != null && "2".equals(u.getString("type"));
        return one("list", map(all("targets", t -> !helper || is(t, "user_id", q("id"))), t -> pick(t, "id", "type", "name")),
                "lunbo", map(state.getJSONArray("banners"), b -> one("images", abs(b.getString("images")), "url", addr("banners", b), "title", b.get("title"))),
                "task_list", map(state.getJSONArray("notices"), n -> one("title", n.get("title"), "url", addr("notices", n))));
    }

    Object user_sgin() {
        message = "签到成功";
        return add("signs", rec("user_id", "sign_address"));
    }

    Object user_sgin_list() {
        return map(rev(all("signs", x -> is(x, "user_id", q("id")))), x -> pick(x, "sign_address", "time"));
    }

    Object zctx_search() {
        return one("list", map(all("policies", x -> fits(q("keywords"), x.getString("title"), true)),
                x -> one("id", x.get("id"), "title", x.get("title"), "url", addr("policies", x))));
    }

    Object city_ld() {
        return one("town", map(state.getJSONObject("county").getJSONArray("towns"), t -> pick(t, "id", "name")));
    }

    Object city_ld_village() {
        JSONObject t = first(state.getJSONObject("county").getJSONArray("towns"), "id", q("p_id"));
        if (t == null) throw new Refused("没有这个乡镇");
        return one("village", map(t.getJSONArray("villages"), v -> pick(v, "id", "name")));
    }

    Object archives_uploads() throws IOException {
        message = "上传成功";
        return add("archives", rec("title", "text", "county", "town", "village").fluentPut("user_id", q("id")).fluentPut("pics", keepAll("path")));
    }

    Object archives_list() {
        boolean every = "0".equals(q("type"));
        List<JSONObject> l = rev(all("archives", a -> every || fits(q("keywords"), a.getString("title"), true)
                && fits(q("county"), a.getString("county"), false) && fits(q("town"), a.getString("town"), false)
                && fits(q("village"), a.getString("village"), false)));
        JSONObject c = state.getJSONObject("county"), t = first(c.getJSONArray("towns"), "id", q("town"));
        JSONObject v = t == null ? null : first(t.getJSONArray("villages"), "id", q("village"));
        return one("archives_list", map(paged(l), a -> one("id", a.get("id"), "title", a.get("title"), "time", a.get("time"), "url", addr("archives", a))),
                "region", one("name", c.get("name")), "town", one("name", t == null ? "全部乡镇" : t.get("name")),
                "village", one("name", v == null ? "全部村" : v.get("name")));
    }

    Object xfp_task_bf() {
        JSONArray kinds = state.getJSONObject("task_kinds").getJSONArray(q("type"));
        if (kinds == null) throw new Refused("没有这类任务");
        return one("task_list", kinds);
    }

    Object task_add() {
        message = "添加成功";
        return add("tasks", rec("rw_id", "text", "object", "num").fluentPut("user_id", q("id")));
    }

    Object help_object() {
        return map(all("targets", t -> is(t, "user_id", q("id"))), t -> pick(t, "id", "name"));
    }

    Object help_log_add() throws IOException {
        message = "提交成功";
        return add("logs", rec("pk_id", "title", "content", "address", "lat", "lng", "say_time").fluentPut("user_id", q("id"))
                .fluentPut("say", files.containsKey("say") ? keep("say") : null).fluentPut("pics", keepAll("picture")));
    }

    Object help_log_list() {
        return logs(x -> is(x, "user_id", q("id")));
    }

    Object help_log_list_two() {
        return logs(x -> is(x, "pk_id", q("pk_id")));
    }

    Object info_feedback() throws IOException {
        message = "反馈成功";
        return add("feedbacks", rec("title", "address", "feed_desc", "say_time").fluentPut("user_id", q("id"))
                .fluentPut("say", files.containsKey("say") ? keep("say") : null).fluentPut("pics", keepAll("feedback")));
    }

    Object foot_action() throws IOException {
        message = "上传成功";
        return add("footprints", rec("pk_id", "content", "user_id", "lng", "lat", "address").fluentPut("pics", keepAll("picture")));
    }

    Object foot_list() {
        return one("list", map(paged(rev(all("footprints", x -> is(x, "pk_id", q("pk_id"))))), x -> {
            String t = x.getString("time");
            return one("day", t.substring(8, 10), "month", t.substring(5, 7) + "月", "times", t.substring(11, 16),
                    "address", x.get("address"), "content", x.get("content"), "image_one", pic(x, 0), "image_two", pic(x, 1), "image_san", pic(x, 2));
        }));
    }

    Object bfdx_list() {
        List<JSONObject> l = all("targets", t -> is(t, "bf_id", q("id")));
        return one("list", map(paged(l), t -> pick(t, "id", "name")), "num", String.valueOf(l.size()));
    }

    Object approval_list() {
        return one("list", map(all("users", u -> is(u, "checkinfo", "1")),
                u -> one("title", u.get("nickname") + " " + u.get("user_name") + " 申请实名认证", "statues", "待审批")));
    }

    // ---- 小工具 ----

    /** 请求的 code 须是 send_code 发给这个手机号的那个；用过即作废 */
    private void checkCode() {
        if (q("code") == null || !q("code").equals(state.getJSONObject("codes").getString(q("user_name")))) throw new Refused("验证码错误");
        state.getJSONObject("codes").remove(q("user_name"));
    }

    private Object logs(Predicate<JSONObject> which) {
        List<JSONObject> l = rev(all("logs", which));
        return one("log_list", map(paged(l), x -> one("id", x.get("id"), "title", x.get("title"), "time", x.get("time"), "url", addr("logs", x))),
                "num", String.valueOf(l.size()));
    }

    private String q(String name) {
        return params.get(name);
    }

    private static JSONObject one(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject r, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, r.get(k));
        return o;
    }

    /** 请求里这些字段组成的新记录 */
    private JSONObject rec(String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, q(k));
        return o;
    }

    /** 存入一条记录（编号、时间），obj 给出编号 */
    private JSONObject add(String kind, JSONObject r) {
        JSONArray l = state.getJSONArray(kind);
        r.put("id", String.valueOf(l.size() + 1));
        r.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        l.add(r);
        return one("id", r.get("id"));
    }

    private JSONObject user(String id) {
        JSONObject u = find("users", "id", id);
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    private JSONObject find(String kind, String field, String value) {
        return first(state.getJSONArray(kind), field, value);
    }

    private static JSONObject first(List<?> l, String field, String value) {
        for (Object o : l) if (is((JSONObject) o, field, value)) return (JSONObject) o;
        return null;
    }

    private static boolean is(JSONObject r, String field, String value) {
        return Objects.equals(r.getString(field), value);
    }

    /** 空条件都符合；否则相等（part 为 true 时包含） */
    private static boolean fits(String want, String have, boolean part) {
        return want == null || want.isEmpty() || have != null && (part ? have.contains(want) : have.equals(want));
    }

    private List<JSONObject> all(String kind, Predicate<JSONObject> which) {
        return state.getJSONArray(kind).stream().map(JSONObject.class::cast).filter(which).collect(Collectors.toList());
    }

    private static List<JSONObject> map(List<?> l, Function<JSONObject, JSONObject> fn) {
        return l.stream().map(o -> fn.apply((JSONObject) o)).collect(Collectors.toList());
    }

    private static List<JSONObject> rev(List<JSONObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** 每页 10 条，page 从 1 开始 */
    private List<JSONObject> paged(List<JSONObject> l) {
        int n = q("page") == null || q("page").isEmpty() ? 1 : Integer.parseInt(q("page"));
        return l.subList(Math.min(l.size(), (n - 1) * 10), Math.min(l.size(), n * 10));
    }

    private String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    private String addr(String kind, JSONObject r) {
        return url() + "/page/" + kind + "/" + r.get("id");
    }

    private String pic(JSONObject r, int i) {
        JSONArray pics = r.getJSONArray("pics");
        return i < pics.size() ? abs(pics.getString(i)) : "";
    }

    /** 把上传的临时文件留下，返回它在本服务上的路径 */
    private String keep(String field) throws IOException {
        String n = q(field), name = (dir.list().length + 1) + (n != null && n.contains(".") ? n.substring(n.lastIndexOf('.')) : ".jpg");
        Files.copy(Paths.get(files.get(field)), new File(dir, name).toPath());
        return "/files/" + name;
    }

    private JSONArray keepAll(String field) throws IOException {
        JSONArray a = new JSONArray();
        long count = files.keySet().stream().filter(k -> k.startsWith(field + "[")).count();
        for (int i = 0; a.size() < count; i++) if (files.containsKey(field + "[" + i + "]")) a.add(keep(field + "[" + i + "]"));
        return a;
    }
}
