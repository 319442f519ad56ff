/*
 * Shows a group's members in one of two modes, chosen by the "Tag" extra. onCreate reads the
 * intent extras and the current user's id, then initData builds the adapter and sets up the mode.
 * In "leader" mode the manager row is shown and taps open chat or profile screens. In "delete"
 * mode a swipe button removes a member on the server, then from the local list, then from the chat
 * group on a worker thread. groupMembers is the single list the adapter and every position-based
 * handler index into; both exits set result code 44.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.GroupMemberListAdapter;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.bean.interest.GroupMembersBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.ui.mine.MineChatUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/*
* 群成员页面
* */

public class GroupAllMemberListActivity extends GroupBaseUI implements AdapterView.OnItemClickListener, GroupMemberListAdapter.onHeadClickListener {
    @Bind(R.id.tv_group_leader)
    TextView tvGroupLeader;  //群主文字显示
    @Bind(R.id.civ_group_manager_icon)
    ImageView civGroupManagerIcon;  //群主头像
    @Bind(R.id.tv_group_manager_nikname)
    TextView tvGroupManagerNikname;   //群主昵称
    @Bind(R.id.ll_group_leader)
    LinearLayout llGroupLeader;   //群主显示栏
    @Bind(R.id.lv_group_member_list)
    SwipeMenuListView lvGroupMemberList;   //群成员列表
    @Bind(R.id.main_group_layout)
    LinearLayout mainGroupLayout;



    /**
     * Mode from the "Tag" extra; initData compares it with "leader" and "delete", and any other
     * value leaves the list bound with no tap or swipe handlers.
     */
    private String tag;

    /**
     * Members passed in the intent; list positions index straight into this list, and a confirmed
     * delete shrinks it in place.
     */
    private ArrayList<GroupMembersBean> groupMembers;
    private GroupMemberListAdapter groupMemberListAdapter;
    /**
     * Both ids are kept as text (number + "") so TextUtils.equals can tell when the tapped person
     * is the current user, who gets no chat or profile screen.
     */
    private String groupManagerUid;
    private String myUid;
    private String activitysID;
    /**
     * Chat group id passed to EMGroupManager when a deleted member is also removed from the chat
     * group.
     */
    private String groupId;
    /**
     * Group details from the intent; its manager fills the header row and supplies
     * groupManagerUid, so it must be present before onCreate reads it.
     */
    private GroupDetailsBean interestGroupInfo;

    @Override
    protected int getContentView() {
        // Hiding the right title button happens here as a side step of supplying the layout id.
        setRightBtnVisible(false);
        return R.layout.group_member_list;
    }

    @Override
    protected void onClickLeft() {
        // Reports result code 44 to the caller, the same code onBackPressed sets, so both exits
        // look alike to the caller.
        setResult(44);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData writes to them.
        ButterKnife.bind(this);
        setTitle("群成员");
        Intent intent = getIntent();
        tag = intent.getStringExtra("Tag");
        activitysID = intent.getStringExtra("activitysID");
        groupId = intent.getStringExtra("groupId");
        Log.d("TAG",groupId+"groupId");
        // The intent must carry this parcel: its manager is read a few lines below with no null
        // check.
        interestGroupInfo = intent.getExtras().getParcelable("interestGroupInfo");

        groupMembers = intent.getParcelableArrayListExtra("groupMembers");
        myUid = MyApplication.getUserCacheBean().getUID() + "";
        groupManagerUid = interestGroupInfo.getGroupManager().getuId() + "";

        // initData relies on tag, groupMembers and interestGroupInfo, which are all set above.
        initData();
        initListener(groupId);

    }

    /**
     * Builds the adapter over groupMembers, sets up either the leader header with tap handlers or
     * the delete swipe menu, and attaches the adapter last in either case.
     */
    private void initData() {
        groupMemberListAdapter = new GroupMemberListAdapter(this, groupMembers);
        // Tag must be non-null here, since equals is called on it.
        if (tag.equals("leader")) {
            tvGroupManagerNikname.setText(Utils.uTF8Decode(interestGroupInfo.getGroupManager().getNikeName()));
            String headIco = interestGroupInfo.getGroupManager().getHeadIco();
            String uType = interestGroupInfo.getGroupManager().getuType();
            // A null or empty head icon falls back to the default mine_head drawable instead of
            // loading an image.
            if (!TextUtils.isEmpty(headIco)) {
                ImageGlideUtils.GlideCircleImg(getBaseContext(), Utils.getPicUrl(headIco), civGroupManagerIcon);
            } else {
                civGroupManagerIcon.setImageResource(R.mipmap.mine_head);
            }
            Utils.setUserType(uType, civGroupManagerIcon);
            tvGroupLeader.setVisibility(View.VISIBLE);
            llGroupLeader.setVisibility(View.VISIBLE);
            // Only leader mode makes rows and avatars respond: row taps go to onItemClick and
            // avatar taps to onHeadClick.
            lvGroupMemberList.setOnItemClickListener(this);
            groupMemberListAdapter.setOnHeadClickListener(this);
        } else if (tag.equals("delete")) {
            tvGroupLeader.setVisibility(View.GONE);
            llGroupLeader.setVisibility(View.GONE);
            // step 1. create a MenuCreator
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {

                    // create "open" item
                    SwipeMenuItem openItem = new SwipeMenuItem(
                            getApplicationContext());

                    openItem.setBackground(new ColorDrawable(Color.RED));
                    // set item width
                    openItem.setWidth(DensityUtils.dp2px(GroupAllMemberListActivity.this, 70));
                    // set item title
                    openItem.setTitle("删除成员");
                    // set item title fontsize
                    openItem.setTitleSize(10);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                }
            };
            // set creator
            lvGroupMemberList.setMenuCreator(creator);
            lvGroupMemberList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Index 0 is the only button, so it deletes the member at the swiped row.
                    switch (index) {
                        case 0:
                            initGenerateGroupDel(position);
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return false;
                }
            });
        }
        lvGroupMemberList.setAdapter(groupMemberListAdapter);


    }

    /**
     * Sends a removal request for the member at position: c is the logged-in user, uID is the
     * member, and type "1" marks removal. When the response callback runs, the entry at that same
     * position is removed from groupMembers and the adapter is refreshed. The member is then
     * removed from the chat group on a worker thread. The position is captured at swipe time, so
     * the list order must not change before the reply arrives.
     */
    private void initGenerateGroupDel(final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");//登录者ID
        requestParams.addBodyParameter("uID", groupMembers.get(position).getUId() + "");//移除人UID
        requestParams.addBodyParameter("activitysID", activitysID + "");//参与活动ID
        requestParams.addBodyParameter("type", "1");//1移除
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Toast.makeText(GroupAllMemberListActivity.this, "删除", Toast.LENGTH_SHORT).show();
                // remove returns the removed bean, which is kept for its chat id in the thread
                // below.
                final GroupMembersBean groupMembersBean = groupMembers.remove(position);
                groupMemberListAdapter.setGroupMembers(groupMembers);
                groupMemberListAdapter.notifyDataSetChanged();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String uhxid = groupMembersBean.getUhxid();
                        // Members with no chat id are removed only from the server and the list,
                        // not from the chat group.
                        if (TextUtils.isEmpty(uhxid)) {
                            return;
                        }
                        uhxid = uhxid.toLowerCase();
                        try {
                            EMGroupManager.getInstance().removeUserFromGroup(groupId, uhxid);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        myNetWorkRequest.getNetWork(getBaseContext(), requestParams, Url.getGenerateGroupDel());
    }

    @OnClick({R.id.ll_group_leader, R.id.civ_group_manager_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_group_leader:
                String managerHxid = interestGroupInfo.getGroupManager().getUhxid();
                if (!TextUtils.equals(groupManagerUid, myUid)) {
                    // A manager with no chat id gets a toast saying they can't be chatted with,
                    // and no screen opens.
                    if (TextUtils.isEmpty(managerHxid)) {
                        Toast.makeText(this, "对方不可聊天", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, MineChatUI.class);
                        // Starts a one-to-one chat (chatType 1) keyed by the manager's chat id,
                        // passing their name and icon for display.
                        intent.putExtra("chatType", 1);
                        intent.putExtra("userId", managerHxid);
                        intent.putExtra("nikename", interestGroupInfo.getGroupManager().getNikeName());
                        intent.putExtra("headIco", interestGroupInfo.getGroupManager().getHeadIco());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.civ_group_manager_icon:
                if (!TextUtils.equals(groupManagerUid, myUid)) {
                    Intent intentGroupLeader = new Intent(this, MineUserDetailActivity.class);
                    // The profile screen receives the manager's uid as text under "uId".
                    intentGroupLeader.putExtra("uId", groupManagerUid);
                    startActivity(intentGroupLeader);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same result code and finish as the left title button.
        setResult(44);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupMembersBean groupMembersBean = groupMembers.get(position);
        String memberHxid = groupMembersBean.getUhxid();
        String memberUid = groupMembersBean.getUId() + "";
        if (!TextUtils.equals(memberUid, myUid)) {
            if (TextUtils.isEmpty(memberHxid)) {
                Toast.makeText(this, "对方不可聊天", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, MineChatUI.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", memberHxid);
                intent.putExtra("nikename", groupMembersBean.getNikeName());
                intent.putExtra("headIco", groupMembersBean.getHeadIco());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onHeadClick(View view, int position) {
        GroupMembersBean groupMembersBean = groupMembers.get(position);
        String memberUid = groupMembersBean.getUId() + "";
        if (!TextUtils.equals(memberUid, myUid)) {
            Intent intentGroupLeader = new Intent(this, MineUserDetailActivity.class);
            intentGroupLeader.putExtra("uId", memberUid);
            startActivity(intentGroupLeader);
        }

    }
}
