/*
 * Builds POST bodies for the activity endpoints returned by Url (praise, lists, collections,
 * details, comments, groups, deletion, reputation and hot search) and sends each through
 * HttpUtils.getNetWorkByTag. Every body starts with the user id from MyApplication.getUID() under
 * "c", then adds the call's own fields, turning numbers into text. Each reply or error message is
 * relayed unchanged to the OnOperation passed into that call. That argument shadows the static
 * field, which only getOnOperation and setOnOperation touch. No callback runs when NetworkUtils
 * reports no network.
 */
package com.fenmedor.drive.network;

import android.content.Context;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.url.Url;
import com.lidroid.xutils.http.RequestParams;

public class InterestNetWorkRequest {

    /**
     * One value for the whole class: setOnOperation on any instance replaces it for all instances.
     */
    private static OnOperation onOperation;

    //点赞
    public static void getAddPraise(Context context, int praisestatus, int activitysID, int type, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        // getUID() must be non-null, since toString is called on it directly; the same holds for
        // every method in this class.
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // type, the activity id (sent as objId) and praisestatus all go out as decimal text. For
        // example, type 1, id 42 and status 0 become "1", "42" and "0".
        rp.addBodyParameter("type", "" + type);
        rp.addBodyParameter("objId", "" + activitysID);
        rp.addBodyParameter("praisestatus", praisestatus + "");
        // The listener must be non-null, because the relay calls it without a check. The tag it
        // receives is null, since this HttpUtils instance never gets setTag.
        new HttpUtils().getNetWorkByTag(context, rp, Url.getAddPraise(), new HttpUtils.StringCallBack() {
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

    // 活动列表
    public static void getInterestActivitysList(Context context, int activitysType, int page, int limit, String key, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("activitysType", activitysType + "");
        rp.addBodyParameter("key", key);
        // page and limit are ints here, whereas FindNetWorkRequest takes limit as a String; both
        // reach the body as text.
        rp.addBodyParameter("page", "" + page);
        rp.addBodyParameter("limit", "" + limit);
        // Each call builds its own HttpUtils, so concurrent requests share no tag or client state.
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getInterestActivitysList(),
                        new HttpUtils.StringCallBack() {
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

    //添加收藏
    public static void getAddCollections(Context context, int type, int activitysID, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("type", type + "");
        // The id is sent under "aID" here and in getDeleteCollections, whereas the praise and
        // comment calls use "objId".
        rp.addBodyParameter("aID", String.valueOf(activitysID));
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getAddCollections(),
                        new HttpUtils.StringCallBack() {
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

    //删除收藏
    public static void getDeleteCollections(Context context, int activitysID, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // The delete body holds only c and aID, with no type field, unlike the add call.
        rp.addBodyParameter("aID", String.valueOf(activitysID));
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getDeleteCollections(),
                        new HttpUtils.StringCallBack() {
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

    // 活动详情
    public static void getActivitysInfo(Context context, String activitysID, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // The id stays a String and is sent as given, with no numeric check.
        rp.addBodyParameter("activitysID", activitysID);
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getInterestActivitysInfo(),
                        new HttpUtils.StringCallBack() {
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

    //评论
    public static void getAddComments(Context context, String id, int type, String comment, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("type", "2");//2为评论
        // ""+id turns a null id into the text "null" instead of throwing.
        rp.addBodyParameter("objId", "" + id);
        // The comment text goes under the capitalized key "Comment".
        rp.addBodyParameter("Comment", comment);
        new HttpUtils().getNetWorkByTag(context, rp, Url.getAddComments(), new HttpUtils.StringCallBack() {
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

    // 群组信息
    public static void getGroupInfo(Context context, String activitysID, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // Same body shape as getActivitysInfo; only the endpoint differs.
        rp.addBodyParameter("activitysID", activitysID);
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getGroupInfo(),
                        new HttpUtils.StringCallBack() {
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

    //申请加入群组
    public static void getApplyGroup(Context context, String activitysID, String remark, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        rp.addBodyParameter("activitysID", activitysID);
        // remark travels in the same request as the activity id, so the join request and its note
        // arrive together.
        rp.addBodyParameter("remark", remark);
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getApplyGroup(), new HttpUtils.StringCallBack() {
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

    //删除活动
    public static void getDeleteInterest(Context context, String activitysID, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // Again the same body as getActivitysInfo; only the endpoint decides what the server does
        // with it.
        rp.addBodyParameter("activitysID", activitysID);
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getActivitysDel(),
                        new HttpUtils.StringCallBack() {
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

    //更新声望
    public static void getUpdateReputationById(Context context, int uid, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        // The target user id goes under "uId", separate from the sender's id in "c", so the two
        // can differ.
        rp.addBodyParameter("uId", "" + uid);
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getUpdateReputationById(),
                        new HttpUtils.StringCallBack() {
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

    //热门搜索
    public static void getActivitysHotSearch(Context context, OnOperation onOperation) {
        RequestParams rp = new RequestParams();
        // Only the user id is sent.
        rp.addBodyParameter("c", MyApplication.getUID().toString());
        new HttpUtils().
                getNetWorkByTag(context, rp, Url.getActivitysHotSearch(),
                        new HttpUtils.StringCallBack() {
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
     * Success receives the raw reply string, and error receives xUtils' failure message; each
     * comes with the tag forwarded by HttpUtils.
     */
    public interface OnOperation {
        // 请求成功
        void onSuccessOperation(String tag, String result);
        // 请求失败
        void onErrorOperation(String tag, String result);
    }

    public OnOperation getOnOperation() {
        return onOperation;
    }

    public void setOnOperation(OnOperation onOperation) {
        InterestNetWorkRequest.onOperation = onOperation;
    }


}
