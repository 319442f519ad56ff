/*
 * Holds a status, a message and a list of DataBean records, each a wide flat record of mostly
 * string values with some int counters and one long. Every accessor only reads or writes its own
 * field, so there is no validation, conversion or shared state. Unset strings read as null and
 * unset numbers as 0, so a caller cannot tell an unset counter from a real zero. DataBean has the
 * same field names as MineFocusBean.DataBean plus uLvl, but a few types and accessor names differ,
 * as noted below.
 */
package com.fenmedor.drive.bean.mine;

import java.util.List;

public class ChatMessageBean {

    private String msg;
    private String status;
    /**
     * Null until setData is called, so getData can return null. Callers need a null check before
     * iterating.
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
     * Static and holding no link to the outer object, so entries can be built and kept on their
     * own.
     */
    public static class DataBean {

        /**
         * Fields such as AddrArea start with a capital letter, but JavaBeans derives the property
         * addrArea from getAddrArea. A field-based mapper and an accessor-based mapper therefore
         * see names that differ in case.
         */
        private String AddrArea;
        private String AddrCtiy;
        private String AddrP;
        private String AddrProvince;
        private String AddrTelPhone;
        private String Address;
        private String FindImg;
        private String HxID;
        /**
         * IsLogin and isRecommend are strings, not booleans, so any flag value is kept as text and
         * has to be compared as a string.
         */
        private String IsLogin;
        private String isRecommend;
        private String uCarBrand;
        private String uCarBrandLogo;
        private String uCarModel;
        private String uCreateCity;
        private String uCreateDate;
        /**
         * The counters from here on are int, defaulting to 0 and limited to 2,147,483,647. A
         * larger incoming value does not fit in these fields.
         */
        private int uFansTotal;
        private int uFlTotal;
        private String uHeadIco;
        private int uID;
        private int uIntegral;
        /**
         * An int here but a String in MineFocusBean.DataBean. Copying between the two needs a
         * conversion, for example String.valueOf(12) giving "12".
         */
        private int uIntegralCount;
        /**
         * Has no counterpart in MineFocusBean.DataBean, so its value is lost when an entry is
         * copied into that class.
         */
        private int uLvl;
        private String uNikeName;
        private String uNumber;
        /**
         * The only 64-bit number in the record. Narrowing it to int for display would truncate
         * values above the int range.
         */
        private long uReputation;
        /**
         * A String here, while GetUserListBean.DataBean stores uSex as an int, so the two cannot
         * be assigned to each other directly.
         */
        private String uSex;
        private String uSignMy;
        private String uTag;
        private String uTagMy;
        private String uTel;
        private String uTourismExp;
        private String uType;
        private String uUserName;
        private int uZan;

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

        /**
         * getUID and setUID give the property UID. MineFocusBean.DataBean uses getuID and setuID
         * for the same field name, which yields the property uID.
         */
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

        public int getUIntegralCount() {
            return uIntegralCount;
        }

        public void setUIntegralCount(int uIntegralCount) {
            this.uIntegralCount = uIntegralCount;
        }

        public int getULvl() {
            return uLvl;
        }

        public void setULvl(int uLvl) {
            this.uLvl = uLvl;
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

        /**
         * Named getUType here but getuType in AttentionListBean.DataBean, so the derived property
         * names are UType and uType respectively.
         */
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
    }
}
