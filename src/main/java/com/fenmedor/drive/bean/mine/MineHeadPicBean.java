/*
 * Avatar-change response: a status string and a nested data object holding the new avatar path,
 * read through getData().getUHeadIco().
 */
package com.fenmedor.drive.bean.mine;

/**
 * 修改头像的返回：status为"true"时data.uHeadIco是新头像的相对路径
 */
public class MineHeadPicBean {

    /**
     * status : true
     * data : {"uHeadIco":"upload/head.jpg"}
     */

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uHeadIco;

        public String getUHeadIco() {
            return uHeadIco;
        }
    }
}
