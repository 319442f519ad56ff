/*
 * Gson model with only status and msg; there is no data payload to read.
 */
package com.fenmedor.drive.bean.interest;

/**
 * 收藏、取消收藏的返回结果
 */
public class InterestCollectBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
