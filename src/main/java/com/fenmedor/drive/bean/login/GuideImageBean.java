/*
 * Holds the carousel and guide-image response: status and msg at the top level, and a data object
 * wrapping a list of image strings. Callers reach the images through getData().getImg(), and
 * either step may be null until set.
 */
package com.fenmedor.drive.bean.login;

import java.util.List;

/**
 * 轮播图、引导页图片
 */
public class GuideImageBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper type, so the list sits under data.img rather than directly under data.
     */
    public static class DataBean {
        private List<String> img;

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }
}
