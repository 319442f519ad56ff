/*
 * Builds the request addresses for the app's server calls from base strings: ip for client
 * endpoints and liveIp for the live-room service, with pictureIp and shareIp kept alongside. Each
 * getter makes a fresh StringBuffer from the base as it is at call time and appends one endpoint
 * name, so changing a base field changes every later address. Most names end in ".im?" so the
 * caller can append query parameters right after; getYzm and the two liveIp getters have no "?".
 * The static block lets the JVM property vdrive.server point all bases at one server when the
 * class loads.
 */
package com.fenmedor.drive.url;

/**
 * @Description: TODO<请求路径以及相关数据的相应常量>
 */

public class Url {

    /**
     * The bases are public, static and not final, so any code can reassign them; no getter here
     * uses pictureIp or shareIp, which are read as fields.
     */
    public static String ip="http://203.0.113.10:8080/vdrive/client/";//服务器地址
    //统一资源路径
    public static String pictureIp="http://203.0.113.10:8080/vdrive/";
   //分享图片路径
    public static String shareIp = "http://share.example:8080/vdrive/share.jsp?";
    //直播服务地址
    public static String liveIp = "http://api.csslcloud.net/";

    // 设置 vdrive.server（如 http://127.0.0.1:8080/vdrive/）时，所有地址指向该服务器
    static {
        // Runs once when the class is first loaded, so the property must be set before that;
        // setting it later has no effect here.
        String server = System.getProperty("vdrive.server");
        if (server != null) {
            // The value is joined as it stands, so it needs a trailing slash: a server of "S/"
            // gives ip "S/client/", pictureIp "S/" and shareIp "S/share.jsp?".
            ip = server + "client/";
            pictureIp = server;
            shareIp = server + "share.jsp?";
            // liveIp takes the already updated ip, so live-room paths become
            // "S/client/api/room/create" and similar instead of going to the separate live
            // service.
            liveIp = ip;
        }
    }
    /**
     * 获取验证码
     *
     * @return
     */
    public static String getYzm() {
        // Yields ip followed by "code.json" with no "?"; it is the only ip-based address here that
        // does not end in ".im?".
        StringBuffer sb = new StringBuffer(ip);
        sb.append("code.json");
        return sb.toString();
    }


    /**
     * 注册用户请求
     *
     * @return
     */
    public static String getRegister() {
        // No parameters are added here; the returned "UserRegister.im?" address is complete only
        // after the caller appends its query.
        StringBuffer sb = new StringBuffer(ip);
        sb.append("UserRegister.im?");
        return sb.toString();
    }

    /**
     * 登录
     *
     * @return
     */
    public static String getLogin() {
        // As in every ip getter, the base is read on each call, so with ip "S/client/" this
        // returns "S/client/UserLogin.im?".
        StringBuffer sb = new StringBuffer(ip);
        sb.append("UserLogin.im?");
        return sb.toString();
    }

    /**
     * 获取信息
     *
     * @return
     */
    public static String getMessages() {
        // StringBuffer is synchronized, but each call builds its own, so nothing is shared between
        // callers.
        StringBuffer sb = new StringBuffer(ip);
        sb.append("GetMessages.im?");
        return sb.toString();
    }

    /**
     * 验证用户名相关信息
     *
     * @return
     */
    public static String getVerifyUtel() {
        StringBuffer sb = new StringBuffer(ip);
        sb.append("VerifyUtel.im?");
        return sb.toString();
    }
    /**
     * 修改密码
     *
     * @return
     */
    public static String getUpdatePwdByUtel() {
        StringBuffer sb = new StringBuffer(ip);
        // Described the same way as getUpdateUserPwd but targets UpdatePwdByUtel.im; the two are
        // separate server paths.
        sb.append("UpdatePwdByUtel.im?");
        return sb.toString();
    }

    /**
     * 感兴趣列表接口
     * @return
     */
    public static String getInterestList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetInterestList.im?");
        return sb.toString();
    }

    /**
     * 添加兴趣
     * @return
     */
    public static String getChooseInterest(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("ChooseInterest.im?");
        return sb.toString();
    }

    /**
     * 获取未关注的人
     * @return
     */
    public static String getUnFocusList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetUnFocusList.im?");
        return sb.toString();
    }
    /**
     * 选择关注的人
     * @return
     */
    public static String getChooseFocus(){
        StringBuffer sb=new StringBuffer(ip);
        // Builds the same address as getAttention; both return ip + "ChooseFocus.im?".
        sb.append("ChooseFocus.im?");
        return sb.toString();
    }

    /**
     * 获取活动列表
     * @return
     */
    public static String getInterestActivitysList(){
        StringBuffer sb=new StringBuffer(ip);
        // The endpoint name differs from the method name: it returns ip + "GetActivitysList.im?".
        sb.append("GetActivitysList.im?");
        return sb.toString();
    }

    /**
     *UpdateCar功能：更新车辆信息
     * @return
     */
    public static String getUpdateCar(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateCar.im?");
        return sb.toString();
    }

    /**
     * 修改密码
     * @return
     */
    public static String getUpdateUserPwd(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateUserPwd.im?");
        return sb.toString();
    }

    /**
     * 修改手机号
     * @return
     */
    public static String getUpdateUserTel(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateUserTel.im?");
        return sb.toString();
    }


    /**
     * 标签
     * @return
     */
    public static String getTags(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetTags.im?");
        return sb.toString();
    }

    /**
     * 修改用户资料
     * @return
     */
    public static String getUpdateUserDatum(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateUserDatum.im?");
        return sb.toString();
    }

    /**
     * 获取粉丝列表
     * @return
     */
    public static String getFansList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetFansList.im?");
        return sb.toString();
    }

    /**
     * 获取发现页列表
     * @return
     */
    public static String getFindActivitysList(){
        StringBuffer sb=new StringBuffer(ip);
        // Returns ip + "GetFindsList.im?", the same address that getMinePhotoList builds.
        sb.append("GetFindsList.im?");
        return sb.toString();
    }/**
     * 获取发现页列表并且含有标签
     * @return
     */
    public static String getFindsListTag(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetFindsListTag.im?");
        return sb.toString();
    }

    /**
     * 感兴趣数据详情的请求
     * @return
     */
    public static String getInterestActivitysInfo(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetActivitysInfo.im?");
        return sb.toString();
    }

    /**
     * 获取我的动态列表
     * @return
     */
    public static String getMinePhotoList(){
        StringBuffer sb=new StringBuffer(ip);
        // Shares GetFindsList.im with getFindActivitysList; changing the path in one does not
        // change the other, as each builds its own string.
        sb.append("GetFindsList.im?");
        return sb.toString();
    }

    /**
     * 添加发现
     * @return
     */
    public static String getAddFinds(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddFinds.im?");
        return sb.toString();
    }

    /**
     * 获取商品列表
     * @return
     */
    public static String getProductsList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetProductsList.im?");
        return sb.toString();
    }

    /**
     * 获取商品详情
     * @return
     */
    public static String getProductsInfo(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetProductsInfo.im?");
        return sb.toString();
    }

    /**
     * 获取订单接口
     * @return
     */
    public static String getOrederList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetOrderList.im?");
        return sb.toString();
    }
    /**
     * 生成订单
     * @return
     */
    public static String getGenerateOrder(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GenerateOrder.im?");
        return sb.toString();
    }

    /**
     *获取点赞列表
     * @return
     */
    public static String getPraiseList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetPraiseList.im?");
        return sb.toString();
    }

    /**
     *获取关注列表
     * @return
     */
    public static String getFocusList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetFocusList.im?");
        return sb.toString();
    }

    /**
     * 获取添加话题接口
     * @return
     */
    public static String getReleaseActivitys(){
        StringBuffer sb=new StringBuffer(ip);
        // Despite the method name, the path is AddActivitys.im.
        sb.append("AddActivitys.im?");
        return sb.toString();
    }

    /**
     * 申请群组接口
     * @return
     */
    public static String getApplyGroup(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("ApplyGroup.im?");
        return sb.toString();
    }

    /**
     * 活动删除接口
     * @return
     */
    public static String getActivitysDel(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("ActivitysDel.im?");
        return sb.toString();
    }

    /**
     * 评论点赞接口
     * @return
     */
    public static String getUpdateReputationById(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateReputationById.im?");
        return sb.toString();
    }

    /**
     * 话题的热门搜索接口
     * @return
     */
    public static String getActivitysHotSearch(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("ActivitysHotSearch.im?");
        return sb.toString();
    }

    /**
     * 我的群组详细接口
     * @return
     */
    public static String getGroupInfo(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetGroupInfo.im?");
        return sb.toString();
    }

    /**
     * 我的收藏接口
     * @return
     */
    public static String getCollections(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetCollections.im?");
        return sb.toString();
    }

    /**
     * 我的群组编辑接口
     * @return
     */
    public static String getUpdateGroup(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("updateGroup.im?");
        return sb.toString();
    }

    /**
     *  自动建群接口
     * @return
     */
    public static String getAddGenerateGroup(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddGenerateGroup.im?");
        return sb.toString();
    }

    /**
     *  群删除接口
     * @return
     */
    public static String getGenerateGroupDel(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GenerateGroupDel.im?");
        return sb.toString();
    }


    /**
     *  创建直播间接口
     * @return
     */
    public static String getLivelogin(){
        // Built on liveIp, not ip, and with no "?": by default it points at the live service's
        // api/room/create, and when vdrive.server is set it becomes ip + "api/room/create".
        StringBuffer sb=new StringBuffer(liveIp);
        sb.append("api/room/create");
        return sb.toString();
    }

    /**
     * 取消关注接口
     * @return
     */
    public static String getCancelFocus(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("CancelFocus.im?");
        return sb.toString();
    }

    /**
     * 添加推流
     * @return
     */
    public static String getAddLive(){
        // Unlike getLivelogin, this live-related call goes to the client server base ip.
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddLive.im?");
        return sb.toString();
    }

    /**
     * 获取直播列表
     * @return
     */
    public static String getLiveList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetLiveList.im?");
        return sb.toString();
    }


    /**
     * 获取签到天数
     * @return
     */
    public static String getContinuityDays(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetContinuityDays.im?");
        return sb.toString();
    }

    /**
     * 更新积分
     * @return
     */
    public static String getUpdateCredit(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateCredit.im?");
        return sb.toString();
    }

    /**
     * 判断是否签到
     * @return
     */
    public static String getCheckCreateDate(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("CheckCreateDate.im?");
        return sb.toString();
    }

    /**
     * 点赞
     * @return
     */
    public static String getAddPraise(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddPraise.im?");
        return sb.toString();
    }


    /**
     * 删除发现
     * @return
     */
    public static String getDeleteFinds(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("DeleteFinds.im?");
        return sb.toString();
    }

    /**
     * 添加评论
     * @return
     */
    public static String getAddComments(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddComments.im?");
        return sb.toString();
    }/**
     * 获取直播间用户列表
     * @return
     */
    public static String getLiveUserList(){
        StringBuffer sb=new StringBuffer(liveIp);
        // Second of the two liveIp getters; with vdrive.server set to "S/" it returns
        // "S/client/api/room/users".
        sb.append("api/room/users");
        return sb.toString();
    }

    /**
     * 编辑直播间信息
     * @return
     */
    public static String getLiveByRid(){
        StringBuffer sb=new StringBuffer(ip);
        // Goes to ip, not liveIp, even though it edits live-room data.
        sb.append("updateLiveByRid.im?");
        return sb.toString();
    }

    /**
     * 修改用户的环信账号
     * @return
     */
    public static String getUpdateUserHx(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateUserHx.im?");
        return sb.toString();
    }


    /**
     *根据id查询用户列表
     * @return
     */
    public static String selectLiveUserList(){
        StringBuffer sb=new StringBuffer(ip);
        // Builds the same string as getSelectByIdBatch, ip + "SelectByIdBatch.im?", so either
        // getter yields one endpoint.
        sb.append("SelectByIdBatch.im?");
        return sb.toString();
    }

    /**
     *上传文件
     * @return
     */
    public static String getAddFile(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("addFile.im?");
        return sb.toString();
    }
    /**
     * 修改头像
     * @return
     */
    public static String getUpdateHeadIco(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateHeadIco.im?");
        return sb.toString();
    }

    /**
     * 关注接口
     * @return
     */
    public static String getAttention(){
        StringBuffer sb=new StringBuffer(ip);
        // Same address as getChooseFocus; two getters exist for one endpoint.
        sb.append("ChooseFocus.im?");
        return sb.toString();
    }


    /**
     * 第三方登入接口
     * @return
     */
    public static String getThirdParty(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("ThirdParty.im?");
        return sb.toString();
    }

    /**
     * 根据第三方登入
     * @return
     */
    public static String getLoginThirdParty(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("LoginThirdParty.im?");
        return sb.toString();
    }

    /**
     * 获取群成员接口
     * @return
     */
    public static String getGroupUsers(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetGroupUsers.im?");
        return sb.toString();
    }

    /**
     * 个人状态接口
     * @return
     */
    public static String getUpdateStatus(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("UpdateStatus.im?");
        return sb.toString();
    }

    /**
     * 绑定手机号
     * @return
     */
    public static String getBoundingPhoneNumber(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("BoundingPhoneNumber.im?");
        return sb.toString();
    }

    /**
     * 获取车品牌
     * @return
     */
    public static String getCarbrands(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetCarbrands.im?");
        return sb.toString();
    }

    /**
     * 获取车型
     * @return
     */
    public static String getCarType(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetCarType.im?");
        return sb.toString();
    }

    /**
     * 删除评论
     * @return
     */
    public static String getDelComment(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("DelComment.im?");
        return sb.toString();
    }

    /**
     *更新总人数
     * @return
     */
    public static String updateTotalNumber(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("updateTotalNumber.im?");
        return sb.toString();
    }

    /**
     *获取环信uid获取用户的id
     * @return
     */
    public static String getUserFriendShip(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetUserFriendShip.im?");
        return sb.toString();
    }

    /**
     *获取版本
     * @return
     */
    public static String getVersion(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetVersion.im?");
        return sb.toString();
    }

    /**
     *根据话题获取直播
     * @return
     */
    public static String getLiveByTopic(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetTopic.im?");
        return sb.toString();
    }

    /**
     *添加收藏
     * @return
     */
    public static String getAddCollections(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddCollections.im?");
        return sb.toString();
    }

    /**
     *取消收藏
     * @return
     */
    public static String getDeleteCollections(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("DeleteCollections.im?");
        return sb.toString();
    }

    /**
     *SelectByIdBatch
     * @return
     */
    public static String getSelectByIdBatch(){
        // Identical result to selectLiveUserList.
        StringBuffer sb=new StringBuffer(ip);
        sb.append("SelectByIdBatch.im?");
        return sb.toString();
    }

    /**
     *获取我的群组列表
     * @return
     */
    public static String getMyGroupList(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetMyGroupList.im?");
        return sb.toString();
    }

    /**
     *添加地址
     * @return
     */
    public static String getAddAddress(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("AddAddress.im?");
        return sb.toString();
    }

    /**
     *车商认证
     * @return
     */
    public static String getCompanyAuthenticates(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("CompanyAuthenticates.im?");
        return sb.toString();
    }

    /**
     * get直播话题
     * @return
     */
    public static String getLiveTopic(){
        StringBuffer sb=new StringBuffer(ip);
        sb.append("GetLiveTopic.im?");
        return sb.toString();
    }

    /**
     * get引导页的图片
     * @return
     */
    public static String getGuideImage(){
        StringBuffer sb=new StringBuffer(ip);
        // Guide images come from the Shuffling.im path.
        sb.append("Shuffling.im?");
        return sb.toString();
    }

    /**
     * 提交意见反馈
     * @return
     */
    public static String getSubmitFeedback(){
        StringBuffer sb=new StringBuffer(ip);
        // Last of the ip getters; as with all of them, a base reassigned at run time is picked up
        // on the next call.
        sb.append("SubmitFeedback.im?");
        return sb.toString();
    }
}
