/*
 * Holds one record made of strings, int ids and four lists of nested records: Comments, Img, Likes
 * and aComments. Each accessor only stores or returns a reference, so lists are shared with
 * callers and an unset list reads as null, not empty. The three nested classes are static and
 * independent of the outer object. The image entries use ImgBean from the find package, whose
 * contents are defined there.
 */
package com.fenmedor.drive.bean.mine;

import com.fenmedor.drive.bean.find.ImgBean;

import java.util.List;

public class PhotoBean {

    private String CitName;
    private String CreateDate;
    /**
     * Stored as text, not as a number, so any arithmetic on it first needs parsing, and
     * non-numeric text would fail there.
     */
    private String aZan;
    private String content;
    /**
     * fid and uid are int and default to 0, so an unset id is indistinguishable from an id of 0.
     */
    private int fid;
    private String uHeadIco;
    private String uNikeName;
    private int uid;
    /**
     * The list field Comments starts with a capital, but JavaBeans derives the property comments
     * from getComments. Mapping by field name and mapping by accessor therefore differ in case.
     */
    private List<CommentsBean> Comments;
    private List<ImgBean> Img;
    private List<LikesBean> Likes;
    private List<ACommentsBean> aComments;

    public String getCitName() {
        return CitName;
    }

    public void setCitName(String CitName) {
        this.CitName = CitName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    /**
     * getAZan yields the JavaBeans property AZan, because its first two letters are capitals and
     * stay unchanged, while the field itself is aZan.
     */
    public String getAZan() {
        return aZan;
    }

    public void setAZan(String aZan) {
        this.aZan = aZan;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getUHeadIco() {
        return uHeadIco;
    }

    public void setUHeadIco(String uHeadIco) {
        this.uHeadIco = uHeadIco;
    }

    public String getUNikeName() {
        return uNikeName;
    }

    public void setUNikeName(String uNikeName) {
        this.uNikeName = uNikeName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<CommentsBean> getComments() {
        return Comments;
    }

    public void setComments(List<CommentsBean> Comments) {
        this.Comments = Comments;
    }

    public List<ImgBean> getImg() {
        return Img;
    }

    public void setImg(List<ImgBean> Img) {
        this.Img = Img;
    }

    public List<LikesBean> getLikes() {
        return Likes;
    }

    public void setLikes(List<LikesBean> Likes) {
        this.Likes = Likes;
    }

    public List<ACommentsBean> getAComments() {
        return aComments;
    }

    public void setAComments(List<ACommentsBean> aComments) {
        this.aComments = aComments;
    }


    /**
     * Carries Comment text plus czid, uNikeName and uid, with ints defaulting to 0 and strings to
     * null.
     */
    public static class CommentsBean {

        private String Comment;
        private int czid;
        private String uNikeName;
        private int uid;

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public int getCzid() {
            return czid;
        }

        public void setCzid(int czid) {
            this.czid = czid;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Has the same fields as CommentsBean except Comment.
     */
    public static class LikesBean {

        private int czid;
        private String uNikeName;
        private int uid;

        public int getCzid() {
            return czid;
        }

        public void setCzid(int czid) {
            this.czid = czid;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Has the fields of CommentsBean plus toUid and toUNikeName. It is a separate class, not a
     * subclass, so it cannot go into a List<CommentsBean> and needs its own handling.
     */
    public static class ACommentsBean {

        private String Comment;
        private int czid;
        private String toUNikeName;
        /**
         * Defaults to 0 when unset, like the other int ids here.
         */
        private int toUid;
        private String uNikeName;
        private int uid;

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public int getCzid() {
            return czid;
        }

        public void setCzid(int czid) {
            this.czid = czid;
        }

        public String getToUNikeName() {
            return toUNikeName;
        }

        public void setToUNikeName(String toUNikeName) {
            this.toUNikeName = toUNikeName;
        }

        public int getToUid() {
            return toUid;
        }

        public void setToUid(int toUid) {
            this.toUid = toUid;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
