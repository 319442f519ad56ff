/*
 * Upload response: a status string and a nested data object holding the stored file's url. The
 * path is read through getData().getUrl() once status is "true", and data can be null.
 */
package com.fenmedor.drive.bean.mine;

/**
 * 上传文件的返回：status为"true"时data.url是文件在服务器上的相对路径
 */
public class AddFileResultBean {

    /**
     * status : true
     * data : {"url":"upload/head/1.jpg"}
     */

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested so the value sits under data.url; it holds only a relative path, not a full address.
     */
    public static class DataBean {
        /**
         * url : upload/head/1.jpg
         */

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
