/*
 * Gson model for the live topic list. Each DataBean holds one topic string under the field topic,
 * where MoreTopicsBean uses rTopic.
 */
package com.fenmedor.drive.bean.live;

import java.util.List;

/**
 * 直播话题列表（GetLiveTopic.im）的返回
 */
public class LiveMoreTopicsBean {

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
        private String topic;

        public String getTopic() {
            return topic;
        }
    }
}
