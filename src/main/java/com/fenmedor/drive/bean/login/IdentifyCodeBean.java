/*
 * Holds the verification-code response; status is text compared with "true", and data carries the
 * code as an int.
 */
package com.fenmedor.drive.bean.login;

/**
 * 获取验证码的返回：status为"true"时data是发出的验证码
 */
public class IdentifyCodeBean {

    /**
     * status : true
     * data : 123456
     */

    private String status;
    /**
     * As an int field it reads 0 until set.
     */
    private int data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
