// Part of the backend replacement (stubs/backend): the paths that the Find screens post to: the
// feeds (hot, newest, followed users, one user's, by tag, by topic), likes, comments, deleting,
// publishing a post with its pictures, and the tag list offered when publishing.
package com.fenmedor.drive.backend;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class FindRoutes {

    /** 一条动态；点赞和评论按先后保存 */
    static class Post {
        int fid;
        int uid;
        String content;
        String topic;
        String tags;
        String citName;
        String lat;
        String lng;
        String createDate;
        final List<String> img = new ArrayList<>();
        final List<int[]> likes = new ArrayList<>();// {czid, uid}
        final List<Object[]> comments = new ArrayList<>();// {czid, uid, 内容}
    }

    /** 发布时可选的标签 */
    private final List<String> tags = Arrays.asList("自驾游", "越野", "露营", "摄影", "美食", "改装", "亲子游", "徒步",
            "骑行", "钓鱼", "滑雪", "古镇", "海边", "草原", "房车", "新车");
    private final List<Post> posts = new ArrayList<>();
    private int nextFid = 1;
    private int nextCzid = 1;
    private final Store store;

    FindRoutes(final BackendServer server) {
        store = server.store;
        add(2, "周末去草原自驾，天气真好", "", "自驾游,草原", "锡林郭勒");
        add(3, "车友会下月组织露营，欢迎报名", "露营", "露营", null);

        // 发现列表：findType 1热门 2最新 3关注的人 4按标签 5某人的 6按话题，按页
        server.route("GetFindsList.im", request -> {
            final int me = request.i("c", 0);
            Predicate<Post> filter;
            switch (request.i("findType", 0)) {
                case 1:
                case 2:
                    filter = post -> true;
                    break;
                case 3:
                    filter = post -> store.isFocus(me, post.uid);
                    break;
                case 4:
                    filter = tagFilter(request.p("tag"));
                    break;
                case 5:
                    final int uid = request.i("uID", me);
                    filter = post -> post.uid == uid;
                    break;
                case 6:
                    final String topic = String.valueOf(request.p("topic"));
                    filter = post -> topic.equals(post.topic);
                    break;
                default:
                    return BackendServer.fail("findType错误");
            }
            List<Post> list = select(filter);
            if (request.i("findType", 0) == 1) {
                // 热门：赞和评论多的在前
                list.sort(Comparator.comparingInt((Post post) -> -(post.likes.size() + post.comments.size())));
            }
            int limit = Math.max(1, request.i("limit", 5));
            int from = Math.min(list.size(), (Math.max(1, request.i("page", 1)) - 1) * limit);
            return BackendServer.ok(views(list.subList(from, Math.min(from + limit, list.size()))));
        });
        // 按标签（逗号隔开，任一相同即可）的全部动态
        server.route("GetFindsListTag.im", request -> BackendServer.ok(views(select(tagFilter(request.p("tag"))))));
        // 点赞 praisestatus 1，取消 2；type 4 是发现
        server.route("AddPraise.im", request -> {
            int me = request.i("c", 0);
            Post post = post(request.i("objId", 0));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (post == null) {
                return BackendServer.fail("动态不存在");
            }
            int[] like = null;
            for (int[] l : post.likes) {
                if (l[1] == me) {
                    like = l;
                }
            }
            if (request.i("praisestatus", 1) == 2) {
                if (like == null) {
                    return BackendServer.fail("还没有赞过");
                }
                post.likes.remove(like);
                return BackendServer.ok(record(like[0], me, null));
            }
            if (like != null) {
                return BackendServer.fail("已经赞过了");
            }
            like = new int[]{nextCzid++, me};
            post.likes.add(like);
            return BackendServer.ok(record(like[0], me, null));
        });
        // 评论；有的页面先做了URL编码，存解码后的文字
        server.route("AddComments.im", request -> {
            int me = request.i("c", 0);
            Post post = post(request.i("objId", 0));
            String comment = decode(request.p("Comment"));
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            if (post == null) {
                return BackendServer.fail("动态不存在");
            }
            if (comment == null || comment.trim().isEmpty()) {
                return BackendServer.fail("评论不能为空");
            }
            Object[] record = {nextCzid++, me, comment};
            post.comments.add(record);
            return BackendServer.ok(record((Integer) record[0], me, comment));
        });
        // 删除自己的评论
        server.route("DelComment.im", request -> {
            int me = request.i("c", 0);
            int czid = request.i("czId", 0);
            for (Post post : posts) {
                for (Iterator<Object[]> it = post.comments.iterator(); it.hasNext(); ) {
                    Object[] comment = it.next();
                    if ((Integer) comment[0] == czid) {
                        if ((Integer) comment[1] != me) {
                            return BackendServer.fail("只能删除自己的评论");
                        }
                        it.remove();
                        return BackendServer.ok("删除成功");
                    }
                }
            }
            return BackendServer.fail("评论不存在");
        });
        // 删除自己的动态
        server.route("DeleteFinds.im", request -> {
            Post post = post(request.i("fID", 0));
            if (post == null) {
                return BackendServer.fail("动态不存在");
            }
            if (post.uid != request.i("c", 0)) {
                return BackendServer.fail("只能删除自己的动态");
            }
            posts.remove(post);
            return BackendServer.ok("删除成功");
        });
        // 发布：文字（URL编码）、话题、标签、位置，图片是上传的文件，存好后按pictureIp下的路径记下
        server.route("AddFinds.im", request -> {
            int me = request.i("c", 0);
            if (store.byId(me) == null) {
                return BackendServer.fail("请先登录");
            }
            String content = request.p("content") == null ? "" : request.p("content");
            if (decode(content).trim().isEmpty() && request.files.isEmpty()) {
                return BackendServer.fail("发布内容不能为空");
            }
            Post post = add(me, content, request.p("topic"), request.p("tag"), request.p("citName"));
            post.lat = request.p("lat");
            post.lng = request.p("lng");
            for (java.io.File file : request.files.values()) {
                post.img.add(server.keep(file.getName(), Files.readAllBytes(file.toPath())));
            }
            return BackendServer.ok(view(post));
        });
        server.route("GetTags.im", request -> BackendServer.ok(tags));
    }

    private Post add(int uid, String content, String topic, String tags, String citName) {
        Post post = new Post();
        post.fid = nextFid++;
        post.uid = uid;
        post.content = content;
        post.topic = topic == null ? "" : topic.trim();
        post.tags = tags == null ? "" : tags;
        post.citName = citName == null || citName.isEmpty() ? null : citName;
        post.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        posts.add(post);
        return post;
    }

    private Post post(int fid) {
        for (Post post : posts) {
            if (post.fid == fid) {
                return post;
            }
        }
        return null;
    }

    /** 符合条件的动态，新的在前 */
    private List<Post> select(Predicate<Post> filter) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (filter.test(post)) {
                list.add(post);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** 动态的兴趣标签或发布者的个人标签里有任一所给标签 */
    private Predicate<Post> tagFilter(String tag) {
        final Set<String> wanted = split(tag);
        return post -> {
            Set<String> own = split(post.tags);
            own.addAll(split(String.valueOf(store.byId(post.uid).get("uTagMy"))));
            own.retainAll(wanted);
            return !own.isEmpty();
        };
    }

    private static Set<String> split(String text) {
        Set<String> set = new HashSet<>();
        for (String s : String.valueOf(text).split(",")) {
            if (!s.trim().isEmpty() && !"null".equals(s.trim())) {
                set.add(s.trim());
            }
        }
        return set;
    }

    /** 看起来是URL编码的文字才解码 */
    private static String decode(String text) {
        if (text == null || !text.matches("(?s).*%[0-9A-Fa-f]{2}.*")) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static Map<String, Object> record(int czid, int uid, String comment) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("czID", czid);
        data.put("UID", uid);
        data.put("Comment", comment);
        return data;
    }

    private List<Map<String, Object>> views(List<Post> list) {
        List<Map<String, Object>> views = new ArrayList<>();
        for (Post post : list) {
            views.add(view(post));
        }
        return views;
    }

    /**
     * 动态按服务器的写法（FindListResponseBean.DataBean、PhotoBean 读的字段：CitName、CreateDate、Img、Likes、Comments
     * 首字母大写，没有图时 Img 为空列表）；发布者的名字、头像、个人标签取当前的
     */
    private Map<String, Object> view(Post post) {
        Store.User author = store.byId(post.uid);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("fid", post.fid);
        view.put("uid", post.uid);
        view.put("uNikeName", author.get("uNikeName"));
        view.put("uHeadIco", author.get("uHeadIco"));
        view.put("uType", author.get("uType"));
        view.put("content", post.content);
        view.put("topic", post.topic);
        view.put("tags", post.tags);
        view.put("tagMy", author.get("uTagMy"));
        List<Map<String, Object>> img = new ArrayList<>();
        for (String url : post.img) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("ImgUrl", url);
            one.put("ImgAddress", post.citName);
            img.add(one);
        }
        view.put("Img", img);
        view.put("CitName", post.citName);
        view.put("lat", post.lat);
        view.put("lng", post.lng);
        view.put("CreateDate", post.createDate);
        List<Map<String, Object>> likes = new ArrayList<>();
        for (int[] like : post.likes) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("czid", like[0]);
            one.put("uid", like[1]);
            one.put("uNikeName", store.byId(like[1]).get("uNikeName"));
            likes.add(one);
        }
        view.put("Likes", likes);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Object[] comment : post.comments) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("Comment", comment[2]);
            one.put("czid", comment[0]);
            one.put("uid", comment[1]);
            one.put("uNikeName", store.byId((Integer) comment[1]).get("uNikeName"));
            comments.add(one);
        }
        view.put("Comments", comments);
        return view;
    }
}
