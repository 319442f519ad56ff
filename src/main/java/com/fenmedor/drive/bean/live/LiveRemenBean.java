/*
 * Models a response holding a message, a status and a list of entries. Each entry is a
 * Serializable record of String and int fields, plus one helper that sets an ImageView background
 * from its uType code. That helper is the only logic and makes this bean depend on Android widget
 * classes and the app's drawable resources.
 */
package com.fenmedor.drive.bean.live;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fenmedor.drive.R;

import java.io.Serializable;
import java.util.List;

public class LiveRemenBean {

    private String msg;
    private String status;
    /**
     * Null until setData runs; the list is kept and returned by reference, not copied.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable lets entries go through Java object serialization, and every field is a String
     * or int, which serialize too. No serialVersionUID is declared, so the runtime derives one
     * from the class shape and changing the fields changes it.
     */
    public static class DataBean implements Serializable {

        private String CityName;
        private String CreateDate;
        private String aComment;
        private String aZan;
        /**
         * lat and lng are kept as strings; nothing in this class parses them.
         */
        private String lat;
        private String lng;
        private String objID;
        private String rID;
        private String rPwd;
        private String rTitle;
        private String rTopic;
        private String rType;
        private String uHeadIco;
        /**
         * int with default 0, so an unset value reads as 0.
         */
        private int uID;
        private String uNikeName;
        private String url;
        private int totalnumber;//在线人数
        private int ufanstotal;//ta的粉丝
        private int ufltotal;//ta的关注
        private int isfriend;//是否关注(  int 1：是；0：否 )
        /**
         * Read by setUserType to choose the head-image background.
         */
        private String uType;

        private String uSex;

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * getuSex, setuSex, getuType and setuType keep a lower-case u, unlike getUHeadIco and the
         * other accessors; keep each name as it is when changing callers.
         */
        public String getuSex() {
            return uSex;
        }

        public void setuSex(String uSex) {
            this.uSex = uSex;
        }

        public String getuType() {
            return uType;
        }

        public void setuType(String uType) {
            this.uType = uType;
        }

        public int getTotalnumber() {
            return totalnumber;
        }

        public void setTotalnumber(int totalnumber) {
            this.totalnumber = totalnumber;
        }

        public int getUfanstotal() {
            return ufanstotal;
        }

        public void setUfanstotal(int ufanstotal) {
            this.ufanstotal = ufanstotal;
        }

        public int getUfltotal() {
            return ufltotal;
        }

        public void setUfltotal(int ufltotal) {
            this.ufltotal = ufltotal;
        }

        public int getIsfriend() {
            return isfriend;
        }

        public void setIsfriend(int isfriend) {
            this.isfriend = isfriend;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getAComment() {
            return aComment;
        }

        public void setAComment(String aComment) {
            this.aComment = aComment;
        }

        public String getAZan() {
            return aZan;
        }

        public void setAZan(String aZan) {
            this.aZan = aZan;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getObjID() {
            return objID;
        }

        public void setObjID(String objID) {
            this.objID = objID;
        }

        public String getRID() {
            return rID;
        }

        public void setRID(String rID) {
            this.rID = rID;
        }

        public String getRPwd() {
            return rPwd;
        }

        public void setRPwd(String rPwd) {
            this.rPwd = rPwd;
        }

        public String getRTitle() {
            return rTitle;
        }

        public void setRTitle(String rTitle) {
            this.rTitle = rTitle;
        }

        public String getRTopic() {
            return rTopic;
        }

        public void setRTopic(String rTopic) {
            this.rTopic = rTopic;
        }

        public String getRType() {
            return rType;
        }

        public void setRType(String rType) {
            this.rType = rType;
        }

        public String getUHeadIco() {
            return uHeadIco;
        }

        public void setUHeadIco(String uHeadIco) {
            this.uHeadIco = uHeadIco;
        }

        public int getUID() {
            return uID;
        }

        public void setUID(int uID) {
            this.uID = uID;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Picks the background by exact string match on uType: "1" orange, "2" blue, "3" red, "4"
         * green. Any other non-empty value, such as "5" or " 1", makes no call, so the view keeps
         * the background it already had, for example from an earlier entry shown in the same view.
         */
        public void setUserType(ImageView viewById) {
            // TextUtils.isEmpty is true for both null and "", so either one falls to the orange
            // default below.
            if (!TextUtils.isEmpty(uType)) {
                if (("1").equals(uType)) {
                    viewById.setBackgroundResource(R.drawable.headpic_orange);
                } else if (("2").equals(uType)) {
                    viewById.setBackgroundResource(R.drawable.headpic_blue);
                } else if (("3").equals(uType)) {
                    viewById.setBackgroundResource(R.drawable.headpic_red);
                } else if (("4").equals(uType)) {
                    viewById.setBackgroundResource(R.drawable.headpic_green);
                }
            } else {
                viewById.setBackgroundResource(R.drawable.headpic_orange);
            }
        }
    }
}
