// Part of the backend replacement (stubs/backend): the paths that the Mine screens post to: the
// user's page (with the viewer's follow state), head picture, profile, car brands and types,
// company certification, daily sign-in, fans, follows and cancelling one, praise received and the
// phone number.
package com.fenmedor.drive.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class MineRoutes {

    private static final String TEL_REGEX = "[1][3578]\\d{9}";
    private static final String ALL = "100000";

    /** 汽车品牌 → 车型；品牌的 carId 是它在这里的序号（从1起） */
    private final Map<String, List<String>> cars = new LinkedHashMap<>();
    /** 企业认证申请：uID → 提交的资料，等待审核 */
    private final Map<Integer, Map<String, String>> certifications = new HashMap<>();
    /** 签到：uID → 最近一次签到的日子、那天为止的连续天数（十天一轮） */
    private final Map<Integer, LocalDate> lastSign = new HashMap<>();
    private final Map<Integer, Integer> signRun = new HashMap<>();
    private final BackendServer server;
    private final Store store;

    MineRoutes(final BackendServer server) {
        this.server = server;
        store = server.store;
        cars.put("大众", Arrays.asList("高尔夫", "帕萨特", "途观"));
        cars.put("丰田", Arrays.asList("卡罗拉", "凯美瑞", "RAV4"));
        cars.put("本田", Arrays.asList("思域", "雅阁", "CR-V"));
        cars.put("吉普", Arrays.asList("牧马人", "指南者"));

        // 用户主页：uId 的资料、获赞数，以及查看的人 c 是否已关注他
        server.route("GetUserFriendShip.im", request -> {
            int me = request.i("c", 0);
            Store.User user = store.byId(request.i("uId", 0));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            user.put("uZan", (long) praises(user.id()).size());
            Map<String, Object> data = user.view();
            if (me != user.id()) {
                data.put("isAttention", store.isFocus(me, user.id()) ? "isAttention" : "noAttention");
            }
            return BackendServer.ok(data);
        });
        // 换头像：uHeadIco 是 addFile.im 返回的路径
        server.route("UpdateHeadIco.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            String head = request.p("uHeadIco");
            if (user == null || head == null || head.isEmpty()) {
                return BackendServer.fail("头像上传失败");
            }
            user.put("uHeadIco", head);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uHeadIco", head);
            return BackendServer.ok(data);
        });
        // 改资料：昵称、签名、自驾经历是URL编码后发来的，存解码后的文字；uSex 1男 2女，其他不改
        server.route("UpdateUserDatum.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            String name = decode(request.p("uNikeName")).trim();
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (name.isEmpty()) {
                return BackendServer.fail("昵称不能为空");
            }
            for (Store.User other : new ArrayList<>(store.users)) {
                if (other.id() != user.id() && name.equals(other.get("uNikeName"))) {
                    return BackendServer.fail("昵称已经存在");
                }
            }
            user.put("uNikeName", name);
            if ("1".equals(request.p("uSex")) || "2".equals(request.p("uSex"))) {
                user.put("uSex", "1".equals(request.p("uSex")) ? "男" : "女");
            }
            user.put("uTag", text(request.p("uTag")));
            user.put("uTagMy", text(request.p("uTagMy")));
            user.put("uSignMy", decode(request.p("uSignMy")));
            user.put("uTourismExp", decode(request.p("uTourismExp")));
            return BackendServer.ok(user.view());
        });
        server.route("GetCarbrands.im", request -> {
            List<Object> brands = new ArrayList<>();
            for (String brand : cars.keySet()) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("carId", brands.size() + 1);
                one.put("carname", brand);
                brands.add(one);
            }
            return BackendServer.ok(brands);
        });
        server.route("GetCarType.im", request -> {
            List<String> brands = new ArrayList<>(cars.keySet());
            int carId = request.i("carId", 0);
            if (carId < 1 || carId > brands.size()) {
                return BackendServer.fail("品牌不存在");
            }
            List<Object> types = new ArrayList<>();
            for (String type : cars.get(brands.get(carId - 1))) {
                Map<String, Object> one = new LinkedHashMap<>();
                one.put("cartypeName", type);
                types.add(one);
            }
            return BackendServer.ok(types);
        });
        // 爱车：品牌和型号按名称保存，型号要属于该品牌
        server.route("UpdateCar.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            String brand = text(request.p("uCarBrand"));
            String model = text(request.p("uCarModel"));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (!cars.containsKey(brand) || !cars.get(brand).contains(model)) {
                return BackendServer.fail("车型不存在");
            }
            user.put("uCarBrand", brand);
            user.put("uCarModel", model);
            return BackendServer.ok("修改成功");
        });
        // 企业认证：资料全了才收下，等审核；再提交时替换
        server.route("CompanyAuthenticates.im", request -> {
            int uid = request.i("uId", 0);
            if (store.byId(uid) == null) {
                return BackendServer.fail("用户不存在");
            }
            Map<String, String> form = new LinkedHashMap<>();
            for (String key : new String[]{"logo", "url", "name", "profile", "contacts", "telephone"}) {
                String value = text(request.p(key)).trim();
                if (value.isEmpty()) {
                    return BackendServer.fail("资料不完整：" + key);
                }
                form.put(key, value);
            }
            certifications.put(uid, form);
            return BackendServer.ok("提交成功，等待审核");
        });
        server.route("GetContinuityDays.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            return BackendServer.ok(signView(user));
        });
        // 签到：每天一次，连着签天数加一（第十天后重新开始），第八天积分翻倍
        server.route("UpdateCredit.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            LocalDate today = LocalDate.now();
            if (today.equals(lastSign.get(user.id()))) {
                return BackendServer.fail("今天已经签到过了");
            }
            int run = today.minusDays(1).equals(lastSign.get(user.id())) ? signRun.get(user.id()) % 10 + 1 : 1;
            lastSign.put(user.id(), today);
            signRun.put(user.id(), run);
            user.put("uIntegral", (Long) user.get("uIntegral") + (run == 8 ? 10 : 5));
            return BackendServer.ok(signView(user));
        });
        // 粉丝：关注了 c 的人；关注：c 关注的人
        server.route("GetFansList.im", request -> {
            int me = request.i("c", 0);
            List<Object> fans = new ArrayList<>();
            for (Store.User user : new ArrayList<>(store.users)) {
                if (store.isFocus(user.id(), me)) {
                    fans.add(user.view());
                }
            }
            return BackendServer.ok(fans);
        });
        server.route("GetFocusList.im", request -> {
            List<Object> focus = new ArrayList<>();
            for (Integer id : new ArrayList<>(store.focus.getOrDefault(request.i("c", 0), new LinkedHashSet<Integer>()))) {
                focus.add(store.byId(id).view());
            }
            return BackendServer.ok(focus);
        });
        server.route("CancelFocus.im", request -> store.unfocus(request.i("c", 0), request.i("uIDSecond", 0))
                ? BackendServer.ok("取消成功") : BackendServer.fail("还没有关注"));
        // 赞了我的：别人给 c 的动态和活动点的赞
        server.route("GetPraiseList.im", request -> BackendServer.ok(praises(request.i("c", 0))));
        // 换绑手机：新号码格式要对，且没被别人注册过（验证码由页面对照 GetMessages.im 的返回）
        server.route("UpdateUserTel.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            String tel = text(request.p("uTel")).trim();
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (!tel.matches(TEL_REGEX)) {
                return BackendServer.fail("手机号格式不正确");
            }
            if (store.byTel(tel) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            user.put("uTel", tel);
            user.put("uUserName", tel);
            return BackendServer.ok("修改成功");
        });
    }

    private Map<String, Object> signView(Store.User user) {
        LocalDate last = lastSign.get(user.id());
        boolean today = LocalDate.now().equals(last);
        boolean yesterday = LocalDate.now().minusDays(1).equals(last);
        int run = today ? signRun.get(user.id()) : yesterday ? signRun.get(user.id()) % 10 : 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uIntegral", user.get("uIntegral"));
        data.put("continuityDays", run);
        data.put("issignIn", String.valueOf(today));
        return data;
    }

    /** 别人给 uid 的发现动态和发起的活动点的赞（发现、兴趣部分的列表里读出来） */
    private List<Object> praises(int uid) throws Exception {
        List<JsonObject> likes = new ArrayList<>();
        for (JsonElement post : data(server.routeOf("GetFindsList.im"), "c", uid, "findType", 5, "uID", uid, "page", 1, "limit", ALL)) {
            addAll(likes, post.getAsJsonObject().get("Likes"));
        }
        for (JsonElement activity : data(server.routeOf("GetActivitysList.im"), "c", uid, "activitysType", 7, "page", 1, "limit", ALL)) {
            JsonElement info = json(server.routeOf("GetActivitysInfo.im").handle(request("c", uid, "activitysID",
                    activity.getAsJsonObject().get("ActivitysID")))).get("data");
            if (info != null && info.isJsonObject()) {
                addAll(likes, info.getAsJsonObject().get("Likes"));
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject like : likes) {
            Store.User fan = store.byId(like.get("uid").getAsInt());
            if (fan == null || fan.id() == uid) {
                continue;
            }
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("czid", like.get("czid").getAsInt());
            one.put("uid", fan.id());
            one.put("uNikeName", fan.get("uNikeName"));
            one.put("uHeadIco", fan.get("uHeadIco"));
            one.put("uType", fan.get("uType"));
            one.put("hxId", fan.get("HxID"));
            list.add(one);
        }
        return list;
    }

    private static void addAll(List<JsonObject> list, JsonElement array) {
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
    }

    /** 在本服务器上调另一部分的路径，取回答里的 data 列表（没有该路径或失败时为空） */
    private JsonArray data(BackendServer.Route route, Object... params) throws Exception {
        if (route == null) {
            return new JsonArray();
        }
        JsonElement data = json(route.handle(request(params))).get("data");
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    private static BackendServer.Request request(Object... params) {
        BackendServer.Request request = new BackendServer.Request("");
        for (int i = 0; i + 1 < params.length; i += 2) {
            Object value = params[i + 1] instanceof JsonElement ? ((JsonElement) params[i + 1]).getAsString() : params[i + 1];
            request.params.put(String.valueOf(params[i]), String.valueOf(value));
        }
        return request;
    }

    private JsonObject json(Object answer) {
        return answer instanceof String ? JsonParser.parseString((String) answer).getAsJsonObject() : server.gson.toJsonTree(answer).getAsJsonObject();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** 页面用URL编码发来的文字 */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text(text), "UTF-8");
        } catch (Exception e) {
            return text(text);
        }
    }
}
