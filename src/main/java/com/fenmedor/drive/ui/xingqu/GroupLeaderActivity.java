/*
 * Group settings screen for the group's leader: it shows the group name, the announcement and a
 * grid of member pictures, has rows that open the member list, name, notice and code screens, and
 * has a dissolve button. onCreate binds the views, reads activitysID and groupId from the
 * launching intent, and asks the server for the group info. A response with status "true" fills
 * interestGroupInfo and intGroupNum, which the grid adapter, onClick and the grid's item listener
 * all read. Child screens started for a result cause a new info request when they return their
 * paired result code. Dissolving is confirmed in a popup and sent to the server; on success the
 * chat group is deleted on a background thread and the screen closes with result 2.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class GroupLeaderActivity extends GroupBaseUI {

    @Bind(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @Bind(R.id.gv_group_member_pic)
    GridView gvGroupMemberPic;
    @Bind(R.id.iv_group_name_arrow)
    ImageView ivGroupNameArrow;
    @Bind(R.id.tv_group_username)
    TextView tvGroupUsername;
    @Bind(R.id.rl_group_name)
    RelativeLayout rlGroupName;
    @Bind(R.id.iv_group_notice_arrow)
    ImageView ivGroupNoticeArrow;
    @Bind(R.id.tv_group_announcement)
    TextView tvGroupAnnouncement;
    @Bind(R.id.rl_group_notice)
    RelativeLayout rlGroupNotice;
    @Bind(R.id.rl_group_code)
    RelativeLayout rlGroupCode;
    @Bind(R.id.bt_group_dissolve)
    Button btGroupDissolve;
    /**
     * Created on the first dissolve tap by showDelPop and reused afterwards.
     */
    private PopupWindow delPop;
    private TextView tv_del;
    private TextView tv_cancel;
    /**
     * Null until the first response with status "true"; onClick returns early while it is null.
     */
    private GroupDetailsBean interestGroupInfo;
    private InterestGroupInfo interestGroupData;
    private String activitysID;
    private GroupMemberPicAdapter groupMemberPicAdapter;
    /**
     * Number of person cells in the grid: cell 0 is the manager and cells 1..groupMemberNum are
     * members, so this value is also the position of the add cell.
     */
    private int intGroupNum;
    private String groupId;

    @Override
    protected int getContentView() {
        return R.layout.group_leader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData sets the adapter and item listener
        // on gvGroupMemberPic.
        ButterKnife.bind(this);
        initData();
        // initData reads groupId from the intent, so this call has to stay after it.
        initListener(groupId);
    }

    private void initData() {
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        Intent intent = getIntent();
        //接收传递过来的活动ID
        activitysID = intent.getStringExtra("activitysID");
        groupId = intent.getStringExtra("groupId");
        // This only starts the request. The adapter below is built from whatever interestGroupInfo
        // and intGroupNum hold now, and the response handler later refreshes it through its
        // setters.
        initGetGroupInfo();
        Log.d("text", activitysID + "   activitysID");
        groupMemberPicAdapter = new GroupMemberPicAdapter(getBaseContext(), "leader", interestGroupInfo, intGroupNum);
        //利用自己定义的adapter给gridview加载图片
        gvGroupMemberPic.setAdapter(groupMemberPicAdapter);
        gvGroupMemberPic.setOnItemClickListener(gvGroupOnItemClickListener);
    }

    /**
     * 群成员信息、图片
     */
    private void initGetGroupInfo() {
        RequestParams requestParams = new RequestParams();
        // The "" + turns the user id into the string body parameter "c".
        requestParams.addBodyParameter("c", "" + MyApplication.getUID());
        requestParams.addBodyParameter("activitysID", activitysID);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String string) {
                Gson gson = new Gson();
                interestGroupData = gson.fromJson(string, InterestGroupInfo.class);
                // Only a "true" status updates anything; any other status leaves the earlier data
                // and views unchanged.
                if (interestGroupData.getStatus().equals("true")) {
                    interestGroupInfo = interestGroupData.getData();
                    int groupMemberNum = interestGroupInfo.getGroupMemberNum();
                    //群成员数目加1
                    intGroupNum = groupMemberNum + 1;
                    // The adapter gets both values before notifyDataSetChanged, so the grid is
                    // redrawn with the new member count and pictures.
                    groupMemberPicAdapter.setInterestGroupInfo(interestGroupInfo);
                    groupMemberPicAdapter.setIntGroupNum(intGroupNum);
                    groupMemberPicAdapter.notifyDataSetChanged();
                    // The name and announcement pass through Utils.uTF8Decode before display, and
                    // the title gets the same decoded name.
                    tvGroupUsername.setText(Utils.uTF8Decode(interestGroupInfo.getGroupName()));
                    tvGroupAnnouncement.setText(Utils.uTF8Decode(interestGroupInfo.getGroupAnnouncement()));
                    setTitle(Utils.uTF8Decode(interestGroupInfo.getGroupName()));
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getGroupInfo());
    }

    @OnClick({R.id.rl_group_member, R.id.rl_group_name, R.id.rl_group_notice, R.id.rl_group_code, R.id.bt_group_dissolve})
    public void onClick(View view) {
        // Every branch reads interestGroupInfo (dissolve through group_dissolve), which is set only
        // after a successful info response.
        if (interestGroupInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_group_member://跳转到群成员页面
                // The cast is needed because putParcelableArrayListExtra takes only an ArrayList
                // of Parcelable items.
                ArrayList<GroupMembersBean> groupMembers = (ArrayList<GroupMembersBean>) interestGroupInfo.getGroupMembers();
                Intent intent = new Intent(GroupLeaderActivity.this, GroupAllMemberListActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("activitysID", activitysID + "");
                intent.putExtra("groupId", groupId);
                bundle.putParcelable("interestGroupInfo", interestGroupInfo);
                intent.putParcelableArrayListExtra("groupMembers", groupMembers);
                // This launch and the grid's delete cell open the same list screen; they differ
                // only in this Tag value and in the request code.
                intent.putExtra("Tag", "leader");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_group_name://点击群名称时候，跳转到群名称页面
                Intent intentGroupName = new Intent(GroupLeaderActivity.this, GroupNameActivity.class);
                int acticitygroupID = interestGroupInfo.getGroupManager().getActicitygroupID();
                intentGroupName.putExtra("acticitygroupID", acticitygroupID + "");
                Log.d("text", "  UID " + MyApplication.getUID());
                // Request codes 1 to 4 are matched in onActivityResult with result codes 11, 22,
                // 33 and 44. Any other pair does not refresh the screen.
                startActivityForResult(intentGroupName, 1);
                break;
            case R.id.rl_group_notice://点击群公告时候，跳转到群公告页面
                Intent intentNotice = new Intent(GroupLeaderActivity.this, GroupNoticeActivity.class);
                int acticitygroupIDS = interestGroupInfo.getGroupManager().getActicitygroupID();
                intentNotice.putExtra("acticitygroupID", acticitygroupIDS + "");
                startActivityForResult(intentNotice, 2);
                break;
            case R.id.rl_group_code://点击群二维码时候，跳转到群二维码页面
                Intent intentCode = new Intent(GroupLeaderActivity.this, GroupCodeActivity.class);
                intentCode.putExtra("headUrl", interestGroupInfo.getGroupManager().getHeadIco());
                intentCode.putExtra("codeUrl", interestGroupInfo.getCodeURL());
                // The code screen gets the group name as stored, not the decoded form shown in the
                // title.
                intentCode.putExtra("groupName", interestGroupInfo.getGroupName());
                intentCode.putExtra("groupId", groupId);
                startActivity(intentCode);
                break;
            case R.id.bt_group_dissolve:
                // This only opens the confirmation popup; the server request is sent from the
                // popup's own button.
                showDelPop();
                break;
        }
    }
    @Override
    protected void onClickLeft() {
        // Result 55 carries the group name back only once the info has loaded. If it has not, no
        // result is set here, and super.onClickLeft runs in both cases.
        Intent intent = new Intent(GroupLeaderActivity.this, GroupChatActivity.class);
        if (interestGroupInfo != null) {
            intent.putExtra("groupName", interestGroupInfo.getGroupName());
            setResult(55,intent);
        }
        super.onClickLeft();
    }

    /**
     * 解散群
     */
    private void group_dissolve() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        // The server is sent the activity id from the loaded info, not the activitysID extra. This
        // needs interestGroupInfo, which onClick has already checked.
        requestParams.addBodyParameter("activitysID", interestGroupInfo.getActivitysID()+"");
        requestParams.addBodyParameter("type", "2");
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String string) {
                // The constant is compared first, so a missing status is treated as failure and
                // the screen stays open.
                if (!"true".equals(JSON.parseObject(string).getString("status"))) {
                    return;
                }
                // The chat SDK deletion runs on its own thread so that it does not hold up this
                // callback. If it throws, the stack trace is printed and the screen still closes.
                new Thread() {
                    public void run() {
                        try {
                            EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();
                // Result code 2 is returned only when the response status is "true".
                setResult(2);
                // finish does not wait for the deletion thread started above.
                finish();
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getGenerateGroupDel());
    }

    /**
     * 群成员头像点击
     */
    private AdapterView.OnItemClickListener gvGroupOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow the layout in intGroupNum's comment: with 3 members, 4 opens the
            // add screen, 5 the delete list, 0 the manager and 1 to 3 the members.
            if (position == intGroupNum) {//点击添加按钮，跳转到添加群成员页面
                Intent intent = new Intent(getBaseContext(), GroupAddMemberActivity.class);
                intent.putExtra("activitysID", activitysID);
                intent.putExtra("groupId", groupId);
                // Request codes 3 and 4 here lead to a refresh when the add or delete screen
                // returns 33 or 44.
                startActivityForResult(intent, 3);
            } else if (position == intGroupNum + 1) {//点击删除按钮显示可以删除的群成员列表
                ArrayList<GroupMembersBean> groupMembers = (ArrayList<GroupMembersBean>) interestGroupInfo.getGroupMembers();
                Intent intent = new Intent(getBaseContext(), GroupAllMemberListActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("activitysID", activitysID + "");
                intent.putExtra("groupId", groupId);
                bundle.putParcelable("interestGroupInfo", interestGroupInfo);
                Log.d("text", interestGroupInfo.getActivitysID() + "    activitysID ");
                intent.putParcelableArrayListExtra("groupMembers", groupMembers);
                intent.putExtra("Tag", "delete");
                intent.putExtras(bundle);
                startActivityForResult(intent, 4);
            } else if (position == 0) {
                GroupManagerBean groupManager = interestGroupInfo.getGroupManager();
                String groupManagerUid = groupManager.getuId()+"";
                String myUid = MyApplication.getUID() + "";
                if(!TextUtils.equals(groupManagerUid,myUid)){
                    Intent intent = new Intent(GroupLeaderActivity.this, MineUserDetailActivity.class);
                    intent.putExtra("uId",groupManagerUid);
                    startActivity(intent);
                }
            }else{
                List<GroupMembersBean> groupMembers = interestGroupInfo.getGroupMembers();
                // The member at a position sits one index back, because cell 0 is the manager;
                // position 3 with 3 members reads index 2, the last member.
                GroupMembersBean groupMembersBean = groupMembers.get(position - 1);
                String groupMembersUid = groupMembersBean.getUId()+"";
                String myUid = MyApplication.getUID() + "";
                if(!TextUtils.equals(groupMembersUid,myUid)){
                    Intent intent = new Intent(GroupLeaderActivity.this, MineUserDetailActivity.class);
                    intent.putExtra("uId",groupMembersUid);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 从子页面返回时刷新群信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code refreshes only with its paired result code. For example, returning
        // from the name screen with 11 reloads the name, title and grid, while any other result
        // leaves the screen as it is.
        if (requestCode == 1 && resultCode == 11) {
            initGetGroupInfo();
        } else if (requestCode == 2 && resultCode == 22) {
            initGetGroupInfo();
        } else if (requestCode == 3 && resultCode == 33) {
            initGetGroupInfo();
        } else if (requestCode == 4 && resultCode == 44) {
            initGetGroupInfo();
        }
    }

    /**
     * Builds the popup and its "解散" button once. Later dissolve taps reuse it through showDelPop.
     */
    private void initDelPop() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_find_delete, null);
        delPop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delPop.setAnimationStyle(R.style.PopupWindow_Menu);
        delPop.setFocusable(true);
        // On older platforms a PopupWindow needs a background to close on an outside tap, so this
        // transparent drawable makes setOutsideTouchable work.
        delPop.setBackgroundDrawable(new BitmapDrawable());
        delPop.setOutsideTouchable(true);
        // 设置背景透明度
        delPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This listener runs however the popup closes (outside tap, button tap or a second
                // dissolve tap), so the window dimming is always undone.
                backgroundAlpha(1f);
            }
        });
        tv_del = (TextView) view.findViewById(R.id.tv_del);
        tv_del.setText("解散");
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first brings the window back to full opacity through the dismiss
                // listener before the request goes out.
                delPop.dismiss();
                group_dissolve();//删除群
            }
        });
    }

    private void showDelPop() {
        if (delPop == null) {
            initDelPop();
        }
        // A second tap on dissolve while the popup is open closes it instead of opening it again.
        if (!delPop.isShowing()) {
            // rlGroupMember only supplies the window to show in; Gravity.CENTER with zero offsets
            // centres the popup on that window.
            delPop.showAtLocation(rlGroupMember, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.3f);
        } else {
            delPop.dismiss();
        }
    }

    /**
     * Sets the alpha of the whole activity window, not of one view: 0.3 dims the screen behind the
     * popup and 1 makes it opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
