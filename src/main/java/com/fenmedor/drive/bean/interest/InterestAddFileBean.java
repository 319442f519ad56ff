/*
 * Gson model for an image upload result. The path a caller needs is reached through
 * getData().getUrl(), and data is null if the server omits it.
 */
package com.fenmedor.drive.bean.interest;

/**
 * 发布活动时上传图片的返回结果，data.url 是图片相对 pictureIp 的路径
 */
public class InterestAddFileBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
