/*
 * Holds a status, a message and a single DataBean of eight profile values. Only the nested
 * DataBean implements Serializable and overrides toString.
 */
package com.fenmedor.drive.bean.mine;

import java.io.Serializable;

public class GetUserListBean {

    private String msg;
    private String status;
    /**
     * A single object rather than a list. It is null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Serializable without a declared serialVersionUID, so Java computes one from the class shape.
     * Adding, removing or retyping a field changes that value, and objects serialized before the
     * change then fail to deserialize. The outer class does not implement Serializable, so only
     * DataBean can be written with default serialization.
     */
    public static class DataBean implements Serializable{

        private String uHeadIco;
        /**
         * An int here, so it defaults to 0 when unset, unlike the String uSex in the other
         * DataBean classes.
         */
        private int uSex;
        private String uTel;
        private String uTourismExp;
        private String uSignMy;
        private String uNikeName;
        private String uTag;
        private String uTagMy;

        public String getUSignMy() {
            return uSignMy;
        }

        public void setUSignMy(String uSignMy) {
            this.uSignMy = uSignMy;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public void setUHeadIco(String uHeadIco) {
            this.uHeadIco = uHeadIco;
        }

        public int getUSex() {
            return uSex;
        }

        public void setUSex(int uSex) {
            this.uSex = uSex;
        }

        public String getUTel() {
            return uTel;
        }

        public void setUTel(String uTel) {
            this.uTel = uTel;
        }

        public String getUTourismExp() {
            return uTourismExp;
        }

        public void setUTourismExp(String uTourismExp) {
            this.uTourismExp = uTourismExp;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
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

        /**
         * Prints all eight fields in a different order from their declarations and quotes every
         * value except uSex. For example, with only uSex set to 1, the result starts
         * DataBean{uSignMy='null', uHeadIco='null', uSex=1 and ends uTagMy='null'}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "uSignMy='" + uSignMy + '\'' +
                    ", uHeadIco='" + uHeadIco + '\'' +
                    ", uSex=" + uSex +
                    ", uTel='" + uTel + '\'' +
                    ", uTourismExp='" + uTourismExp + '\'' +
                    ", uNikeName='" + uNikeName + '\'' +
                    ", uTag='" + uTag + '\'' +
                    ", uTagMy='" + uTagMy + '\'' +
                    '}';
        }
    }
}
