/*
 * Shows a paged list of live rooms under a rolling image banner, with pull-down to reload and
 * pull-up to load more. The banner images and the room pages come from two separate requests that
 * init starts one after the other, and each response updates the view on its own. Tapping a room
 * that is live saves that row's data in fields, then either logs into the room straight away or
 * first asks for a password in a popup. The live SDK login reports back through
 * dwLiveLoginListener, which reads those same fields to open LiveRoomActivity.
 */
package com.fenmedor.drive.fragment.live;

import android.app.Dialog;
import android.content.Context;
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

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.LiveHotspotAdapter;
import com.fenmedor.drive.bean.live.LiveRemenBean;
import com.fenmedor.drive.bean.login.GuideImageBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.live.LiveRoomActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.autorolllayout.AutoRollLayout;
import com.fenmedor.drive.views.autorolllayout.IRollItem;
import com.fenmedor.drive.views.autorolllayout.RollItem;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LiveNewestFragment extends BaseFragment {

    private PullToRefreshListView lvContent; // 显示内容
    private LinearLayout llLiveLayout;
    private PopupWindow liveJiamiPop;
    private LiveHotspotAdapter mAdapter;
    private AutoRollLayout mAutoRollLayout;
    private View headview;
    private List<IRollItem> mItems;
    /**
     * limit is sent as a string on every page request, while page is the 1-based page number that
     * the refresh listener and the failure branch of getData move up and down.
     */
    private String limit = "10";
    private int page = 1;
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear and
     * addAll, never reassigned, or the adapter would stop seeing new rows.
     */
    private List<LiveRemenBean.DataBean> listData = new ArrayList<LiveRemenBean.DataBean>();
    //点击时的参数
    private String liveStatus;
    /**
     * Set by each list tap and read later by the asynchronous login callback, so they always
     * describe the most recently tapped room.
     */
    private String objID;
    private String password;
    private String rPwd;
    private String uid;
    private String roomid;
    private String uNikeName;
    private String uHeadIco;
    //加载框
    private Dialog loadingDialog;
    private LiveRemenBean.DataBean bean;
    /**
     * Both SDK objects are process-wide singletons obtained once per fragment instance.
     */
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_zhibo_remen, container, false);
    }

    @Override
    protected void findViews(View view) {
        lvContent = (PullToRefreshListView) view.findViewById(R.id.lv_content);
        llLiveLayout = (LinearLayout) view.findViewById(R.id.ll_live_layout);
    }

    @Override
    protected void init() {
        mAdapter = new LiveHotspotAdapter(getActivity(), listData);
        lvContent.setAdapter(mAdapter);
        // BOTH turns on the pull-down and pull-up callbacks of mRefreshListener.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        headview = View.inflate(getContext(), R.layout.live_lv_head, null);
        mAutoRollLayout = (AutoRollLayout) headview.findViewById(R.id.al_head);
        // Adding the banner as a list header shifts every data row's position, which the item
        // click listener has to undo.
        lvContent.getRefreshableView().addHeaderView(headview);
        initAutoRoll();
        getData();
    }

    private void initAutoRoll() {
        RequestParams params = new RequestParams();
        // Fixed body parameters for the guide-image endpoint; the response is parsed into
        // GuideImageBean.
        params.addBodyParameter("c", "1");
        params.addBodyParameter("type", "3");
        MyNetWorkRequest request = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                GuideImageBean bean = gson.fromJson(result, GuideImageBean.class);
                if (bean.getStatus().equals("true")) {
                    GuideImageBean.DataBean imgData = bean.getData();
                    initAoutRollImg(imgData);
                } else {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.getNetWork(getContext(), params, Url.getGuideImage());
        mAutoRollLayout.setOnItemClickListener(new AutoRollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Builds one RollItem per image path, prefixing each with Url.pictureIp, so a path "a.png"
     * becomes Url.pictureIp + "a.png" with an empty second argument. If imgData is null, mItems is
     * still replaced by an empty list but the banner is left untouched.
     */
    private void initAoutRollImg(GuideImageBean.DataBean imgData) {
        mItems = new ArrayList<>();
        if (imgData != null) {
            List<String> img = imgData.getImg();
            for (int i = 0; i < img.size(); i++) {
                mItems.add(new RollItem(Url.pictureIp + img.get(i), ""));
            }
            //加载滚动栏图片
            mAutoRollLayout.setAutoRoll(true);
            mAutoRollLayout.setItems(mItems);
        }
    }

    @Override
    protected void addListeners() {
        lvContent.setOnRefreshListener(mRefreshListener);
        lvContent.setOnItemClickListener(listItemClickListener);
    }

    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The old rows are cleared and shown as gone before the reload, so stale entries do
            // not stay on screen while page 1 is fetched.
            listData.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Moves to the next page first; getData then appends that page to the existing rows.
            page++;
            getData();
        }
    };

    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on header rows, such as the refresh header or the banner, are ignored.
            if (position < lvContent.getRefreshableView().getHeaderViewsCount()) {
                return;
            }
            // 列表前有刷新头和轮播头两个header
            bean = listData.get(position - 2);
            liveStatus = bean.getRType(); //liveStatus 是RType
            roomid = bean.getRID();
            uHeadIco = bean.getUHeadIco();
            uNikeName = bean.getUNikeName();
            uid = String.valueOf(bean.getUID());
            objID = bean.getObjID();

            rPwd = bean.getRPwd();
            // Only rooms whose type text equals the live marker go on to login; any other value
            // only shows a toast.
            if (liveStatus.equals("直播中")) {
                // objID "2" logs in without a password; any other value goes through the password
                // popup.
                if ("2".equals(objID)) {
                    loginZhiboRoom();
                } else {
                    showLiveJiamiPop();
                }
            } else {
                Utils.toast(getActivity(), "主播已离开");
            }
        }
    };

    /**
     * The popup is built lazily on first use and then reused. It is shown centred, 200 pixels
     * above the middle, and the window is dimmed to 0.3 alpha while it is open.
     */
    private void showLiveJiamiPop() {
        if (null == liveJiamiPop) {
            initliveJiamiPop();
        }
        if (!liveJiamiPop.isShowing()) {
            liveJiamiPop.showAtLocation(llLiveLayout, Gravity.CENTER, 0, -200);
            //添加这一句可以改变整个窗体的透明度
            backgroundAlpha(0.3f);
        }
    }

    private void initliveJiamiPop() {
        LayoutInflater inflaterPop = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = inflaterPop.inflate(R.layout.pop_live_jiami, null);
        liveJiamiPop = new PopupWindow(categoryView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        liveJiamiPop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable so that the EditText inside can take keyboard input.
        liveJiamiPop.setFocusable(true);
        liveJiamiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path runs this, so the window alpha is always restored to fully
                // opaque.
                backgroundAlpha(1f);
            }
        });
        final EditText etPassword = (EditText) categoryView.findViewById(R.id.et_password);
        TextView tvQuxiao = (TextView) categoryView.findViewById(R.id.tv_quxiao);
        TextView tvQueding = (TextView) categoryView.findViewById(R.id.tv_queding);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input is compared with rPwd, which is read at click time. Because of
                // that, the reused popup checks against the room tapped last.
                password = etPassword.getText().toString().trim();
                if (rPwd.equals(password)) {
                    // Login starts before the field is cleared and the popup closes, so the
                    // dimming is undone by the dismiss listener.
                    loginZhiboRoom();
                    etPassword.setText("");
                    liveJiamiPop.dismiss();
                } else {
                    Toast.makeText(getContext(), "密码错误", Toast.LENGTH_SHORT).show();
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

    //设置屏幕背景透明
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.3 is used while the popup shows and 1
        // when it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    //登陆直播间
    private void loginZhiboRoom() {
        // This dialog is dismissed in either callback of dwLiveLoginListener.
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", true);
        loadingDialog.show();
        String userId = "YOUR_CC_USER_ID";
        String roomId = roomid;                   //直播间id
        String viewerName = MyApplication.getUserCacheBean().getUNikeName();             //查看者名称
        String viewerToken = MyApplication.getUserCacheBean().getCc();            //查看者验证码
        // A non-empty cached token selects the five-argument login overload; a null or empty token
        // falls back to the four-argument one.
        if (viewerToken != null && !"".equals(viewerToken)) {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener,
                    userId,
                    roomId,
                    viewerName,
                    viewerToken);
        } else {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener,
                    userId,
                    roomId,
                    viewerName);
        }
        // Must come after setDWLiveLoginParams, and its outcome arrives in dwLiveLoginListener.
        dwLive.startLogin();

    }

    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {

        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo) {
            loadingDialog.dismiss();
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
            Bundle bundle = new Bundle();
            // The template's chat, pdf and qa view values travel in a Bundle, while the room and
            // host details travel as separate extras. Passing bean through putExtra requires the
            // class to be Serializable or Parcelable.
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
            // On a failed login the loading dialog closes and the user sees a failure toast; the
            // list stays as it was.
            loadingDialog.dismiss();
            Utils.toast(getActivity(), "加载失败");
        }
    };

    private void getData() {
        // The loadingDialog field is reused here, so a later dialog replaces the reference held
        // for an earlier one.
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", true);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        // The current user's ID goes in the body along with the page number, page size and live
        // type.
        params.addBodyParameter("c", MyApplication.getUID().toString());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("limit", limit);
        params.addBodyParameter("liveType", "3");
        MyNetWorkRequest request = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The dialog is dismissed before the status is checked, so it closes whether the
                // request succeeds or fails.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                LiveRemenBean bean = gson.fromJson(result, LiveRemenBean.class);
                if (bean.getStatus().equals("true")) {
                    loadingDialog.dismiss();
                    if (bean.getData() != null) {
                        // Null data adds no rows, but the refresh spinner is still stopped.
                        listData.addAll(bean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    lvContent.onRefreshComplete();
                } else {
                    // Rolls back the page so the next pull-up asks for the same page again. For
                    // example, if page 3 fails, page becomes 2 and the next pull-up requests page
                    // 3 once more. Page 1 is never taken below 1.
                    if (page > 1) {
                        page--;
                    }
                    lvContent.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();

                }
            }
        });
        request.getNetWork(getContext(), params, Url.getLiveList());
    }
}
