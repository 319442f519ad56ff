/*
 * Drives the interactive overlay of a live-room screen: the host's avatar, nickname and follow
 * state, a horizontal strip of viewer avatars, and the follow, share, chat-input and exit actions.
 * init reads the intent extras and starts a handler loop. Every two seconds the loop asks the
 * streaming service for the room's users, joins the ids of role-4 users into stringBuffer, and
 * sends that comma-separated list in a second request whose profiles fill listData behind the grid
 * adapter. Follow requests from the header and from the host-details popup each update the follow
 * controls. A share choice first goes through a storage-permission request whose request code, 0
 * to 3, picks the platform once the permission is granted.
 */
package com.fenmedor.drive.fragment.live;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bokecc.sdk.mobile.live.DWLive;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.HeadimgItemAdapter;
import com.fenmedor.drive.adapter.live.MyChatListViewAdapter;
import com.fenmedor.drive.bean.live.HeadimgItemBean;
import com.fenmedor.drive.bean.live.LiveAudienceListBean;
import com.fenmedor.drive.bean.live.LiveRemenBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.HashedString;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.utils.permission.EasyPermission;
import com.fenmedor.drive.views.CircleImageView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveRoomSecondFragment extends BaseFragment implements EasyPermission.PermissionCallback {
    /**
     * Fields marked with Bind are filled by the generated binder in onCreateView and set back to
     * null in onDestroyView, so they hold views only while the view exists.
     */
    @Bind(R.id.iv_head_bj)
    CircleImageView ivHeadBj;
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.rl_headimg)
    RelativeLayout rlHeadimg;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @Bind(R.id.rl_headimg_name)
    RelativeLayout rlHeadimgName;
    @Bind(R.id.gv_headimg)
    GridView gvHeadimg;
    @Bind(R.id.headimg_list)
    HorizontalScrollView headimgList;
    @Bind(R.id.iv_jiami)
    ImageView ivJiami;
    @Bind(R.id.tv_idhao)
    TextView tvIdhao;
    @Bind(R.id.tv_zhibotime)
    TextView tvZhibotime;
    @Bind(R.id.tv_fayan)
    TextView tvFayan;
    @Bind(R.id.iv_fenxiang)
    ImageView ivFenxiang;
    @Bind(R.id.iv_tuichu)
    ImageView ivTuichu;
    @Bind(R.id.push_temp_frame)
    FrameLayout pushTempFrame;
    @Bind(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @Bind(R.id.iv_tanping_off)
    TextView ivTanpingOff;
    @Bind(R.id.iv_tanping_on)
    TextView ivTanpingOn;
    @Bind(R.id.et_fayan)
    EditText etFayan;
    @Bind(R.id.bt_fasong)
    Button btFasong;
    @Bind(R.id.ll_fayan_tuanchu)
    LinearLayout llFayanTuanchu;

    /**
     * The shared live SDK instance, used here to send public chat and to stop the session on exit.
     */
    private DWLive dwLive;
    private InputMethodManager inputMethodManager;
    /**
     * The host's data, taken from the intent extra "bean". init and the host popup read it without
     * a null check, so the extra must be present.
     */
    private LiveRemenBean.DataBean liveRemenDataBean;
    private String roomId;
    private String uHeadIco;//头像
    private String uNikeName;//昵称
    /**
     * The host's user id from the intent, sent as uIDSecond in both follow requests.
     */
    private String uid;
    @Bind(R.id.rl_zhibo_layout)
    RelativeLayout rlZhiboLayout;
    private String vHeadIco;//头像
    private String vNikeName;//昵称
    private PopupWindow sharePop;
    private PopupWindow personalDetailsPop;
    private PopupWindow viewerDetailsPop;
    private UMImage image;
    /**
     * The follow button inside the host popup. It stays null until initpersonalDetailsPop has run,
     * which is why addAttention checks it before touching it.
     */
    private Button btGuanzhu;
    /**
     * Holds the signed query string, rebuilt on every audience poll.
     */
    String url;
    /**
     * Obtained from etFayan's context and used to show and hide the keyboard for chat.
     * inputMethodManager, from the activity, is used only by hideKeyboard.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * True while ivTanpingOn is the visible label; each tap on ll_fayan_tuanchu flips it.
     */
    boolean visibility_Flag1 = true;
    /**
     * The secret passed to HashedString when the audience query is signed.
     */
    String salt = "YOUR_CC_API_KEY";

    /**
     * lvChat lives in the host activity's layout, not in this fragment's, so it is found through
     * getActivity in init.
     */
    public MyChatListViewAdapter chatAdapter;
    public ListView lvChat;
    /**
     * Comma-separated user ids from the last poll whose result was "OK". getLiveAudienceList
     * writes it and selectLiveAudienceList sends it, so the two share this buffer.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * The adapter's backing list. It is cleared and refilled in place so the adapter keeps the
     * same instance, and every change is followed by notifyDataSetChanged.
     */
    private List<HeadimgItemBean.DataBean> listData = new ArrayList<>();
    private HeadimgItemAdapter mAdapter;
    /**
     * Set when the layout listener sees the keyboard open, and cleared by dismissChatLayout.
     */
    private boolean isSoftInput = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.zhibo_room_second, container, false);
        // init reads bound fields such as etFayan and gvHeadimg, so this binding must have run
        // before init.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {
        // Requires the host activity's layout to contain lv_chat; otherwise the cast result is
        // null and setAdapter throws.
        lvChat = (ListView) getActivity().findViewById(R.id.lv_chat);
        chatAdapter = new MyChatListViewAdapter(getContext(), lvChat);
        lvChat.setAdapter(chatAdapter);

        dwLive = DWLive.getInstance();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mInputMethodManager = (InputMethodManager) etFayan.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every value here comes from the host activity's intent, so the activity must be started
        // with these extras.
        roomId = getActivity().getIntent().getStringExtra("roomId");//房间号
        uHeadIco = getActivity().getIntent().getStringExtra("uHeadIco");//头像
        uNikeName = getActivity().getIntent().getStringExtra("uNikeName");//昵称
        uid = getActivity().getIntent().getStringExtra("uid");
        liveRemenDataBean = (LiveRemenBean.DataBean) getActivity().getIntent().getSerializableExtra("bean");

        // Reading the bean straight away requires the "bean" extra; getSerializableExtra returns
        // null when it is absent.
        Utils.setUserType(liveRemenDataBean.getuType(), ivHeadimg);
        // A null or empty icon path falls back to the bundled default avatar instead of loading an
        // image.
        if (TextUtils.isEmpty(liveRemenDataBean.getUHeadIco())) {
            ivHeadimg.setImageResource(R.mipmap.head_default_logo);
        } else {
            ImageGlideUtils.GlideCircleImg(getContext(), Utils.getPicUrl(liveRemenDataBean.getUHeadIco()), ivHeadimg);
        }

        if (TextUtils.isEmpty(liveRemenDataBean.getUNikeName())) {
            tvNickname.setText("游客");
        } else {
            // Nicknames are stored encoded and are decoded by Utils.uTF8Decode before they are
            // shown.
            tvNickname.setText(Utils.uTF8Decode(liveRemenDataBean.getUNikeName()));
        }


        // Going through String.valueOf makes the check work whatever type getIsfriend returns. "0"
        // means the host is not yet followed; any other value disables the label so the user
        // cannot follow twice.
        if ("0".equals(String.valueOf(liveRemenDataBean.getIsfriend()))) {
            tvGuanzhu.setText("+关注");
        } else {
            tvGuanzhu.setText("已关注");
            tvGuanzhu.setEnabled(false);
        }

        // Must run before the first poll, because getLiveAudienceList calls
        // mAdapter.notifyDataSetChanged and mAdapter is created here.
        setGridView();

        //实现点击方法
        gvHeadimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes listData, the same list the adapter is showing.
                HeadimgItemBean.DataBean headimgItemBean = listData.get(position);
                showViewerDetailsPop(headimgItemBean);
            }
        });

        // The first audience poll runs 2 seconds after init, and runnable then reposts itself. The
        // callbacks are removed in the exit button handler and in onDestroy.
        handler.postDelayed(runnable, 2000);

    }


    /**
     * new Handler() takes the looper of the thread that constructs the fragment, so runnable runs
     * on that thread, normally the UI thread.
     */
    Handler handler = new Handler();

    // 每两秒刷新一次观众列表
    Runnable runnable = new Runnable() {

        // Each run starts one async poll and reposts itself, so polls start about every 2 seconds
        // until removeCallbacks is called.
        @Override
        public void run() {
            getLiveAudienceList();
            handler.postDelayed(this, 2000);
        }
    };

    //获取直播间观众id
    private void getLiveAudienceList() {
        // The grid is emptied before every poll and stays empty until the profile response
        // arrives.
        listData.clear();
        mAdapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<String, String>();
        // The query carries a fixed userid and the room id. createHashedQueryString signs these
        // with the current time and salt, and the result is appended after "?" in the request URL.
        map.put("userid", "YOUR_CC_USER_ID");
        map.put("roomid", roomId);
        url = HashedString.createHashedQueryString(map, System.currentTimeMillis(), salt);

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                LiveAudienceListBean liveAudienceListBean = gson.fromJson(result, LiveAudienceListBean.class);

                // Any result other than "OK" leaves the id buffer as it was.
                if (liveAudienceListBean.getResult().equals("OK")) {

                    // Resetting the buffer first keeps ids from earlier polls from piling up.
                    if (stringBuffer.length() != 0) {
                        stringBuffer.setLength(0);
                    }
                    for (int i = 0; i < liveAudienceListBean.getUsers().size(); i++) {

                        // Only role-4 users are kept, and only when the list has more than one
                        // user. Example: users [role 1, role 4 "a", role 4 "b"] give "a,b,", and
                        // the trailing comma is removed below to leave "a,b". A list with one user
                        // adds nothing.
                        if (liveAudienceListBean.getUsers().get(i).getUserRole() == 4 && liveAudienceListBean.getUsers().size() > 1) {
                            String userId = liveAudienceListBean.getUsers().get(i).getUserId();
                            stringBuffer.append(userId + ",");
                        }

                    }
                    // A non-empty buffer always ends in a comma, which is dropped before the
                    // profile request; an empty buffer means no viewers, so the grid is simply
                    // cleared.
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        selectLiveAudienceList();
                    } else {
                        listData.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        }).getNetWork(getActivity(), null, Url.getLiveUserList() + "?" + url);

    }

    //查询个人信息
    private void selectLiveAudienceList() {
        // Posts the current user's id as c, the comma-separated viewer ids as id, and type "1".
        listData.clear();
        mAdapter.notifyDataSetChanged();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("id", stringBuffer.toString());
        requestParams.addBodyParameter("type", "1");

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                HeadimgItemBean headimgItemBean = gson.fromJson(result, HeadimgItemBean.class);

                // On status "true" the list is replaced with the returned profiles, and null data
                // leaves it empty. Any other status shows a load-failure toast and leaves the grid
                // cleared.
                if (headimgItemBean.getStatus().equals("true")) {
                    listData.clear();
                    if (headimgItemBean.getData() != null) {
                        listData.addAll(headimgItemBean.getData());
                    }
                    mAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }

            }
        }).getNetWork(getContext(), requestParams, Url.selectLiveUserList());
    }

    /**
     * Lays the grid out as one horizontal row inside the HorizontalScrollView: 30 fixed-width
     * columns in a 1020dp-wide grid. With density 2.0 the grid is 2040px wide and each column
     * 60px. Items past the thirtieth start a second row.
     */
    private void setGridView() {
        int size = 30;
        int length = 30;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (1020 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gvHeadimg.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gvHeadimg.setColumnWidth(itemWidth); // 设置列表项宽
        // The spacing of 10 is in raw pixels and is not scaled by density.
        gvHeadimg.setHorizontalSpacing(10); // 设置列表项水平间距
        gvHeadimg.setStretchMode(GridView.NO_STRETCH);
        gvHeadimg.setNumColumns(size); // 设置列数量=列表集合数

        mAdapter = new HeadimgItemAdapter(getActivity(), listData);
        gvHeadimg.setAdapter(mAdapter);
    }


    /**
     * Treats the keyboard as open when the root view is taller than the overlay by more than a
     * third of the overlay's height. Example: root 1920, overlay 1000 gives a difference of 920,
     * which is above 333, so isSoftInput is set. Smaller differences close the chat input.
     */
    private void dealChatView() {
        mInputMethodManager = (InputMethodManager) etFayan.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        rlZhiboLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = rlZhiboLayout.getRootView().getHeight() - rlZhiboLayout.getHeight();
                if (heightDiff > rlZhiboLayout.getHeight() / 3) {
                    isSoftInput = true;
                } else {
                    dismissChatLayout();
                }
            }
        });
    }

    /**
     * The isSoftInput guard makes this act once per keyboard opening, so repeated layout passes
     * with the keyboard closed do nothing.
     */
    private void dismissChatLayout() {
        if (isSoftInput) {
            // Turning off touch focusability keeps a stray tap from reopening the keyboard;
            // showChatLayout turns it back on.
            etFayan.setFocusableInTouchMode(false);
            etFayan.clearFocus();
            pushTempFrame.setVisibility(View.GONE);
            llFayanTuanchu.setVisibility(View.INVISIBLE);
            isSoftInput = false;
        }
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void addListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the poll loop is stopped separately in onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The self-reposting runnable is the only repeating work here, so it must be removed or
        // polls keep running after the fragment is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * These ids must match the nine ids the generated binder wires to onClick.
     */
    @OnClick({R.id.iv_headimg, R.id.iv_jiami, R.id.iv_fenxiang, R.id.iv_tuichu, R.id.tv_guanzhu, R.id.tv_fayan, R.id.push_temp_frame, R.id.ll_fayan_tuanchu, R.id.bt_fasong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu://关注
                addAttention();
                break;
            case R.id.iv_fenxiang://分享房间
                showSharePop();
                break;
            case R.id.iv_tuichu://退出房间
                //关闭计时器
                handler.removeCallbacks(runnable);
                dwLive.stop();
                getActivity().finish();
                break;
            case R.id.iv_headimg:
                //小窗口
                showPersonalDetailsPop();
                break;
            case R.id.tv_fayan://发言
                showChatLayout();
                break;
            case R.id.push_temp_frame:
                // A tap on the frame behind the input hides the keyboard and both chat views
                // without clearing the typed text.
                mInputMethodManager.hideSoftInputFromWindow(etFayan.getWindowToken(), 0);
                llFayanTuanchu.setVisibility(View.GONE);
                pushTempFrame.setVisibility(View.GONE);
                break;
            case R.id.ll_fayan_tuanchu:
                // Flips which of the two labels is visible. Starting from true, the first tap
                // shows ivTanpingOff and sets the flag to false.
                if (visibility_Flag1) {
                    ivTanpingOff.setVisibility(View.VISIBLE);
                    ivTanpingOn.setVisibility(View.INVISIBLE);
                    visibility_Flag1 = false;
                } else {
                    ivTanpingOff.setVisibility(View.INVISIBLE);
                    ivTanpingOn.setVisibility(View.VISIBLE);
                    visibility_Flag1 = true;
                }
                break;
            case R.id.bt_fasong:
                // Text is trimmed, so a whitespace-only message is never sent, and the field is
                // cleared only after a send.
                String msg = etFayan.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    dwLive.sendPublicChatMsg(msg);
                    etFayan.setText("");
                }
                break;

        }
    }

    /**
     * Focus in touch mode is re-enabled before requestFocus because dismissChatLayout turns it
     * off.
     */
    private void showChatLayout() {
        pushTempFrame.setVisibility(View.VISIBLE);
        llFayanTuanchu.setVisibility(View.VISIBLE);
        etFayan.setFocusableInTouchMode(true);
        etFayan.requestFocus();
        mInputMethodManager.showSoftInput(etFayan, 0);
    }

    //点击关注添加关注的人
    private void addAttention() {
        // c and uIDFirst both carry the signed-in user's id, and uIDSecond carries the host's.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("uIDFirst", MyApplication.getUID().toString());
        requestParams.addBodyParameter("uIDSecond", uid);

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {

                // The reply is parsed with fastjson. A "true" status marks the header label as
                // followed and disabled, and also the popup button if the popup has already been
                // built.
                if (JSON.parseObject(result).getString("status").equals("true")) {
                    Toast.makeText(getContext(), "请求成功", Toast.LENGTH_SHORT).show();
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setEnabled(false);
                    // 个人详情弹窗尚未打开时按钮还不存在
                    if (btGuanzhu != null) {
                        btGuanzhu.setText("已关注");
                        btGuanzhu.setBackgroundResource(R.mipmap.yiguanz_bt);
                        btGuanzhu.setTextColor(getResources().getColor(R.color.text_color_next));
                        btGuanzhu.setEnabled(false);
                    }

                } else {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }

            }
        }).getNetWork(getContext(), requestParams, Url.getAttention());
    }

    /**
     * Hides the keyboard only when the window's soft-input mode is not the hidden state and some
     * view has focus. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
     */
    private void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 个人详情
     */
    private void showPersonalDetailsPop() {
        // The popup is built once and reused. A call while it is showing dismisses it, so this
        // method toggles it.
        if (personalDetailsPop == null) {
            initpersonalDetailsPop();
        }
        if (!personalDetailsPop.isShowing()) {
            personalDetailsPop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
            // Dims the activity window while the popup is up; the dismiss listener set at build
            // time restores full opacity.
            backgroundAlpha(0.3f);
        } else {
            personalDetailsPop.dismiss();
        }
    }

    private void initpersonalDetailsPop() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = layoutInflater.inflate(R.layout.pop_zhibo_personal_details, null);

        // WRAP_CONTENT sizes the popup to its layout. A background drawable together with
        // outsideTouchable lets a tap outside close it, which fires the dismiss listener.
        personalDetailsPop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        personalDetailsPop.setAnimationStyle(R.style.PopupWindow_Menu);
        personalDetailsPop.setFocusable(true);
        personalDetailsPop.setBackgroundDrawable(new BitmapDrawable());
        personalDetailsPop.setOutsideTouchable(true);
        personalDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                backgroundAlpha(1f);
            }
        });

        //初始化控件
        ImageView ivShezhi = (ImageView) categoryView.findViewById(R.id.iv_shezhi);
        ImageView ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
        // Kept in a field so that either follow request can later mark it as followed.
        btGuanzhu = (Button) categoryView.findViewById(R.id.bt_guanzhu);
        TextView tvFanhui = (TextView) categoryView.findViewById(R.id.tv_fanhui);
        // These locals share their names with bound fields but refer to the popup's own views, not
        // the overlay's.
        ImageView ivHeadimg = (ImageView) categoryView.findViewById(R.id.iv_headimg);
        TextView tvNickname = (TextView) categoryView.findViewById(R.id.tv_nickname);
        ImageView ivSex = (ImageView) categoryView.findViewById(R.id.iv_sex);
        TextView tvLiveId = (TextView) categoryView.findViewById(R.id.tv_live_id);
        TextView tvAddress = (TextView) categoryView.findViewById(R.id.tv_address);
        TextView tvGuanzhu = (TextView) categoryView.findViewById(R.id.tv_guanzhu);
        TextView tvFans = (TextView) categoryView.findViewById(R.id.tv_fans);

        //设置控件数据
        Utils.setUserType(liveRemenDataBean.getuType(), ivHeadimg);
        if (TextUtils.isEmpty(liveRemenDataBean.getUHeadIco())) {
            ivHeadimg.setImageResource(R.mipmap.head_default_logo);
        } else {
            ImageGlideUtils.GlideCircleImg(getContext(), Utils.getPicUrl(liveRemenDataBean.getUHeadIco()), ivHeadimg);
        }

        if (TextUtils.isEmpty(liveRemenDataBean.getUNikeName())) {
            tvNickname.setText("游客");
        } else {
            tvNickname.setText(Utils.uTF8Decode(liveRemenDataBean.getUNikeName()));
        }

        // "保密" hides the sex icon, and the two known values pick an icon. Any other value leaves
        // the icon as the layout defines it.
        if ("保密".equals(liveRemenDataBean.getuSex())) {
            ivSex.setVisibility(View.GONE);
        } else if ("男".equals(liveRemenDataBean.getuSex())) {
            ivSex.setBackgroundResource(R.mipmap.xingbie_nan);
        } else if ("女".equals(liveRemenDataBean.getuSex())) {
            ivSex.setBackgroundResource(R.mipmap.xingbie_nv);
        }

        if (TextUtils.isEmpty(liveRemenDataBean.getCityName())) {
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setText(liveRemenDataBean.getCityName());
        }


        // Zero or negative counts are shown as 0.
        if (liveRemenDataBean.getUfltotal() <= 0) {
            tvGuanzhu.setText("关注：" + 0);
        } else {
            tvGuanzhu.setText("关注：" + liveRemenDataBean.getUfltotal());
        }

        if (liveRemenDataBean.getUfanstotal() <= 0) {
            tvFans.setText("粉丝：" + 0);
        } else {
            tvFans.setText("粉丝：" + liveRemenDataBean.getUfanstotal());
        }

        // Uses the same isfriend rule as the header label, so the popup and the header agree when
        // the popup is first built.
        if ("0".equals(String.valueOf(liveRemenDataBean.getIsfriend()))) {
            btGuanzhu.setText("关注");
        } else {
            btGuanzhu.setText("已关注");
            btGuanzhu.setBackgroundResource(R.mipmap.yiguanz_bt);
            btGuanzhu.setTextColor(getResources().getColor(R.color.text_color_next));
            btGuanzhu.setEnabled(false);
        }


        //控件的点击事件
        ivShezhi.setOnClickListener(new View.OnClickListener() {
            // The settings icon has a listener that does nothing.
            @Override
            public void onClick(View view) {

            }
        });
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalDetailsPop.dismiss();
            }
        });
        btGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttentionPop();
            }
        });

    }


    //点击关注添加关注的人
    private void addAttentionPop() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("uIDFirst", MyApplication.getUID().toString());
        requestParams.addBodyParameter("uIDSecond", uid);

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {

                if (JSON.parseObject(result).getString("status").equals("true")) {
                    Toast.makeText(getContext(), "请求成功", Toast.LENGTH_SHORT).show();
                    btGuanzhu.setText("已关注");
                    btGuanzhu.setBackgroundResource(R.mipmap.yiguanz_bt);
                    btGuanzhu.setTextColor(getResources().getColor(R.color.text_color_next));
                    btGuanzhu.setEnabled(false);
                    tvGuanzhu.setText("已关注");

                } else {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }

            }
        }).getNetWork(getContext(), requestParams, Url.getAttention());
    }

    /**
     * 点击观众头像详情
     */
    private void showViewerDetailsPop(HeadimgItemBean.DataBean headimgItemBean) {
        // A new popup is built on every tap so it always shows the tapped viewer's data; the field
        // then points to the latest instance.
        initviewerDetailsPop(headimgItemBean);
        if (!viewerDetailsPop.isShowing()) {
            viewerDetailsPop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.3f);
        } else {
            viewerDetailsPop.dismiss();
        }
    }

    private void initviewerDetailsPop(HeadimgItemBean.DataBean headimgItemBean) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the popup window, not a view group, hosts this
        // layout.
        View categoryView = layoutInflater.inflate(R.layout.pop_live_viewer_details, null);

        viewerDetailsPop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewerDetailsPop.setAnimationStyle(R.style.PopupWindow_Menu);
        viewerDetailsPop.setFocusable(true);
        viewerDetailsPop.setBackgroundDrawable(new BitmapDrawable());
        viewerDetailsPop.setOutsideTouchable(true);
        viewerDetailsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                backgroundAlpha(1f);
            }
        });

        //初始化控件
        ImageView ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
        ImageView ivHeadimg = (ImageView) categoryView.findViewById(R.id.iv_headimg);
        TextView tvNickname = (TextView) categoryView.findViewById(R.id.tv_nickname);
        TextView tvAddress = (TextView) categoryView.findViewById(R.id.tv_address);
        TextView tvGuanzhu = (TextView) categoryView.findViewById(R.id.tv_guanzhu);
        TextView tvFans = (TextView) categoryView.findViewById(R.id.tv_fans);
        ImageView ivSex = (ImageView) categoryView.findViewById(R.id.iv_sex);

        //设置控件数据
        Utils.setUserType(headimgItemBean.getUType(), ivHeadimg);
        if (TextUtils.isEmpty(headimgItemBean.getUHeadIco())) {
            ivHeadimg.setImageResource(R.mipmap.head_default_logo);
        } else {
            ImageGlideUtils.GlideCircleImg(getContext(), Utils.getPicUrl(headimgItemBean.getUHeadIco()), ivHeadimg);
        }

        if (TextUtils.isEmpty(headimgItemBean.getUNikeName())) {
            tvNickname.setText("游客");
        } else {
            tvNickname.setText(Utils.uTF8Decode(headimgItemBean.getUNikeName()));
        }
        // Logs the raw, still-encoded nickname.
        Log.i("getUNikeName", String.valueOf(headimgItemBean.getUNikeName()));

        // Viewers take their address from UCreateCity, while the host popup uses CityName.
        if (TextUtils.isEmpty(headimgItemBean.getUCreateCity())) {
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setText(headimgItemBean.getUCreateCity());
        }

        if ("保密".equals(headimgItemBean.getUSex())) {
            ivSex.setVisibility(View.GONE);
        } else if ("男".equals(headimgItemBean.getUSex())) {
            ivSex.setBackgroundResource(R.mipmap.xingbie_nan);
        } else if ("女".equals(headimgItemBean.getUSex())) {
            ivSex.setBackgroundResource(R.mipmap.xingbie_nv);
        }

        // Negative or zero counts display as 0, the same as in the host popup.
        if (headimgItemBean.getUFlTotal() <= 0) {
            tvGuanzhu.setText("关注：" + 0);
        } else {
            tvGuanzhu.setText("关注：" + headimgItemBean.getUFlTotal());
        }

        if (headimgItemBean.getUFansTotal() <= 0) {
            tvFans.setText("粉丝：" + 0);
        } else {
            tvFans.setText("粉丝：" + headimgItemBean.getUFansTotal());
        }

        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing here also restores window opacity through the dismiss listener.
                viewerDetailsPop.dismiss();
            }
        });


    }


    /**
     * 分享
     */
    private void showSharePop() {
        // Built once and reused, and toggled like the host popup.
        if (sharePop == null) {
            initSharePop();
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(rlZhiboLayout, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.3f);
        } else {
            sharePop.dismiss();
        }
    }

    private void initSharePop() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = layoutInflater.inflate(R.layout.pop_zhibo_share, null);

        sharePop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePop.setAnimationStyle(R.style.PopupWindow_Menu);
        sharePop.setFocusable(true);
        sharePop.setBackgroundDrawable(new BitmapDrawable());
        sharePop.setOutsideTouchable(true);
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                backgroundAlpha(1f);
            }
        });

        //初始化控件
        ImageView ivGuanbi = (ImageView) categoryView.findViewById(R.id.iv_guanbi);
        // The four share labels each pass a fixed request code, 0 to 3, into the permission flow.
        TextView tvWeixin = (TextView) categoryView.findViewById(R.id.tv_weixin);
        TextView tvPengyouq = (TextView) categoryView.findViewById(R.id.tv_pengyouq);
        TextView tvqq = (TextView) categoryView.findViewById(R.id.tv_qq);
        TextView tvWeibo = (TextView) categoryView.findViewById(R.id.tv_weibo);

        //控件的点击事件
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePop.dismiss();
            }
        });
        // The thumbnail is created once when the popup is built and shared by all four share
        // actions.
        image = new UMImage(getActivity(), R.mipmap.logo_drive);//资源文件
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission(0);
            }
        });
        tvPengyouq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission(1);
            }
        });
        tvqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission(2);
            }
        });
        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermission(3);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque). The
     * popups use 0.3 to dim the screen behind them and 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    //申请权限
    public void getPermission(int permissionType) {
        // The request code carries the chosen share target through the permission request and back
        // into onEasyPermissionGranted.
        EasyPermission.with(this)
                .addRequestCode(permissionType)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // Each branch builds the same web link, shareIp followed by "tag=live&oid=" and the room
        // id, with the same title, thumbnail and description. Only the SHARE_MEDIA platform
        // differs: code 0 uses the first, 1 the second, and so on.
        if (requestCode == 0) {
            UMWeb web = new UMWeb(Url.shareIp + "tag=live&oid=" + roomId);
            web.setTitle("快来看直播");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("欢迎使用微自驾");//描述
            //分享的平台
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
            // sharePop is set at this point, because these codes come only from the share popup's
            // buttons.
            sharePop.dismiss();
        }

        if (requestCode == 1) {
            UMWeb web = new UMWeb(Url.shareIp + "tag=live&oid=" + roomId);
            web.setTitle("快来看直播");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("欢迎使用微自驾");//描述
            //分享的平台
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
            sharePop.dismiss();
        }

        // Code 2 follows the same steps as codes 0 and 1 with its own platform constant.
        if (requestCode == 2) {
            UMWeb web = new UMWeb(Url.shareIp + "tag=live&oid=" + roomId);
            web.setTitle("快来看直播");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("欢迎使用微自驾");//描述
            //分享的平台
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
            sharePop.dismiss();
        }

        // Code 3 is the last share target; a code outside 0 to 3 matches no branch and shares
        // nothing.
        if (requestCode == 3) {
            UMWeb web = new UMWeb(Url.shareIp + "tag=live&oid=" + roomId);
            web.setTitle("快来看直播");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("欢迎使用微自驾");//描述
            //分享的平台
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
            sharePop.dismiss();
        }

    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // Passes the denied permissions and a prompt to go to settings to EasyPermission's
        // never-ask-again check.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                "没有授权，请去设置该权限！",
                perms);
    }

    /**
     * Reports the outcome of a share with a toast naming the platform; the start callback is left
     * empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is logged before the success toast.
            Log.d("plat", "platform" + platform);
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error cause is logged only when a throwable is supplied.
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share only shows a toast; the share popup was already dismissed when the
            // share began.
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
