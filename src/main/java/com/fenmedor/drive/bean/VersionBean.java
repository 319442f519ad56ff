/*
 * Gson model for the version check response. It is read through getters only, and versionNum and
 * url stay strings exactly as the server sends them.
 */
package com.fenmedor.drive.bean;

/**
 * 版本检查的返回：data里是最新版本号和安装包的相对路径，没有可用版本时data为空
 */
public class VersionBean {

    /**
     * status : true
     * data : {"versionNum":"2","url":"upload/vdrive_2.apk"}
     */

    private String status;
    /**
     * Callers must check this for null before reading versionNum or url.
     */
    private DatasBean data;

    public String getStatus() {
        return status;
    }

    public DatasBean getData() {
        return data;
    }

    public static class DatasBean {

        /**
         * 版本号，与本地的versionCode比较
         */
        private String versionNum;
        /**
         * A relative package path such as upload/vdrive_2.apk, not a full address.
         */
        private String url;

        public String getVersionNum() {
            return versionNum;
        }

        public String getUrl() {
            return url;
        }
    }
}
