/*
 * Holds the result of one item-detail request: a status string and a msg string beside a DataBean
 * with the item's text, dates, place, counts, author fields, group flags and lists of comments,
 * likes and remarks. Each accessor only returns or assigns its field, with no checks or
 * conversion. Callers read the status and msg first, then take the DataBean from getData and read
 * its fields and lists directly. Because getters hand back stored references, a list read from a
 * DataBean and changed by a caller is changed inside the bean too.
 */
package com.fenmedor.drive.bean.interest;

import com.fenmedor.drive.bean.find.FindLikesBean;

import java.util.List;

/**
 * Outer envelope: its state is only status, msg and one DataBean, each starting as null until its
 * setter runs.
 */
public class InterestDeatilsResponse {

    /**
     * Stays null until setData is called, so callers that reach into getData().getX() need the
     * bean to be set first.
     */
    private DataBean data;
    /**
     * Kept as a raw string; nothing in this class turns it into a number or a success/failure
     * value.
     */
    private String status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Payload of one detail item; the capitalised names follow the fields as declared, and
     * accessors keep the same spelling.
     */
    public static class DataBean {

        private int ActivitysID;
        private String UserName;
        private String Content;
        private String CreateDate;
        private String ReturnDate;
        private String LeaveDate;
        private String Topic;
        private String Title;
        private String CityName;
        /**
         * Kept as a string here, while counts and IDs in this bean are ints.
         */
        private String uType;
        /**
         * Comment count; as an int it reads 0 when never set.
         */
        private int AComment;
        /**
         * Like count; reads 0 when never set, so 0 does not tell "none" from "missing".
         */
        private int AZan;
        /**
         * Latitude and longitude are strings, so any map or distance use must parse them and
         * handle null or non-numeric text.
         */
        private String Lat;
        private String Lng;
        /**
         * One string rather than a list; any splitting into cities is left to the caller.
         */
        private String ChannelCityList;
        private String TagMy;
        private String Tag;
        private int GroupMemberNum;
        private int UserID;
        private String ActivitysCover;
        private String uCarBrand;
        private String originalUid;
        private String oNikeName;
        /**
         * Typed comment list, separate from the untyped aComments field below; the two are not
         * linked by any code here.
         */
        private List<InterestDeatilsCommentBean> Comments;
        /**
         * Like entries reuse the find-screen like bean type.
         */
        private List<FindLikesBean> Likes;
        private List<ActivityRemarkBean> ActivityRemark;
        /**
         * Element type is unbound (List<?>), so readers can only treat items as Object unless they
         * cast.
         */
        private List<?> aComments;
        /**
         * Boolean flag whose accessors are isOriginal() and setOriginal(), not getIsOriginal.
         */
        private boolean isOriginal;
        private String hxid;
        private String hxpwd;
        /**
         * These four flags are strings, not booleans, so comparisons must match the exact text the
         * data carries.
         */
        private String isApplysmoked;
        private String isApplyAgreed;
        private String isDissolveGroup;
        private String isGroupManager;
        /**
         * Int flag, unlike the string flags above; reads 0 when never set.
         */
        private int   iscollection;



        private String uHeadIco;

        /**
         * Lower-case "u" after "get" here, while getUCarBrand and getUHeadIco use an upper-case
         * "U".
         */
        public String getuType() {
            return uType;
        }

        public void setuType(String uType) {
            this.uType = uType;
        }

        public int getAComment() {
            return AComment;
        }

        public void setAComment(int aComment) {
            AComment = aComment;
        }

        public int getAZan() {
            return AZan;
        }

        public void setAZan(int aZan) {
            AZan = aZan;
        }

        public String getActivitysCover() {
            return ActivitysCover;
        }

        public void setActivitysCover(String activitysCover) {
            ActivitysCover = activitysCover;
        }

        public int getActivitysID() {
            return ActivitysID;
        }

        public void setActivitysID(int activitysID) {
            ActivitysID = activitysID;
        }

        public String getChannelCityList() {
            return ChannelCityList;
        }

        public void setChannelCityList(String channelCityList) {
            ChannelCityList = channelCityList;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public int getGroupMemberNum() {
            return GroupMemberNum;
        }

        public void setGroupMemberNum(int groupMemberNum) {
            GroupMemberNum = groupMemberNum;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
        }

        public String getLeaveDate() {
            return LeaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            LeaveDate = leaveDate;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String lng) {
            Lng = lng;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String returnDate) {
            ReturnDate = returnDate;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public String getTagMy() {
            return TagMy;
        }

        public void setTagMy(String tagMy) {
            TagMy = tagMy;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getHxid() {
            return hxid;
        }

        public void setHxid(String hxid) {
            this.hxid = hxid;
        }

        public String getHxpwd() {
            return hxpwd;
        }

        public void setHxpwd(String hxpwd) {
            this.hxpwd = hxpwd;
        }

        public String getIsApplyAgreed() {
            return isApplyAgreed;
        }

        public void setIsApplyAgreed(String isApplyAgreed) {
            this.isApplyAgreed = isApplyAgreed;
        }

        public String getIsApplysmoked() {
            return isApplysmoked;
        }

        public void setIsApplysmoked(String isApplysmoked) {
            this.isApplysmoked = isApplysmoked;
        }

        public String getIsDissolveGroup() {
            return isDissolveGroup;
        }

        public void setIsDissolveGroup(String isDissolveGroup) {
            this.isDissolveGroup = isDissolveGroup;
        }

        public String getIsGroupManager() {
            return isGroupManager;
        }

        public void setIsGroupManager(String isGroupManager) {
            this.isGroupManager = isGroupManager;
        }

        public int getIscollection() {
            return iscollection;
        }



        public void setIscollection(int iscollection) {
            this.iscollection = iscollection;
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
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean; null if never set.
         */
        public List<InterestDeatilsCommentBean> getComments() {
            return Comments;
        }

        public void setComments(List<InterestDeatilsCommentBean> comments) {
            Comments = comments;
        }

        public List<FindLikesBean> getLikes() {
            return Likes;
        }

        public void setLikes(List<FindLikesBean> likes) {
            Likes = likes;
        }

        public String getOriginalUid() {
            return originalUid;
        }

        public void setOriginalUid(String originalUid) {
            this.originalUid = originalUid;
        }

        public boolean isOriginal() {
            return isOriginal;
        }

        /**
         * Assigns the isOriginal field; the parameter name drops the "is" prefix.
         */
        public void setOriginal(boolean original) {
            isOriginal = original;
        }

        public String getoNikeName() {
            return oNikeName;
        }

        public void setoNikeName(String oNikeName) {
            this.oNikeName = oNikeName;
        }




        public List<ActivityRemarkBean> getActivityRemark() {
            return ActivityRemark;
        }

        public void setActivityRemark(List<ActivityRemarkBean> activityRemark) {
            ActivityRemark = activityRemark;
        }

        /**
         * Returns the untyped list as stored, or null when never set.
         */
        public List<?> getAComments() {
            return aComments;
        }

        public void setAComments(List<?> aComments) {
            this.aComments = aComments;
        }

        /**
         * Remark entry with an id, an int type, text, a cover image string and a user-type string.
         */
        public static class ActivityRemarkBean {
            private int arId;
            private int arType;
            private String content;
            private String coverImg;
            private String uType;

            /**
             * The only declared constructor, so every remark is built with all five values at
             * once.
             */
            public ActivityRemarkBean(int arId, int arType, String content, String coverImg, String uType) {
                this.arId = arId;
                this.arType = arType;
                this.content = content;
                this.coverImg = coverImg;
                this.uType = uType;
            }

            /**
             * Lower-case "u" accessor style, matching getuType on the enclosing bean.
             */
            public String getuType() {
                return uType;
            }

            public void setuType(String uType) {
                this.uType = uType;
            }

            public int getArId() {
                return arId;
            }

            public void setArId(int arId) {
                this.arId = arId;
            }

            /**
             * Numeric remark type; this class attaches no meaning to its values.
             */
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

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }



    }


}
