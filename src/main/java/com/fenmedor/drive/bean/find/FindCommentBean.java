/*
 * Carries one comment on the find page: its text, czid, the commenter's nickname and uid. The only
 * constructor takes all four values, every field has a getter and setter, and toString prints the
 * lot for logging.
 */
package com.fenmedor.drive.bean.find;

/**
 * 发现页评论bean
 */

public class FindCommentBean {

    /**
     * Comment : 这个动态还不错
     * czid : 22
     * uid : 426
     */

    private String Comment;
    private int czid;
    private String uNikeName;
    private int uid;

    public FindCommentBean(String comment, int czid, String uNikeName, int uid) {
        Comment = comment;
        this.czid = czid;
        this.uNikeName = uNikeName;
        this.uid = uid;
    }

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

    @Override
    public String toString() {
        // Wraps the two strings in single quotes and prints the ints bare, e.g.
        // FindCommentBean{Comment='hi', czid=22, uNikeName='a', uid=426}.
        return "FindCommentBean{" +
                "Comment='" + Comment + '\'' +
                ", czid=" + czid +
                ", uNikeName='" + uNikeName + '\'' +
                ", uid=" + uid +
                '}';
    }
}
