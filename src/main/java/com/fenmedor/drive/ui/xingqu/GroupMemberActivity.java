/*
 * Shows an interest group's details to a member. It reads activitysID and groupId from the
 * starting intent, posts activitysID to the group-info endpoint, and fills the avatar grid,
 * announcement text and title from the reply. The reply is stored in interestGroupInfo, which the
 * click handlers read to open the full member list, the group code screen or another user's
 * profile. Leaving the group first posts a delete request; only on a "true" status does it leave
 * the chat group through EMGroupManager on a worker thread and finish with result code 2.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.GroupMemberPicAdapter;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.bean.interest.GroupManagerBean;
import com.fenmedor.drive.bean.interest.GroupMembersBean;
import com.fenmedor.drive.bean.interest.InterestGroupInfo;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员界面
 */
public class GroupMemberActivity extends GroupBaseUI implements AdapterView.OnItemClickListener {
    /**
     * These bound views are package-private because the companion ViewBinder assigns them
     * directly. They are null before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @Bind(R.id.gv_group_member_pic)
    GridView gvGroupMemberPic;
    @Bind(R.id.rl_group_code)
    RelativeLayout rlGroupCode;
    @Bind(R.id.tv_group_announcement)
    TextView tvGroupAnnouncement;
    @Bind(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @Bind(R.id.bt_group_exit)
    Button btGroupExit;
    @Bind(R.id.rl_main_layout)
    LinearLayout rlMainLayout;
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tv_cancel;
    /**
     * Holds the group details from the last successful info response. It is null until then, and
     * every click handler reads it.
     */
    private GroupDetailsBean interestGroupInfo;
    private int intGroupNum;
    private String activitysID;
    private GroupMemberPicAdapter groupMemberPicAdapter;
    /**
     * 环信id
     */
    private String groupId;
    /**
     * 环信id
     */
    private String uhxid;

    @Override
    protected int getContentView() {
        return R.layout.group_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which sets the adapter on gvGroupMemberPic. initData
        // must come before initGetGroupInfo, whose request sends activitysID and whose callback
        // updates the adapter created in initData.
        ButterKnife.bind(this);
        initData();
        initGetGroupInfo();           //获取群组信息
        initListener(groupId);           //监听

    }

    /**
     * 初始化Data
     */
    private void initData() {
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        Intent intent = getIntent();
        activitysID = intent.getStringExtra("activitysID");
        groupId = intent.getStringExtra("groupId");
        // The adapter starts with a null group and a count of 0; initGetGroupInfo fills both later
        // through setters and then calls notifyDataSetChanged.
        groupMemberPicAdapter = new GroupMemberPicAdapter(getBaseContext(), "member", interestGroupInfo, intGroupNum);
        gvGroupMemberPic.setAdapter(groupMemberPicAdapter);
        gvGroupMemberPic.setOnItemClickListener(this);
    }

    /**
     * 获取群组信息
     */
    private void initGetGroupInfo() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("activitysID", activitysID);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                InterestGroupInfo interestGroupData = gson.fromJson(result, InterestGroupInfo.class);
                String status = interestGroupData.getStatus();
                // On any other status the adapter stays empty and interestGroupInfo stays null, so
                // onClick returns early.
                if (status.equals("true")) {
                    interestGroupInfo = interestGroupData.getData();
                    int groupMemberNum = interestGroupInfo.getGroupMemberNum();
                    // The count is one more than the member count: for example, 4 members give 5
                    // cells. This matches onItemClick, which treats position 0 as the group
                    // manager and shifts every later position down by one into the member list.
                    intGroupNum = groupMemberNum + 1;
                    groupMemberPicAdapter.setInterestGroupInfo(interestGroupInfo);
                    groupMemberPicAdapter.setIntGroupNum(intGroupNum);
                    groupMemberPicAdapter.notifyDataSetChanged();
                    // Both strings are read through Utils.uTF8Decode, while GroupNameActivity and
                    // GroupNoticeActivity send these fields through Utils.uTF8Encode.
                    tvGroupAnnouncement.setText(Utils.uTF8Decode(interestGroupInfo.getGroupAnnouncement()));
                    setTitle(Utils.uTF8Decode(interestGroupInfo.getGroupName()));
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getGroupInfo());
    }


    @OnClick({R.id.rl_group_member, R.id.rl_group_code, R.id.bt_group_exit})
    public void onClick(View view) {
        // Every branch reads interestGroupInfo, which is set only after a successful info
        // response.
        if (interestGroupInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_group_member:
                // The cast requires getGroupMembers to return an ArrayList, because
                // putParcelableArrayListExtra takes one; any other List type would throw
                // ClassCastException here.
                ArrayList<GroupMembersBean> groupMembers = (ArrayList<GroupMembersBean>) interestGroupInfo.getGroupMembers();
                Intent intent4 = new Intent(this, GroupAllMemberListActivity.class);
                Bundle bundle = new Bundle();
                intent4.putExtra("activitysID", activitysID + "");
                intent4.putExtra("groupId", groupId);
                bundle.putParcelable("interestGroupInfo", interestGroupInfo);
                intent4.putParcelableArrayListExtra("groupMembers", groupMembers);
                // On this path Tag is always the fixed string leader.
                intent4.putExtra("Tag", "leader");
                intent4.putExtras(bundle);
                startActivity(intent4);
                break;
            case R.id.rl_group_code:
                Intent intent = new Intent(this,GroupCodeActivity.class);
                // getGroupManager must be non-null here, or reading the head icon throws.
                intent.putExtra("headUrl",interestGroupInfo.getGroupManager().getHeadIco());
                intent.putExtra("codeUrl",interestGroupInfo.getCodeURL());
                intent.putExtra("groupName",interestGroupInfo.getGroupName());
                 intent.putExtra("groupId",groupId);
                startActivity(intent);
                break;
            case R.id.bt_group_exit:

                // 退出群  去请求接口
                List<GroupMembersBean> groupMembers1 = interestGroupInfo.getGroupMembers();
                // Scans every member for the current user's id and keeps the uhxid of the last
                // match; with no match, uhxid keeps its earlier value.
                for (int i = 0; i < groupMembers1.size(); i++) {
                    int uId = groupMembers1.get(i).getUId();
                    if(uId == MyApplication.getUID()){
                        uhxid = groupMembers1.get(i).getUhxid();
                        Log.d("TAG",uhxid+"uhxid");
                        Log.d("TAG", groupId + "groupId");
                    }
                }
                // initGenerateGroupDel uses uhxid only for logging; the request identifies the
                // user by uID.
                initGenerateGroupDel();

                break;
        }
    }

    /**
     * 退群
     */
    private void initGenerateGroupDel() {
        Log.d("TAG",uhxid+"uhxid   1");
        Log.d("TAG", groupId + "groupId   1");
        RequestParams requestParams = new RequestParams();
        // The current user's id is sent twice, as c and as uID, and type is fixed at 1.
        requestParams.addBodyParameter("c",MyApplication.getUID().toString());
        requestParams.addBodyParameter("uID",MyApplication.getUID().toString());
        requestParams.addBodyParameter("activitysID",activitysID);
        requestParams.addBodyParameter("type","1");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // Any status other than "true" leaves the user on this screen with no message.
                if (!"true".equals(JSON.parseObject(result).getString("status"))) {
                    return;
                }
                Toast.makeText(GroupMemberActivity.this, "删除", Toast.LENGTH_SHORT).show();
                // The SDK exit runs on a new thread off the main thread, and only after the
                // server-side removal has reported "true". An EaseMobException there is only
                // printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 调用sdk将用户移出群组

                        try {
                            EMGroupManager.getInstance().exitFromGroup(groupId);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                // setResult and finish run right after the thread starts, without waiting for the
                // SDK exit to complete.
                setResult(2);
                finish();
            }

        }).getNetWork(getBaseContext(),requestParams, Url.getGenerateGroupDel());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the manager's cell; position n maps to groupMembers.get(n - 1), so
        // position 3 opens the member at index 2.
        if(position == 0){
            GroupManagerBean groupManager = interestGroupInfo.getGroupManager();
            String groupManagerUid = groupManager.getuId()+"";
            String myUid = MyApplication.getUID()+"";
            // Ids are compared as strings, so tapping your own avatar opens nothing.
            if(!TextUtils.equals(groupManagerUid, myUid)){
                Intent intent = new Intent(this, MineUserDetailActivity.class);
                intent.putExtra("uId", groupManagerUid);
                startActivity(intent);
            }
        }else{
            List<GroupMembersBean> groupMembers =interestGroupInfo.getGroupMembers();
            GroupMembersBean groupMembersBean = groupMembers.get(position - 1);
            String groupMembersUid = groupMembersBean.getUId()+"";
            String myUid = MyApplication.getUID()+"";
            if(!TextUtils.equals(groupMembersUid, myUid)){
                Intent intent = new Intent(this, MineUserDetailActivity.class);
                intent.putExtra("uId", groupMembersUid);
                startActivity(intent);
            }
        }
    }
}
