/*
 * Holds czid, the user's nickname and uid for a like or unlike on the find page. The only
 * constructor takes all three values, and each field has a getter and setter.
 */
package com.fenmedor.drive.bean.find;

/**
 * 喜欢取消喜欢  发现页
 */

public class FindLikesBean {

    /**
     * czid : 22
     * uid : 426
     */
    private int czid;
    private String uNikeName;
    private int uid;

    public FindLikesBean(int czid, String uNikeName, int uid) {
        this.czid = czid;
        this.uNikeName = uNikeName;
        this.uid = uid;
    }

    public int getCzid() {
        return czid;
    }

    public void setCzid(int czid) {
        this.czid = czid;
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
