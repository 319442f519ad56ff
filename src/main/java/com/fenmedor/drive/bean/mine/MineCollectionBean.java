/*
 * Favorites response: a status string and a list of saved activities. Each activity carries a
 * topic, content, city, creation time, the publisher's avatar, nickname and user type, plus an
 * ordered list of remark segments. Each segment pairs an int type with a string whose meaning
 * depends on that type.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 我的收藏：收藏的兴趣活动，带发起人、话题、内容、城市、时间和活动图文（arType为1的是图片）
 */
public class MineCollectionBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ATopic;
        private String Content;
        private String CityName;
        private String CreateDate;
        private String uHeadIco;
        private String uNikeName;
        private String uType;
        /**
         * Segments are kept in the order the list holds them, so walking the list gives text and
         * images in sequence.
         */
        private List<ActivityRemarkBean> ActivityRemark;

        public String getATopic() {
            return ATopic;
        }

        public String getContent() {
            return Content;
        }

        public String getCityName() {
            return CityName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        /**
         * This getter keeps a lowercase u, unlike getUHeadIco and getUNikeName.
         */
        public String getuType() {
            return uType;
        }

        public List<ActivityRemarkBean> getActivityRemark() {
            return ActivityRemark;
        }

        /**
         * 活动图文的一段：arType为1时content是图片地址
         */
        public static class ActivityRemarkBean {

            private int arType;
            private String content;

            public int getArType() {
                return arType;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
