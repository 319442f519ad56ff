/*
 * Lists requests to join a group and lets the user act on each one by swiping its row.
 * getContentView sets the title and reads the intent extras, onCreate binds views, and initData
 * attaches the adapter, a four-button swipe menu and an avatar tap handler. Agree adds the
 * applicant to the chat group on a worker thread and then reports status 1 to the server; refuse
 * and ignore report 2 and 3 directly. Each server reply writes the new status into the shared list
 * entry and refreshes the adapter.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.GroupApplyForAdapter;
import com.fenmedor.drive.bean.interest.GruopApplyMemberDataBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class GroupApplyForActivity extends BaseUI {
  @Bind(R.id.lv_group_member_list)
  SwipeMenuListView lvGroupMemberList;
  private String activitysID;
  private String groupId;
  private ArrayList<GruopApplyMemberDataBean> gruopApplyMemberDataBeen;
  private GroupApplyForAdapter groupApplyForAdapter;

  @Override
  protected int getContentView() {
    setTitle("入团请求");
    setRightBtnVisible(false);
    Intent intent = getIntent();
    activitysID = intent.getStringExtra("activitysID");
    groupId = intent.getStringExtra("groupId");
    gruopApplyMemberDataBeen = intent.getParcelableArrayListExtra("gruopApplyMemberDataBeen");
    return R.layout.activity_group_apply_for;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    groupApplyForAdapter = new GroupApplyForAdapter(getBaseContext(), gruopApplyMemberDataBeen);
    lvGroupMemberList.setAdapter(groupApplyForAdapter);


    // step 1. create a MenuCreator
    SwipeMenuCreator creator = new SwipeMenuCreator() {

      @Override
      public void create(SwipeMenu menu) {

        // create "open" item
        SwipeMenuItem openItem = new SwipeMenuItem(
            getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(Color.rgb(0x4C, 0xC7, 0x6B)));
        // set item width
        openItem.setWidth(DensityUtils.dp2px(GroupApplyForActivity.this, 80));
        // set item title
        openItem.setTitle("选择");
        // set item title fontsize
        openItem.setTitleSize(18);
        // set item title font color
        openItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(openItem);

        // create "agree" item
        SwipeMenuItem openItemY = new SwipeMenuItem(
            getApplicationContext());
        // set item background
        openItemY.setBackground(new ColorDrawable(Color.rgb(0xE5, 0xE5,
            0xE5)));
        // set item width
        openItemY.setWidth(DensityUtils.dp2px(GroupApplyForActivity.this, 80));
        // set item title
        openItemY.setTitle("同意");
        // set item title fontsize
        openItemY.setTitleSize(18);
        // set item title font color
        openItemY.setTitleColor(Color.BLACK);
        // add to menu
        menu.addMenuItem(openItemY);

        SwipeMenuItem openItemN = new SwipeMenuItem(
            getApplicationContext());
        // set item background
        openItemN.setBackground(new ColorDrawable(Color.rgb(0xE5, 0xE5,
            0xE5)));
        // set item width
        openItemN.setWidth(DensityUtils.dp2px(GroupApplyForActivity.this, 80));
        // set item title
        openItemN.setTitle("拒绝");
        // set item title fontsize
        openItemN.setTitleSize(18);
        // set item title font color
        openItemN.setTitleColor(Color.BLACK);
        // add to menu
        menu.addMenuItem(openItemN);

        SwipeMenuItem openItemL = new SwipeMenuItem(
            getApplicationContext());
        // set item background
        openItemL.setBackground(new ColorDrawable(Color.rgb(0xE5, 0xE5,
            0xE5)));
        // set item width
        openItemL.setWidth(DensityUtils.dp2px(GroupApplyForActivity.this, 80));
        // set item title
        openItemL.setTitle("忽略");
        // set item title fontsize
        openItemL.setTitleSize(18);
        // set item title font color
        openItemL.setTitleColor(Color.BLACK);
        // add to menu
        menu.addMenuItem(openItemL);
      }
    };
    // set creator
    lvGroupMemberList.setMenuCreator(creator);
    lvGroupMemberList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Only requests still at status 0 respond; after a reply sets 1, 2 or 3, further swipes on
        // that row do nothing.
        int status = gruopApplyMemberDataBeen.get(position).getStatus();
        if (status == 0) {
          switch (index) {
            case 1://agree
              final String hxID = gruopApplyMemberDataBeen.get(position).getUhxid();
              // addUsersToGroup takes an array, so the single chat id is wrapped in one.
              final String hxIds[] = {hxID};
              new Thread(new Runnable() {
                @Override
                public void run() {
                  try {
                    EMGroupManager.getInstance().addUsersToGroup(groupId, hxIds);

                    // This runs only if the chat add did not throw, so the server learns of an
                    // agree only after the applicant joined the chat group; it is called from the
                    // worker thread.
                    initUpdateStatus(1, position);
                  } catch (EaseMobException e) {
                    e.printStackTrace();
                  }
                }
              }).start();
              break;
            case 2://refuse
              initUpdateStatus(2, position);
              break;
            case 3://ignore
              initUpdateStatus(3, position);
              break;
            // Select does nothing; it takes index 0 so the action buttons can start at 1.
            case 0://select
              break;
          }
        }
        // Returning false closes the menu after every tap, whether or not an action ran.
        return false;
      }
    });
    groupApplyForAdapter.setCommentImgClickListener(new GroupApplyForAdapter.CommentImgClickListener() {
      @Override
      public void onCommentImgClickListener(int position) {
        int userID = gruopApplyMemberDataBeen.get(position).getUId();
        Intent intentImg = new Intent(getBaseContext(), MineUserDetailActivity.class);
        intentImg.putExtra("uId", userID + "");
        startActivity(intentImg);
      }
    });
  }

  /**
   * 请求服务器 更新入群申请状态
   */
  private void initUpdateStatus(final int type, final int position) {
    GruopApplyMemberDataBean gruopApplyMemberDataBean = gruopApplyMemberDataBeen.get(position);
    final int acticitygroupID = gruopApplyMemberDataBean.getActicitygroupID();
    RequestParams requestParams = new RequestParams();
    requestParams.addBodyParameter("c", MyApplication.getUID().toString());
    requestParams.addBodyParameter("acticitygroupID", acticitygroupID + "");
    requestParams.addBodyParameter("IsStatus", type + "");//状态 1：同意 2，拒绝 3：忽略
    MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
      @Override
      public void getResponse(String tag, String result) {
        GruopApplyMemberDataBean dataBean = gruopApplyMemberDataBeen.get(position);
        dataBean.setStatus(type);
        Log.d("text", "  data   " + dataBean.toString());
        // The adapter gets the same list back and is notified, which redraws the row with its new
        // status.
        groupApplyForAdapter.setGruopApplyMemberBeanData(gruopApplyMemberDataBeen);
        groupApplyForAdapter.notifyDataSetChanged();
        Utils.toast(getBaseContext(), "修改成功");
      }
    });
    myNetWorkRequest.getNetWork(getBaseContext(), requestParams, Url.getUpdateStatus());
  }
}
