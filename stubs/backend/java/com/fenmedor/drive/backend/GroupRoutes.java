// Part of the backend replacement (stubs/backend): the paths that the Group screens post to: one
// activity's group (info, my groups, rename, notice, invite followed users, remove a member or leave,
// dissolve), the join requests of a group and their answers, the follow list filtered by a search key,
// and users looked up by chat id for the message centre. A group is an interest activity of the
// Interest part: its owner and the people whose join request was agreed are its members; names and
// notices are kept here. Registered after the Live and Mine parts so it can build on their answers.
package com.fenmedor.drive.backend;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GroupRoutes {

    private final BackendServer server;
    private final Store store;
    /** 活动id → 改过的群名称、群公告 */
    private final Map<Integer, String> names = new HashMap<>();
    private final Map<Integer, String> notices = new HashMap<>();
    /** 群里一个人（群主、成员或申请人）的记录号 acticitygroupID："活动id:uID" ↔ 记录号 */
    private final Map<String, Integer> rowIds = new HashMap<>();
    private final Map<Integer, int[]> rows = new HashMap<>();

    GroupRoutes(final BackendServer server) {
        this.server = server;
        store = server.store;

        // 群信息：群主、成员（不含群主）、名称、公告、二维码，只给群里的人看
        server.route("GetGroupInfo.im", request -> {
            int me = request.i("c", 0);
            InterestRoutes.Activity a = group(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("群不存在或已解散");
            }
            if (!InterestRoutes.isMember(a, me)) {
                return BackendServer.fail("您不在此群中");
            }
            return BackendServer.ok(groupView(a, me));
        });
        // 我的群组：我发起的和我已入群的活动的群（用兴趣部分的活动列表 7、8）
        server.route("GetMyGroupList.im", request -> {
            int me = request.i("c", 0);
            List<Object> groups = new ArrayList<>();
            for (String type : new String[]{"7", "8"}) {
                BackendServer.Request list = new BackendServer.Request("GetActivitysList.im");
                list.params.put("c", "" + me);
                list.params.put("activitysType", type);
                list.params.put("page", "1");
                list.params.put("limit", "" + Integer.MAX_VALUE);
                for (Object view : data(server.routeOf("GetActivitysList.im").handle(list))) {
                    InterestRoutes.Activity a = group((Integer) ((Map<?, ?>) view).get("ActivitysID"));
                    if (a != null) {
                        groups.add(groupView(a, me));
                    }
                }
            }
            return BackendServer.ok(groups);
        });
        // 群主改群名称(type 1, agName)或群公告(type 2, agRemark)，文字是URL编码后发来的
        server.route("updateGroup.im", request -> {
            int[] row = rows.get(request.i("acticitygroupID", 0));
            InterestRoutes.Activity a = row == null ? null : group(row[0]);
            if (a == null) {
                return BackendServer.fail("群不存在或已解散");
            }
            if (a.uid != request.i("c", 0)) {
                return BackendServer.fail("只有群主可以修改");
            }
            if ("1".equals(request.p("type"))) {
                String name = decode(request.p("agName")).trim();
                if (name.isEmpty()) {
                    return BackendServer.fail("群名称不能为空");
                }
                names.put(a.id, name);
            } else if ("2".equals(request.p("type"))) {
                notices.put(a.id, decode(request.p("agRemark")));
            } else {
                return BackendServer.fail("type错误");
            }
            return BackendServer.ok(null);
        });
        // 群主把关注的人拉进群：uID 是逗号隔开的 uID
        server.route("AddGenerateGroup.im", request -> {
            InterestRoutes.Activity a = group(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("群不存在或已解散");
            }
            if (a.uid != request.i("c", 0)) {
                return BackendServer.fail("只有群主可以邀请");
            }
            for (String id : String.valueOf(request.p("uID")).split(",")) {
                Store.User user = id.trim().matches("\\d+") ? store.byId(Integer.parseInt(id.trim())) : null;
                if (user != null && user.id() != a.uid) {
                    String[] apply = a.applies.get(user.id());
                    a.applies.put(user.id(), new String[]{apply == null ? "" : apply[0], "1"});
                }
            }
            return BackendServer.ok(null);
        });
        // type 1：群主移出成员 uID，或成员自己退群；type 2：群主解散群
        server.route("GenerateGroupDel.im", request -> {
            int me = request.i("c", 0);
            InterestRoutes.Activity a = group(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("群不存在或已解散");
            }
            if ("2".equals(request.p("type"))) {
                if (a.uid != me) {
                    return BackendServer.fail("只有群主可以解散群");
                }
                a.dissolved = true;
                return BackendServer.ok(null);
            }
            int uid = request.i("uID", 0);
            if (uid == a.uid) {
                return BackendServer.fail("群主不能退群，只能解散");
            }
            if (me != a.uid && me != uid) {
                return BackendServer.fail("只有群主可以移出成员");
            }
            if (!InterestRoutes.isMember(a, uid)) {
                return BackendServer.fail("不在此群中");
            }
            a.applies.remove(uid);
            return BackendServer.ok(null);
        });
        // 群的入群申请（只给群主看）：申请理由、状态 0待处理 1同意 2拒绝 3忽略
        server.route("GetGroupUsers.im", request -> {
            InterestRoutes.Activity a = group(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("群不存在或已解散");
            }
            if (a.uid != request.i("c", 0)) {
                return BackendServer.fail("只有群主可以查看");
            }
            List<Object> applies = new ArrayList<>();
            for (Map.Entry<Integer, String[]> apply : a.applies.entrySet()) {
                Store.User user = store.byId(apply.getKey());
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("acticitygroupID", row(a.id, user.id()));
                view.put("remark", apply.getValue()[0]);
                view.put("status", Integer.parseInt(apply.getValue()[1]));
                view.put("uId", user.id());
                view.put("userHeadIco", user.get("uHeadIco"));
                view.put("userNikeName", user.get("uNikeName"));
                view.put("uType", user.get("uType"));
                view.put("uhxid", user.get("HxID"));
                applies.add(view);
            }
            return BackendServer.ok(applies);
        });
        // 群主处理一个入群申请：IsStatus 1同意 2拒绝 3忽略，只能处理待处理的
        server.route("UpdateStatus.im", request -> {
            int[] row = rows.get(request.i("acticitygroupID", 0));
            InterestRoutes.Activity a = row == null ? null : group(row[0]);
            int status = request.i("IsStatus", 0);
            if (a == null || !a.applies.containsKey(row[1])) {
                return BackendServer.fail("申请不存在");
            }
            if (a.uid != request.i("c", 0)) {
                return BackendServer.fail("只有群主可以处理申请");
            }
            if (status < 1 || status > 3) {
                return BackendServer.fail("IsStatus错误");
            }
            String[] apply = a.applies.get(row[1]);
            if (!"0".equals(apply[1])) {
                return BackendServer.fail("此申请已处理过");
            }
            apply[1] = "" + status;
            return BackendServer.ok(null);
        });
        // 关注列表（我的部分）：带 key 时只留昵称含 key 的人
        final BackendServer.Route focusList = server.routeOf("GetFocusList.im");
        server.route("GetFocusList.im", request -> {
            Object answer = focusList.handle(request);
            String key = request.p("key") == null ? "" : request.p("key").trim();
            if (!key.isEmpty() && answer instanceof Map) {
                List<Object> found = new ArrayList<>();
                for (Object user : data(answer)) {
                    if (String.valueOf(((Map<?, ?>) user).get("uNikeName")).contains(key)) {
                        found.add(user);
                    }
                }
                answer = BackendServer.ok(found);
            }
            return answer;
        });
        // 按聊天id（大写，逗号隔开，type 2）查用户资料，其他类型交给直播部分
        final BackendServer.Route byIds = server.routeOf("SelectByIdBatch.im");
        server.route("SelectByIdBatch.im", request -> {
            if (!"2".equals(request.p("type"))) {
                return byIds == null ? BackendServer.fail("type错误") : byIds.handle(request);
            }
            List<Object> users = new ArrayList<>();
            for (String id : String.valueOf(request.p("id")).split(",")) {
                for (Store.User user : new ArrayList<>(store.users)) {
                    if (id.trim().equalsIgnoreCase(String.valueOf(user.get("HxID")))) {
                        users.add(user.view());
                    }
                }
            }
            return BackendServer.ok(users);
        });
    }

    /** 没解散的活动的群 */
    private InterestRoutes.Activity group(int activitysID) {
        InterestRoutes.Activity a = InterestRoutes.of(server).activity(activitysID);
        return a == null || a.dissolved ? null : a;
    }

    /** 活动里一个人的记录号，第一次用到时编号 */
    private int row(int activitysID, int uid) {
        String key = activitysID + ":" + uid;
        Integer id = rowIds.get(key);
        if (id == null) {
            id = rows.size() + 1;
            rowIds.put(key, id);
            rows.put(id, new int[]{activitysID, uid});
        }
        return id;
    }

    /** 按 GroupDetailsBean 的字段；GroupMemberNum 是不含群主的成员数 */
    private Map<String, Object> groupView(InterestRoutes.Activity a, int me) {
        Map<String, Object> manager = person(a, store.byId(a.uid));
        manager.put("hxid", a.hxid);
        List<Object> members = new ArrayList<>();
        for (Map.Entry<Integer, String[]> apply : a.applies.entrySet()) {
            if ("1".equals(apply.getValue()[1])) {
                members.add(person(a, store.byId(apply.getKey())));
            }
        }
        String title = a.title == null || a.title.isEmpty() ? a.topic : a.title;
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("GroupAnnouncement", notices.containsKey(a.id) ? notices.get(a.id) : "");
        view.put("GroupManager", manager);
        view.put("GroupMemberNum", members.size());
        view.put("GroupName", names.containsKey(a.id) ? names.get(a.id) : title);
        view.put("CodeURL", a.codeURL);
        view.put("activitysID", a.id);
        view.put("GroupMembers", members);
        view.put("grouphxid", a.hxid);
        view.put("isGroupManager", a.uid == me);
        return view;
    }

    /** 群主或成员，按 GroupManagerBean / GroupMembersBean 的字段 */
    private Map<String, Object> person(InterestRoutes.Activity a, Store.User user) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("ActicitygroupID", row(a.id, user.id()));
        view.put("HeadIco", user.get("uHeadIco"));
        view.put("NikeName", user.get("uNikeName"));
        view.put("uId", user.id());
        view.put("uType", user.get("uType"));
        view.put("uhxid", user.get("HxID"));
        return view;
    }

    private static List<?> data(Object answer) {
        Object data = answer instanceof Map ? ((Map<?, ?>) answer).get("data") : null;
        return data instanceof List ? (List<?>) data : new ArrayList<>();
    }

    private static String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
