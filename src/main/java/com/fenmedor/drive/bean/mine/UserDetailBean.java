/*
 * Holds one user-detail reply: a msg and status string plus a nested DataBean carrying the profile
 * fields, which the outer class only stores and returns. DataBean repeats most fields of
 * UserCacheBean and adds isAttention. It keeps its counters as int where UserCacheBean uses long,
 * and stores uIntegralCount as an int where UserCacheBean keeps text. Fields and accessors are
 * declared in mixed order inside DataBean, so fields such as uSex or HxPwd sit beside their
 * accessors rather than in the field block.
 */
package com.fenmedor.drive.bean.mine;

/**
 * No constructor or validation is present; data, msg and status stay null until their setters run,
 * so a call like getData().getUID() needs a null check on data first.
 */
public class UserDetailBean {

    /**
     * The single profile payload; it is one DataBean object, not a list as in ZanBean's data.
     */
    private DataBean data;
    private String msg;
    /**
     * status is plain text, so checking it means comparing strings rather than numbers; this class
     * does not interpret it.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer UserDetailBean instance; it has only
     * the implicit no-argument constructor, and every field starts as null or 0.
     */
    public static class DataBean {
        private String uSex;

        /**
         * getuSex keeps the lowercase u, while UserCacheBean names the same pair getUSex and
         * setUSex; a copy between them has to call the differently spelled methods.
         */
        public String getuSex() {
            return uSex;
        }

        public void setuSex(String uSex) {
            this.uSex = uSex;
        }

        private String AddrArea;
        private String AddrCtiy;
        private String AddrP;
        private String AddrProvince;
        private String AddrTelPhone;
        private String Address;
        private String FindImg;
        private String HxID;
        /**
         * The position of HxPwd and its accessors among the field declarations changes nothing at
         * run time, since Java allows fields and methods in any order.
         */
        private String HxPwd;
        private String IsLogin;
        private String cc;
        /**
         * isAttention exists only in this DataBean; UserCacheBean has no matching field, so
         * copying this bean into UserCacheBean leaves it behind.
         */
        private String isAttention;
        private String isRecommend;
        private String uCarBrand;
        private String uCarBrandLogo;
        private String uCarModel;
        private String uCreateCity;
        private String uCreateDate;
        /**
         * Counters here are int, so values above Integer.MAX_VALUE (2147483647) cannot be
         * represented; UserCacheBean's long fields accept any value stored here without a cast.
         */
        private int uFansTotal;
        private int uFlTotal;
        private String uHeadIco;
        private int uID;
        private int uIntegral;
        /**
         * uIntegralCount is numeric here, whereas UserCacheBean keeps it as a String; for example
         * 120 here becomes "120" there only after an explicit conversion.
         */
        private int uIntegralCount;
        private String uNikeName;
        private String uNumber;
        /**
         * uReputation alone among the counters is long, the same type as
         * UserCacheBean.uReputation, so it copies across without widening.
         */
        private long uReputation;

        public String getHxPwd() {
            return HxPwd;
        }

        public void setHxPwd(String hxPwd) {
            HxPwd = hxPwd;
        }

        private String uSignMy;
        private String uTag;
        private String uTagMy;
        private String uTel;
        private String uTourismExp;
        /**
         * uType is accessed as getUType/setUType here, but UserCacheBean and ZanBean.DataBean
         * spell the pair getuType/setuType, so callers cannot use one method name for all three.
         */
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

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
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

        public int getUIntegralCount() {
            return uIntegralCount;
        }

        public void setUIntegralCount(int uIntegralCount) {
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

        /**
         * uZan is an int here and a long in UserCacheBean; assigning 7 from here gives 7L there.
         */
        public int getUZan() {
            return uZan;
        }

        public void setUZan(int uZan) {
            this.uZan = uZan;
        }
    }
}
