// Part of the backend replacement (stubs/backend): the guide images and login.
package com.fenmedor.drive.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class CoreRoutes {

    private final List<String> guideImages = new ArrayList<>();

    CoreRoutes(final BackendServer server) throws java.io.IOException {
        Color[] colors = {new Color(0x3F7FD8), new Color(0x3CB371), new Color(0xFF9600)};
        for (int i = 0; i < colors.length; i++) {
            guideImages.add(server.keep("guide" + (i + 1) + ".png", png(colors[i])));
        }
        // 引导页、轮播图：type 5 是引导页
        server.route("Shuffling.im", request -> {
            java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("img", guideImages);
            return BackendServer.ok(data);
        });
        // 登录：手机号在 userName 下
        server.route("UserLogin.im", request -> {
            Store.User user = server.store.byTel(String.valueOf(request.p("userName")));
            if (user == null) {
                return BackendServer.fail("该手机号未注册");
            }
            if (!user.get("uPwd").equals(request.p("uPwd"))) {
                return BackendServer.fail("密码错误");
            }
            return BackendServer.ok(user.view());
        });
    }

    static byte[] png(Color color) throws java.io.IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
