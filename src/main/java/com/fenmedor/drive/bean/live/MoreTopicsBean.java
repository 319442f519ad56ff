/*
 * Gson model whose entries feed MoreTopicsAdapter, which reads getRTopic and wraps it in hash
 * signs. msg is parsed but has no getter.
 */
package com.fenmedor.drive.bean.live;

import java.util.List;

/**
 * 选择话题页的话题（GetTopic.im）的返回
 */
public class MoreTopicsBean {

    private String msg;
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String rTopic;

        public String getRTopic() {
            return rTopic;
        }
    }
}
