/*
 * Shows a pull-to-refresh list of live-room entries under a banner header, and takes a tapped live
 * entry into LiveRoomActivity. init binds the adapter to listData, adds the banner header, then
 * requests the banner images and the first page. Pull-down clears the list and reloads from page
 * 1, and pull-up asks for the next page; each successful response appends to listData. Tapping a
 * live row copies its fields into instance fields, may ask for the room password in a popup, and
 * then starts a DWLive login whose listener reads those fields to launch the room. One
 * loadingDialog field serves both list loading and login.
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

public class LiveRemenFragment extends BaseFragment{
    private PullToRefreshListView lvContent;
    private View headview;
    private AutoRollLayout mAutoRollLayout;
    private List<IRollItem> mItems;
    private PopupWindow liveJiamiPop;
    private LinearLayout llLiveLayout;
    /**
     * The tapped row and the fields below it (through rPwd) are filled by the item click listener
     * and read later by the password popup and the login listener, so they describe the last row
     * tapped.
     */
    private LiveRemenBean.DataBean bean;
    private String liveStatus;
    private String password;
    private LiveHotspotAdapter mAdapter;
    private List<LiveRemenBean.DataBean> listData = new ArrayList<>();
    /**
     * The page number is 1-based and sent with each list request; pull-up raises it before
     * requesting, and a failed response lowers it again.
     */
    private int page = 1;
    private String limit = "10";
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    private String objID;
    private String roomid;
    private String uid;
    private String uHeadIco;
    private String uNikeName;
    private String rPwd;
    /**
     * Each getData and loginZhiboRoom call replaces this reference with a new dialog, so a
     * response dismisses whichever dialog was created last.
     */
    private Dialog loadingDialog;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_zhibo_remen,container,false);
    }

    @Override
    protected void findViews(View view) {
        lvContent = (PullToRefreshListView) view.findViewById(R.id.lv_content);
        llLiveLayout = (LinearLayout) view.findViewById(R.id.ll_live_layout);
    }

    @Override
    protected void init() {
        // The adapter is given listData itself, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        mAdapter = new LiveHotspotAdapter(getActivity(),listData);
        lvContent.setAdapter(mAdapter);
        // BOTH turns on pull-down refresh and pull-up paging, which mRefreshListener handles.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        headview = View.inflate(getContext(), R.layout.live_lv_head,null);
        mAutoRollLayout = (AutoRollLayout) headview.findViewById(R.id.al_head);
        // The banner header sits above the data rows, which is why the click listener skips header
        // positions and offsets indexes.
        lvContent.getRefreshableView().addHeaderView(headview);
        initAutoRoll();

        getData();
    }

    private void initAutoRoll() {
        //广告轮播
        RequestParams requestParams = new RequestParams();
        // The body parameters c=1 and type=3 are posted to the guide-image URL for the banner set.
        requestParams.addBodyParameter("c","1");
        requestParams.addBodyParameter("type","3");
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                GuideImageBean guideImageBean = gson.fromJson(result,GuideImageBean.class);
                // The banner is filled only when status is the string "true"; any other status
                // shows a load-failed toast and leaves the banner empty.
                if(guideImageBean.getStatus().equals("true")){
                    GuideImageBean.DataBean imgData = guideImageBean.getData();
                    initAoutRollImg(imgData);
                }else{
                    Toast.makeText(getContext(),"加载失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
        myNetWorkRequest.getNetWork(getContext(),requestParams, Url.getGuideImage());

        mAutoRollLayout.setOnItemClickListener(new AutoRollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    /**
     * Each image path is prefixed with Url.pictureIp and given an empty second field, so a path
     * "a.jpg" becomes pictureIp + "a.jpg". Null data leaves the banner without items or auto-roll.
     */
    private void initAoutRollImg(GuideImageBean.DataBean imgData) {
        mItems = new ArrayList<>();
        if(imgData != null){
            List<String> img = imgData.getImg();
            for(int i = 0; i < img.size(); i++){
                mItems.add(new RollItem(Url.pictureIp+img.get(i),""));
            }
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
            // The old rows are cleared and shown as gone before page resets to 1, so the reload
            // starts from an empty list and is not appended after stale rows.
            listData.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The next page is requested by raising page first; if that response fails, getData
            // lowers it so the same page is asked for again.
            page ++;
            getData();
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on header rows are ignored.
            if (position < lvContent.getRefreshableView().getHeaderViewsCount()) {
                return;
            }
            // Data rows start two positions in, so position 2 maps to listData index 0 and
            // position 5 maps to index 3.
            bean = listData.get(position -2);
            liveStatus = bean.getRType();
            roomid = bean.getRID();
            uHeadIco = bean.getUHeadIco();
            uNikeName = bean.getUNikeName();
            uid = bean.getUID() + "";
            objID = bean.getObjID();
            rPwd = bean.getRPwd();

            // Only rows whose status text means "live now" can be entered; other rows only show a
            // toast saying the host has left.
            if(liveStatus.equals("直播中")){
                // An objID of "2" means the room needs no password and login starts at once; any
                // other value opens the password popup first.
                if("2".equals(objID)){
                    //不需要密码
                    loginZhiboRoom();
                }else{
                    //需要密码
                    showLiveJiamiPop();
                }
            }else{
                Utils.toast(getActivity(),"主播已离开");
            }
        }
    };

    private void showLiveJiamiPop() {
        // The popup is built once on first use and reused, so its listeners stay bound to the same
        // EditText.
        if(liveJiamiPop == null){
            initliveJiamiPop();
        }
        if(!liveJiamiPop.isShowing()){
            // It is centred on the list layout and shifted 200 pixels up, and the window is dimmed
            // to 0.3 alpha until onDismiss sets it back to 1.
            liveJiamiPop.showAtLocation(llLiveLayout, Gravity.CENTER, 0, -200);
            backgroundAlpha(0.3f);
        }
    }

    private void initliveJiamiPop() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = inflater.inflate(R.layout.pop_live_jiami, null);
        liveJiamiPop = new PopupWindow(categoryView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        liveJiamiPop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable lets the popup's EditText take keyboard input and lets a tap outside dismiss
        // it, which also goes through onDismiss.
        liveJiamiPop.setFocusable(true);
        liveJiamiPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        final EditText etPassword = (EditText) categoryView.findViewById(R.id.et_password);
        TextView tvQuxiao = (TextView)categoryView.findViewById(R.id.tv_quxiao);
        TextView tvQueding = (TextView)categoryView.findViewById(R.id.tv_queding);

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input is compared with the tapped row's rPwd. On a match, login
                // starts and the field is cleared before dismissal, so the next showing starts
                // empty. On a mismatch the popup stays open with the text kept.
                password = etPassword.getText().toString().trim();
                if(rPwd.equals(password)){
                    loginZhiboRoom();
                    etPassword.setText("");
                    liveJiamiPop.dismiss();
                }else{
                    Toast.makeText(getContext(),"密码错误",Toast.LENGTH_SHORT).show();
                }

            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the popup and clears the typed password.
                liveJiamiPop.dismiss();
                etPassword.setText("");
            }
        });
    }

    /** *设置添加屏幕的背景透明度 *@param bgAlpha */
    public void backgroundAlpha(float bgAlpha){
        // The alpha is set on the host activity's window attributes, so the whole screen behind
        // the popup fades; values run from 0.0 to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /*
	 * 直播授权登录
	 */
    private void loginZhiboRoom() {
        //此时是启动加载框。
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(),"正在加载中。。。", true);
        // The loading dialog is shown first and dismissed by either listener callback. The viewer
        // name and the cc value come from the cached user. A null or empty cc picks the login
        // overload without a password, otherwise cc is passed as the password. startLogin reports
        // back through dwLiveLoginListener.
        loadingDialog.show();
        String roomId = roomid;
        String viewerName = MyApplication.getUserCacheBean().getUNikeName();
        String password = MyApplication.getUserCacheBean().getCc();
        if (password == null || "".equals(password)) {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName);
        } else {
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", roomId, viewerName, password);
        }
        dwLive.startLogin();
    }

    /*
     * 直播间登录接口
     */
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {

        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo) {
            // 登录成功后将模板信息等传递给直播间Activity
            loadingDialog.dismiss();
            // The chat, PDF and Q&A view values from the template are passed in a Bundle, and the
            // room id, host details, uid and whole row bean are added from the fields set at tap
            // time.
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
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
            // A login failure only closes the loading dialog and shows a load-failed toast; the
            // user stays on the list.
            loadingDialog.dismiss();
            Utils.toast(getActivity(), "加载失败");
        }
    };
    //获取直播列表数据
    private void getData() {
        //此时是启动加载框。
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(),"正在加载中。。。", true);
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        // The request carries the current user id as c, the page number and limit as strings, and
        // liveType "2".
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("page",page+"");
        requestParams.addBodyParameter("limit",limit);
        requestParams.addBodyParameter("liveType","2");
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The dialog is closed first, so it closes on both success and failure.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                LiveRemenBean liveRemenBean = gson.fromJson(result,LiveRemenBean.class);
                if(liveRemenBean.getStatus().equals("true")) {
                    loadingDialog.dismiss();
                    if(liveRemenBean.getData() != null){
                        // New rows are appended and never replace existing ones, so pull-down must
                        // clear the list before a reload. Null data adds nothing but still ends
                        // the refresh.
                        listData.addAll(liveRemenBean.getData());
                    }
                    //通知adapter改变数据
                    mAdapter.notifyDataSetChanged();
                    //页面刷新后可以再次刷新数据
                    lvContent.onRefreshComplete();
                }else{
                    // Page 1 is never lowered. For example, if the request for page 3 fails, page
                    // returns to 2 and the next pull-up asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    lvContent.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getLiveList());
    }
}
