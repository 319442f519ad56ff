/*
 * Lists live rooms that match a topic passed in the launching intent, and opens the chosen room
 * through the DWLive SDK. onCreate binds views and calls initData, which attaches the
 * pull-to-refresh and item-click listeners and sends the first list request. Each successful
 * response appends rows to listData and attaches a new adapter. Tapping a row copies its room and
 * host fields into activity fields. The app then logs in directly, or first shows a password popup
 * whose confirm button compares the input with the row's stored password. A successful SDK login
 * starts LiveRoomActivity with the template views and the copied fields.
 */
package com.fenmedor.drive.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicsActivity extends BaseUI{


    @Bind(R.id.lv_content)
    PullToRefreshListView lvContent;

    /**
     * Created again on every non-empty successful response, so it is null until the first rows
     * arrive; the pull-down handler checks for that.
     */
    private LiveHotspotAdapter mAdapter;
    private List<LiveRemenBean.DataBean> listData = new ArrayList<>();

    /**
     * One-based page number sent with each request. A pull-up raises it, and a failed response
     * lowers it again.
     */
    private int page = 1;
    private String limit = "100";

    private String topic;
    /**
     * The item-click listener sets this and the other row fields below, and the password popup and
     * the login callback read them later, so they describe the most recently tapped row.
     */
    private String roomid;

    private String uHeadIco;
    private String uNikeName;
    private String uid;
    /**
     * Built on first use and reused for every later locked room.
     */
    private PopupWindow liveJiamiPop;
    private String rPwd;
    private String password;
    private LiveRemenBean.DataBean bean;
    private String objID;

    private Dialog loadingDialog;
    /**
     * loginZhiboRoom sets the login parameters on this shared SDK instance before each startLogin
     * call.
     */
    private DWLive dwLive = DWLive.getInstance();
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Override
    protected int getContentView() {
        return R.layout.live_topics_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Shown by both the list request and the room login; each path dismisses it in its own
        // callback.
        loadingDialog = BaseDialog.createLoadingDialog(LiveTopicsActivity.this, "正在加载中。。。", true);
        // Used both as the page title and as the search key of every list request.
        topic = getIntent().getStringExtra("topic");
        initData();
    }


    private void initData() {
        setTitle(topic);
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        lvContent.setOnRefreshListener(mRefreshListener);
        lvContent.setOnItemClickListener(listItemClickListener);
        getData();
    }

    /**
     * Sends one page request filtered by the topic and appends the result to listData rather than
     * replacing it; emptying the list is left to the pull-down handler.
     */
    private void getData() {
        loadingDialog.show(); ;
        RequestParams params = new RequestParams();
        // The fixed liveType and state values are sent unchanged on every request, next to the
        // user id and paging values.
        params.addBodyParameter("c", MyApplication.getUID().toString());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("limit", limit);
        params.addBodyParameter("liveType", "4");
        params.addBodyParameter("state", "1");
        params.addBodyParameter("key", topic);
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                LiveRemenBean liveHotspotBean = gson.fromJson(result, LiveRemenBean.class);
                loadingDialog.dismiss();
                if (liveHotspotBean.getStatus().equals("true")) {
                    listData.addAll(liveHotspotBean.getData());
                    // The size is checked after the append, so the toast appears only while the
                    // accumulated list is still empty. A later empty page leaves the earlier rows
                    // on screen with no message.
                    if (listData.size()==0){
                        Utils.toast(getBaseContext(), "没有相关直播间");
                    }else {
                        // Each success builds and sets a fresh adapter over the same listData
                        // instead of reusing the previous one.
                        mAdapter = new LiveHotspotAdapter(ContextUtil.getContext(),listData);
                        lvContent.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Undoes the increment made by a pull-up, so a retry asks for the same page.
                    // For example, a pull-up turns page 1 into 2, and a failed reply returns it to
                    // 1; the guard keeps it from going below 1.
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(ContextUtil.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches so the refresh indicator stops whether the load succeeded
                // or failed.
                lvContent.onRefreshComplete();
            }
        }).getNetWork(ContextUtil.getContext(), params, Url.getLiveList());

    }


    /**
     * list刷新监听
     */
    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Clears and notifies before the request so stale rows vanish at once. The page resets
            // to 1 because getData appends.
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Requests the next page; its rows are appended below the existing ones.
            page++;
            getData();
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions from this list count a header row ahead of the data, so the first data row
            // arrives as 1 and maps to index 0.
            bean = listData.get(position - 1);
            roomid = bean.getRID();
            uHeadIco = bean.getUHeadIco();
            uNikeName = bean.getUNikeName();
            uid = bean.getUID() + "";
            objID = bean.getObjID();
            rPwd = bean.getRPwd();
            if ("2".equals(objID)) {//objID为2时直播间不需要密码，否则需要密码
                loginZhiboRoom();
            } else {
                showLiveJiamiPop();
            }
        }
    };
    // 密码房间弹出框
    private void showLiveJiamiPop() {
        if (liveJiamiPop == null) {
            initliveJiamiPop();
        }
        // The isShowing check keeps a second tap from showing the popup again and dimming the
        // window again.
        if (!liveJiamiPop.isShowing()) {
            // llLayout serves only to reach this window. The popup is centered in it and shifted
            // 200 pixels up.
            liveJiamiPop.showAtLocation(llLayout, Gravity.CENTER, 0, -200);
            backgroundAlpha(0.3f);
        }
    }
    // 密码房间弹出框
    private void initliveJiamiPop() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View categoryView = inflater.inflate(R.layout.pop_live_jiami, null);
        liveJiamiPop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        liveJiamiPop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable so the password EditText inside the popup can take keyboard input.
        liveJiamiPop.setFocusable(true);
        // Restores full opacity however the popup closes: by confirm, by cancel, or otherwise.
        liveJiamiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        final EditText etPassword = (EditText) categoryView.findViewById(R.id.et_password);
        TextView tvQuxiao = (TextView) categoryView.findViewById(R.id.tv_quxiao);
        TextView tvQueding = (TextView) categoryView.findViewById(R.id.tv_queding);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input is compared exactly with rPwd, read when the button is
                // clicked, so the reused popup checks the room selected most recently.
                password = etPassword.getText().toString().trim();
                if (rPwd.equals(password)) {
                    loginZhiboRoom();
                    // The field is cleared only on success or cancel. A wrong password leaves the
                    // typed text for editing.
                    etPassword.setText("");
                    liveJiamiPop.dismiss();
                } else {
                    Toast.makeText(ContextUtil.getContext(),"密码错误",Toast.LENGTH_SHORT).show();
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
    // 设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the activity's whole window: 1 is opaque, and 0.3 is used while the
        // password popup shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    // 调用登录方法
    private void loginZhiboRoom() {
        // Dismissed by either listener callback, on success or on exception.
        loadingDialog.show();
        // 房间号
        String roomId = roomid;
        // 用户名
        String viewerName = MyApplication.getUserCacheBean().getUNikeName();
        // 有口令时带口令登录
        String viewerToken = MyApplication.getUserCacheBean().getCc();

        // A null or empty stored token selects the overload without a token; any other value is
        // passed as the fifth argument.
        if (viewerToken == null || "".equals(viewerToken)) {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName);

        } else {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName, viewerToken);
        }
        // 登录直播
        dwLive.startLogin();
    }
    /**
     * Receives the outcome of the login started by loginZhiboRoom for the last selected room.
     */
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {

        // 登录成功后，会回调此接口，获取房间信息
        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo) {
            loadingDialog.dismiss();
            // 页面跳转
            Intent intent = new Intent(LiveTopicsActivity.this, LiveRoomActivity.class);
            Bundle bundle = new Bundle();
            // The chat, pdf and qa template views travel in a bundle. The room id, host fields and
            // the whole row bean go as separate extras.
            bundle.putString("chat", templateInfo.getChatView());
            bundle.putString("pdf", templateInfo.getPdfView());
            bundle.putString("qa", templateInfo.getQaView());
            intent.putExtras(bundle);
            intent.putExtra("roomId",roomid);
            intent.putExtra("uHeadIco",uHeadIco);
            intent.putExtra("uNikeName",uNikeName);
            intent.putExtra("uid",uid);
            intent.putExtra("bean",bean);
            startActivity(intent);

        }

        @Override
        public void onException(DWLiveException exception) {
            loadingDialog.dismiss();
            // Only reports the failure; a new attempt needs another tap on the row.
            Utils.toast(LiveTopicsActivity.this, "加载失败");
        }
    };
}
