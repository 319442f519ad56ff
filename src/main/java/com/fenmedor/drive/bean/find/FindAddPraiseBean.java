/*
 * Gson model shared by the like and comment responses. msg is parsed but has no getter.
 */
package com.fenmedor.drive.bean.find;

/**
 * 点赞（AddPraise）和评论（AddComments）的返回：新记录的czID、用户UID和评论内容
 */
public class FindAddPraiseBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Names such as UID and Comment keep the server's casing because Gson matches JSON keys to
         * field names.
         */
        private int czID;
        private int UID;
        private String Comment;

        public int getCzID() {
            return czID;
        }

        public int getUID() {
            return UID;
        }

        public String getComment() {
            return Comment;
        }
    }
}
