// Part of the backend replacement (stubs/backend): the paths that the Live screens post to, and the
// live service they and the stand-in live SDKs reach (api/room/* signed by the app with
// HashedString, api/live/* for joining, leaving, chatting in and counting a room). A room is made by
// the live service, listed once its anchor registers it (AddLive.im) and leaves the list when the
// anchor ends it (updateLiveByRid.im state 0).
package com.fenmedor.drive.backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

class LiveRoutes {

    /** The live service account the app signs its requests with, and the account's key. */
    private static final String ACCOUNT = "YOUR_CC_USER_ID";
    private static final String API_KEY = "YOUR_CC_API_KEY";
    private static final int PUBLISHER = 1;
    private static final int VIEWER = 4;

    private static class Member {
        final String id;
        final String name;
        final int role;

        Member(String id, String name, int role) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }

    private static class Room {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        final String name;
        final int templateType;
        int anchor;
        String title, topic, objID, pwd, city, createDate;
        boolean live;
        long order;
        int total;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();

        Room(String name, int templateType) {
            this.name = name;
            this.templateType = templateType;
        }
    }

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Set<String> topics = new LinkedHashSet<>();
    private long order;
    private int guests;

    LiveRoutes(BackendServer server) {
        final Store store = server.store;

        // ---- 直播服务 ----
        server.route("api/room/create", r -> {
            String error = checkSigned(r);
            if (error != null || empty(r.p("name"))) {
                return serviceFail(error != null ? error : "房间名不能为空");
            }
            Room room = new Room(r.p("name"), r.i("templatetype", 1));
            rooms.put(room.id, room);
            return map("result", "OK", "room", map("id", room.id, "name", room.name));
        });
        server.route("api/room/users", r -> {
            String error = checkSigned(r);
            Room room = rooms.get(r.p("roomid"));
            if (error != null || room == null) {
                return serviceFail(error != null ? error : "房间不存在");
            }
            List<Object> users = new ArrayList<>();
            for (Member m : room.members.values()) {
                users.add(map("userId", m.id, "userName", m.name, "userRole", m.role));
            }
            return map("result", "OK", "users", users);
        });
        // 进入直播间：主播以房间登记的用户进入；观众按昵称认作该用户，没有这个用户时是游客
        server.route("api/live/join", r -> {
            Room room = rooms.get(r.p("roomid"));
            if (room == null || room.anchor == 0) {
                return serviceFail("直播间不存在");
            }
            Member member;
            if ("publisher".equals(r.p("role"))) {
                member = new Member(String.valueOf(room.anchor), (String) store.byId(room.anchor).get("uNikeName"), PUBLISHER);
            } else if (!room.live) {
                return serviceFail("直播已结束");
            } else {
                Store.User user = byNikeName(store, r.p("username"));
                member = new Member(user != null ? String.valueOf(user.id()) : "guest" + (++guests), r.p("username"), VIEWER);
            }
            room.members.put(member.id, member);
            return map("result", "OK", "room", map("id", room.id, "name", room.name),
                    "viewer", map("id", member.id, "name", member.name),
                    "template", map("chat", "1", "pdf", room.templateType >= 2 ? "1" : "0", "qa", room.templateType >= 3 ? "1" : "0"),
                    "next", room.messages.size());
        });
        server.route("api/live/leave", r -> {
            Room room = rooms.get(r.p("roomid"));
            if (room != null) {
                room.members.remove(r.p("userid"));
            }
            return map("result", "OK");
        });
        server.route("api/live/chat", r -> {
            Room room = rooms.get(r.p("roomid"));
            Member from = room == null ? null : room.members.get(r.p("userid"));
            Member to = r.p("to") == null || room == null ? null : room.members.get(r.p("to"));
            if (from == null || (r.p("to") != null && to == null)) {
                return serviceFail("不在直播间中");
            }
            if (empty(r.p("msg"))) {
                return serviceFail("消息不能为空");
            }
            room.messages.add(map("userid", from.id, "username", from.name, "msg", r.p("msg"),
                    "time", new SimpleDateFormat("HH:mm:ss").format(new Date()), "publisher", from.role == PUBLISHER,
                    "to", to == null ? null : to.id, "toname", to == null ? null : to.name));
            return map("result", "OK");
        });
        // 取第 after 条之后的消息：公开的，和发给自己或自己发的私聊
        server.route("api/live/poll", r -> {
            Room room = rooms.get(r.p("roomid"));
            Member me = room == null ? null : room.members.get(r.p("userid"));
            if (me == null) {
                return serviceFail("不在直播间中");
            }
            List<Object> list = new ArrayList<>();
            for (int i = Math.max(0, r.i("after", 0)); i < room.messages.size(); i++) {
                Map<String, Object> m = room.messages.get(i);
                if (m.get("to") == null || me.id.equals(m.get("to")) || me.id.equals(m.get("userid"))) {
                    list.add(m);
                }
            }
            return map("result", "OK", "messages", list, "next", room.messages.size());
        });
        server.route("api/live/count", r -> {
            Room room = rooms.get(r.p("roomid"));
            return room == null ? serviceFail("房间不存在") : map("result", "OK", "count", room.members.size());
        });

        // ---- 服务器 ----
        // 登记直播间：c 是主播，rID 是直播服务建的房间
        server.route("AddLive.im", r -> {
            Store.User anchor = store.byId(r.i("c", 0));
            Room room = rooms.get(r.p("rID"));
            if (anchor == null) {
                return BackendServer.fail("请先登录");
            }
            if (room == null || room.anchor != 0) {
                return BackendServer.fail("直播间不存在");
            }
            boolean locked = !"2".equals(r.p("objID"));
            if (locked && empty(r.p("rPwd"))) {
                return BackendServer.fail("请设置直播密码");
            }
            room.anchor = anchor.id();
            room.title = text(r.p("rTitle"));
            room.topic = text(r.p("rTopic")).trim();
            room.objID = locked ? "1" : "2";
            room.pwd = locked ? r.p("rPwd") : "";
            room.city = text(r.p("CityName"));
            room.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            room.order = ++order;
            room.live = true;
            if (!room.topic.isEmpty()) {
                topics.add(room.topic);
            }
            return BackendServer.ok(view(store, room, anchor.id()));
        });
        // 直播列表：liveType 1 关注的主播，2 热门（在线人数多的在前），3 最新，4 某话题（key），6 搜索（key）
        server.route("GetLiveList.im", r -> {
            int me = r.i("c", 0);
            String key = text(r.p("key")).trim();
            String type = text(r.p("liveType"));
            if (!type.matches("[12346]")) {
                return BackendServer.fail("直播类型不对");
            }
            List<Room> list = new ArrayList<>();
            for (Room room : rooms.values()) {
                if (!room.live) {
                    continue;
                }
                if ("1".equals(type) ? store.isFocus(me, room.anchor)
                        : "4".equals(type) ? room.topic.equals(key)
                        : "6".equals(type) ? !key.isEmpty() && matches(store, room, key)
                        : "2".equals(type) || "3".equals(type)) {
                    list.add(room);
                }
            }
            Comparator<Room> newest = (a, b) -> Long.compare(b.order, a.order);
            list.sort("2".equals(type) ? Comparator.<Room>comparingInt(room -> -room.total).thenComparing(newest) : newest);
            List<Object> data = new ArrayList<>();
            for (Room room : page(list, r)) {
                data.add(view(store, room, me));
            }
            return BackendServer.ok(data);
        });
        // 有直播的话题，新的在前
        server.route("GetLiveTopic.im", r -> {
            Set<String> live = new LinkedHashSet<>();
            List<Room> all = new ArrayList<>(rooms.values());
            all.sort((a, b) -> Long.compare(b.order, a.order));
            for (Room room : all) {
                if (room.live && !room.topic.isEmpty()) {
                    live.add(room.topic);
                }
            }
            List<Object> data = new ArrayList<>();
            for (String topic : page(new ArrayList<>(live), r)) {
                data.add(map("topic", topic));
            }
            return BackendServer.ok(data);
        });
        // 用过的话题，key 不空时只要含 key 的
        server.route("GetTopic.im", r -> {
            String key = text(r.p("key")).trim();
            List<String> list = new ArrayList<>();
            for (String topic : topics) {
                if (topic.contains(key)) {
                    list.add(topic);
                }
            }
            List<Object> data = new ArrayList<>();
            for (String topic : page(list, r)) {
                data.add(map("rTopic", topic));
            }
            return BackendServer.ok(data);
        });
        // 按逗号隔开的 id 查用户资料
        server.route("SelectByIdBatch.im", r -> {
            List<Object> data = new ArrayList<>();
            for (String id : text(r.p("id")).split(",")) {
                Store.User user = id.trim().matches("\\d+") ? store.byId(Integer.parseInt(id.trim())) : null;
                if (user != null) {
                    data.add(user.view());
                }
            }
            return BackendServer.ok(data);
        });
        server.route("updateTotalNumber.im", r -> {
            Room room = rooms.get(r.p("rID"));
            int total = r.i("totalnumber", -1);
            if (room == null || total < 0) {
                return BackendServer.fail(room == null ? "直播间不存在" : "人数不对");
            }
            room.total = total;
            return BackendServer.ok(null);
        });
        // 主播修改直播间：state 0 结束直播
        server.route("updateLiveByRid.im", r -> {
            Room room = rooms.get(r.p("rID"));
            if (room == null || room.anchor != r.i("c", 0)) {
                return BackendServer.fail("不是你的直播间");
            }
            if ("0".equals(r.p("state"))) {
                room.live = false;
            }
            return BackendServer.ok(null);
        });
    }

    /** One live room as LiveRemenBean.DataBean reads it, seen by user me. */
    private static Map<String, Object> view(Store store, Room room, int me) {
        Store.User anchor = store.byId(room.anchor);
        return map("rID", room.id, "rTitle", room.title, "rTopic", room.topic, "objID", room.objID, "rPwd", room.pwd,
                "rType", "直播中", "CityName", room.city, "CreateDate", room.createDate,
                "totalnumber", room.total, "uID", room.anchor, "uNikeName", anchor.get("uNikeName"),
                "uHeadIco", anchor.get("uHeadIco"), "imgUrl", anchor.get("uHeadIco"), "uType", anchor.get("uType"),
                "uSex", anchor.get("uSex"), "ufanstotal", anchor.get("uFansTotal"), "ufltotal", anchor.get("uFlTotal"),
                "isfriend", store.isFocus(me, room.anchor) ? 1 : 0);
    }

    private static boolean matches(Store store, Room room, String key) throws Exception {
        return URLDecoder.decode(room.title, "UTF-8").contains(key) || room.topic.contains(key)
                || String.valueOf(store.byId(room.anchor).get("uNikeName")).contains(key);
    }

    private static Store.User byNikeName(Store store, String name) {
        for (Store.User user : store.users) {
            if (user.get("uNikeName").equals(name)) {
                return user;
            }
        }
        return null;
    }

    /** Null when the request carries the account and a hash of its other parameters with the key. */
    private static String checkSigned(BackendServer.Request r) throws Exception {
        if (!ACCOUNT.equals(r.p("userid"))) {
            return "账号不存在";
        }
        if (r.p("hash") == null || r.p("time") == null) {
            return "缺少签名";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
            if (!e.getKey().equals("hash") && !e.getKey().equals("time")) {
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
        }
        query.append("time=").append(r.p("time")).append("&salt=").append(API_KEY);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(query.toString().getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString().equalsIgnoreCase(r.p("hash")) ? null : "签名错误";
    }

    private static <T> List<T> page(List<T> list, BackendServer.Request r) {
        int limit = Math.max(1, r.i("limit", 10));
        int from = Math.min(list.size(), (Math.max(1, r.i("page", 1)) - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(from + limit, list.size())));
    }

    private static Map<String, Object> serviceFail(String msg) {
        return map("result", "FAIL", "errorMsg", msg);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
