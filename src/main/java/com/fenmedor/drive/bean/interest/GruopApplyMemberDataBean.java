/*
 * Holds one group applicant's data: acticitygroupID, remark, status, uId, uType, userHeadIco,
 * userNikeName and uhxid. It is Parcelable. A public no-argument constructor allows filling it
 * through setters, and a protected Parcel constructor serves CREATOR. Both parcel methods handle
 * all eight fields in one shared order, which puts uType right after uId and ahead of the head
 * icon and nickname, unlike the declaration order.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查找申请者信息的实体
 */

public class GruopApplyMemberDataBean implements Parcelable {
    /**
     * acticitygroupID : 108
     * remark : 121
     * status : 0
     * uId : 55
     * uType:
     * userHeadIco : 121
     * userNikeName : 121
     */

    private int acticitygroupID;
    private String remark;
    private int status;
    private int uId;
    private String userHeadIco;
    private String userNikeName;
    private String uType;
    private String uhxid;

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getUhxid() {
        return uhxid;
    }

    public void setUhxid(String uhxid) {
        this.uhxid = uhxid;
    }

    public int getActicitygroupID() {
        return acticitygroupID;
    }

    public void setActicitygroupID(int acticitygroupID) {
        this.acticitygroupID = acticitygroupID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getUserHeadIco() {
        return userHeadIco;
    }

    public void setUserHeadIco(String userHeadIco) {
        this.userHeadIco = userHeadIco;
    }

    public String getUserNikeName() {
        return userNikeName;
    }

    public void setUserNikeName(String userNikeName) {
        this.userNikeName = userNikeName;
    }

    /**
     * Leaves the ints at 0 and the strings at null until the setters fill them.
     */
    public GruopApplyMemberDataBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is acticitygroupID, remark, status, uId, uType, userHeadIco,
        // userNikeName, uhxid. The ints and strings are interleaved at the start, so dropping or
        // moving one write would misalign every read that follows it.
        dest.writeInt(this.acticitygroupID);
        dest.writeString(this.remark);
        dest.writeInt(this.status);
        dest.writeInt(this.uId);
        dest.writeString(this.uType);
        dest.writeString(this.userHeadIco);
        dest.writeString(this.userNikeName);
        dest.writeString(this.uhxid);
    }

    /**
     * Reads the eight values in exactly the order writeToParcel wrote them. Any change to one of
     * these methods needs the same change in the other.
     */
    protected GruopApplyMemberDataBean(Parcel in) {
        this.acticitygroupID = in.readInt();
        this.remark = in.readString();
        this.status = in.readInt();
        this.uId = in.readInt();
        this.uType = in.readString();
        this.userHeadIco = in.readString();
        this.userNikeName = in.readString();
        this.uhxid = in.readString();
    }

    /**
     * Lets the platform and typed-list readers rebuild applicants from a Parcel, one
     * createFromParcel call per item.
     */
    public static final Parcelable.Creator<GruopApplyMemberDataBean> CREATOR = new Parcelable.Creator<GruopApplyMemberDataBean>() {
        @Override
        public GruopApplyMemberDataBean createFromParcel(Parcel source) {
            return new GruopApplyMemberDataBean(source);
        }

        @Override
        public GruopApplyMemberDataBean[] newArray(int size) {
            return new GruopApplyMemberDataBean[size];
        }
    };
}
