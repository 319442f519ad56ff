/*
 * Wraps each of the app's server calls behind a static method that builds an xUtils RequestParams
 * form body and sends it through a fresh HttpUtils instance to an endpoint taken from Url. Every
 * request method forwards both HttpUtils callbacks, with their tag and result strings unchanged,
 * to the OnOperation listener the caller passes in. Most calls add the current user's id from
 * MyApplication.getUID under the key "c", and some also add it under "uID" or "uId". List requests
 * either ask for page 1 with a very large limit to get everything at once, or take the page from
 * the caller with a small fixed limit. The class also keeps one static OnOperation field behind
 * instance accessors, separate from the per-call listeners.
 */
package com.fenmedor.drive.network;

import android.content.Context;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.url.Url;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * 所有的网络请求
 */
public class AllNetWorkRequest {
    /**
     * Static, so one listener is shared by the class and every instance, and setting it through
     * any instance replaces it for all of them. Inside the request methods below, their own
     * onOperation parameter shadows this field.
     */
    private static OnOperation onOperation;

    /**
     * Reads the shared static field, so it returns whatever the latest setOnOperation call on any
     * instance stored, or null if nothing has been set.
     */
    public OnOperation getOnOperation() {
        return onOperation;
    }

    /**
     * Assigns through the class name because the parameter has the same name as the field; a plain
     * onOperation = onOperation would only assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setOnOperation(OnOperation onOperation) {
        AllNetWorkRequest.onOperation = onOperation;
    }

    /**
     * Receiver for the outcome of one request. Every method here passes through the tag and result
     * that HttpUtils hands over, without parsing them, so turning result into data is up to the
     * implementer.
     */
    public interface OnOperation {
        /**
         * Reached from HttpUtils.StringCallBack.onSuccess, with the same tag and result strings
         * that HttpUtils passed to that callback.
         */
        void onSuccessOperation(String tag, String result);

        /**
         * Reached from StringCallBack.onError with the tag and result that HttpUtils reports for a
         * failed call; nothing here retries the request or changes the result.
         */
        void onErrorOperation(String tag, String result);
    }

    /**
     * 用户登陆
     */
    public static void getLogin(Context context, String uTel, String uPwd, final OnOperation onOperation) {
        // The phone number goes out under the key "userName" while the password uses "uPwd", so
        // the server-side names differ from the Java parameter names. Unlike most requests below,
        // no current-user id is added.
        RequestParams params = new RequestParams();
        params.addBodyParameter("userName", uTel);
        params.addBodyParameter("uPwd", uPwd);

        // A new HttpUtils is created for each call and not kept. The anonymous callback captures
        // the final onOperation parameter, which must be non-null: with a null listener the reply
        // would throw a NullPointerException when it arrives, not when this method is called.
        new HttpUtils().getNetWorkByTag(context, params, Url.getLogin(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                // Forwards the result untouched; any error codes carried inside a successful reply
                // still arrive here and must be checked by the listener.
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                // Forwards the failure with its tag so the listener can tell which request failed
                // when one listener serves several calls.
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 第三方登陆
     */
    public static void getLoginThirdParty(Context context, String unionid, final OnOperation onOperation) {
        // Sends only the unionid and no user id or password, so the third-party id alone selects
        // the account.
        RequestParams params = new RequestParams();
        params.addBodyParameter("unionid", unionid);

        new HttpUtils().getNetWorkByTag(context, params, Url.getLoginThirdParty(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 提交第三方账号信息（头像、昵称、性别、来源、unionid、类型）及手机号码与密码
     */
    public static void getThirdParty(Context context, String unionid, String tHeadIco, String tNikeName, String tsex, String originate, String uTel, String pwd, String type, final OnOperation onOperation) {
        // Fields are added in a different order from the method's parameters: unionid is the first
        // argument but the fifth field, and type goes under the key "tTpye" while the password
        // goes under "uPwd". All nine arguments are Strings, so swapped arguments still compile;
        // check the order at each call site.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tHeadIco", tHeadIco);
        params.addBodyParameter("tNikeName", tNikeName);
        params.addBodyParameter("tsex", tsex);
        params.addBodyParameter("originate", originate);
        params.addBodyParameter("unionid", unionid);
        params.addBodyParameter("tTpye", type);
        params.addBodyParameter("uTel", uTel);
        params.addBodyParameter("uPwd", pwd);

        new HttpUtils().getNetWorkByTag(context, params, Url.getThirdParty(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取验证码
     */
    public static void getMessagesCode(Context context, String telPhone, final OnOperation onOperation) {
        // Only the phone number is sent, under "uTel"; no user id is attached.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uTel", telPhone);

        new HttpUtils().getNetWorkByTag(context, params, Url.getMessages(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 修改手机号码
     */
    public static void getUpdateUserTel(Context context, String telPhone, final OnOperation onOperation) {
        // The current user's id is sent twice, under "c" and under "uID", converted to text by
        // concatenating it with an empty string; the new number goes under "uTel".
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uID", MyApplication.getUID() + "");
        params.addBodyParameter("uTel", telPhone);

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateUserTel(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 查询手机是否已注册过
     */
    public static void getVerifyUtel(Context context, String telPhone, final OnOperation onOperation) {
        // Only "uTel" is sent, with no user id, so the same lookup works for any number the caller
        // passes.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uTel", telPhone);

        new HttpUtils().getNetWorkByTag(context, params, Url.getVerifyUtel(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取当前连续签到天数
     */
    public static void getContinuityDays(Context context, final OnOperation onOperation) {
        // The body carries nothing but the current user's id under "c", so the days counted are
        // for whatever id MyApplication.getUID returns at the moment of the call.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getContinuityDays(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取用户积分等级
     */
    public static void getUpdateCredit(Context context, final OnOperation onOperation) {
        // Like getContinuityDays, only "c" is sent; the result depends solely on the current user
        // id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateCredit(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 获取汽车品牌
     */
    public static void getCarbrands(Context context, final OnOperation onOperation) {
        // Page "1" with limit "999999" asks for the whole brand list in one page instead of
        // paging: page 1 then covers items 1 through 999999.
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "999999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getCarbrands(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取车型列表
     */
    public static void getCarType(Context context, String id, final OnOperation onOperation) {
        // carId chooses the brand whose models are listed; it uses the same single oversized page
        // as getCarbrands, so no second page is ever requested.
        RequestParams params = new RequestParams();
        params.addBodyParameter("carId", id);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "999999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getCarType(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 跟新爱车信息
     */
    public static void updateCar(Context context, String carBrand, String carModel, final OnOperation onOperation) {
        // The current id goes under both "c" and "uID"; brand and model are sent as the caller
        // gives them, with no check that they match an entry returned by getCarbrands or
        // getCarType.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uID", MyApplication.getUID() + "");
        params.addBodyParameter("uCarBrand", carBrand);
        params.addBodyParameter("uCarModel", carModel);

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateCar(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 查询所有用户收藏点
     */
    public static void getCollections(Context context, final OnOperation onOperation) {
        // Sends only "c", so the list returned is for the current user; there are no page or limit
        // fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getCollections(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 粉丝列表
     */
    public static void getFansList(Context context, final OnOperation onOperation) {
        // The limit here is "99999", one digit shorter than the car lists, so page 1 covers items
        // 1 through 99999.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "99999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getFansList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 关注列表
     */
    public static void getFocusList(Context context, String uid, final OnOperation onOperation) {
        // Unlike the other calls, "c" comes from the uid argument rather than MyApplication, so
        // the list can be fetched for any user id the caller names; "type" is fixed to "0".
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", uid);
        params.addBodyParameter("type", "0");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "99999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getFocusList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 取消关注
     */
    public static void getCancelFocus(Context context, int uIDSecond, final OnOperation onOperation) {
        // uIDSecond is an int here and is turned into text with + "", so 42 becomes "42";
        // getChooseFocus sends the same field but takes it as a String.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uIDSecond", uIDSecond + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getCancelFocus(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 选择关注
     */
    public static void getChooseFocus(Context context, String uIDSecond, final OnOperation onOperation) {
        // Same fields as getCancelFocus, current user under "c" and the other user under
        // "uIDSecond", but posted to the choose-focus endpoint.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uIDSecond", uIDSecond);

        new HttpUtils().getNetWorkByTag(context, params, Url.getChooseFocus(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取赞了我的列表
     */
    public static void getPraiseList(Context context, final OnOperation onOperation) {
        // "iszanMe" is fixed to "1", and page 1 with limit "99999" fetches the whole list in one
        // go.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("iszanMe", "1");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "99999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getPraiseList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 查询个人中心图片列表
     */
    public static void getMinePhotoList(Context context, String page, final OnOperation onOperation) {
        // Here the page comes from the caller and the limit is fixed at "5", so page "3" asks for
        // the third group of up to five items; "findType" is fixed to "5", and the current id is
        // sent as both "c" and "uID".
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uID", MyApplication.getUID() + "");
        params.addBodyParameter("page", page);
        params.addBodyParameter("limit", "5");
        params.addBodyParameter("findType", "5");

        new HttpUtils().getNetWorkByTag(context, params, Url.getMinePhotoList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 获取我关注的活动列表
     */
    public static void getInterestActivitysList(Context context, String type, final OnOperation onOperation) {
        // The caller's type goes out as "activitysType"; page "1" with limit "999999" returns the
        // list without paging.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("activitysType", type);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "999999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getInterestActivitysList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 判断是否关注好友
     */
    public static void getUserFriendShip(Context context, String uId, final OnOperation onOperation) {
        // Two ids are sent: the current user under "c" and the other user under "uId", spelled
        // with a lower-case d unlike the "uID" key used elsewhere.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uId", uId);

        new HttpUtils().getNetWorkByTag(context, params, Url.getUserFriendShip(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 查询所有的tags
     */
    public static void getTags(Context context, final OnOperation onOperation) {
        // Sends the current id under both "c" and "uID", with no paging fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uID", MyApplication.getUID() + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getTags(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 上传文件操作
     */
    public static void getAddFile(Context context, File file, final OnOperation onOperation) {
        // Adding a File instead of a String makes RequestParams put the file's contents in the
        // body, so the file should exist and be readable when the request is built.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("type", "1");   // 上传类型
        params.addBodyParameter("File", file);  // 上传的文件

        new HttpUtils().getNetWorkByTag(context, params, Url.getAddFile(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 修改用户头像
     */
    public static void getUpdateHeadIco(Context context, String headPic, final OnOperation onOperation) {
        // The avatar goes out as a String under "uHeadIco", not as a file; getAddFile is the
        // method here that uploads file contents.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uHeadIco", headPic);

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateHeadIco(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 修改用户密码
     */
    public static void getUpdateUserPwd(Context context, String uPwd, String nPwd, final OnOperation onOperation) {
        // "uTel" is read from MyApplication.getUserCacheBean(), so a cached user must exist before
        // this is called; a null bean throws a NullPointerException while the parameters are being
        // built, before any request is sent.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uTel", MyApplication.getUserCacheBean().getUTel());
        // The two passwords are sent as the caller gives them, under "uPwd" and "nPwd"; nothing
        // here compares them or checks them for null.
        params.addBodyParameter("uPwd", uPwd);
        params.addBodyParameter("nPwd", nPwd);

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateUserPwd(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 修改用户资料
     */
    public static void getUpdateUserDatum(Context context, String uNikeName, String uSex, String uTag, String uTagMy, String uSignMy, String uTourismExp, final OnOperation onOperation) {
        // All six profile values are sent exactly as passed, with no trimming or null handling, so
        // the caller has to supply every field, including ones it does not mean to change.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("uNikeName", uNikeName);    // 用户昵称
        params.addBodyParameter("uSex", uSex);  // 用户性别
        params.addBodyParameter("uTag", uTag);  // 用户标签
        params.addBodyParameter("uTagMy", uTagMy);  // 用户自定义标签
        params.addBodyParameter("uSignMy", uSignMy);    // 用户个性签名
        params.addBodyParameter("uTourismExp", uTourismExp);    // 自驾经历

        new HttpUtils().getNetWorkByTag(context, params, Url.getUpdateUserDatum(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 获取兑换商品列表
     */
    public static void getProductsList(Context context, int[] section, final int lvPosition, final int PAGE, final OnOperation onOperation) {
        // section must hold at least two elements or section[1] throws
        // ArrayIndexOutOfBoundsException before any request is made. Example: section {100, 500}
        // with PAGE 3 sends integralFirst "100", integralSecond "500", page "3" and limit "10".
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("integralFirst", section[0] + "");
        params.addBodyParameter("integralSecond", section[1] + "");
        params.addBodyParameter("page", PAGE + "");
        params.addBodyParameter("limit", "10");

        // setTag returns the HttpUtils instance, so the chained getNetWorkByTag runs on the same
        // object that holds the tag, here lvPosition as text (2 becomes "2"); the listener gets
        // whatever tag HttpUtils reports.
        new HttpUtils().setTag(lvPosition + "").getNetWorkByTag(context, params, Url.getProductsList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 兑换商品创建订单
     */
    public static void getGenerateOrder(Context context, String proId, String integral, String address, String addrP, String addrTelPhone, String addrProvince, String addrCtiy, String addrArea, final OnOperation onOperation) {
        // "remark" is fixed to "duihuan"; the address parts are sent as given, with the city under
        // the key "addrCtiy" exactly as spelled.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("proID", proId);
        params.addBodyParameter("integral", integral);
        params.addBodyParameter("remark", "duihuan");
        params.addBodyParameter("address", address);
        params.addBodyParameter("addrP", addrP);
        params.addBodyParameter("addrTelPhone", addrTelPhone);
        params.addBodyParameter("addrProvince", addrProvince);
        params.addBodyParameter("addrCtiy", addrCtiy);
        params.addBodyParameter("addrArea", addrArea);

        // The product id is set as the tag for this request, in the same way getProductsList sets
        // the list position.
        new HttpUtils().setTag(proId).getNetWorkByTag(context, params, Url.getGenerateOrder(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 兑换商品详情
     */
    public static void getProductsInfo(Context context, String proId, final OnOperation onOperation) {
        // Tagged with proId, like getGenerateOrder; the body holds only the current user's id and
        // the product id.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("proID", proId);

        new HttpUtils().setTag(proId).getNetWorkByTag(context, params, Url.getProductsInfo(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 按 id 与类型批量查询
     */
    public static void getSelectByIdBatch(Context context, String id, String type, final OnOperation onOperation) {
        // id and type are passed through as given; the current user's id is added under "c" as
        // usual.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", type);

        new HttpUtils().getNetWorkByTag(context, params, Url.getSelectByIdBatch(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 我的群组
     */
    public static void getMyGroupList(Context context, final OnOperation onOperation) {
        // Sends only "c"; there are no paging fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");

        new HttpUtils().getNetWorkByTag(context, params, Url.getMyGroupList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 订单列表
     */
    public static void getOrderList(Context context, final OnOperation onOperation) {
        // The current id goes under "uID" and there is no "c" field at all; page 1 with limit
        // "99999" fetches the whole list.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uID", MyApplication.getUID() + "");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("limit", "99999");

        new HttpUtils().getNetWorkByTag(context, params, Url.getOrederList(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 企业认证
     */
    public static void getCompanyAuthenticates(Context context, String logo, String url, String name, String profile, String contacts, String telephone, final OnOperation onOperation) {
        // The current id is sent under "uId" with no "c" field; the six company fields are passed
        // through as given.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uId", MyApplication.getUID() + "");
        params.addBodyParameter("logo", logo);
        params.addBodyParameter("url", url);
        params.addBodyParameter("name", name);
        params.addBodyParameter("profile", profile);
        params.addBodyParameter("contacts", contacts);
        params.addBodyParameter("telephone", telephone);

        new HttpUtils().getNetWorkByTag(context, params, Url.getCompanyAuthenticates(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 意见反馈
     */
    public static void getSubmitFeedback(Context context, String content, final OnOperation onOperation) {
        // The feedback text is sent as given, alongside the current user's id under "c".
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("content", content);

        new HttpUtils().getNetWorkByTag(context, params, Url.getSubmitFeedback(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }

    /**
     * 更新 App 升级
     */
    public static void getUpdateVersion(Context context, final OnOperation onOperation) {
        RequestParams params = new RequestParams();
        // Like the login and lookup calls above, it sends no user id, only the fixed "type" field.
        params.addBodyParameter("type", "1");// 客户端类型

        new HttpUtils().getNetWorkByTag(context, params, Url.getVersion(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }


    /**
     * 引导页图片获取
     */
    public static void getGuideData(Context context, final OnOperation onOperation) {
        RequestParams params = new RequestParams();
        // "c" is the constant 1 turned into the text "1" instead of the current user's id, so the
        // result does not depend on MyApplication.getUID; "type" is fixed to "5".
        params.addBodyParameter("c", 1 + "");
        params.addBodyParameter("type", "5");

        new HttpUtils().getNetWorkByTag(context, params, Url.getGuideImage(), new HttpUtils.StringCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                onOperation.onSuccessOperation(tag, result);
            }

            @Override
            public void onError(String tag, String result) {
                onOperation.onErrorOperation(tag, result);
            }
        });
    }
}
