/*
 * Holds a group's details: GroupAnnouncement, GroupName, GroupMemberNum, activitysID, CodeURL,
 * grouphxid, the manager as a GroupManagerBean, the members as a list of GroupMembersBean, and a
 * manager flag. It is Parcelable. writeToParcel nests the manager with writeParcelable and the
 * members with writeTypedList, and the Parcel constructor reads them back through
 * GroupManagerBean's class loader and GroupMembersBean.CREATOR. Those two classes' own parcel
 * methods must therefore stay consistent as well. The public no-argument constructor leaves every
 * field at its default.
 */
package com.fenmedor.drive.bean.interest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 活动区组详情
 */
public class GroupDetailsBean implements Parcelable {

    /**
     * GroupAnnouncement : 关于鱼塘主要科目修改公告
     * GroupManager : {"ActicitygroupID":108,"HeadIco":"找到您的","NikeName":"找到您的","uId":54,"uType":"","hxid":""}
     * GroupMemberNum : 10
     * GroupName : 萝卜群
     * CodeURL : base64
     * activitysID : 120
     * GroupMembers : [{"ActicitygroupID":108,"HeadIco":"找到您的","NikeName":"找到您的","uId":54}]
     */

    private String GroupAnnouncement;
    /**
     * The manager record. Its setter shares the name setGroupManager with the boolean flag setter,
     * and Java picks between them by argument type.
     */
    private GroupManagerBean GroupManager;
    private int GroupMemberNum;
    private String GroupName;
    private String CodeURL;
    private int activitysID;
    private List<GroupMembersBean> GroupMembers;
    private String grouphxid;
    /**
     * Absent from the sample payload above; it is set only through setGroupManager(boolean) and
     * read with isGroupManager().
     */
    private boolean isGroupManager;//是否是管理员

    public String getCodeURL() {
        return CodeURL;
    }

    public void setCodeURL(String codeURL) {
        CodeURL = codeURL;
    }

    public String getGroupAnnouncement() {
        return GroupAnnouncement;
    }

    public void setGroupAnnouncement(String GroupAnnouncement) {
        this.GroupAnnouncement = GroupAnnouncement;
    }

    public GroupManagerBean getGroupManager() {
        return GroupManager;
    }

    public void setGroupManager(GroupManagerBean GroupManager) {
        this.GroupManager = GroupManager;
    }

    public int getGroupMemberNum() {
        return GroupMemberNum;
    }

    public void setGroupMemberNum(int GroupMemberNum) {
        this.GroupMemberNum = GroupMemberNum;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public int getActivitysID() {
        return activitysID;
    }

    public void setActivitysID(int activitysID) {
        this.activitysID = activitysID;
    }

    public List<GroupMembersBean> getGroupMembers() {
        return GroupMembers;
    }

    public String getGrouphxid() {
        return grouphxid;
    }

    public void setGrouphxid(String grouphxid) {
        this.grouphxid = grouphxid;
    }

    public boolean isGroupManager() {
        return isGroupManager;
    }

    /**
     * Overloads setGroupManager(GroupManagerBean). A boolean argument sets only this flag, and a
     * bean argument sets only the manager field.
     */
    public void setGroupManager(boolean groupManager) {
        isGroupManager = groupManager;
    }

    public void setGroupMembers(List<GroupMembersBean> GroupMembers) {
        this.GroupMembers = GroupMembers;
    }


    public GroupDetailsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is announcement, manager, member count, name, activity id, hxid, flag,
        // CodeURL, members. This differs from the field declaration order, and the constructor
        // below must follow this order, not the declaration order.
        dest.writeString(this.GroupAnnouncement);
        dest.writeParcelable(this.GroupManager, flags);
        dest.writeInt(this.GroupMemberNum);
        dest.writeString(this.GroupName);
        dest.writeInt(this.activitysID);
        dest.writeString(this.grouphxid);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isGroupManager ? (byte) 1 : (byte) 0);
        dest.writeString(this.CodeURL);
        // writeTypedList writes a count and then each member through its own writeToParcel. A null
        // list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.GroupMembers);
    }

    protected GroupDetailsBean(Parcel in) {
        this.GroupAnnouncement = in.readString();
        // GroupManagerBean's class loader is passed so readParcelable can resolve the nested class
        // written by writeParcelable.
        this.GroupManager = in.readParcelable(
                com.fenmedor.drive.bean.interest.GroupManagerBean.class.getClassLoader());
        this.GroupMemberNum = in.readInt();
        this.GroupName = in.readString();
        this.activitysID = in.readInt();
        this.grouphxid = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.isGroupManager = in.readByte() != 0;
        this.CodeURL = in.readString();
        // The members are rebuilt one by one through GroupMembersBean.CREATOR into a new
        // ArrayList.
        this.GroupMembers = in.createTypedArrayList(GroupMembersBean.CREATOR);
    }

    /**
     * Used by the platform to rebuild this bean, including when it is nested in a Bundle or
     * Intent.
     */
    public static final Parcelable.Creator<GroupDetailsBean> CREATOR = new Parcelable.Creator<GroupDetailsBean>() {
        @Override
        public GroupDetailsBean createFromParcel(Parcel source) {
            return new GroupDetailsBean(source);
        }

        @Override
        public GroupDetailsBean[] newArray(int size) {
            return new GroupDetailsBean[size];
        }
    };
}
