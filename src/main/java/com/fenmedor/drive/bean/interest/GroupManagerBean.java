/*
 * Describes a group's manager with ActicitygroupID, HeadIco, NikeName, uId, uType, hxid and uhxid.
 * It is Parcelable and is nested inside GroupDetailsBean. Its Parcel constructor and writeToParcel
 * handle the seven fields in one shared sequence, which differs from the declaration order because
 * uhxid comes before uType and hxid. The only constructor is the protected Parcel one, so
 * instances are created through CREATOR.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建者实体
 */
public class GroupManagerBean implements Parcelable {
    /**
     * ActicitygroupID : 108
     * HeadIco : 找到您的
     * NikeName : 找到您的
     * uId : 54
     * uType :
     * hxid : 221
     */

    private int ActicitygroupID;
    private String HeadIco;
    private String NikeName;
    private int uId;
    private String uType;
    /**
     * hxid and uhxid are two separate strings, and both go through the parcel.
     */
    private String hxid;
    private String uhxid;

    public int getActicitygroupID() {
        return ActicitygroupID;
    }

    public void setActicitygroupID(int acticitygroupID) {
        ActicitygroupID = acticitygroupID;
    }

    public String getHeadIco() {
        return HeadIco;
    }

    public void setHeadIco(String headIco) {
        HeadIco = headIco;
    }

    public String getNikeName() {
        return NikeName;
    }

    public void setNikeName(String nikeName) {
        NikeName = nikeName;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getUhxid() {
        return uhxid;
    }

    public void setUhxid(String uhxid) {
        this.uhxid = uhxid;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getHxid() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads ActicitygroupID, HeadIco, NikeName, uId, uhxid, uType, hxid. writeToParcel below
     * writes in the same order. A mismatch, such as writing hxid before uhxid, would swap those
     * two strings on read.
     */
    protected GroupManagerBean(Parcel in) {
        this.ActicitygroupID = in.readInt();
        this.HeadIco = in.readString();
        this.NikeName = in.readString();
        this.uId = in.readInt();
        this.uhxid = in.readString();
        this.uType = in.readString();
        this.hxid = in.readString();
    }

    /**
     * Lets GroupDetailsBean's readParcelable and the platform rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<GroupManagerBean> CREATOR = new Parcelable.Creator<GroupManagerBean>() {
        @Override
        public GroupManagerBean createFromParcel(Parcel source) {
            return new GroupManagerBean(source);
        }

        @Override
        public GroupManagerBean[] newArray(int size) {
            return new GroupManagerBean[size];
        }
    };

    /**
     * Placed after CREATOR, but it must mirror the Parcel constructor field for field. A new field
     * has to go into both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ActicitygroupID);
        dest.writeString(this.HeadIco);
        dest.writeString(this.NikeName);
        dest.writeInt(this.uId);
        dest.writeString(this.uhxid);
        dest.writeString(this.uType);
        dest.writeString(this.hxid);
    }
}
