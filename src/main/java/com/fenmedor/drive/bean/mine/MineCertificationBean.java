package com.fenmedor.drive.bean.mine;

/**
 * 企业认证提交的返回：status为"true"表示已提交
 */
public class MineCertificationBean {

    /**
     * status : true
     * msg : 成功
     * data : 提交成功
     */

    private String status;

    public String getStatus() {
        return status;
    }
}
