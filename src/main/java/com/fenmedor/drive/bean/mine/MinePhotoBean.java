/*
 * One page of discover posts: a status string plus a list of PhotoBean entries, with getters only.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

/**
 * 我的发现列表的返回：status为"true"时data是这一页的动态
 */
public class MinePhotoBean {

    private String status;
    private List<PhotoBean> data;

    public String getStatus() {
        return status;
    }

    public List<PhotoBean> getData() {
        return data;
    }
}
