/*
 * System tag list response with status, msg and a list of tag strings. Unlike most sibling beans
 * it has setters, so an instance can also be built or changed locally; every field is null until
 * set.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 系统标签列表的返回：status为"true"时data是标签文字列表，msg是说明
 */
public class MineTagBean {

    /**
     * status : true
     * msg : 成功
     * data : ["自驾","摄影"]
     */

    private String status;
    private String msg;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
