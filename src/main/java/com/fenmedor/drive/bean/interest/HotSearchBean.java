/*
 * Gson model whose data is a plain list of search words; data is null if the server omits it.
 */
package com.fenmedor.drive.bean.interest;

import java.util.List;

/**
 * 活动的热门搜索词
 */
public class HotSearchBean {

    private String status;
    private String msg;
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
