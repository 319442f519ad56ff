/*
 * Shows a paged, pull-to-refresh list of live rooms under an auto-rolling image banner, and opens
 * a chosen room through the DWLive SDK. init builds the adapter over listData, adds the banner as
 * a list header, then starts the banner request and the first page request together. Pulling down
 * clears the rows and reloads page 1; pulling up raises page and appends the next rows. Tapping a
 * row copies its fields into shared fields. Rooms whose objID is "2" log in at once; others first
 * ask for a password, and a successful login passes those fields to LiveRoomActivity.
 */
package com.fenmedor.drive.fragment.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.fenmedor.drive.views.autorolllayout.AutoRollLayout;
import com.fenmedor.drive.views.autorolllayout.IRollItem;
import com.fenmedor.drive.views.autorolllayout.RollItem;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LiveGuanzhuFragment extends BaseFragment {
    private PullToRefreshListView lvContent;
    private LinearLayout llLiveLayout;
    private PopupWindow liveJiamiPop ;
    /**
     * roomid through rPwd, objID and bean are set from the tapped row in listItemClickListener and
     * read later by loginZhiboRoom and the login callback, so they always describe the most recent
     * tap.
     */
    private String roomid;
    private String uHeadIco;
    private String uNikeName;
    private String uid;
    private String password;
    /**
     * Replaced on every getData or loginZhiboRoom call; each callback dismisses whatever dialog
     * the field holds when it fires.
     */
    private Dialog loadingDialog;
    private String rPwd;
    private String objID;
    private LiveRemenBean.DataBean bean;
    private LiveHotspotAdapter mAdapter;
    /**
     * This list is handed to mAdapter, so it is changed in place with clear and addAll, followed
     * by notifyDataSetChanged, and is never reassigned.
     */
    private List<LiveRemenBean.DataBean> listData=new ArrayList<>();
    /**
     * One-based page number sent with each list request. It is raised before a pull-up request and
     * stepped back when a response fails while it is above 1.
     */
    private int page=1;
    /**
     * Page size, sent as a string body parameter.
     */
    private String limit="10";
    private AutoRollLayout mAutoRollLayout;
    private List<IRollItem> mItems;
    private View headview;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate( R.layout.fragment_zhibo_remen,container,false);
    }

    @Override
    protected void findViews(View view) {
        lvContent = (PullToRefreshListView)view.findViewById(R.id.lv_content);
        llLiveLayout = (LinearLayout) view.findViewById(R.id.ll_live_layout);


    }

    @Override
    protected void init() {
        mAdapter = new LiveHotspotAdapter(getActivity(),listData);
        lvContent.setAdapter(mAdapter);
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        // The header is inflated without a parent and added to the inner ListView, so row
        // positions in click callbacks are shifted by the header views.
        headview = View.inflate(getContext(), R.layout.live_lv_head, null);
        mAutoRollLayout = (AutoRollLayout) headview.findViewById(R.id.al_head);
        lvContent.getRefreshableView().addHeaderView(headview);

        // Both requests run independently, so the banner and the list can finish in either order.
        initAutoRoll();
        getData();

    }

    private void initAutoRoll() {
        // Posts c=1 and type=3 to the guide image endpoint. A "true" status turns the returned
        // image paths into banner items; any other status shows a failure toast.
        RequestParams params = new RequestParams();
        params.addBodyParameter("c","1");
        params.addBodyParameter("type","3");
        MyNetWorkRequest getZhuboData = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Log.i("LiveRoomLiveRoom",result);
                Gson gson = new Gson();
                GuideImageBean guideImageBean = gson.fromJson(result, GuideImageBean.class);
                if(guideImageBean.getStatus().equals("true")){
                    GuideImageBean.DataBean imgData = guideImageBean.getData();
                    initAoutRollImg(imgData);
                }else{
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        getZhuboData.getNetWork(getContext(),params, Url.getGuideImage());

        mAutoRollLayout.setOnItemClickListener(new AutoRollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Builds a new item list on each call, prefixing each path with Url.pictureIp and giving an
     * empty second argument; two paths give two items. With null data the banner is left as it was
     * and auto roll is not turned on.
     */
    private void initAoutRollImg(GuideImageBean.DataBean imgData) {
        mItems=new ArrayList<IRollItem>();
        if (imgData!=null){
            List<String> img = imgData.getImg();
            for(int i=0;i<img.size();i++){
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
    //监听事件
    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {

        // Rows are cleared and the adapter refreshed before page is reset, so old rows are not
        // shown while page 1 loads.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            listData.clear();
            mAdapter.notifyDataSetChanged();
            page=1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before the request; getData's failure branch steps it back, so
            // the next pull-up asks for the same page again.
            page++;
            getData();
        }
    };
    /**
     * The popup is created on first use and then reused; the isShowing check keeps it from being
     * shown twice. It sits centred, shifted 200 pixels up, while the window is dimmed to 0.3; its
     * dismiss listener restores full alpha.
     */
    private void showLiveJiamiPop(){
        if (liveJiamiPop==null){
            initliveJiamiPop();
        }
        if (!liveJiamiPop.isShowing()){
            liveJiamiPop. showAtLocation(llLiveLayout, Gravity.CENTER,0,-200);
            backgroundAlpha(0.3f);//0.0-1.0
        }

    }
    private void initliveJiamiPop() {
        View categoryView;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categoryView = inflater.inflate(R.layout.pop_live_jiami, null);
        liveJiamiPop = new PopupWindow(categoryView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        liveJiamiPop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable is set so the password EditText inside the popup can take keyboard input.
        liveJiamiPop.setFocusable(true);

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
                // The trimmed input is compared with rPwd copied from the tapped row. On a match,
                // login starts, the field is cleared and the popup closes. On a mismatch, the
                // popup stays open with the typed text kept.
                password = etPassword.getText().toString().trim();
                if (rPwd.equals(password)){
                    loginZhiboRoom();
                    etPassword.setText("");
                    liveJiamiPop.dismiss();
                }else{
                    Toast.makeText(getContext(), "密码错误", Toast.LENGTH_SHORT).show();
                }


            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also restores the window alpha through the dismiss listener; the
                // input is cleared so the next room starts empty.
                liveJiamiPop.dismiss();
                etPassword.setText("");
            }
        });
    }
    /**
     * Changes the alpha of the whole activity window through its layout attributes: 0.3 dims it
     * behind the popup, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
    //监听 item 跳转事件
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on header views, such as the banner, are ignored.
            if (position < lvContent.getRefreshableView().getHeaderViewsCount()) {
                return;
            }
            // The row index is the position minus 2, so position 2 maps to listData index 0 and
            // position 5 maps to index 3.
            bean = listData.get(position-2);
            roomid = bean.getRID();
            uHeadIco = bean.getUHeadIco();
            uNikeName = bean.getUNikeName();
            uid=String.valueOf(bean.getUID());
            objID = bean.getObjID();
            rPwd = bean.getRPwd();
            // Only objID "2" skips the password; any other value, null included, opens the
            // password popup.
            if ("2".equals(objID)){//无需密码
                loginZhiboRoom();
            }else {
                showLiveJiamiPop();
            }


        }
    };

    private void loginZhiboRoom() {
        // The loading dialog stays up until dwLiveLoginListener reports success or an exception.
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中", true);
        loadingDialog.show();
        String userId = "YOUR_CC_USER_ID";
        String roomId = roomid;
        String viewerName = MyApplication.getUserCacheBean().getUNikeName();
        // This local password comes from the user cache and shadows the field holding the popup
        // input. When it is null or empty, the four-argument login form without a password is
        // used.
        String password = MyApplication.getUserCacheBean().getCc();
        if (password==null||"".equals(password)){
            //匿名
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, userId, roomId, viewerName);
        }else{
            dwLive.setDWLiveLoginParams(dwLiveLoginListener, userId, roomId, viewerName, password);
        }
        //开始登录
        dwLive.startLogin();

    }
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
        @Override
        public void onLogin(TemplateInfo info, Viewer viewer, RoomInfo roomInfo) {
            //登录成功回调,跳转 LiveRoomActivity 通过 TemplateInfo 类里面的参数得到 WebView 加载各个模块
            loadingDialog.dismiss();
            // The template's chat, pdf and qa values go in a Bundle; the row fields go as separate
            // extras. Passing bean through putExtra means its type is Serializable or Parcelable.
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("chat", info.getChatView());
            bundle.putString("pdf", info.getPdfView());
            bundle.putString("qa", info.getQaView());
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
            //登录失败回调
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    private DWLive dwLive = DWLive.getInstance();
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Each call shows a new loading dialog and posts the user id, page, limit, liveType=1 and
     * state=1 to the live list endpoint. A "true" status appends that page's rows, adding nothing
     * when the data is null, and ends the refresh animation. Any other status steps page back when
     * it is above 1, ends the refresh and shows a toast.
     */
    private void getData() {
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中", true);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID().toString());
        params.addBodyParameter("page",page+"");
        params.addBodyParameter("limit",limit);
        params.addBodyParameter("liveType","1");
        params.addBodyParameter("state","1");
        MyNetWorkRequest getZhuboData = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // Dismissed before parsing, so the dialog closes on both the success and failure
                // branches.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                LiveRemenBean liveRemenBean = gson.fromJson(result, LiveRemenBean.class);
                if(liveRemenBean.getStatus().equals("true")){
                    loadingDialog.dismiss();
                    if (liveRemenBean.getData()!=null){
                        listData.addAll(liveRemenBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    lvContent.onRefreshComplete();

                }else{
                    if (page > 1) {
                        page--;
                    }
                    lvContent.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getZhuboData.getNetWork(getContext(),params, Url.getLiveList());
    }

}
