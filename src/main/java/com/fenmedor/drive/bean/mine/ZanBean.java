/*
 * Holds a reply carrying a msg, a status and a list of DataBean entries, each pairing a czid with
 * a uid, head icon, nickname, hxId and uType.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

public class ZanBean {

    private String msg;
    private String status;
    /**
     * data is null until setData runs, and getData returns the same list object, so changes made
     * through it show up in this bean.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * hxId is spelled with a lowercase x and d, unlike HxID in UserCacheBean and
         * UserDetailBean.DataBean, so name-based field mapping treats them as different keys.
         */
        private String hxId;
        private String uType;

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
        }

        public String getuType() {
            return uType;
        }

        public void setuType(String uType) {
            this.uType = uType;
        }

        private int czid;
        private String uHeadIco;
        private String uNikeName;
        private int uid;
        public int getCzid() {
            return czid;
        }

        public void setCzid(int czid) {
            this.czid = czid;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public void setUHeadIco(String uHeadIco) {
            this.uHeadIco = uHeadIco;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
