/*
 * Gson model for the follow list used when inviting people to a group: a status, a message, and
 * one DataBean per followed user.
 */
package com.fenmedor.drive.bean.interest;

import java.util.List;

/**
 * 邀请入群时可选的人：关注列表接口(GetFocusList)的返回
 */
public class GroupAddMemberBean {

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

    public static class DataBean {
        /**
         * Getter names are mixed: getuID and getuType differ from getUHeadIco, getUNikeName and
         * getUSignMy. Gson reads the fields by their own names.
         */
        private int uID;
        /** 和环信联系的id */
        private String HxID;
        private String uType;
        private String uHeadIco;
        private String uNikeName;
        private String uSignMy;

        public int getuID() {
            return uID;
        }

        public String getHxID() {
            return HxID;
        }

        public String getuType() {
            return uType;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public String getUSignMy() {
            return uSignMy;
        }
    }
}
