// Part of the backend replacement (stubs/backend): the state that several parts of the app share.
package com.fenmedor.drive.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps shared backend state in memory: users in a list seeded with three accounts, the latest
 * verification code per phone number, and each user's follow set. A user's id is its list position
 * plus one, which byId relies on. focus and unfocus adjust both users' follow and fan counts only
 * when the follow set changes.
 */
public class Store {

    /** A user, keyed as the app's UserCacheBean reads it, plus the password under "uPwd". */
    public static class User extends LinkedHashMap<String, Object> {
        public int id() {
            return (Integer) get("uID");
        }

        public String tel() {
            return (String) get("uTel");
        }

        /** The user as the app sees it: everything but the password. */
        public Map<String, Object> view() {
            Map<String, Object> copy = new LinkedHashMap<>(this);
            copy.remove("uPwd");
            return copy;
        }
    }

    public final List<User> users = new ArrayList<>();

    /** 发出的验证码：手机号 → 最近一次的验证码 */
    public final Map<String, String> codes = new HashMap<>();

    /** 关注：uID → 他关注的人的 uID（按关注先后） */
    public final Map<Integer, Set<Integer>> focus = new HashMap<>();

    public Store() {
        addUser("13800000001", "123456", "老司机");
        addUser("13800000002", "123456", "小王");
        addUser("13800000003", "123456", "车友会长");
    }

    public synchronized User addUser(String tel, String pwd, String nikeName) {
        User user = new User();
        user.put("uID", users.size() + 1);
        user.put("uTel", tel);
        user.put("uPwd", pwd);
        user.put("uNikeName", nikeName);
        user.put("uUserName", tel);
        user.put("uHeadIco", "");
        user.put("uSex", "");
        user.put("uType", "0");
        user.put("uSignMy", "");
        user.put("uTag", "");
        user.put("uTagMy", "");
        user.put("uCreateCity", "北京市");
        user.put("uFansTotal", 0L);
        user.put("uFlTotal", 0L);
        user.put("uZan", 0L);
        user.put("uIntegral", 100L);
        user.put("uReputation", 0L);
        // 聊天id是"V"+用户id（如V12）：聊天页只列出含"v"的会话，按大写的id查资料
        user.put("HxID", "V" + user.get("uID"));
        user.put("HxPwd", "hx" + pwd);
        users.add(user);
        return user;
    }

    public synchronized User byTel(String tel) {
        for (User user : users) {
            if (user.tel().equals(tel)) {
                return user;
            }
        }
        return null;
    }

    /** 按手机号改密码；没有该用户时返回 false */
    public synchronized boolean setPassword(String tel, String pwd) {
        User user = byTel(tel);
        if (user == null) {
            return false;
        }
        user.put("uPwd", pwd);
        return true;
    }

    public synchronized boolean isFocus(int from, int to) {
        return focus.containsKey(from) && focus.get(from).contains(to);
    }

    /** from 关注 to，双方的关注数、粉丝数随之加一；已关注过的不变 */
    public synchronized void focus(int from, int to) {
        if (!focus.containsKey(from)) {
            focus.put(from, new LinkedHashSet<Integer>());
        }
        if (focus.get(from).add(to)) {
            byId(from).put("uFlTotal", (Long) byId(from).get("uFlTotal") + 1);
            byId(to).put("uFansTotal", (Long) byId(to).get("uFansTotal") + 1);
        }
    }

    /** from 取消关注 to，双方的关注数、粉丝数随之减一；没关注过时返回 false */
    public synchronized boolean unfocus(int from, int to) {
        if (!isFocus(from, to)) {
            return false;
        }
        focus.get(from).remove(to);
        byId(from).put("uFlTotal", (Long) byId(from).get("uFlTotal") - 1);
        byId(to).put("uFansTotal", (Long) byId(to).get("uFansTotal") - 1);
        return true;
    }

    public synchronized User byId(int id) {
        return id >= 1 && id <= users.size() ? users.get(id - 1) : null;
    }
}
