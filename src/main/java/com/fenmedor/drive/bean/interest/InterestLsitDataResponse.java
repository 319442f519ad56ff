/*
 * Holds one list item and moves it between Android components by writing it to a Parcel and
 * reading it back. writeToParcel and the Parcel constructor handle the same 23 values in the same
 * order, and CREATOR lets the framework call that constructor, so these three must change
 * together. setUserType picks a head-picture background for an ImageView from the uType string.
 * Other members only get or set fields.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenmedor.drive.R;

import java.util.List;

/**
 * Parcelable so whole items can go into Intents or Bundles; the only declared constructor takes a
 * Parcel.
 */
public class InterestLsitDataResponse implements Parcelable{

    /**
     * Counts as ints, written with writeInt and read back with readInt in the same slots.
     */
    private int AComment;
    private int AZan;
    private String ActivitysCover;
    private int ActivitysID;
    private String CityName;
    private String Content;
    private String CreateDate;
    private int GroupMemberNum;
    private String Tag;
    private String TagMy;
    private String Title;
    private String Topic;
    private int UserID;
    private String uNikeName;
    private String uCarBrand;

    /**
     * Getter placed above the uType field it returns; order in the class body does not matter in
     * Java.
     */
    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    private String uHeadIco;
    /**
     * Drives setUserType; the parcel code writes it as the twenty-second value, just before the
     * remark list.
     */
    private String uType;
    /**
     * Parcels as one byte, since Parcel has no plain boolean write used here.
     */
    private boolean isOriginal;
    private String oNikeName;
    private int  iscollection;
    /**
     * Int here, so it parcels with writeInt; the detail bean stores the same name as a String.
     */
    private int  originalUid;
    private int  iszan;

    public int getAComment() {
        return AComment;
    }

    public void setAComment(int AComment) {
        this.AComment = AComment;
    }

    public int getAZan() {
        return AZan;
    }

    public void setAZan(int AZan) {
        this.AZan = AZan;
    }

    public String getActivitysCover() {
        return ActivitysCover;
    }

    public void setActivitysCover(String ActivitysCover) {
        this.ActivitysCover = ActivitysCover;
    }

    public int getActivitysID() {
        return ActivitysID;
    }

    public void setActivitysID(int ActivitysID) {
        this.ActivitysID = ActivitysID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getGroupMemberNum() {
        return GroupMemberNum;
    }

    public void setGroupMemberNum(int GroupMemberNum) {
        this.GroupMemberNum = GroupMemberNum;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getTagMy() {
        return TagMy;
    }

    public void setTagMy(String TagMy) {
        this.TagMy = TagMy;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String Topic) {
        this.Topic = Topic;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public int getIscollection() {
        return iscollection;
    }

    public void setIscollection(int iscollection) {
        this.iscollection = iscollection;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public String getoNikeName() {
        return oNikeName;
    }

    public void setoNikeName(String oNikeName) {
        this.oNikeName = oNikeName;
    }

    public int getOriginalUid() {
        return originalUid;
    }

    public void setOriginalUid(int originalUid) {
        this.originalUid = originalUid;
    }

    public String getUCarBrand() {
        return uCarBrand;
    }

    public void setUCarBrand(String uCarBrand) {
        this.uCarBrand = uCarBrand;
    }

    public String getUHeadIco() {
        return uHeadIco;
    }

    public void setUHeadIco(String uHeadIco) {
        this.uHeadIco = uHeadIco;
    }

    /**
     * Maps uType to a background: "1" or an empty/null value gives orange, "2" blue, "3" red, "4"
     * green. Example: uType "3" sets the red drawable. Any other text, such as "5", matches no
     * branch and leaves the ImageView's current background as it was.
     */
    public void setUserType(ImageView img){
        if(!TextUtils.isEmpty(uType)) {
            if ("1".equals(uType)) {
                img.setBackgroundResource(R.drawable.headpic_orange);
            } else if ("2".equals(uType)) {
                img.setBackgroundResource(R.drawable.headpic_blue);
            } else if ("3".equals(uType)) {
                img.setBackgroundResource(R.drawable.headpic_red);
            } else if ("4".equals(uType)) {
                img.setBackgroundResource(R.drawable.headpic_green);
            }
        }else {
            // TextUtils.isEmpty covers both null and "", so both fall back to the same orange as
            // "1".
            img.setBackgroundResource(R.drawable.headpic_orange);
        }
    }
    public String getuNikeName() {
        return uNikeName;
    }

    public void setuNikeName(String uNikeName) {
        this.uNikeName = uNikeName;
    }

    /**
     * Remark list; parceled last with writeTypedList and rebuilt with the remark type's CREATOR.
     */
    private List<ActivityRemarkBean> ActivityRemark;

    public List<ActivityRemarkBean> getActivityRemark() {
        return ActivityRemark;
    }

    public void setActivityRemark(List<ActivityRemarkBean> activityRemark) {
        ActivityRemark = activityRemark;
    }
    /**
     * Static CREATOR the Parcelable framework looks up to rebuild items; it just calls the Parcel
     * constructor.
     */
    public static final Creator<InterestLsitDataResponse> CREATOR = new Creator<InterestLsitDataResponse>() {
        @Override
        public InterestLsitDataResponse createFromParcel(Parcel in) {
            return new InterestLsitDataResponse(in);
        }

        @Override
        public InterestLsitDataResponse[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new InterestLsitDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.AComment);
        dest.writeInt(this.AZan);
        dest.writeString(this.ActivitysCover);
        dest.writeInt(this.ActivitysID);
        dest.writeString(this.CityName);
        dest.writeString(this.Content);
        dest.writeString(this.CreateDate);
        dest.writeInt(this.GroupMemberNum);
        dest.writeString(this.Tag);
        dest.writeString(this.TagMy);
        dest.writeString(this.Title);
        dest.writeString(this.Topic);
        dest.writeInt(this.UserID);
        // true becomes 1 and false 0; the constructor turns any non-zero byte back into true.
        dest.writeByte(this.isOriginal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iscollection);
        dest.writeInt(this.iszan);
        dest.writeString(this.oNikeName);
        dest.writeInt(this.originalUid);
        dest.writeString(this.uCarBrand);
        dest.writeString(this.uHeadIco);
        dest.writeString(this.uNikeName);
        dest.writeString(this.uType);
        // Writes the list typed, so each element must be Parcelable and is rebuilt through its
        // CREATOR; a null list is handled by the Parcel methods.
        dest.writeTypedList(this.ActivityRemark);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; only CREATOR and subclasses
     * can call it since it is protected.
     */
    protected InterestLsitDataResponse(Parcel in) {
        this.AComment = in.readInt();
        this.AZan = in.readInt();
        this.ActivitysCover = in.readString();
        this.ActivitysID = in.readInt();
        this.CityName = in.readString();
        this.Content = in.readString();
        this.CreateDate = in.readString();
        this.GroupMemberNum = in.readInt();
        this.Tag = in.readString();
        this.TagMy = in.readString();
        this.Title = in.readString();
        this.Topic = in.readString();
        this.UserID = in.readInt();
        // Any non-zero byte reads as true, matching the 1/0 write.
        this.isOriginal = in.readByte() != 0;
        this.iscollection = in.readInt();
        this.iszan = in.readInt();
        this.oNikeName = in.readString();
        this.originalUid = in.readInt();
        this.uCarBrand = in.readString();
        this.uHeadIco = in.readString();
        this.uNikeName = in.readString();
        this.uType = in.readString();
        // Rebuilds the remark list using the remark type's CREATOR, mirroring writeTypedList.
        this.ActivityRemark = in.createTypedArrayList(ActivityRemarkBean.CREATOR);
    }
}
