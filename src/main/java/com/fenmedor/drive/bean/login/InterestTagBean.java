/*
 * Read-only holder for the tag list response, with status and msg as text and data as a plain list
 * of tag strings.
 */
package com.fenmedor.drive.bean.login;

import java.util.List;

/**
 * 兴趣标签列表（筛选页的全部标签）
 */
public class InterestTagBean {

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
