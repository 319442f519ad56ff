/*
 * Detail page for one interest activity, identified by the "activitysID" string extra. onCreate
 * loads the details once, and showDetails fills every view from the single data field. Each action
 * that changes server state (comment, like, collect, group application) calls loadDetails again on
 * success, so the page is redrawn from a fresh response rather than patched locally. Clicks are
 * ignored until data has arrived, and every action except opening the publisher's profile needs a
 * logged-in user. Most action responses go through isSuccess, which reads the status and shows
 * either a fixed message or the server's msg.
 */
package com.fenmedor.drive.ui.xingqu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.CityGVAdapter;
import com.fenmedor.drive.adapter.xingqu.InterestDetailsLabelGVAdapter;
import com.fenmedor.drive.adapter.xingqu.InterestDetailsRemarkAdapter;
import com.fenmedor.drive.bean.find.FindLikesBean;
import com.fenmedor.drive.bean.interest.GruopApplyMemberDataBean;
import com.fenmedor.drive.bean.interest.InterestDeatilsCommentBean;
import com.fenmedor.drive.bean.interest.InterestDeatilsResponse;
import com.fenmedor.drive.fragment.xingqu.InterestDetailsCommentFragment;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.pop.InterestSharePop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 兴趣活动详情：封面、发布人、行程、活动描述、标签、群组和评论。
 * 可以评论、点赞、收藏、申请入群、给发布人加声望、分享，发布人自己可以删除活动。
 * 调用方用 "activitysID" 传入活动id（字符串）。
 */
public class InterestDetailsActivity extends BaseUI implements View.OnClickListener {

    /** 点赞请求的对象类型：活动 */
    private static final int PRAISE_TYPE_ACTIVITY = 1;
    /** praisestatus：1点赞，2取消点赞 */
    private static final int PRAISE_ADD = 1;
    private static final int PRAISE_CANCEL = 2;

    private String activitysID;
    /**
     * Null until the first successful loadDetails; onClick relies on this to ignore early taps,
     * and each reload replaces it.
     */
    private InterestDeatilsResponse.DataBean data;
    private Dialog loadingDialog;

    private ImageView ivCover;
    private TextView tvTitle;
    private ImageView civHeadIcon;
    private TextView tvUserName;
    private TextView tvCarBrand;
    private TextView tvTime;
    private TextView tvDate;
    private MyGridView gvPlace;
    private MyListView lvRemark;
    private MyGridView gvLabel;
    private TextView tvGroup;
    private Button btApplyGroup;
    private TextView tvPraise;
    private ImageView ivCollect;
    private TextView tvReputation;
    private TextView tvDelete;
    private TextView tvCommentCount;
    private EditText etComment;
    private Button btSend;

    @Override
    protected int getContentView() {
        // The title and the right button's text are set here along with the layout; the right
        // button opens the share pop-up.
        setTitle("活动详情");
        setRtTitle("分享");
        return R.layout.interest_details_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitysID = getIntent().getStringExtra("activitysID");
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        initView();
        loadDetails();
    }

    private void initView() {
        ivCover = (ImageView) findViewById(R.id.iv_details_cover);
        tvTitle = (TextView) findViewById(R.id.tv_details_title);
        civHeadIcon = (ImageView) findViewById(R.id.civ_head_icon);
        tvUserName = (TextView) findViewById(R.id.tv_username);
        tvCarBrand = (TextView) findViewById(R.id.tv_motorcycle_type);
        tvTime = (TextView) findViewById(R.id.tv_details_time);
        tvDate = (TextView) findViewById(R.id.tv_details_date);
        gvPlace = (MyGridView) findViewById(R.id.gv_details_place);
        lvRemark = (MyListView) findViewById(R.id.lv_details_remark);
        gvLabel = (MyGridView) findViewById(R.id.gv_details_label);
        tvGroup = (TextView) findViewById(R.id.tv_details_group);
        btApplyGroup = (Button) findViewById(R.id.bt_apply_group);
        tvPraise = (TextView) findViewById(R.id.tv_details_praise);
        ivCollect = (ImageView) findViewById(R.id.iv_details_collect);
        tvReputation = (TextView) findViewById(R.id.tv_details_reputation);
        tvDelete = (TextView) findViewById(R.id.tv_details_delete);
        tvCommentCount = (TextView) findViewById(R.id.tv_details_comment_count);
        etComment = (EditText) findViewById(R.id.et_details_comment);
        btSend = (Button) findViewById(R.id.bt_details_send);

        civHeadIcon.setOnClickListener(this);
        btApplyGroup.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        tvReputation.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        btSend.setOnClickListener(this);
    }

    //分享
    @Override
    protected void onClickRight() {
        InterestSharePop sharePop = new InterestSharePop(this);
        // Anchored to the page's root layout at the bottom of the screen.
        sharePop.showAtLocation((View) findViewById(R.id.ll_details), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // 详情还没回来时不响应
        if (data == null) {
            return;
        }
        // 头像进个人主页，其余操作游客需先登录
        if (v.getId() == R.id.civ_head_icon) {
            Intent intent = new Intent(getBaseContext(), MineUserDetailActivity.class);
            intent.putExtra("uId", "" + data.getUserID());
            startActivity(intent);
            return;
        }
        // A UID of 0 is treated as a guest, and guests get the login prompt instead of the action.
        if (MyApplication.getUID() == 0) {
            showLoginPop();
            return;
        }
        switch (v.getId()) {
            case R.id.bt_details_send:
                sendComment();
                break;
            case R.id.tv_details_praise:
                // Which request is sent depends on the like list from the last load: if the
                // current UID is in it, a cancel (2) is sent, otherwise an add (1).
                praise(isPraised() ? PRAISE_CANCEL : PRAISE_ADD);
                break;
            case R.id.iv_details_collect:
                collect();
                break;
            case R.id.bt_apply_group:
                // "1" marks the current user as group manager, who reviews applications instead of
                // applying; showApplyState keeps the button enabled for them.
                if ("1".equals(data.getIsGroupManager())) {
                    showGroupApplies();
                } else {
                    showApplyDialog();
                }
                break;
            case R.id.tv_details_reputation:
                addReputation();
                break;
            case R.id.tv_details_delete:
                deleteActivity();
                break;
        }
    }

    /**
     * 请求活动详情，成功后刷新整个页面
     */
    private void loadDetails() {
        loadingDialog.show();
        InterestNetWorkRequest.getActivitysInfo(getBaseContext(), activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                loadingDialog.dismiss();
                // Status must be "true" and data present; otherwise the server's msg is toasted
                // and any earlier data stays on screen.
                InterestDeatilsResponse response = new Gson().fromJson(result, InterestDeatilsResponse.class);
                if ("true".equals(response.getStatus()) && response.getData() != null) {
                    data = response.getData();
                    showDetails();
                } else {
                    Utils.toast(getBaseContext(), response.getMsg());
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    private void showDetails() {
        ImageGlideUtils.GlideCommonImg(this, Utils.getPicUrl(data.getActivitysCover()), R.mipmap.interest_bg, ivCover);
        String title = Utils.uTF8Decode(data.getTitle());
        if (!TextUtils.isEmpty(data.getTopic())) {
            // A topic becomes a #topic# prefix: topic "ride" and title "Weekend" give
            // "#ride#Weekend". Only the title is decoded.
            title = "#" + data.getTopic() + "#" + title;
        }
        tvTitle.setText(title);
        ImageGlideUtils.GlideCircleImg(this, Utils.getPicUrl(data.getUHeadIco()), civHeadIcon);
        Utils.setUserType(data.getuType(), civHeadIcon);
        // When isOriginal is true, the name is followed by the oNikeName it is quoted from.
        if (data.isOriginal()) {
            tvUserName.setText(data.getUserName() + "  引用自" + data.getoNikeName());
        } else {
            tvUserName.setText(data.getUserName());
        }
        tvCarBrand.setText(data.getUCarBrand());
        tvTime.setText(data.getCityName() + "  " + data.getCreateDate());
        tvDate.setText(data.getLeaveDate() + " 至 " + data.getReturnDate());
        List<String> places = places();
        // The list has already been reordered by places(), and its size is passed along with it.
        gvPlace.setAdapter(new CityGVAdapter(getBaseContext(), places, places.size()));

        lvRemark.setAdapter(new InterestDetailsRemarkAdapter(getBaseContext(), data.getActivityRemark()));
        gvLabel.setAdapter(new InterestDetailsLabelGVAdapter(getBaseContext(), tags()));

        tvGroup.setText("群成员 " + data.getGroupMemberNum() + " 人");
        showApplyState();

        // Label plus count, e.g. "已赞 12" when the current user is in the like list.
        tvPraise.setText((isPraised() ? "已赞 " : "赞 ") + data.getAZan());
        // The icon depends on iscollection; 0 is the state in which collect() sends an add
        // request.
        ivCollect.setImageResource(data.getIscollection() == 0 ? R.mipmap.collection_checked : R.mipmap.collection_ischecked);
        // Only the publisher sees delete, and everyone else sees the reputation button instead, so
        // this page offers no way to add reputation to yourself.
        boolean mine = data.getUserID() == MyApplication.getUID();
        tvDelete.setVisibility(mine ? View.VISIBLE : View.GONE);
        tvReputation.setVisibility(mine ? View.GONE : View.VISIBLE);

        // Copied into an ArrayList because the fragment arguments take a parcelable ArrayList; a
        // null comment list becomes an empty one.
        ArrayList<InterestDeatilsCommentBean> comments = new ArrayList<>();
        if (data.getComments() != null) {
            comments.addAll(data.getComments());
        }
        showComments(comments);
    }

    /**
     * 途经地点按蛇形排：第一行从左到右，第二行从右到左，以此类推，所以双数行倒过来交给CityGVAdapter
     */
    private List<String> places() {
        List<String> places = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getChannelCityList())) {
            // The field is comma-separated; an empty or null value gives no places.
            places.addAll(Arrays.asList(data.getChannelCityList().split(",")));
        }
        // Rows hold five places, and starting at index 5 with a step of 10 reverses every second
        // row. With 12 places, indices 5–9 are reversed, 15 is past the end, and 10–11 stay in
        // order. With 7 places only 5 and 6 swap.
        for (int i = 5; i < places.size(); i += 10) {
            // Math.min keeps a short last row inside the list.
            Collections.reverse(places.subList(i, Math.min(i + 5, places.size())));
        }
        return places;
    }

    /**
     * 系统标签和自定义标签合在一起显示，去掉空项
     */
    private List<String> tags() {
        List<String> tabList = new ArrayList<>();
        // Joining a null field yields the text "null", which the filter drops: tag "a,b" with a
        // null tagMy gives "a,b,null" and leaves [a, b]. Empty items from doubled commas are
        // dropped too.
        for (String tag : (data.getTag() + "," + data.getTagMy()).split(",")) {
            if (!TextUtils.isEmpty(tag) && !"null".equals(tag)) {
                tabList.add(tag);
            }
        }
        return tabList;
    }

    /**
     * 入群按钮：群主点它看入群申请；已入群、已申请、群已解散时不能再申请
     */
    private void showApplyState() {
        String state;
        // Checks run in priority order, so a dissolved group shows "群已解散" even to its manager.
        if ("1".equals(data.getIsDissolveGroup())) {
            state = "群已解散";
        } else if ("1".equals(data.getIsGroupManager())) {
            state = "入群申请";
        } else if ("1".equals(data.getIsApplyAgreed())) {
            state = "已入群";
        } else if ("1".equals(data.getIsApplysmoked())) {
            state = "已申请";
        } else {
            state = null;
        }
        btApplyGroup.setText(state == null ? "申请入群" : state);
        // Enabled only for a fresh application (state null) or for the manager reviewing
        // applications; joined, pending and dissolved states are disabled.
        btApplyGroup.setEnabled(state == null || "入群申请".equals(state));
    }

    /**
     * 评论列表放在InterestDetailsCommentFragment里，每次刷新换一个新的
     */
    private void showComments(ArrayList<InterestDeatilsCommentBean> comments) {
        tvCommentCount.setText("评论 " + comments.size());
        // A new fragment replaces the old one on every load, so the comment list always matches
        // the latest response.
        InterestDetailsCommentFragment fragment = new InterestDetailsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activitysID", activitysID);
        bundle.putParcelableArrayList("comments", comments);
        fragment.setArguments(bundle);
        fragment.setDeleteClickListener(new InterestDetailsCommentFragment.DeleteClickListener() {
            @Override
            public void onDeleteClickListener(ArrayList<InterestDeatilsCommentBean> comments) {
                data.setComments(comments);
                tvCommentCount.setText("评论 " + comments.size());
            }
        });
        // commitAllowingStateLoss avoids the exception that commit() throws if the response
        // arrives after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_details_comment, fragment).commitAllowingStateLoss();
    }

    private boolean isPraised() {
        List<FindLikesBean> likes = data.getLikes();
        if (likes != null) {
            for (FindLikesBean like : likes) {
                // Liked means some entry in the like list has the current user's UID; a null list
                // counts as not liked.
                if (like.getUid() == MyApplication.getUID()) {
                    return true;
                }
            }
        }
        return false;
    }

    //评论
    private void sendComment() {
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Utils.toast(getBaseContext(), "请输入评论内容");
            return;
        }
        loadingDialog.show();
        // Reached only with non-empty trimmed text, since empty input is rejected above before any
        // request.
        InterestNetWorkRequest.getAddComments(getBaseContext(), activitysID, 2, comment, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                loadingDialog.dismiss();
                if (isSuccess(result, "评论成功")) {
                    // The box is cleared and the keyboard closed only on success, so a failed
                    // comment keeps its text for another try.
                    etComment.setText("");
                    Utils.closeInputMetherUI(InterestDetailsActivity.this);
                    loadDetails();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    //点赞、取消点赞
    private void praise(int praisestatus) {
        // No loading dialog here; the updated count appears when loadDetails returns.
        InterestNetWorkRequest.getAddPraise(getBaseContext(), praisestatus, data.getActivitysID(), PRAISE_TYPE_ACTIVITY, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                if (isSuccess(result, null)) {
                    loadDetails();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    //收藏、取消收藏
    private void collect() {
        InterestNetWorkRequest.OnOperation onOperation = new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // The message reads iscollection before loadDetails refreshes it, so it describes
                // the action just taken.
                if (isSuccess(result, data.getIscollection() == 0 ? "收藏成功" : "取消收藏")) {
                    loadDetails();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        };
        // 0 sends the add request; any other value sends the delete.
        if (data.getIscollection() == 0) {
            InterestNetWorkRequest.getAddCollections(getBaseContext(), 0, data.getActivitysID(), onOperation);
        } else {
            InterestNetWorkRequest.getDeleteCollections(getBaseContext(), data.getActivitysID(), onOperation);
        }
    }

    //申请入群：填写申请理由后提交
    private void showApplyDialog() {
        final EditText etRemark = new EditText(this);
        etRemark.setHint("申请理由");
        new AlertDialog.Builder(this)
                .setTitle("申请加入活动群")
                .setView(etRemark)
                .setNegativeButton("取消", null)
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reason is sent trimmed and may be empty.
                        applyGroup(etRemark.getText().toString().trim());
                    }
                })
                .show();
    }

    private void applyGroup(String remark) {
        InterestNetWorkRequest.getApplyGroup(getBaseContext(), activitysID, remark, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                if (isSuccess(result, "申请已发送，等待群主同意")) {
                    loadDetails();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    //群主查看入群申请（GroupApplyForActivity里同意、拒绝、忽略）
    private void showGroupApplies() {
        RequestParams requestParams = new RequestParams();
        // Parameter "c" carries the current UID, sent together with this activity's id.
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("activitysID", activitysID);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                if (isSuccess(result, null)) {
                    // fastjson pulls the data field out as raw JSON, and Gson then reads it into
                    // the parcelable list passed to the next screen.
                    ArrayList<GruopApplyMemberDataBean> applies = new Gson().fromJson(JSON.parseObject(result).getString("data"),
                            new TypeToken<ArrayList<GruopApplyMemberDataBean>>() { }.getType());
                    Intent intent = new Intent(getBaseContext(), GroupApplyForActivity.class);
                    intent.putExtra("activitysID", activitysID);
                    // The activity's hxid is passed as the groupId extra.
                    intent.putExtra("groupId", data.getHxid());
                    intent.putParcelableArrayListExtra("gruopApplyMemberDataBeen", applies);
                    startActivity(intent);
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getGroupUsers());
    }

    //给发布人加声望
    private void addReputation() {
        InterestNetWorkRequest.getUpdateReputationById(getBaseContext(), data.getUserID(), new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Nothing is reloaded after this; only the toast reports the outcome.
                isSuccess(result, "声望+1");
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    //发布人删除活动
    private void deleteActivity() {
        InterestNetWorkRequest.getDeleteInterest(getBaseContext(), activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                if (isSuccess(result, "删除成功")) {
                    // On success the page closes, since its activity has been deleted.
                    finish();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    /**
     * status为"true"时提示okMsg（为null不提示），否则提示服务器的msg
     */
    private boolean isSuccess(String result, String okMsg) {
        // Parsed with fastjson; status is compared as the string "true", so any other value,
        // including a missing status, counts as failure and shows msg.
        JSONObject object = JSON.parseObject(result);
        if ("true".equals(object.getString("status"))) {
            if (okMsg != null) {
                Utils.toast(getBaseContext(), okMsg);
            }
            return true;
        }
        Utils.toast(getBaseContext(), object.getString("msg"));
        return false;
    }

    //游客先登录
    private void showLoginPop() {
        final GoLoginPop goLoginPop = new GoLoginPop(this);
        goLoginPop.setViewClickListener(new GoLoginPop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                goLoginPop.dismiss();
            }

            @Override
            public void goLoginClick() {
                // Opens LoginActivity and also closes this page.
                goLoginPop.dismiss();
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
                finish();
            }
        });
    }
}
