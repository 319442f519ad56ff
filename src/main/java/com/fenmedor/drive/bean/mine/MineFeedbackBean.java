/*
 * Feedback-submission response with only status and msg, both strings with getters only.
 */
package com.fenmedor.drive.bean.mine;

/**
 * 问题反馈的返回：只看status是否为"true"
 */
public class MineFeedbackBean {

    /**
     * status : true
     * msg : 成功
     */

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
