/*
 * Parcelable model for one feed image. writeToParcel and the Parcel constructor move ImgUrl then
 * ImgAddress in the same order. CREATOR lets Android rebuild single objects and arrays from a
 * Parcel.
 */
package com.fenmedor.drive.bean.find;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态里的一张图片：相对路径和拍摄地点。Parcelable，整个列表经Intent传给看大图页面
 */
public class ImgBean implements Parcelable {

    /**
     * ImgUrl : upload/find/1.jpg
     * ImgAddress : 三亚
     */

    private String ImgUrl;
    private String ImgAddress;

    /**
     * A public no-argument constructor, so Gson can build instances and callers can create one and
     * fill it through setImgUrl.
     */
    public ImgBean() {
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getImgAddress() {
        return ImgAddress;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ImgUrl);
        dest.writeString(this.ImgAddress);
    }

    /**
     * Fields must be read in the order writeToParcel wrote them. A new field has to be added to
     * both methods at the same position.
     */
    protected ImgBean(Parcel in) {
        this.ImgUrl = in.readString();
        this.ImgAddress = in.readString();
    }

    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel source) {
            return new ImgBean(source);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };
}
