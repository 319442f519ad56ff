/*
 * Shows a list of followed users, loaded from the server and parsed with Gson into the list that
 * backs the adapter. An intent extra chooses the mode. When focusTag is "focus", the list of the
 * user in focusUid is shown without click handlers. Otherwise the signed-in user's own list is
 * shown: row taps try to open chat, avatar taps open a profile, and a swipe action unfollows. Each
 * request shows the shared loading dialog, and both callbacks dismiss it before handling the
 * reply.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineFocusAdapter;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MineFocusUI extends BaseUI implements AdapterView.OnItemClickListener, MineFocusAdapter.onHeadClickListener {

    private Dialog dialog;
    @Bind(R.id.smlv_mine_focus_fans)
    SwipeMenuListView smlv_mine_focus_fans;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private MineFocusAdapter mineFocusFinsAdapter;

    /**
     * Holds the rows by position. Item clicks, swipe actions and head clicks all index into it. It
     * is the same list object handed to the adapter, so removals here show after
     * notifyDataSetChanged.
     */
    private List<MineFocusBean.DataBean> focusBeanList = new ArrayList<>();

    /**
     * Read once at creation; when false, row taps only show a toast instead of opening chat.
     */
    private boolean isLoginHx;
    private String focusTag;
    private String focusUid;

    @Override
    protected int getContentView() {
        return R.layout.mine_focus;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before initData because getFocusList shows it at once.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        isLoginHx = MyApplication.getIsLoginHx();
        focusTag = getIntent().getStringExtra("focusTag");
        focusUid = getIntent().getStringExtra("focusUid");
        initData();
    }

    private void initData() {
        setTitle("关注");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        mineFocusFinsAdapter = new MineFocusAdapter(this);
        smlv_mine_focus_fans.setAdapter(mineFocusFinsAdapter);
        smlv_mine_focus_fans.setEmptyView(tv_content);
        // TextUtils.equals treats a missing extra as null, so any launch without the "focus" tag
        // takes the own-list branch.
        if (TextUtils.equals(focusTag, "focus")) {
            getFocusList(focusUid);
        } else {
            smlv_mine_focus_fans.setOnItemClickListener(this);
            mineFocusFinsAdapter.setOnHeadClickListener(this);
            getFocusList(MyApplication.getUID() + "");
            delete();
        }
    }


    /**
     * Installs a one-item swipe menu on every row; the item at index 0 unfollows the user at the
     * swiped position.
     */
    public void delete() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.RED));
                // Width is given in dp and converted to pixels, so the button is 100 dp wide at
                // any screen density.
                openItem.setWidth(DensityUtils.dp2px(MineFocusUI.this, 100));
                openItem.setTitle("取消关注");
                openItem.setTitleSize(14);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        smlv_mine_focus_fans.setMenuCreator(swipeMenuCreator);
        smlv_mine_focus_fans.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The swiped position maps directly to focusBeanList, so swiping the third
                        // row sends the uID of entry 2.
                        int uId = focusBeanList.get(position).getuID();
                        getCancelFocus(uId, position);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Fetches the follow list for uid; the dialog is dismissed in both callbacks, so it does not
     * stay open after a failed request.
     */
    public void getFocusList(String uid) {
        dialog.show();
        AllNetWorkRequest.getFocusList(this, uid, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getFocusListSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineFocusUI.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getFocusListSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineFocusBean mineFocusBean = gson.fromJson(result, MineFocusBean.class);
        // Status is compared as the string "true". A reply with a true status but null data keeps
        // the previous list and adapter contents.
        if ("true".equals(mineFocusBean.getStatus())) {
            if (mineFocusBean.getData() != null) {
                // The field is replaced, not filled, so later positions refer to the server's new
                // list.
                focusBeanList = mineFocusBean.getData();
                mineFocusFinsAdapter.setFocusBeanList(focusBeanList);
                mineFocusFinsAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position is captured as final so the callback can remove the same row once the server
     * confirms.
     */
    public void getCancelFocus(int uId, final int position) {
        dialog.show();
        AllNetWorkRequest.getCancelFocus(this, uId, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getCancelFocusSuccess(tag, result, position);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineFocusUI.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getCancelFocusSuccess(String tag, String result, int position) {
        Gson gson = new Gson();

        ResultBean resultBean = gson.fromJson(result, ResultBean.class);
        if ("true".equals(resultBean.getStatus())) {
            // Removal shifts later rows up by one; removing position 1 of 3 leaves two rows, and 2
            // is written as the cached follow total.
            focusBeanList.remove(position);
            mineFocusFinsAdapter.setFocusBeanList(focusBeanList);
            mineFocusFinsAdapter.notifyDataSetChanged();
            UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
            userCacheBean.setUFlTotal(focusBeanList.size());
        } else {
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Chat needs the chat login state captured in onCreate.
        if (isLoginHx) {
            String hxUid = focusBeanList.get(position).getHxID() + "";
            if (TextUtils.isEmpty(hxUid)) {
                Toast.makeText(this, "对方不可聊天", Toast.LENGTH_SHORT).show();
            } else {
                // Opens chat with chatType 1, passing the chat id, nickname and avatar from the
                // tapped row.
                Intent intent = new Intent(this, MineChatUI.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", hxUid);
                intent.putExtra("nikename", focusBeanList.get(position).getUNikeName());
                intent.putExtra("headIco", focusBeanList.get(position).getUHeadIco());
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "请联系管理员", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onHeadClick(View view, int position) {
        // Passes the row's uID as a string, plus the "focus" tag, to the user detail screen.
        Intent intent = new Intent(this, MineUserDetailActivity.class);
        intent.putExtra("uId", focusBeanList.get(position).getuID() + "");
        intent.putExtra("focusTag", "focus");
        startActivity(intent);
    }
}
