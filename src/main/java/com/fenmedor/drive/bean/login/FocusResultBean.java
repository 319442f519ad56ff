package com.fenmedor.drive.bean.login;

/**
 * 关注的返回：status为"true"表示关注成功
 */
public class FocusResultBean {

    /**
     * status : true
     * msg : 成功
     * data : 关注成功
     */

    private String status;

    public String getStatus() {
        return status;
    }
}
