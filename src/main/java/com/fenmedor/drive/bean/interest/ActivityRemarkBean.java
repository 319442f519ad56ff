/*
 * Holds one description entry of an interest activity: CoverImg, Taxis, arType, content and rid.
 * It implements Parcelable so it can travel inside an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the five fields in the same order. The only constructor shown
 * reads from a Parcel and is reached through CREATOR.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兴趣活动描述字段
 */
public class ActivityRemarkBean implements Parcelable {

    /**
     * Taxis : 1
     * arType : 0
     * content : 随便离开的
     * rid : 39
     */

    private String CoverImg;
    private int Taxis;
    private int arType;
    private String content;
    private int rid;

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String CoverImg) {
        this.CoverImg = CoverImg;
    }

    public int getTaxis() {
        return Taxis;
    }

    public void setTaxis(int Taxis) {
        this.Taxis = Taxis;
    }

    public int getArType() {
        return arType;
    }

    public void setArType(int arType) {
        this.arType = arType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: CoverImg, Taxis, arType, content, rid. The constructor
        // below reads in exactly this order. Swapping the CoverImg and content writes would swap
        // those two strings on the other side, and moving an int past a string would misalign
        // every read after it.
        dest.writeString(this.CoverImg);
        dest.writeInt(this.Taxis);
        dest.writeInt(this.arType);
        dest.writeString(this.content);
        dest.writeInt(this.rid);
    }

    /**
     * Reads the five values back in the order writeToParcel wrote them. It is protected and called
     * from CREATOR.
     */
    protected ActivityRemarkBean(Parcel in) {
        this.CoverImg = in.readString();
        this.Taxis = in.readInt();
        this.arType = in.readInt();
        this.content = in.readString();
        this.rid = in.readInt();
    }

    /**
     * Parcelable requires this so the platform can rebuild single instances and typed arrays of
     * this class from a Parcel.
     */
    public static final Parcelable.Creator<ActivityRemarkBean> CREATOR = new Parcelable.Creator<ActivityRemarkBean>() {
        @Override
        public ActivityRemarkBean createFromParcel(Parcel source) {
            return new ActivityRemarkBean(source);
        }

        @Override
        public ActivityRemarkBean[] newArray(int size) {
            return new ActivityRemarkBean[size];
        }
    };
}
