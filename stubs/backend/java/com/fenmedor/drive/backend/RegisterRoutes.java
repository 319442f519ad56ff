// Part of the backend replacement (stubs/backend): the paths that the Register screens post to:
// codes, the phone check, register, password recovery, interest tags, users to follow and the follow
// request, and third-party sign-in.
package com.fenmedor.drive.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class RegisterRoutes {

    private static final String PSD_REGEX = "^[a-zA-Z0-9]{6,16}$";

    /** 兴趣标签，按页取（页数用完后从头再来） */
    private final List<String> interestTags = Arrays.asList("自驾游", "越野", "露营", "摄影", "美食", "改装", "亲子游", "徒步",
            "骑行", "钓鱼", "滑雪", "古镇", "海边", "草原", "房车", "新车");
    /** 第三方账号 unionid → 绑定的用户 uID */
    private final Map<String, Integer> thirdParty = new HashMap<>();
    private final Random random = new Random();

    RegisterRoutes(final BackendServer server) {
        final Store store = server.store;
        // 发验证码：记在手机号下，并返回（data 为数字）
        server.route("GetMessages.im", request -> {
            String tel = request.p("uTel");
            if (tel == null || tel.trim().isEmpty()) {
                return BackendServer.fail("手机号不能为空");
            }
            int code = 100000 + random.nextInt(900000);
            store.codes.put(tel.trim(), code + "");
            return BackendServer.ok(code);
        });
        // 手机号是否已注册：已注册为 true
        server.route("VerifyUtel.im", request -> store.byTel(String.valueOf(request.p("uTel"))) != null
                ? BackendServer.ok("该手机号已注册") : refuse("该手机号未注册"));
        server.route("UserRegister.im", request -> {
            String tel = String.valueOf(request.p("uTel")).trim();
            String pwd = String.valueOf(request.p("uPwd"));
            if (store.byTel(tel) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            String code = store.codes.get(tel);
            if (code == null || !code.equals(request.p("code"))) {
                return BackendServer.fail("验证码错误");
            }
            if (!pwd.matches(PSD_REGEX)) {
                return BackendServer.fail("密码为6到16位字母或数字");
            }
            store.codes.remove(tel);
            Store.User user = store.addUser(tel, pwd, defaultName(tel));
            return BackendServer.ok(user.view());
        });
        // 找回密码：按手机号设新密码
        server.route("UpdatePwdByUtel.im", request -> {
            String pwd = String.valueOf(request.p("uPwd"));
            if (!pwd.matches(PSD_REGEX)) {
                return refuse("密码为6到16位字母或数字");
            }
            return store.setPassword(String.valueOf(request.p("uTel")), pwd) ? BackendServer.ok("修改成功") : refuse("该手机号未注册");
        });
        server.route("GetInterestList.im", request -> {
            int limit = Math.max(1, request.i("limit", interestTags.size()));
            int pages = (interestTags.size() + limit - 1) / limit;
            int from = (Math.max(1, request.i("page", 1)) - 1) % pages * limit;
            return BackendServer.ok(new ArrayList<>(interestTags.subList(from, Math.min(from + limit, interestTags.size()))));
        });
        // 保存用户选的兴趣标签（逗号隔开）
        server.route("ChooseInterest.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            if (user == null) {
                return refuse("用户不存在");
            }
            user.put("uTag", String.valueOf(request.p("uTag")));
            return BackendServer.ok("保存成功");
        });
        // 还没关注的其他用户，按页
        server.route("GetUnFocusList.im", request -> {
            int me = request.i("c", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User user : new ArrayList<>(store.users)) {
                if (user.id() != me && !store.isFocus(me, user.id())) {
                    list.add(user.view());
                }
            }
            int limit = Math.max(1, request.i("limit", 10));
            int from = Math.min(list.size(), (Math.max(1, request.i("page", 1)) - 1) * limit);
            return BackendServer.ok(new ArrayList<>(list.subList(from, Math.min(from + limit, list.size()))));
        });
        // 关注：c（或 uIDFirst）关注 uIDSecond，可以是逗号隔开的多个
        server.route("ChooseFocus.im", request -> {
            int me = request.i("c", request.i("uIDFirst", 0));
            if (store.byId(me) == null || request.p("uIDSecond") == null) {
                return BackendServer.fail("用户不存在");
            }
            for (String id : request.p("uIDSecond").split(",")) {
                int other = Integer.parseInt(id.trim());
                if (store.byId(other) == null || other == me) {
                    return BackendServer.fail("用户不存在");
                }
                store.focus(me, other);
            }
            return BackendServer.ok("关注成功");
        });
        // 第三方登录：unionid 已绑定手机号的用户
        server.route("LoginThirdParty.im", request -> {
            Integer id = thirdParty.get(String.valueOf(request.p("unionid")));
            return id == null ? BackendServer.fail("该账号未绑定手机号") : BackendServer.ok(store.byId(id).view());
        });
        // 第三方账号绑定手机号：号码没注册过的用第三方的昵称、头像、性别建新用户
        server.route("ThirdParty.im", request -> {
            String unionid = request.p("unionid");
            String tel = request.p("uTel");
            if (unionid == null || unionid.isEmpty() || tel == null || tel.isEmpty()) {
                return BackendServer.fail("缺少账号或手机号");
            }
            Store.User user = store.byTel(tel);
            if (user == null) {
                String name = request.p("tNikeName");
                user = store.addUser(tel, String.valueOf(request.p("uPwd")), name == null || name.isEmpty() ? defaultName(tel) : name);
                if (request.p("tHeadIco") != null && !request.p("tHeadIco").isEmpty()) {
                    user.put("uHeadIco", request.p("tHeadIco"));
                }
                if (request.p("tsex") != null && !request.p("tsex").isEmpty()) {
                    user.put("uSex", request.p("tsex"));
                }
            }
            thirdParty.put(unionid, user.id());
            return BackendServer.ok(user.view());
        });
    }

    /** 新用户的昵称：车友加手机号后四位 */
    private static String defaultName(String tel) {
        return "车友" + tel.substring(Math.max(0, tel.length() - 4));
    }

    /** 失败的回答，说明文字也放在 data 里（ResultBean 从 data 读） */
    private static Map<String, Object> refuse(String msg) {
        Map<String, Object> answer = BackendServer.fail(msg);
        answer.put("data", msg);
        return answer;
    }
}
