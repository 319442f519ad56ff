/*
 * Gson model for the discovery feed. The outer object carries status, msg and a list of posts.
 * Each post bundles author details, text, topic, tags, images, location and nested like and
 * comment lists. Every field is read through getters, so nothing here changes after Gson fills it.
 */
package com.fenmedor.drive.bean.find;

import java.util.List;

/**
 * 发现列表（GetFindsList / GetFindsListTag）的返回
 */
public class FindListResponseBean {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条发现动态：发布者、内容、话题、标签、图片、位置、点赞和评论。
     * 字段名照服务器的写法：CitName、CreateDate、Img、Likes、Comments 首字母大写（同PhotoBean）
     */
    public static class DataBean {
        private int fid;
        private int uid;
        /**
         * The getter spelling varies: getUNikeName and getUHeadIco capitalize the U, while
         * getuType does not. Gson ignores getters and reads the field names themselves.
         */
        private String uNikeName;
        private String uHeadIco;
        private String uType;
        private String content;
        private String topic;
        private String tags;//兴趣标签
        private String tagMy;//个人标签
        /**
         * Gson leaves Img, Likes and Comments null when the server omits them. Callers such as
         * FindDatailsAdapter check for null before sizing.
         */
        private List<ImgBean> Img;
        private String CitName;
        /**
         * lat and lng stay strings and must be parsed before use as coordinates.
         */
        private String lat;
        private String lng;
        /**
         * Kept as the server's text, with no date parsing here.
         */
        private String CreateDate;
        private List<FindLikesBean> Likes;
        private List<FindCommentBean> Comments;

        public int getFid() {
            return fid;
        }

        public int getUid() {
            return uid;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public String getuType() {
            return uType;
        }

        public String getContent() {
            return content;
        }

        public String getTopic() {
            return topic;
        }

        public String getTags() {
            return tags;
        }

        public String getTagMy() {
            return tagMy;
        }

        public List<ImgBean> getImg() {
            return Img;
        }

        public String getCitName() {
            return CitName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public List<FindLikesBean> getLikes() {
            return Likes;
        }

        public List<FindCommentBean> getComments() {
            return Comments;
        }
    }
}
