/*
 * Holds the logged-in user's data, with status, msg and a UserCacheBean under data. The static
 * instance gives callers one shared object, so a setter called through getInstance changes what
 * every other caller of it sees.
 */
package com.fenmedor.drive.bean.mine;

/**
 * 登录返回的用户信息，也保存在SharedPreferences的"UserInfo"中
 */
public class MineBean {

    private static MineBean instance;

    private String status;
    private String msg;
    private UserCacheBean data;

    /**
     * Creates the shared instance lazily on the first call; later calls return that same object.
     */
    public static MineBean getInstance() {
        if (instance == null) {
            instance = new MineBean();
        }
        return instance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserCacheBean getData() {
        return data;
    }

    public void setData(UserCacheBean data) {
        this.data = data;
    }
}
