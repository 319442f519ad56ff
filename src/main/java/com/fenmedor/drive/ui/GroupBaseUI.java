/*
 * Base activity for group chat screens: it builds the same title bar and content frame from
 * activity_base and handles ConflictLoginEvent on the default EventBus the same way. It also
 * registers a FinishBroadcastReceiver for the FINISH action and, once initListener is called with
 * a group id, a GroupListener on EMGroupManager. When this user is removed from that group or the
 * group is destroyed, the listener shows a notice popup whose confirm broadcasts FINISH. onDestroy
 * undoes the receiver, group listener and EventBus registrations.
 */
package com.fenmedor.drive.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.chat.ui.EaseGroupRemoveListener;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.pop.ExitGroupNoticePop;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.receiver.FinishBroadcastReceiver;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class GroupBaseUI extends FragmentActivity {

    /**
     * leftBtn and rightMenu are set only in the default title branch of onCreate and stay null
     * otherwise, hence the null checks in the setters.
     */
    private ImageView leftBtn;
    private TextView rightMenu;
    private View titlebar;
    private ViewGroup contentview;
    /**
     * One receiver per activity instance; unregisterReceiver throws if the receiver was never
     * registered, so the register call in onCreate and the unregister in onDestroy must stay
     * paired.
     */
    private FinishBroadcastReceiver broadcastReceiver = new FinishBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_base);

        int titlebarResId = getTitlebarResId();
        if(titlebarResId == 0){
            titlebar = findViewById(R.id.rl_base_titlebar);
            leftBtn = (ImageView) findViewById(R.id.iv_base_back);
            rightMenu = (TextView) findViewById(R.id.tv_base_menu);
            // tv_base_title is declared further down the class, but as a field it is usable here.
            tv_base_title = (TextView) findViewById(R.id.tv_base_title);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLeft();
                }
            });

            rightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickRight();
                }
            });
        }else if(titlebarResId == 1) {
            LinearLayout view = (LinearLayout) findViewById(R.id.ll_base_view);
            view.removeViewAt(0);
        }else {
            LinearLayout view = (LinearLayout) findViewById(R.id.ll_base_view);
            view.removeViewAt(0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this,50));
            ViewGroup titleView = (ViewGroup)View.inflate(this, titlebarResId, null);
            view.addView(titleView, 0, lp);
            titlebar = titleView;
        }

        contentview = (ViewGroup) findViewById(R.id.fl_base_contentview);
        contentview.addView(View.inflate(this,getContentView(),null));
        // Registration comes after layout setup here, so an exception while inflating leaves the
        // activity unsubscribed.
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        // This action string must match the one GroupListener below broadcasts. Every live GroupBaseUI
        // registers for it, so one broadcast reaches all of them.
        filter.addAction("FINISH");
        registerReceiver(broadcastReceiver,filter);


    }
    @Override
    protected void onDestroy() {

        // Teardown undoes the three registrations made by this activity: broadcast receiver, group
        // listener and EventBus subscription.
        unregisterReceiver(broadcastReceiver);

        // groupListener stays null unless initListener was called, so screens that never watched a
        // group skip this removal.
        if(groupListener != null){
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }



    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event){
        // Same session teardown as in BaseUI: on confirm the cached user, chat login and stored
        // login keys are cleared, MainActivity is finished and LoginActivity is started.
        final LoginOutPop pop = new LoginOutPop(this);
        pop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                //清除缓存
                MyApplication.saveUserCacheBean(null);

                //退出聊天服务器
                EMChatManager.getInstance().logout();
                // These four keys are the stored login state that JumpActivity reads back, so all
                // must go.
                SPUtils.remove(GroupBaseUI.this, "uTel");
                SPUtils.remove(GroupBaseUI.this, "Login");
                SPUtils.remove(GroupBaseUI.this, "UserInfo");
                SPUtils.remove(GroupBaseUI.this, "Tag");
                //销毁首页
                MainActivity.mainActivity.finish();
                Intent loginIntent = new Intent(GroupBaseUI.this, LoginActivity.class);
                startActivity(loginIntent);
                GroupBaseUI.this.finish();
            }
        });
    }

    /**
     * The only group listener this activity removes in onDestroy.
     */
    private GroupListener groupListener;

    /**
     * Call at most once and with a non-null id: a second call overwrites groupListener, so only
     * the last listener is removed in onDestroy, and the id is compared with equals in every
     * callback.
     */
    public void initListener(String toChatUsername){
        //注册一个监听器
        groupListener = new GroupListener(toChatUsername);
        EMGroupManager.getInstance().addGroupChangeListener(groupListener);
    }

    /**
     * Callbacks are filtered by toChatUsername, the group id given to initListener; events for
     * other groups are ignored.
     */
    class GroupListener extends EaseGroupRemoveListener {

        private String toChatUsername;

        public GroupListener(String toChatUsername) {
            this.toChatUsername = toChatUsername;
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            // The popup is built on this activity's UI thread, since it works with views.
            runOnUiThread(new Runnable() {
                public void run() {
                    // With toChatUsername "g1", a removal from group "g2" shows nothing, while a
                    // removal from "g1" shows the notice.
                    if(toChatUsername.equals(groupId)){
                        Log.i("onUserRemoved","onUserRemoved");
                        // Nothing closes until the popup's confirm is tapped; that handler is the
                        // only place the FINISH broadcast is sent.
                        ExitGroupNoticePop pop  = new ExitGroupNoticePop(GroupBaseUI.this,"您已被移出此群！");
                        pop.setViewClickListener(new ExitGroupNoticePop.OnViewClickListener() {
                            @Override
                            public void comfirmClick() {
                                //移除退群
                                Intent intent = new Intent();
                                intent.setAction("FINISH");
                                // The intent carries no group id, so receivers cannot tell which
                                // group or event caused it.
                                sendBroadcast(intent);
                            }
                        });

                    }
                }
            });
        }

        @Override
        public void onGroupDestroy(final String groupId, String groupName) {
            // Same flow as onUserRemoved, with the dissolved-group message instead.
            runOnUiThread(new Runnable() {
                public void run() {
                    if(toChatUsername.equals(groupId)){
                        Log.i("onGroupDestroy","onGroupDestroy");
                        ExitGroupNoticePop pop  = new ExitGroupNoticePop(GroupBaseUI.this,"该群已被解散！");
                        pop.setViewClickListener(new ExitGroupNoticePop.OnViewClickListener() {
                            @Override
                            public void comfirmClick() {
                                //解散
                                Intent intent = new Intent();
                                intent.setAction("FINISH");
                                sendBroadcast(intent);
                            }
                        });
                    }
                }
            });
        }
    }

    protected int getTitlebarResId(){
        return 0;
    }

    protected void onClickLeft() {
        finish();
    }

    protected void onClickRight() {

    }

    /**
     * The Boolean is unboxed, so a null argument throws.
     */
    public void setLeftBtnVisible(Boolean i){
        if(leftBtn != null){
            if(i){
                leftBtn.setVisibility(View.VISIBLE);
            }else{
                leftBtn.setVisibility(View.GONE);
            }
        }
    }

    public void setRightBtnVisible(Boolean i){
        if(rightMenu != null){
            if(i){
                rightMenu.setVisibility(View.VISIBLE);
            }else{
                rightMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assigned only in the default title branch of onCreate; null for custom or absent title bars.
     */
    private TextView tv_base_title;
    /**
     * An overload, not an override of Activity.setTitle(CharSequence): a String argument comes
     * here and is ignored when tv_base_title is null.
     */
    public void setTitle(String title){
        if(tv_base_title != null){
            tv_base_title.setText(title);
        }
    }

    public void setRtTitle(String title){
        if(rightMenu != null){
            rightMenu.setText(title);
        }
    }

    public View getTitlebar(){
        return titlebar;
    }

    protected abstract int getContentView();

    public void showToast(String text){
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId){
        Toast.makeText(this,resId,Toast.LENGTH_SHORT).show();
    }


    /*重写finish，子页面要处理其他事情，也可以重写finish，在方法体中处理*/
    @Override
    public void finish() {
        super.finish();
    }
    /*重写startActivity，子页面要处理其他事情，也可以重写startActivity，在方法体中处理*/
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
    /*重写startActivityForResult，子页面要处理其他事情，也可以重写startActivityForResult，在方法体中处理*/
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
    /*统一管理活动的生命周期方法，子页面要处理其他事情，也可以重写onResume处理其他事情，调用super.onResume()，执行父类的这个方法*/
    @Override
    protected void onResume() {
        super.onResume();
    }
    /*统一管理活动的生命周期方法，子页面要处理其他事情，也可以重写onPause处理其他事情，调用super.onPause()，执行父类的这个方法*/
    @Override
    protected void onPause() {
        super.onPause();
    }

}
