/*
 * Carries one comment on an interest detail page: Comment, CreateTime, czid, uHeadIco, uNikeName,
 * uid and uType. It is built either with the seven-argument constructor or from a Parcel through
 * CREATOR. writeToParcel writes the seven fields in declaration order so that the protected Parcel
 * constructor can read them back in that same order.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兴趣区详情评论bean
 */
public class InterestDeatilsCommentBean implements Parcelable {

    /**
     * Comment : eee
     * czid : 2
     * uid : 56
     */

    private String Comment;
    private String CreateTime;
    private int czid;
    private String uHeadIco;
    private String uNikeName;
    private int uid;
    /**
     * 用户类型
     */
    private String uType;

    /**
     * The only public constructor takes every field, so there is no empty instance to fill through
     * setters.
     */
    public InterestDeatilsCommentBean(String comment, String createTime, int czid, String uHeadIco, String uNikeName, int uid, String uType) {
        Comment = comment;
        CreateTime = createTime;
        this.czid = czid;
        this.uHeadIco = uHeadIco;
        this.uNikeName = uNikeName;
        this.uid = uid;
        this.uType = uType;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getCzid() {
        return czid;
    }

    public void setCzid(int czid) {
        this.czid = czid;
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

    @Override
    public String toString() {
        // Prints six fields and leaves out uType, e.g. InterestDeatilsCommentBean{Comment='eee',
        // CreateTime='t', czid=2, uHeadIco='h', uNikeName='n', uid=56}.
        return "InterestDeatilsCommentBean{" +
                "Comment='" + Comment + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", czid=" + czid +
                ", uHeadIco='" + uHeadIco + '\'' +
                ", uNikeName='" + uNikeName + '\'' +
                ", uid=" + uid +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order: Comment, CreateTime, czid, uHeadIco, uNikeName, uid, uType.
        // The Parcel constructor depends on this order, so a new field must go into the same slot
        // in both methods.
        dest.writeString(this.Comment);
        dest.writeString(this.CreateTime);
        dest.writeInt(this.czid);
        dest.writeString(this.uHeadIco);
        dest.writeString(this.uNikeName);
        dest.writeInt(this.uid);
        dest.writeString(this.uType);
    }

    /**
     * Restores all seven fields, including uType, so a parceled copy keeps the user type even
     * though toString does not show it.
     */
    protected InterestDeatilsCommentBean(Parcel in) {
        this.Comment = in.readString();
        this.CreateTime = in.readString();
        this.czid = in.readInt();
        this.uHeadIco = in.readString();
        this.uNikeName = in.readString();
        this.uid = in.readInt();
        this.uType = in.readString();
    }

    /**
     * Parcelable requires this. newArray gives the platform a typed array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<InterestDeatilsCommentBean> CREATOR = new Parcelable.Creator<InterestDeatilsCommentBean>() {
        @Override
        public InterestDeatilsCommentBean createFromParcel(Parcel source) {
            return new InterestDeatilsCommentBean(source);
        }

        @Override
        public InterestDeatilsCommentBean[] newArray(int size) {
            return new InterestDeatilsCommentBean[size];
        }
    };
}
