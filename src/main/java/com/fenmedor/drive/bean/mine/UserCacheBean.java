/*
 * Keeps one process-wide user profile record: getInstance creates a single UserCacheBean on the
 * first call and hands that same object to every later caller, so values stored through any setter
 * are read back by every other holder of the instance. The fields mirror most of
 * UserDetailBean.DataBean but with wider numeric types, so a copy between the two widens int to
 * long, and uIntegralCount needs a conversion because it is a String here and an int there.
 * Nothing here loads or saves the values; they stay null or zero until set.
 */
package com.fenmedor.drive.bean.mine;

import java.io.Serializable;

/**
 * Implements Serializable, but serializing writes only the instance fields; the static instance
 * reference is not written, and reading a stream back builds a new object separate from the one
 * getInstance returns.
 */
public class UserCacheBean implements Serializable {
    /**
     * Null until the first getInstance call, then the shared object; nothing in this class resets
     * it to null.
     */
    private static UserCacheBean instance;
    /**
     * Text profile fields, all null until their setters run; the address, login, recommend and car
     * fields carry the same names as in UserDetailBean.DataBean.
     */
    private String
                   cc,
            AddrArea,
            AddrCtiy,
            AddrP,
            AddrProvince,
            AddrTelPhone,
            Address,
            FindImg,
            HxID,
            IsLogin,
            isRecommend,
            uCarBrand,
            uCarBrandLogo,
            uCarModel,
            uCreateCity,
            uCreateDate;

    /**
     * Counters are held as long, while the matching fields in UserDetailBean.DataBean are int, so
     * assigning from there widens without loss; going the other way needs a cast that can cut
     * large values.
     */
    private long uFansTotal;
    private long uFlTotal;
    private String uHeadIco;
    /**
     * uID stays an int, matching UserDetailBean.DataBean, and reads 0 until setUID runs.
     */
    private int uID;
    private long uIntegral;
    /**
     * uIntegralCount is text here although UserDetailBean.DataBean stores it as int, so copying it
     * over takes a conversion such as String.valueOf.
     */
    private String uIntegralCount,
            uNikeName, uNumber, uSex,HxPwd;
    private long uReputation;
    private String
    uSignMy,
            uTag,
            uTagMy,
            uTel,
            uTourismExp,
            uType,
            uUserName;
    private long uZan;

    /**
     * Creates the object when instance is null and returns the stored one on every call after
     * that, so state set by one caller is what the next caller sees.
     */
    public static UserCacheBean getInstance() {
        if (instance == null)
            instance = new UserCacheBean();
        return instance;
    }

    public String getHxPwd() {
        return HxPwd;
    }

    public void setHxPwd(String hxPwd) {
        HxPwd = hxPwd;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getAddrArea() {
        return AddrArea;
    }

    public void setAddrArea(String addrArea) {
        AddrArea = addrArea;
    }

    public String getAddrCtiy() {
        return AddrCtiy;
    }

    public void setAddrCtiy(String addrCtiy) {
        AddrCtiy = addrCtiy;
    }

    public String getAddrP() {
        return AddrP;
    }

    public void setAddrP(String addrP) {
        AddrP = addrP;
    }

    public String getAddrProvince() {
        return AddrProvince;
    }

    public void setAddrProvince(String addrProvince) {
        AddrProvince = addrProvince;
    }

    public String getAddrTelPhone() {
        return AddrTelPhone;
    }

    public void setAddrTelPhone(String addrTelPhone) {
        AddrTelPhone = addrTelPhone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getFindImg() {
        return FindImg;
    }

    public void setFindImg(String findImg) {
        FindImg = findImg;
    }

    public String getHxID() {
        return HxID;
    }

    public void setHxID(String hxID) {
        HxID = hxID;
    }

    public String getIsLogin() {
        return IsLogin;
    }

    public void setIsLogin(String isLogin) {
        IsLogin = isLogin;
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

    public long getUFansTotal() {
        return uFansTotal;
    }

    public void setUFansTotal(long uFansTotal) {
        this.uFansTotal = uFansTotal;
    }

    public long getUFlTotal() {
        return uFlTotal;
    }

    public void setUFlTotal(long uFlTotal) {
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

    public long getUIntegral() {
        return uIntegral;
    }

    public void setUIntegral(long uIntegral) {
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

    /**
     * Unlike the other accessors, this pair keeps the lowercase u after get and set, so under
     * JavaBeans naming the property reads as uType, whereas getUType elsewhere yields UType; tools
     * that map fields by accessor names treat the two spellings differently.
     */
    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getUUserName() {
        return uUserName;
    }

    public void setUUserName(String uUserName) {
        this.uUserName = uUserName;
    }

    public long getUZan() {
        return uZan;
    }

    public void setUZan(long uZan) {
        this.uZan = uZan;
    }

    }
