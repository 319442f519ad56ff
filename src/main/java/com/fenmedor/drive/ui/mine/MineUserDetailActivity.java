/*
 * Shows one user's profile, either a fixed visitor card or data fetched from the server. onCreate
 * makes the status bar transparent, inflates and binds the layout, and reads the "uId" and
 * "focusTag" extras. For uid "0" it fills the visitor card at once. For any other uid it shows a
 * shared loading dialog, requests the user, parses the JSON reply into dataBean and redraws
 * through initData. Clicks lead to back, follow, the follow list or chat. A ConflictLoginEvent
 * offers a popup that clears the session and opens login. The EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.FocusResultBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.bean.mine.UserDetailBean;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineUserDetailActivity extends Activity {

    @Bind(R.id.iv_mineuser_back)
    ImageView ivMineuserBack;
    @Bind(R.id.rl_mineuser_titlebar)
    RelativeLayout rlMineuserTitlebar;
    @Bind(R.id.bt_mineuser_sendchat)
    Button btMineuserSendchat;
    @Bind(R.id.iv_mineuser_head)
    ImageView iv_mineuser_head;
    @Bind(R.id.tv_mineuser_nickname)
    TextView tv_mineuser_nickname;
    @Bind(R.id.tv_mineuser_city)
    TextView tv_mineuser_city;
    @Bind(R.id.tv_mineuser_sign)
    TextView tv_mineuser_sign;
    @Bind(R.id.tv_focus)
    TextView tv_focus;
    @Bind(R.id.tv_mineuser_focus)
    TextView tv_mineuser_focus;
    @Bind(R.id.tv_mineuser_fans)
    TextView tv_mineuser_fans;
    @Bind(R.id.tv_mineuser_zan)
    TextView tv_mineuser_zan;
    @Bind(R.id.tv_mineuser_cartype)
    TextView tv_mineuser_cartype;
    @Bind(R.id.iv_mineuser_rank)
    ImageView iv_mineuser_rank;
    @Bind(R.id.ll_focus)
    LinearLayout ll_focus;
    /**
     * Stays 0 when the system dimension can't be found, and then the title bar gets no extra
     * margin.
     */
    private int statusBarHeight;

    private String uid;
    private String focusTag;
    /**
     * Starts as an empty bean rather than null, so clicks on follow-list or chat before the
     * request returns read the bean's defaults instead of failing.
     */
    private UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();
    /**
     * Read once at creation; later changes to the chat login state are not seen by the chat
     * button.
     */
    private boolean isLoginHx;
    /**
     * A single loading dialog is shared by the profile request and the follow request, and every
     * callback dismisses it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏的透明色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag has to be cleared, otherwise it overrides the status bar color
            // set below.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These flags let the content draw under the status bar; initTitlleBar then pushes the
            // title bar down to make room for it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }


        //得到状态栏的高度，方便于设置态的占位布局
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so only a positive id is looked
        // up.
        if (resourceId > 0)
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        setContentView(R.layout.mine_userdetail);

        dialog=BaseDialog.createLoadingDialog(MineUserDetailActivity.this,"正在加载中。。。",false);

        // Binding must come after setContentView, because every bound view is required and is
        // found in the inflated layout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        isLoginHx = MyApplication.getIsLoginHx();
        // The string "0" marks a visitor. A missing extra gives null, which does not equal "0" and
        // so takes the network path.
        uid = getIntent().getStringExtra("uId");
        focusTag = getIntent().getStringExtra("focusTag");

        // Runs after binding because it changes rlMineuserTitlebar's layout params.
        initTitlleBar();
        //获取用户信息
        if ("0".equals(uid)) {
            // A visitor has no server record, so the card is filled from fixed values without a
            // request.
            initData();
        } else {
            dialog.show();
            // Both callbacks dismiss the dialog first, so it closes whether the request succeeds
            // or fails.
            AllNetWorkRequest.getUserFriendShip(MineUserDetailActivity.this, uid, new AllNetWorkRequest.OnOperation() {
                @Override
                public void onSuccessOperation(String tag, String result) {
                    dialog.dismiss();
                    getUserFriendShipSuccess(tag, result);
                }
                @Override
                public void onErrorOperation(String tag, String result) {
                    dialog.dismiss();
                    Toast.makeText(MineUserDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    /**
     * 处理冲突登录的回调方法
     */
    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event) {
        // The popup only clears the session when the user picks its logout action; until then this
        // screen stays open.
        LoginOutPop loginOutPop = new LoginOutPop(this);
        loginOutPop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                // Clears the cached user, then logs out of chat, then removes the stored login
                // keys, so nothing from the old session is reused.
                MyApplication.saveUserCacheBean(null);

                //环信退出登录
                EMChatManager.getInstance().logout();

                SPUtils.remove(MineUserDetailActivity.this, "uTel");
                SPUtils.remove(MineUserDetailActivity.this, "Login");
                SPUtils.remove(MineUserDetailActivity.this, "UserInfo");
                SPUtils.remove(MineUserDetailActivity.this, "Tag");


                //关闭Mainactivity
                MainActivity.mainActivity.finish();

                //跳转activity
                Intent mintent3 = new Intent(MineUserDetailActivity.this, LoginActivity.class);
                startActivity(mintent3);

                finish();
            }
        });
    }

    /**
     * Fills the views from dataBean, or from fixed visitor values when uid is "0", and is safe to
     * call again after new data arrives.
     */
    private void initData() {
        if ("0".equals(uid)) {
            ImageGlideUtils.GlideCircleImg(this, R.mipmap.visitor_logo, iv_mineuser_head);
            Utils.setUserType("1", iv_mineuser_head);
            tv_mineuser_nickname.setText("游客");
            tv_mineuser_city.setText("请注册");
            tv_mineuser_sign.setText("请注册");
            // A visitor can't follow anyone, so the follow button is removed from the layout.
            tv_focus.setVisibility(View.GONE);
            tv_mineuser_focus.setText("0");
            tv_mineuser_fans.setText("0");
            tv_mineuser_zan.setText("0");
            tv_mineuser_cartype.setText("");
            // The visitor badge is set as the background, while the server path below sets the
            // image instead.
            iv_mineuser_rank.setBackgroundResource(R.mipmap.mine_renzheng_yellow);
        } else {
            //头像
            if (TextUtils.isEmpty(dataBean.getUHeadIco())) {
                iv_mineuser_head.setImageResource(R.mipmap.mine_head);
            } else {
                ImageGlideUtils.GlideCircleImg(this, Utils.getPicUrl(dataBean.getUHeadIco()), iv_mineuser_head);
            }
            //头像右下角加上用户等级
            Utils.setUserType(dataBean.getUType(), iv_mineuser_head);

            //昵称
            if (TextUtils.isEmpty(dataBean.getUNikeName())) {
                tv_mineuser_nickname.setText("用户");
            } else {
                tv_mineuser_nickname.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
            }

            //城市
            if (TextUtils.isEmpty(dataBean.getUCreateCity())) {
                tv_mineuser_city.setVisibility(View.INVISIBLE);
            } else {
                tv_mineuser_city.setText(dataBean.getUCreateCity());
            }

            // 签名
            if (TextUtils.isEmpty(dataBean.getUSignMy())) {
                tv_mineuser_sign.setText(" ");
            } else {
                tv_mineuser_sign.setText(Utils.uTF8Decode(dataBean.getUSignMy()));
            }

            //关注按钮显示隐藏
            if (uid.equals(MyApplication.getUserCacheBean().getUID() + "")) {
                tv_focus.setVisibility(View.GONE);
            } else {
                // An empty flag hides the button, "noAttention" shows it and "isAttention" hides
                // it. Any other value leaves the visibility from the layout.
                if (TextUtils.isEmpty(dataBean.getIsAttention())) {
                    tv_focus.setVisibility(View.GONE);
                } else {
                    if ("noAttention".equals(dataBean.getIsAttention())) {
                        tv_focus.setVisibility(View.VISIBLE);
                    } else if ("isAttention".equals(dataBean.getIsAttention())) {
                        tv_focus.setVisibility(View.GONE);
                    }
                }
            }

            //关注数
            if (dataBean.getUFlTotal() <= 0) {
                tv_mineuser_focus.setText("0");
            } else {
                tv_mineuser_focus.setText(dataBean.getUFlTotal() + "");
            }

            //粉丝数
            if (dataBean.getUFansTotal() <= 0) {
                tv_mineuser_fans.setText("0");
            } else {
                tv_mineuser_fans.setText(dataBean.getUFansTotal() + "");
            }

            //获赞数
            if (dataBean.getUZan() <= 0) {
                tv_mineuser_zan.setText("0");
            } else {
                tv_mineuser_zan.setText(dataBean.getUZan() + "");
            }

            //汽车品牌型号
            if (TextUtils.isEmpty(dataBean.getUCarBrand())) {
                if (TextUtils.isEmpty(dataBean.getUCarModel())) {
                    tv_mineuser_cartype.setText("");
                } else {
                    tv_mineuser_cartype.setText(dataBean.getUCarModel());
                }
            } else {
                if (TextUtils.isEmpty(dataBean.getUCarModel())) {
                    tv_mineuser_cartype.setText(dataBean.getUCarBrand());
                } else {
                    tv_mineuser_cartype.setText(dataBean.getUCarBrand() + dataBean.getUCarModel());
                }
            }

            //用户等级
            if (!TextUtils.isEmpty(dataBean.getUType())) {
                String UType = dataBean.getUType();
                if (!TextUtils.isEmpty(UType)) {
                    if ("1".equals(UType)) {
                        iv_mineuser_rank.setImageResource(R.mipmap.mine_renzheng_yellow);
                    } else if ("2".equals(UType)) {
                        iv_mineuser_rank.setImageResource(R.mipmap.mine_renzheng_blue);
                    } else if ("3".equals(UType)) {
                        iv_mineuser_rank.setImageResource(R.mipmap.mine_renzheng_red);
                    } else if ("4".equals(UType)) {
                        iv_mineuser_rank.setImageResource(R.mipmap.mine_renzheng_green);
                    }
                } else {
                    iv_mineuser_rank.setBackgroundResource(R.mipmap.mine_renzheng_yellow);
                }
            }
        }
        // Bold is applied on both paths, so the nickname is bold for visitors and real users
        // alike.
        tv_mineuser_nickname.getPaint().setFakeBoldText(true);
    }

    /**
     * On Lollipop and above the content draws under the transparent status bar, so the title bar
     * is moved down by statusBarHeight to stay below it.
     */
    private void initTitlleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMineuserTitlebar.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            rlMineuserTitlebar.setLayoutParams(layoutParams);
        }
    }

    /**
     * The annotation's four ids match the four views the binder gives listeners, so every click
     * routes here and is told apart by id.
     */
    @OnClick({R.id.iv_mineuser_back, R.id.tv_focus, R.id.ll_focus, R.id.bt_mineuser_sendchat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mineuser_back:
                finish();
                break;
            case R.id.tv_focus:
                // The logged-in UID is compared as a string; "0" means the viewer is a visitor,
                // who is asked to log in instead of following.
                if ("0".equals(MyApplication.getUID() + "")) {
                    showPopwindow();
                } else {
                    //关注
                    dialog.show();
                    // Sends a follow request for the profile being shown; the button stays until
                    // the reply is handled in getChooseFocusSuccess.
                    AllNetWorkRequest.getChooseFocus(MineUserDetailActivity.this, uid, new AllNetWorkRequest.OnOperation() {
                        @Override
                        public void onSuccessOperation(String tag, String result) {
                            dialog.dismiss();
                            getChooseFocusSuccess(tag, result);
                        }
                        @Override
                        public void onErrorOperation(String tag, String result) {
                            dialog.dismiss();
                            Toast.makeText(MineUserDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                        }

                    });

                }
                break;
            case R.id.ll_focus:
                //跳转到关注列表
                if (TextUtils.equals(focusTag, "focus")) {
                    Intent intent = new Intent(MineUserDetailActivity.this, MineFocusUI.class);
                    intent.putExtra("focusTag", focusTag);
                    intent.putExtra("focusUid", dataBean.getUID() + "");
                    startActivity(intent);
                }
                break;
            case R.id.bt_mineuser_sendchat:
                //跳转到聊天页面
                if (isLoginHx) {
                    String nicknameHX = dataBean.getUNikeName();
                    String headIcoHx = dataBean.getUHeadIco();
                    // With no chat id on the shown user, chat is refused with a toast and the
                    // method returns before building an intent.
                    if (TextUtils.isEmpty(dataBean.getHxID())) {
                        Toast.makeText(MineUserDetailActivity.this, "对方不可聊天", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(MineUserDetailActivity.this, MineChatUI.class);
                    intent.putExtra("chatType", 1);
                    //传入对方环信id
                    intent.putExtra("userId", dataBean.getHxID());
                    //传入对方昵称，头像
                    intent.putExtra("nikename", nicknameHX);
                    intent.putExtra("headIco", headIcoHx);
                    startActivity(intent);
                } else {
                    Toast.makeText(MineUserDetailActivity.this, "请联系管理员", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //关注联网成功后的回调方法
    public void getChooseFocusSuccess(String tag, String result) {
        // The reply is expected as JSON with a string status; only "true" counts as success.
        Log.i("getChooseFocus", result);
        Gson gson = new Gson();
        FocusResultBean focusResultBean = gson.fromJson(result, FocusResultBean.class);
        String status = focusResultBean.getStatus();
        //如果成功，页面关注按钮消失，本地缓存的自己的关注数加1；如果失败，按钮正常显示，并显示失败
        if ("true".equals(status)) {
            UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
            // Adds one to the in-memory cached follow count, so 5 becomes 6. The shown user's fan
            // counter on this screen is not changed.
            long ufltotal = userCacheBean.getUFlTotal() + 1;
            userCacheBean.setUFlTotal(ufltotal);
            //关注按钮消失
            tv_focus.setVisibility(View.GONE);
        } else {
            // On failure the button stays visible so the user can tap follow again.
            tv_focus.setVisibility(View.VISIBLE);
            Toast.makeText(MineUserDetailActivity.this, "服务器错误，关注失败！", Toast.LENGTH_SHORT).show();
        }
    }

    //获取用信息联网成功后的回调方法
    public void getUserFriendShipSuccess(String tag, String result) {
        Log.i("getUserList", result);
        Gson gson = new Gson();
        // The reply is parsed into UserDetailBean; only status "true" replaces dataBean.
        UserDetailBean userDetailBean = gson.fromJson(result, UserDetailBean.class);
        String status = userDetailBean.getStatus();
        if ("true".equals(status)) {
            // Replacing dataBean before initData lets the redraw and later clicks all read the new
            // user.
            dataBean = userDetailBean.getData();
            initData();
        } else {
            Toast.makeText(MineUserDetailActivity.this, "服务器错误，获取用户信息失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so conflict events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Builds the login prompt given to visitors and wires its cancel and go-to-login buttons.
     */
    private void showPopwindow() {
        final GoLoginPop goLoginPop = new GoLoginPop(this);
        goLoginPop.setViewClickListener(new GoLoginPop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                if (goLoginPop != null) {
                    goLoginPop.dismiss();
                }
            }

            @Override
            public void goLoginClick() {
                // The popup is dismissed before leaving, so it is not still attached to the
                // finishing activity.
                goLoginPop.dismiss();
                Intent intent = new Intent(MineUserDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing means the user does not come back to this visitor-state profile after
                // logging in.
                finish();
            }
        });


    }
}
