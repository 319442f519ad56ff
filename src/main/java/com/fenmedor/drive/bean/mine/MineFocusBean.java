/*
 * Holds a status, a message and a list of DataBean records whose field names match
 * ChatMessageBean.DataBean except that uLvl is absent. Both the outer class and DataBean implement
 * Serializable, so a whole instance together with its list can be written as one object graph.
 * Accessors only store and return their fields, giving null or 0 when unset.
 */
package com.fenmedor.drive.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one follows the class shape. Changing fields
 * here or in DataBean stops older serialized forms from being read back.
 */
public class MineFocusBean implements Serializable{

    private String msg;
    private String status;
    /**
     * Serializing the bean also writes this list, which works only if the list object itself is
     * serializable, as ArrayList is. The declared List type alone does not guarantee it, and a
     * null list is written as null.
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
     * Static and Serializable on its own, so a single entry can be serialized without the outer
     * bean.
     */
    public static class DataBean implements Serializable{

        private String AddrArea;
        private String AddrCtiy;
        private String AddrP;
        private String AddrProvince;
        private String AddrTelPhone;
        /**
         * Field names that start with a capital, such as Address, map through their accessors to
         * JavaBeans properties starting lower-case, such as address. Field-based and
         * accessor-based mapping therefore disagree in case.
         */
        private String Address;
        private String FindImg;
        private String HxID;
        /**
         * Kept as strings, not booleans, so flag values stay as text.
         */
        private String IsLogin;
        private String isRecommend;
        private String uCarBrand;
        private String uCarBrandLogo;
        private String uCarModel;
        private String uCreateCity;
        private String uCreateDate;
        /**
         * These counters default to 0 when absent, which reads the same as a real zero.
         */
        private int uFansTotal;
        private int uFlTotal;
        private String uHeadIco;
        private int uID;
        private int uIntegral;
        private String uIntegralCount;
        private String uNikeName;
        private String uNumber;
        /**
         * A long, matching ChatMessageBean.DataBean, so values can be copied between the two
         * directly.
         */
        private long uReputation;
        /**
         * A String here, while GetUserListBean.DataBean holds an int, so moving a value across
         * needs a conversion, and parsing text that is not numeric throws NumberFormatException.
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
         * Lower-case u in getuID and setuID gives the JavaBeans property uID, whereas
         * ChatMessageBean.DataBean uses getUID for the same field name. Code handling both classes
         * must call different accessor names.
         */
        public int getuID() {
            return uID;
        }

        public void setuID(int uID) {
            this.uID = uID;
        }

        public int getUIntegral() {
            return uIntegral;
        }

        public void setUIntegral(int uIntegral) {
            this.uIntegral = uIntegral;
        }

        /**
         * Returns text, while the same-named field in ChatMessageBean.DataBean is an int. Moving
         * "12" across needs Integer.parseInt("12"), which throws NumberFormatException for empty
         * or non-numeric text.
         */
        public String getUIntegralCount() {
            return uIntegralCount;
        }

        /**
         * Stores any string as given, including null, empty or non-numeric text, with no check.
         */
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
    }
}
