/*
 * Models a response made of a message string, a status string and a list of nested records, each
 * holding profile fields as plain strings and numbers. No constructor or parsing is declared, so
 * within this class values change only through setters. Each nested record can print every field
 * through toString.
 */
package com.fenmedor.drive.bean.live;

import java.util.List;

public class HeadimgItemBean {

    /**
     * msg and status stay null until set. status is a String, so any check on it compares text,
     * not numbers.
     */
    private String msg;
    private String status;
    /**
     * Stored and returned by reference, not copied, so changes made through the list from getData
     * show up here. It is null until setData runs.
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
     * Static nested class, so records are created without an outer instance. It has only the
     * implicit no-argument constructor, which leaves every String null and every number 0.
     */
    public static class DataBean {

        /**
         * Field casing is mixed as it stands, some upper-case and some with a lower-case prefix.
         * The accessors capitalize the first letter, so uID pairs with getUID and setUID; keep
         * that pattern when adding fields.
         */
        private String AddrArea;
        private String AddrCtiy;
        private String AddrP;
        private String AddrProvince;
        private String AddrTelPhone;
        private String Address;
        private String FindImg;
        private String HxID;
        private String IsLogin;
        private String isRecommend;
        private String uCarBrand;
        private String uCarBrandLogo;
        private String uCarModel;
        private String uCreateCity;
        private String uCreateDate;
        /**
         * Counters default to 0 when never set, which cannot be told apart from a real value of 0.
         */
        private int uFansTotal;
        private int uFlTotal;
        private String uHeadIco;
        private int uID;
        private int uIntegral;
        /**
         * uIntegralCount is a String while uIntegral beside it is an int; no code here relates the
         * two.
         */
        private String uIntegralCount;
        private String uNikeName;
        private String uNumber;
        /**
         * The only long field, so it can hold values past the int range of about 2.1 billion.
         */
        private long uReputation;
        private String uSex;
        private String uSignMy;
        private String uTag;
        private String uTagMy;
        private String uTel;
        private String uTourismExp;
        private String uType;
        private String uUserName;
        private int uZan;

        /**
         * Each accessor pair below only reads or writes its one field, with no validation,
         * trimming or null handling.
         */
        public String getAddrArea() {
            return AddrArea;
        }

        public void setAddrArea(String AddrArea) {
            this.AddrArea = AddrArea;
        }

        public String getAddrCtiy() {
            return AddrCtiy;
        }

        public void setAddrCtiy(String AddrCtiy) {
            this.AddrCtiy = AddrCtiy;
        }

        public String getAddrP() {
            return AddrP;
        }

        public void setAddrP(String AddrP) {
            this.AddrP = AddrP;
        }

        public String getAddrProvince() {
            return AddrProvince;
        }

        public void setAddrProvince(String AddrProvince) {
            this.AddrProvince = AddrProvince;
        }

        public String getAddrTelPhone() {
            return AddrTelPhone;
        }

        public void setAddrTelPhone(String AddrTelPhone) {
            this.AddrTelPhone = AddrTelPhone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getFindImg() {
            return FindImg;
        }

        public void setFindImg(String FindImg) {
            this.FindImg = FindImg;
        }

        public String getHxID() {
            return HxID;
        }

        public void setHxID(String HxID) {
            this.HxID = HxID;
        }

        public String getIsLogin() {
            return IsLogin;
        }

        public void setIsLogin(String IsLogin) {
            this.IsLogin = IsLogin;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getUCarBrand() {
            return uCarBrand;
        }

        public void setUCarBrand(String uCarBrand) {
            this.uCarBrand = uCarBrand;
        }

        public String getUCarBrandLogo() {
            return uCarBrandLogo;
        }

        public void setUCarBrandLogo(String uCarBrandLogo) {
            this.uCarBrandLogo = uCarBrandLogo;
        }

        public String getUCarModel() {
            return uCarModel;
        }

        public void setUCarModel(String uCarModel) {
            this.uCarModel = uCarModel;
        }

        public String getUCreateCity() {
            return uCreateCity;
        }

        public void setUCreateCity(String uCreateCity) {
            this.uCreateCity = uCreateCity;
        }

        public String getUCreateDate() {
            return uCreateDate;
        }

        public void setUCreateDate(String uCreateDate) {
            this.uCreateDate = uCreateDate;
        }

        public int getUFansTotal() {
            return uFansTotal;
        }

        public void setUFansTotal(int uFansTotal) {
            this.uFansTotal = uFansTotal;
        }

        public int getUFlTotal() {
            return uFlTotal;
        }

        public void setUFlTotal(int uFlTotal) {
            this.uFlTotal = uFlTotal;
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

        public int getUIntegral() {
            return uIntegral;
        }

        public void setUIntegral(int uIntegral) {
            this.uIntegral = uIntegral;
        }

        public String getUIntegralCount() {
            return uIntegralCount;
        }

        public void setUIntegralCount(String uIntegralCount) {
            this.uIntegralCount = uIntegralCount;
        }

        public String getUNikeName() {
            return uNikeName;
        }

        public void setUNikeName(String uNikeName) {
            this.uNikeName = uNikeName;
        }

        public String getUNumber() {
            return uNumber;
        }

        public void setUNumber(String uNumber) {
            this.uNumber = uNumber;
        }

        public long getUReputation() {
            return uReputation;
        }

        public void setUReputation(long uReputation) {
            this.uReputation = uReputation;
        }

        public String getUSex() {
            return uSex;
        }

        public void setUSex(String uSex) {
            this.uSex = uSex;
        }

        public String getUSignMy() {
            return uSignMy;
        }

        public void setUSignMy(String uSignMy) {
            this.uSignMy = uSignMy;
        }

        public String getUTag() {
            return uTag;
        }

        public void setUTag(String uTag) {
            this.uTag = uTag;
        }

        public String getUTagMy() {
            return uTagMy;
        }

        public void setUTagMy(String uTagMy) {
            this.uTagMy = uTagMy;
        }

        public String getUTel() {
            return uTel;
        }

        public void setUTel(String uTel) {
            this.uTel = uTel;
        }

        public String getUTourismExp() {
            return uTourismExp;
        }

        public void setUTourismExp(String uTourismExp) {
            this.uTourismExp = uTourismExp;
        }

        public String getUType() {
            return uType;
        }

        public void setUType(String uType) {
            this.uType = uType;
        }

        public String getUUserName() {
            return uUserName;
        }

        public void setUUserName(String uUserName) {
            this.uUserName = uUserName;
        }

        public int getUZan() {
            return uZan;
        }

        public void setUZan(int uZan) {
            this.uZan = uZan;
        }

        /**
         * Builds a one-line dump of every field in declaration order. Strings are wrapped in
         * single quotes and numbers are not, so uID 5 with uSex null prints ", uID=5" and ",
         * uSex='null'".
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "AddrArea='" + AddrArea + '\'' +
                    ", AddrCtiy='" + AddrCtiy + '\'' +
                    ", AddrP='" + AddrP + '\'' +
                    ", AddrProvince='" + AddrProvince + '\'' +
                    ", AddrTelPhone='" + AddrTelPhone + '\'' +
                    ", Address='" + Address + '\'' +
                    ", FindImg='" + FindImg + '\'' +
                    ", HxID='" + HxID + '\'' +
                    ", IsLogin='" + IsLogin + '\'' +
                    ", isRecommend='" + isRecommend + '\'' +
                    ", uCarBrand='" + uCarBrand + '\'' +
                    ", uCarBrandLogo='" + uCarBrandLogo + '\'' +
                    ", uCarModel='" + uCarModel + '\'' +
                    ", uCreateCity='" + uCreateCity + '\'' +
                    ", uCreateDate='" + uCreateDate + '\'' +
                    ", uFansTotal=" + uFansTotal +
                    ", uFlTotal=" + uFlTotal +
                    ", uHeadIco='" + uHeadIco + '\'' +
                    ", uID=" + uID +
                    ", uIntegral=" + uIntegral +
                    ", uIntegralCount='" + uIntegralCount + '\'' +
                    ", uNikeName='" + uNikeName + '\'' +
                    ", uNumber='" + uNumber + '\'' +
                    ", uReputation=" + uReputation +
                    ", uSex='" + uSex + '\'' +
                    ", uSignMy='" + uSignMy + '\'' +
                    ", uTag='" + uTag + '\'' +
                    ", uTagMy='" + uTagMy + '\'' +
                    ", uTel='" + uTel + '\'' +
                    ", uTourismExp='" + uTourismExp + '\'' +
                    ", uType='" + uType + '\'' +
                    ", uUserName='" + uUserName + '\'' +
                    ", uZan=" + uZan +
                    '}';
        }
    }
}
