// Part of the backend replacement (stubs/backend): the paths that the Interest screens post to: the
// activity lists (hot, newest, by the user's tags, by tag, keyword search, by topic, mine, joined),
// one activity's details, hot searches, comments, praise, collections, applying to an activity's
// group, publishing, deleting, reputation and picture upload. Titles, text remarks and comments
// arrive URL-encoded and are kept decoded. AddComments, AddPraise and DelComment are shared with the
// Find part: activity comments come with type 2, activity praise with type 1, and activity comment
// ids start at 100001; anything else goes on to the Find part's answer.
package com.fenmedor.drive.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

class InterestRoutes {

    /** 活动里的一段描述：arType 0文字 1图片 2视频链接 */
    static class Remark {
        int rid;
        int arType;
        String content;
        boolean coverImg;
    }

    /** 一个兴趣活动 */
    static class Activity {
        int id;
        int uid;
        String title;
        String topic;
        String content;
        String cityName;
        String createDate;
        String leaveDate;
        String returnDate;
        String channelCityList;
        String tag;
        String tagMy;
        String lat;
        String lng;
        String hxid;
        String codeURL;
        boolean dissolved;
        final List<Remark> remarks = new ArrayList<>();
        final List<Object[]> comments = new ArrayList<>();// {czid, uid, 内容, 时间}
        final Map<Integer, Integer> likes = new LinkedHashMap<>();// uid -> czid
        final Set<Integer> collectors = new LinkedHashSet<>();
        /** 入群申请：uid -> {理由, 状态 "0"待处理 "1"已同意} */
        final Map<Integer, String[]> applies = new LinkedHashMap<>();
    }

    private static final Map<BackendServer, InterestRoutes> ROUTES = new WeakHashMap<>();

    private final List<Activity> activities = new ArrayList<>();
    private final Store store;
    private final Gson gson = new Gson();
    private int nextId = 1;
    private int nextRid = 1;
    private int nextCzid = 100001;

    /** 这个服务器上的兴趣活动（群组部分用来找活动的群和入群申请） */
    static synchronized InterestRoutes of(BackendServer server) {
        return ROUTES.get(server);
    }

    InterestRoutes(final BackendServer server) {
        store = server.store;
        synchronized (InterestRoutes.class) {
            ROUTES.put(server, this);
        }

        // 活动列表：activitysType 1热门 2最新 3按用户标签或关注的人(key) 4按标签(key) 5关键字搜索(key)
        // 7我发起的 8我参与的 9按话题(key)，按页
        server.route("GetActivitysList.im", request -> {
            final int me = request.i("c", 0);
            final String key = request.p("key") == null ? "" : request.p("key").trim();
            int type = request.i("activitysType", 0);
            Predicate<Activity> filter;
            switch (type) {
                case 1:
                case 2:
                    filter = a -> true;
                    break;
                case 3:
                    filter = a -> shareTag(a, key) || store.isFocus(me, a.uid);
                    break;
                case 4:
                    filter = a -> shareTag(a, key);
                    break;
                case 5:
                    filter = a -> !key.isEmpty() && matches(a, key);
                    break;
                case 7:
                    filter = a -> a.uid == me;
                    break;
                case 8:
                    filter = a -> a.uid != me && isMember(a, me);
                    break;
                case 9:
                    filter = a -> key.equals(a.topic);
                    break;
                default:
                    return BackendServer.fail("activitysType错误");
            }
            List<Activity> list = select(filter);
            if (type == 1) {
                list.sort(Comparator.comparingInt((Activity a) -> -(a.likes.size() + a.comments.size() + a.collectors.size())));
            }
            int limit = Math.max(1, request.i("limit", 5));
            int from = Math.min(list.size(), (Math.max(1, request.i("page", 1)) - 1) * limit);
            List<Object> views = new ArrayList<>();
            for (Activity a : list.subList(from, Math.min(from + limit, list.size()))) {
                views.add(listView(a, me));
            }
            return BackendServer.ok(views);
        });
        // 活动详情
        server.route("GetActivitysInfo.im", request -> {
            Activity a = activity(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            return BackendServer.ok(detailsView(a, request.i("c", 0)));
        });
        // 热门搜索：活动里最常见的标签和话题
        server.route("ActivitysHotSearch.im", request -> {
            final Map<String, Integer> counts = new HashMap<>();
            for (Activity a : activities) {
                Set<String> words = split(a.tag + "," + a.tagMy);
                if (!a.topic.isEmpty()) {
                    words.add(a.topic);
                }
                for (String word : words) {
                    counts.merge(word, 1, Integer::sum);
                }
            }
            List<String> words = new ArrayList<>(counts.keySet());
            words.sort(Comparator.comparingInt((String w) -> -counts.get(w)).thenComparing(w -> w));
            return BackendServer.ok(new ArrayList<>(words.subList(0, Math.min(8, words.size()))));
        });
        // 评论活动（type 2），其他交给发现部分
        final BackendServer.Route findComments = server.routeOf("AddComments.im");
        server.route("AddComments.im", request -> {
            if (!"2".equals(request.p("type"))) {
                return delegate(findComments, request);
            }
            int me = request.i("c", 0);
            Activity a = activity(request.i("objId", 0));
            String comment = request.p("Comment");
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            if (comment == null || comment.trim().isEmpty()) {
                return BackendServer.fail("评论内容不能为空");
            }
            Object[] record = {nextCzid++, me, decode(comment), now()};
            a.comments.add(record);
            return BackendServer.ok(praiseView((Integer) record[0], me));
        });
        // 删除活动的评论（自己的），不是活动评论的交给发现部分
        final BackendServer.Route findDelComment = server.routeOf("DelComment.im");
        server.route("DelComment.im", request -> {
            int me = request.i("c", 0);
            int czid = request.i("czId", 0);
            for (Activity a : activities) {
                for (Object[] comment : a.comments) {
                    if ((Integer) comment[0] == czid) {
                        if ((Integer) comment[1] != me) {
                            return BackendServer.fail("只能删除自己的评论");
                        }
                        a.comments.remove(comment);
                        return BackendServer.ok("删除成功");
                    }
                }
            }
            return delegate(findDelComment, request);
        });
        // 给活动点赞 praisestatus 1，取消 2（type 1），其他交给发现部分
        final BackendServer.Route findPraise = server.routeOf("AddPraise.im");
        server.route("AddPraise.im", request -> {
            if (!"1".equals(request.p("type"))) {
                return delegate(findPraise, request);
            }
            int me = request.i("c", 0);
            Activity a = activity(request.i("objId", 0));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            if (request.i("praisestatus", 1) == 2) {
                Integer czid = a.likes.remove(me);
                return czid == null ? BackendServer.fail("还没有赞过") : BackendServer.ok(praiseView(czid, me));
            }
            if (a.likes.containsKey(me)) {
                return BackendServer.fail("已经赞过了");
            }
            a.likes.put(me, nextCzid++);
            return BackendServer.ok(praiseView(a.likes.get(me), me));
        });
        // 收藏、取消收藏
        server.route("AddCollections.im", request -> {
            int me = request.i("c", 0);
            Activity a = activity(request.i("aID", 0));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            return a.collectors.add(me) ? BackendServer.ok(null) : BackendServer.fail("已经收藏过了");
        });
        server.route("DeleteCollections.im", request -> {
            Activity a = activity(request.i("aID", 0));
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            return a.collectors.remove(request.i("c", 0)) ? BackendServer.ok(null) : BackendServer.fail("还没有收藏");
        });
        // 我的收藏：收藏过的活动，ATopic 是话题
        if (server.routeOf("GetCollections.im") == null) {
            server.route("GetCollections.im", request -> {
                int me = request.i("c", 0);
                List<Object> views = new ArrayList<>();
                for (Activity a : select(a -> a.collectors.contains(me))) {
                    Map<String, Object> view = listView(a, me);
                    view.put("ATopic", a.topic);
                    views.add(view);
                }
                return BackendServer.ok(views);
            });
        }
        // 申请加入活动的群，等群主同意
        server.route("ApplyGroup.im", request -> {
            int me = request.i("c", 0);
            Activity a = activity(request.i("activitysID", 0));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            if (a.dissolved) {
                return BackendServer.fail("群已解散");
            }
            if (a.uid == me) {
                return BackendServer.fail("您是群主");
            }
            String[] apply = a.applies.get(me);
            if (apply != null) {
                return BackendServer.fail("1".equals(apply[1]) ? "您已在群中" : "已经申请过了，请等待群主同意");
            }
            a.applies.put(me, new String[]{request.p("remark") == null ? "" : request.p("remark"), "0"});
            return BackendServer.ok(null);
        });
        // 发起人删除活动
        server.route("ActivitysDel.im", request -> {
            Activity a = activity(request.i("activitysID", 0));
            if (a == null) {
                return BackendServer.fail("活动不存在");
            }
            if (a.uid != request.i("c", 0)) {
                return BackendServer.fail("只能删除自己发起的活动");
            }
            activities.remove(a);
            return BackendServer.ok(null);
        });
        // 给活动发起人加一点声望，不能给自己加
        server.route("UpdateReputationById.im", request -> {
            int me = request.i("c", 0);
            Store.User user = store.byId(request.i("uId", 0));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (user.id() == me) {
                return BackendServer.fail("不能给自己加声望");
            }
            synchronized (store) {
                user.put("uReputation", ((Number) user.get("uReputation")).longValue() + 1);
            }
            return BackendServer.ok(null);
        });
        // 发布活动：标题（URL编码）或话题、出发日期、途经地点、描述（JSON）、标签、群号、二维码
        server.route("AddActivitys.im", request -> {
            int me = request.i("c", 0);
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            String title = text(request.p("title"));
            String topic = text(request.p("topic"));
            if (decode(title).trim().isEmpty() && topic.trim().isEmpty()) {
                return BackendServer.fail("请输入标题或话题");
            }
            if (text(request.p("leaveDate")).isEmpty() && text(request.p("returnDate")).isEmpty()) {
                return BackendServer.fail("请选择出行时间");
            }
            if (text(request.p("hxid")).isEmpty()) {
                return BackendServer.fail("没有活动群");
            }
            Activity a = new Activity();
            a.id = nextId++;
            a.uid = me;
            a.title = decode(title);
            a.topic = topic.trim();
            a.content = text(request.p("content"));
            a.cityName = text(request.p("cityName"));
            a.createDate = now();
            a.leaveDate = text(request.p("leaveDate"));
            a.returnDate = text(request.p("returnDate"));
            a.channelCityList = text(request.p("channelCityList"));
            a.tag = text(request.p("tag"));
            a.tagMy = text(request.p("tagMy"));
            a.lat = text(request.p("lat"));
            a.lng = text(request.p("lng"));
            a.hxid = request.p("hxid");
            a.codeURL = text(request.p("codeURL"));
            JsonElement json = request.p("ActivityRemarkJson") == null ? null : gson.fromJson(request.p("ActivityRemarkJson"), JsonElement.class);
            if (json != null && json.isJsonArray()) {
                for (JsonElement element : (JsonArray) json) {
                    JsonObject object = element.getAsJsonObject();
                    Remark remark = new Remark();
                    remark.rid = nextRid++;
                    remark.arType = object.has("arType") ? object.get("arType").getAsInt() : 0;
                    remark.content = object.has("content") && !object.get("content").isJsonNull() ? object.get("content").getAsString() : "";
                    if (remark.arType == 0) {
                        remark.content = decode(remark.content);
                    }
                    remark.coverImg = object.has("coverImg") && object.get("coverImg").getAsBoolean();
                    a.remarks.add(remark);
                }
            }
            activities.add(a);
            List<Object> data = new ArrayList<>();
            data.add(listView(a, me));
            return BackendServer.ok(data);
        });
        // 上传图片（发现部分没有时）：存好后返回pictureIp下的路径
        if (server.routeOf("addFile.im") == null) {
            server.route("addFile.im", request -> {
                java.io.File file = request.files.get("File");
                if (file == null) {
                    return BackendServer.fail("没有文件");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", server.keep(file.getName(), Files.readAllBytes(file.toPath())));
                return BackendServer.ok(data);
            });
        }
    }

    // ---------------------------------------------------------------- 群组部分可用

    /** 按id找活动 */
    synchronized Activity activity(int id) {
        for (Activity a : activities) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** 发起人或已同意入群的人 */
    static boolean isMember(Activity a, int uid) {
        String[] apply = a.applies.get(uid);
        return a.uid == uid || (apply != null && "1".equals(apply[1]));
    }

    // ---------------------------------------------------------------- 内部

    private static Object delegate(BackendServer.Route other, BackendServer.Request request) throws Exception {
        return other == null ? BackendServer.fail("对象不存在") : other.handle(request);
    }

    /** 符合条件的活动，新的在前 */
    private List<Activity> select(Predicate<Activity> filter) {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities) {
            if (filter.test(a)) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static boolean shareTag(Activity a, String key) {
        Set<String> own = split(a.tag + "," + a.tagMy);
        own.retainAll(split(key));
        return !own.isEmpty();
    }

    /** 标题、话题、内容、标签、城市、途经地点里含关键字 */
    private static boolean matches(Activity a, String key) {
        for (String field : new String[]{a.title, a.topic, a.content, a.tag, a.tagMy, a.cityName, a.channelCityList}) {
            if (field != null && field.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private String cover(Activity a) {
        String first = "";
        for (Remark remark : a.remarks) {
            if (remark.arType == 1) {
                if (remark.coverImg) {
                    return remark.content;
                }
                if (first.isEmpty()) {
                    first = remark.content;
                }
            }
        }
        return first;
    }

    private int memberNum(Activity a) {
        int num = 1;
        for (String[] apply : a.applies.values()) {
            if ("1".equals(apply[1])) {
                num++;
            }
        }
        return num;
    }

    /** 列表里的一项，按 InterestLsitDataResponse 的字段 */
    private Map<String, Object> listView(Activity a, int me) {
        Store.User owner = store.byId(a.uid);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("ActivitysID", a.id);
        view.put("UserID", a.uid);
        view.put("Title", a.title);
        view.put("Topic", a.topic);
        view.put("Content", a.content);
        view.put("CityName", a.cityName);
        view.put("CreateDate", a.createDate);
        view.put("ActivitysCover", cover(a));
        view.put("AComment", a.comments.size());
        view.put("AZan", a.likes.size());
        view.put("GroupMemberNum", memberNum(a));
        view.put("Tag", a.tag);
        view.put("TagMy", a.tagMy);
        view.put("uNikeName", owner.get("uNikeName"));
        view.put("uHeadIco", owner.get("uHeadIco"));
        view.put("uType", owner.get("uType"));
        view.put("uCarBrand", owner.get("uCarBrand") == null ? "" : owner.get("uCarBrand"));
        view.put("isOriginal", false);
        view.put("iscollection", a.collectors.contains(me) ? 1 : 0);
        view.put("iszan", a.likes.containsKey(me) ? 1 : 0);
        List<Object> remarks = new ArrayList<>();
        int taxis = 1;
        for (Remark remark : a.remarks) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rid", remark.rid);
            r.put("Taxis", taxis++);
            r.put("arType", remark.arType);
            r.put("content", remark.content);
            r.put("CoverImg", String.valueOf(remark.coverImg));
            remarks.add(r);
        }
        view.put("ActivityRemark", remarks);
        return view;
    }

    /** 详情，按 InterestDeatilsResponse.DataBean 的字段；标记按查看的人 me 计算 */
    private Map<String, Object> detailsView(Activity a, int me) {
        Store.User owner = store.byId(a.uid);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("ActivitysID", a.id);
        view.put("UserID", a.uid);
        view.put("UserName", owner.get("uNikeName"));
        view.put("uHeadIco", owner.get("uHeadIco"));
        view.put("uType", owner.get("uType"));
        view.put("uCarBrand", owner.get("uCarBrand") == null ? "" : owner.get("uCarBrand"));
        view.put("Title", a.title);
        view.put("Topic", a.topic);
        view.put("Content", a.content);
        view.put("CityName", a.cityName);
        view.put("CreateDate", a.createDate);
        view.put("LeaveDate", a.leaveDate);
        view.put("ReturnDate", a.returnDate);
        view.put("ChannelCityList", a.channelCityList);
        view.put("Tag", a.tag);
        view.put("TagMy", a.tagMy);
        view.put("Lat", a.lat);
        view.put("Lng", a.lng);
        view.put("ActivitysCover", cover(a));
        view.put("AComment", a.comments.size());
        view.put("AZan", a.likes.size());
        view.put("GroupMemberNum", memberNum(a));
        view.put("isOriginal", false);
        view.put("hxid", a.hxid);
        String[] apply = a.applies.get(me);
        view.put("isApplysmoked", apply != null ? "1" : "0");
        view.put("isApplyAgreed", apply != null && "1".equals(apply[1]) ? "1" : "0");
        view.put("isDissolveGroup", a.dissolved ? "1" : "0");
        view.put("isGroupManager", a.uid == me ? "1" : "0");
        view.put("iscollection", a.collectors.contains(me) ? 1 : 0);
        List<Object> comments = new ArrayList<>();
        for (Object[] comment : a.comments) {
            Store.User user = store.byId((Integer) comment[1]);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("czid", comment[0]);
            c.put("uid", comment[1]);
            c.put("Comment", comment[2]);
            c.put("CreateTime", comment[3]);
            c.put("uNikeName", user.get("uNikeName"));
            c.put("uHeadIco", user.get("uHeadIco"));
            c.put("uType", user.get("uType"));
            comments.add(c);
        }
        view.put("Comments", comments);
        List<Object> likes = new ArrayList<>();
        for (Map.Entry<Integer, Integer> like : a.likes.entrySet()) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("czid", like.getValue());
            l.put("uid", like.getKey());
            l.put("uNikeName", store.byId(like.getKey()).get("uNikeName"));
            likes.add(l);
        }
        view.put("Likes", likes);
        List<Object> remarks = new ArrayList<>();
        for (Remark remark : a.remarks) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("arId", remark.rid);
            r.put("arType", remark.arType);
            r.put("content", remark.content);
            r.put("coverImg", String.valueOf(remark.coverImg));
            remarks.add(r);
        }
        view.put("ActivityRemark", remarks);
        return view;
    }

    private static Map<String, Object> praiseView(int czid, int uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("czID", czid);
        data.put("UID", uid);
        return data;
    }

    private static Set<String> split(String text) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : String.valueOf(text).split(",")) {
            if (!s.trim().isEmpty() && !"null".equals(s.trim())) {
                set.add(s.trim());
            }
        }
        return set;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** 标题、文字描述和评论是URL编码后发来的，解码后保存 */
    private static String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
