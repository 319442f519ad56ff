/*
 * Models a response with a message string, a status string and a single nested profile record
 * rather than a list. The record declares the same fields as HeadimgItemBean.DataBean except that
 * uReputation is an int, and it has no toString, so printing it gives Object's default class name
 * and hash code.
 */
package com.fenmedor.drive.bean.live;

public class PersonalDetailsPopBean {

    /**
     * Null until setData runs, so calling a getter on getData() throws NullPointerException when
     * no record was set.
     */
    private DataBean data;
    private String msg;
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * status is text, so callers compare it as a String.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class with only the implicit no-argument constructor; every String field
     * starts null and every int field starts 0.
     */
    public static class DataBean {

        /**
         * Field casing is kept as it stands; accessors capitalize the first letter, so uTel pairs
         * with getUTel and setUTel.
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
         * These int counters read 0 when never set, which looks the same as a real 0.
         */
        private int uFansTotal;
        private int uFlTotal;
        private String uHeadIco;
        private int uID;
        private int uIntegral;
        /**
         * uIntegralCount is a String beside the int uIntegral; nothing here keeps them in step.
         */
        private String uIntegralCount;
        private String uNikeName;
        private String uNumber;
        /**
         * An int here, so values above 2147483647 do not fit. Copying from
         * HeadimgItemBean.DataBean, whose field of this name is a long, needs a narrowing cast
         * that can change large values.
         */
        private int uReputation;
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
         * Each accessor pair below reads or writes one field with no checks.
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

        /**
         * Returns int; passing it to the long setter of HeadimgItemBean.DataBean widens without
         * loss.
         */
        public int getUReputation() {
            return uReputation;
        }

        public void setUReputation(int uReputation) {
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

        /**
         * uType is stored unchanged; unlike LiveRemenBean.DataBean, nothing here maps it to a
         * background.
         */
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

        /**
         * Last accessor; the record ends without toString, so logs show only the default class
         * name and hash.
         */
        public void setUZan(int uZan) {
            this.uZan = uZan;
        }
    }
}
