/*
 * Keeps a status, a message and one DataBean of values, and also offers one shared instance
 * through a lazily filled static field.
 */
package com.fenmedor.drive.bean.login;

public class RegisterBean {

    private String status;
    private String msg;
    private DataBean data;
    /**
     * Shared by all callers of getInstance, so data set on it stays visible to every later caller
     * while the class stays loaded.
     */
    private static RegisterBean instance;

    /**
     * Creates the object on the first call and returns that same object on every later call. The
     * implicit public constructor stays usable, so objects made with new are separate and never
     * become the shared one.
     */
    public static RegisterBean getInstance() {
        if (instance == null) {
            instance = new RegisterBean();
        }
        return instance;
    }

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


    public static class DataBean {

        private String HxID;
        private String HxPwd;
        private String cc;
        private int uID;
        private String uNikeName;
        private String uTel;

        public String getHxID() {
            return HxID;
        }

        public void setHxID(String HxID) {
            this.HxID = HxID;
        }

        public String getHxPwd() {
            return HxPwd;
        }

        public void setHxPwd(String HxPwd) {
            this.HxPwd = HxPwd;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        /**
         * Unlike AttentionListBean, uID here uses getUID and setUID, so its JavaBeans property
         * name is UID rather than uID, and code moving values between the two classes must call
         * different accessor names.
         */
        public int getUID() {
            return uID;
        }

        public void setUID(int uID) {
            this.uID = uID;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public String getUTel() {
            return uTel;
        }

        public void setUTel(String uTel) {
            this.uTel = uTel;
        }
    }
}
