// Part of the backend replacement (stubs/backend): the paths that the Settings screens post to:
// password change, feedback, the current app version and its package file, and the credit mall
// (goods by points range in pages, a good's details, exchanging credit for a good, the order record).
package com.fenmedor.drive.backend;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class SettingsRoutes {

    private static final String PSD_REGEX = "^[a-zA-Z0-9]{6,16}$";
    /** 当前版本号和它的安装包（相对 pictureIp 的路径） */
    private static final String VERSION = "2";
    private final String versionFile;

    /** 积分商城的商品，按上架先后 */
    private final List<Map<String, Object>> goods = new ArrayList<>();
    /** 兑换订单，按下单先后 */
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** 收到的问题反馈 */
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final Store store;

    SettingsRoutes(final BackendServer server) throws java.io.IOException {
        store = server.store;
        byte[] apk = new byte[300 * 1024];
        new Random(2).nextBytes(apk);
        versionFile = server.keep("vdrive_" + VERSION + ".apk", apk);
        Object[][] list = {
                {"车载手机支架", 30}, {"汽车香薰", 40}, {"洗车海绵", 20}, {"车用纸巾盒", 25}, {"钥匙扣", 15}, {"前挡遮阳板", 60},
                {"玻璃水", 35}, {"记忆棉头枕", 80}, {"记忆棉腰靠", 90}, {"反光车贴", 10}, {"后备箱收纳袋", 50}, {"平安挂件", 45},
                {"车载充电器", 150}, {"四季坐垫", 300}, {"车载吸尘器", 500}, {"行车记录仪", 800},
                {"车载冰箱", 2000}, {"自驾营地两日券", 5000}};
        Color[] colors = {new Color(0x3F7FD8), new Color(0x3CB371), new Color(0xFF9600)};
        String[] images = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            images[i] = server.keep("goods" + (i + 1) + ".png", CoreRoutes.png(colors[i]));
        }
        for (Object[] item : list) {
            Map<String, Object> good = new LinkedHashMap<>();
            good.put("proID", goods.size() + 1);
            good.put("proName", item[0]);
            good.put("proImg", images[goods.size() % images.length]);
            good.put("priceJF", String.valueOf(item[1]));
            good.put("proContent", item[0] + "，" + item[1] + "积分兑换，包邮到家。");
            goods.add(good);
        }

        // 改密码：uTel 的用户，原密码 uPwd 对了才改成 nPwd；失败原因放在 data 里
        server.route("UpdateUserPwd.im", request -> {
            Store.User user = store.byTel(String.valueOf(request.p("uTel")));
            String newPwd = String.valueOf(request.p("nPwd"));
            if (user == null || user.id() != request.i("c", 0)) {
                return failWith("用户不存在", "user not exist");
            }
            if (!user.get("uPwd").equals(request.p("uPwd"))) {
                return failWith("原密码错误", "old password error");
            }
            if (newPwd.equals(request.p("uPwd"))) {
                return failWith("新密码与原密码相同", "The old password and the new password are consistent");
            }
            if (!newPwd.matches(PSD_REGEX)) {
                return failWith("密码格式错误", "password format error");
            }
            store.setPassword(user.tel(), newPwd);
            return BackendServer.ok("success");
        });
        // 问题反馈：内容不能为空
        server.route("SubmitFeedback.im", request -> {
            String content = request.p("content");
            if (content == null || content.trim().isEmpty()) {
                return BackendServer.fail("反馈内容不能为空");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("uID", request.i("c", 0));
            feedback.put("content", content.trim());
            feedback.put("createDate", now());
            feedbacks.add(feedback);
            return BackendServer.ok(null);
        });
        // 版本检查：type 1 是 Android 客户端，其他客户端没有可下载的版本
        server.route("GetVersion.im", request -> {
            if (!"1".equals(request.p("type"))) {
                return BackendServer.ok(null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("versionNum", VERSION);
            data.put("url", versionFile);
            return BackendServer.ok(data);
        });
        // 商品列表：积分在 [integralFirst, integralSecond) 里的，按页
        server.route("GetProductsList.im", request -> {
            int low = request.i("integralFirst", 0);
            int high = request.i("integralSecond", Integer.MAX_VALUE);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> good : goods) {
                int price = price(good);
                if (price >= low && price < high) {
                    found.add(brief(good));
                }
            }
            return BackendServer.ok(page(found, request.i("page", 1), request.i("limit", 10)));
        });
        // 商品详情：data 是只有这一件的列表
        server.route("GetProductsInfo.im", request -> {
            Map<String, Object> good = good(request.i("proID", 0));
            if (good == null) {
                return BackendServer.fail("商品不存在");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(good);
            return BackendServer.ok(data);
        });
        // 兑换：按商品自己的积分扣用户的积分，不够时拒绝；收货信息记在用户身上，下次带出来
        server.route("GenerateOrder.im", request -> {
            Store.User user = store.byId(request.i("c", 0));
            Map<String, Object> good = good(request.i("proID", 0));
            if (user == null || good == null) {
                return BackendServer.fail("兑换失败");
            }
            String[] addressKeys = {"addrP", "addrTelPhone", "addrProvince", "addrCtiy", "addrArea", "address"};
            for (String key : addressKeys) {
                if (request.p(key) == null || request.p(key).trim().isEmpty()) {
                    return BackendServer.fail("收货信息不完整");
                }
            }
            long credit = (Long) user.get("uIntegral");
            if (credit < price(good)) {
                return BackendServer.fail("Insufficient account balance");
            }
            user.put("uIntegral", credit - price(good));
            Map<String, Object> order = brief(good);
            order.put("orderID", orders.size() + 1);
            order.put("uID", user.id());
            order.put("createDate", now());
            for (String key : addressKeys) {
                user.put(key, request.p(key));
                order.put(key, request.p(key));
            }
            orders.add(order);
            Map<String, Object> data = brief(good);
            data.put("uIntegral", user.get("uIntegral"));
            return BackendServer.ok(data);
        });
        // 兑换记录：uID 的订单，最新的在前
        server.route("GetOrderList.im", request -> {
            int uid = request.i("uID", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if ((Integer) orders.get(i).get("uID") == uid) {
                    mine.add(orders.get(i));
                }
            }
            return BackendServer.ok(page(mine, request.i("page", 1), request.i("limit", 10)));
        });
    }

    private static Map<String, Object> failWith(String msg, String data) {
        Map<String, Object> answer = BackendServer.fail(msg);
        answer.put("data", data);
        return answer;
    }

    private Map<String, Object> good(int id) {
        return id >= 1 && id <= goods.size() ? goods.get(id - 1) : null;
    }

    private static int price(Map<String, Object> good) {
        return Integer.parseInt((String) good.get("priceJF"));
    }

    /** 列表里用的几项：编号、名字、图片、积分 */
    private static Map<String, Object> brief(Map<String, Object> good) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"proID", "proName", "proImg", "priceJF"}) {
            item.put(key, good.get(key));
        }
        return item;
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * Math.max(limit, 0));
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(limit, 0), all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
