/*
 * Searches live broadcasts by keyword and lets the user enter one. A search-icon click stores the
 * trimmed text and runs the pull-down handler, which clears the list, resets page to 1 and calls
 * getData; pulling up advances page and appends the next results for the same key. Tapping a row
 * copies that entry's fields into activity fields, then logs into the DWLive room at once when
 * objID is "2", or first asks for the room password in a popup. A successful login opens
 * LiveRoomActivity with the template views and the copied fields.
 */
package com.fenmedor.drive.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.LiveHotspotAdapter;
import com.fenmedor.drive.bean.live.LiveRemenBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends FragmentActivity {
    @Bind(R.id.ib_base_back)
    ImageButton ibBaseBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * Replaced after each non-empty successful fetch, always over the shared listData.
     */
    private LiveHotspotAdapter mAdapter;
    /**
     * Accumulates results across pages; only onPullDownToRefresh clears it.
     */
    private List<LiveRemenBean.DataBean> listData = new ArrayList<LiveRemenBean.DataBean>();
    private PopupWindow liveJiamiPop;
    /**
     * Search key sent with every request. It is set only on a search-icon click, so pulling up
     * pages through the last submitted text, not what is typed now.
     */
    private String etText;
    private Dialog loadingDialog;
    /**
     * 1-based page number. Pull-up increments it before fetching and getData decrements it on a
     * failed response, so page 3 failing puts it back to 2 and the next pull-up asks for 3 again.
     */
    private int page = 1;
    private String limit = "100";
    private DWLive dwLive = DWLive.getInstance();
    /**
     * roomid through bean are copied from the tapped row in onItemClick and read later by
     * loginZhiboRoom, the password popup and onLogin, so they always describe the most recently
     * tapped entry.
     */
    private String roomid;
    private String uHeadIco;
    private String uNikeName;
    private String uid;
    private String objID;
    private String rPwd;
    private String password;
    private LiveRemenBean.DataBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_serach_activity);
        // Binding must come before initData, which uses lvContent.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Created once and shown by both getData and loginZhiboRoom; each path dismisses it in its
        // own callback.
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        lvContent.setOnRefreshListener(mRefreshListener);
        lvContent.setOnItemClickListener(listItemClickListener);
    }

    @OnClick({R.id.ib_base_back, R.id.iv_search_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_base_back:
                finish();
                break;
            case R.id.iv_search_icon:
                etText = etSearch.getText().toString().trim();
                // Reuses the pull-down path so a new search starts from page 1 with an empty list
                // instead of appending to old results.
                mRefreshListener.onPullDownToRefresh(lvContent);
                break;
        }
    }

    private void getData() {
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        // Request body: user id, page, page size, fixed liveType and state filters, and the search
        // key.
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("page", "" + page);
        requestParams.addBodyParameter("limit", limit);
        requestParams.addBodyParameter("liveType", "6");
        requestParams.addBodyParameter("state", "1");
        requestParams.addBodyParameter("key", etText);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                LiveRemenBean liveRemenBean = gson.fromJson(result, LiveRemenBean.class);
                loadingDialog.dismiss();
                // Only a status of exactly "true" counts as success; the new rows are appended
                // after any pages already loaded.
                if (liveRemenBean.getStatus().equals("true")) {
                    listData.addAll(liveRemenBean.getData());
                    // Checks the whole accumulated list, so the toast appears only when nothing at
                    // all has been loaded, not when a later page comes back empty.
                    if (listData.size() == 0) {
                        Utils.toast(getBaseContext(), "没有搜索结果");
                    } else {
                        // A new adapter is set on each success, so the list view redraws listData
                        // from its first row.
                        mAdapter = new LiveHotspotAdapter(ContextUtil.getContext(), listData);
                        lvContent.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    page--;
                }
                // Ends the refresh indicator on both success and failure.
                lvContent.onRefreshComplete();
            }
        }).getNetWork(ContextUtil.getContext(), requestParams, Url.getLiveList());
    }

    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Clearing and notifying before the fetch removes stale rows while the new search
            // loads.
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            page++;
            getData();
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row positions are one higher than listData indices, so position 1 maps to
            // listData.get(0).
            bean = listData.get(position - 1);
            roomid = bean.getRID();
            uHeadIco = bean.getUHeadIco();
            uNikeName = bean.getUNikeName();
            uid = String.valueOf(bean.getUID());
            objID = bean.getObjID();
            rPwd = bean.getRPwd();
            // Only objID "2" skips the password prompt; every other value, including null, goes
            // through the popup.
            if ("2".equals(objID)) {
                loginZhiboRoom();
            } else {
                showLiveJiamiPop();
            }
        }
    };

    //点击列表弹出密码框
    private void showLiveJiamiPop() {
        // The popup is built once and reused; its confirm handler reads rPwd at click time, so it
        // checks against the currently tapped room.
        if (liveJiamiPop == null) {
            initliveJiamiPop();
        }
        if (!liveJiamiPop.isShowing()) {
            // Shows it centred over the root layout, shifted 200 px up, and dims the window to
            // 0.3; the dismiss listener restores full opacity.
            liveJiamiPop.showAtLocation(llLayout, Gravity.CENTER, 0, -200);
            backgroundAlpha(0.3f);
        }
    }

    private void initliveJiamiPop() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_live_jiami, null);
        liveJiamiPop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        liveJiamiPop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable so the password field inside the popup can receive keyboard input.
        liveJiamiPop.setFocusable(true);
        liveJiamiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final EditText etPassword = (EditText) view.findViewById(R.id.et_password);
        TextView tvQuxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tvQueding = (TextView) view.findViewById(R.id.tv_queding);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = etPassword.getText().toString().trim();
                // Compares the trimmed entry with the tapped row's rPwd. On a match it logs in,
                // clears the field and dismisses, which restores the background; otherwise the
                // popup stays open with a toast.
                if (rPwd.equals(password)) {
                    loginZhiboRoom();
                    etPassword.setText("");
                    liveJiamiPop.dismiss();
                } else {
                    Toast.makeText(ContextUtil.getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveJiamiPop.dismiss();
                etPassword.setText("");
            }
        });
    }

    /**
     * Sets the activity window's alpha: 0.3 dims it behind the popup, 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //登录直播间
    private void loginZhiboRoom() {
        // The dialog stays up until dwLiveLoginListener reports login or an exception.
        loadingDialog.show();
        String roomId = roomid;
        String viewerName = MyApplication.getUserCacheBean().getUNikeName();
        String viewerToken = MyApplication.getUserCacheBean().getCc();
        // The viewer token comes from the cached user; when it is null or empty the login
        // parameters are set without it.
        if (viewerToken == null || "".equals(viewerToken)) {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName);
        } else {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName, viewerToken);
        }
        // The outcome is delivered to dwLiveLoginListener, not returned here.
        dwLive.startLogin();
    }

    //回调加入直播间
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo) {
            loadingDialog.dismiss();
            // Passes the template's chat, pdf and qa view values in a bundle, plus the tapped
            // row's fields; putting bean as an extra requires DataBean to be Serializable or
            // Parcelable.
            Intent intent = new Intent(LiveSearchActivity.this, LiveRoomActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("chat", templateInfo.getChatView());
            bundle.putString("pdf", templateInfo.getPdfView());
            bundle.putString("qa", templateInfo.getQaView());
            intent.putExtras(bundle);
            intent.putExtra("roomId", roomid);
            intent.putExtra("uHeadIco", uHeadIco);
            intent.putExtra("uNikeName", uNikeName);
            intent.putExtra("uid", uid);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }

        @Override
        public void onException(DWLiveException e) {
            // On failure only the dialog is closed and a toast shown; the user stays on the search
            // list.
            loadingDialog.dismiss();
            Utils.toast(LiveSearchActivity.this, "加载失败");
        }
    };
}
