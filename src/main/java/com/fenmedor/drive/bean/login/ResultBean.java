/*
 * Result-only response with three string fields and setters. Status is text, so checking it is a
 * string comparison with "true", not a boolean test; all three fields are null until set.
 */
package com.fenmedor.drive.bean.login;

/**
 * 只有结果的返回：status为"true"/"false"，data是说明文字（如"old password error"），msg是提示信息
 */
public class ResultBean {

    /**
     * status : false
     * msg : 原密码错误
     * data : old password error
     */

    private String status;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
