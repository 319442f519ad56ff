/*
 * Holds a status string, a message string and a list of DataBean entries, each a flat set of
 * per-user values. Nothing is computed, checked or copied, so every getter returns exactly what
 * its setter last stored, or null (0 for uID) if it was never set.
 */
package com.fenmedor.drive.bean.login;

import java.util.List;

public class AttentionListBean {

    private String msg;
    private String status;
    /**
     * The list is stored by reference, so changes a caller makes to it after setData, or to the
     * list returned by getData, are seen through this bean.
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

        private String uHeadIco;
        private int uID;
        private String uNikeName;
        private String uSignMy;
        private String uTag;
        private String uTagMy;
        private String uType;

        public String getUHeadIco() {
            return uHeadIco;
        }

        public void setUHeadIco(String uHeadIco) {
            this.uHeadIco = uHeadIco;
        }

        /**
         * Accessor casing is mixed. Under JavaBeans rules, getuID and getuType yield properties
         * uID and uType, while getUHeadIco yields UHeadIco. Renaming any accessor therefore
         * changes the name a reflection-based mapper sees.
         */
        public int getuID() {
            return uID;
        }

        public void setuID(int uID) {
            this.uID = uID;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public String getUSignMy() {
            return uSignMy;
        }

        public void setUSignMy(String uSignMy) {
            this.uSignMy = uSignMy;
        }

        public String getUTag() {
            return uTag;
        }

        public void setUTag(String uTag) {
            this.uTag = uTag;
        }

        public String getUTagMy() {
            return uTagMy;
        }

        public void setUTagMy(String uTagMy) {
            this.uTagMy = uTagMy;
        }

        public String getuType() {
            return uType;
        }

        public void setuType(String uType) {
            this.uType = uType;
        }
    }
}
