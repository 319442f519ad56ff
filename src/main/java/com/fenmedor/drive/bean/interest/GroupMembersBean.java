/*
 * Describes one group member with ActicitygroupID, HeadIco, NikeName, uId, uType and uhxid, and is
 * carried in GroupDetailsBean's member list. It is Parcelable: writeToParcel writes the six fields
 * and the Parcel constructor reads them in the same order, with uhxid before uType. A public
 * no-argument constructor lets an empty member be built and then filled through setters.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 成员实体
 */
public class GroupMembersBean implements Parcelable {
    /**
     * ActicitygroupID : 108
     * HeadIco : 找到您的
     * NikeName : 找到您的
     * uId : 54
     * uType :
     */

    private int ActicitygroupID;
    private String HeadIco;
    private String NikeName;
    private int uId;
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
        return ActicitygroupID;
    }

    public void setActicitygroupID(int ActicitygroupID) {
        this.ActicitygroupID = ActicitygroupID;
    }

    public String getHeadIco() {
        return HeadIco;
    }

    public void setHeadIco(String HeadIco) {
        this.HeadIco = HeadIco;
    }

    public String getNikeName() {
        return NikeName;
    }

    public void setNikeName(String NikeName) {
        this.NikeName = NikeName;
    }

    /**
     * The accessor is named getUId here but getuId in GroupManagerBean, though both read a field
     * named uId.
     */
    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }


    @Override
    public String toString() {
        // Prints only ActicitygroupID, HeadIco, NikeName and uId, e.g.
        // GroupMembersBean{ActicitygroupID=108, HeadIco='x', NikeName='y', uId=54}. uType and
        // uhxid never appear in this output.
        return "GroupMembersBean{" +
                "ActicitygroupID=" + ActicitygroupID +
                ", HeadIco='" + HeadIco + '\'' +
                ", NikeName='" + NikeName + '\'' +
                ", uId=" + uId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ActicitygroupID, HeadIco, NikeName, uId, uhxid, uType. The Parcel
        // constructor reads the same six in this sequence, so a field added here must be read at
        // the same point there.
        dest.writeInt(this.ActicitygroupID);
        dest.writeString(this.HeadIco);
        dest.writeString(this.NikeName);
        dest.writeInt(this.uId);
        dest.writeString(this.uhxid);
        dest.writeString(this.uType);
    }

    public GroupMembersBean() {
    }

    /**
     * Mirrors writeToParcel. GroupDetailsBean's createTypedArrayList reaches it once per member
     * through CREATOR.
     */
    protected GroupMembersBean(Parcel in) {
        this.ActicitygroupID = in.readInt();
        this.HeadIco = in.readString();
        this.NikeName = in.readString();
        this.uId = in.readInt();
        this.uhxid = in.readString();
        this.uType = in.readString();
    }

    /**
     * GroupDetailsBean passes this CREATOR to createTypedArrayList to rebuild its member list.
     */
    public static final Parcelable.Creator<GroupMembersBean> CREATOR = new Parcelable.Creator<GroupMembersBean>() {
        @Override
        public GroupMembersBean createFromParcel(Parcel source) {
            return new GroupMembersBean(source);
        }

        @Override
        public GroupMembersBean[] newArray(int size) {
            return new GroupMembersBean[size];
        }
    };
}
