/*
 * Base activity that builds a shared screen frame. It inflates activity_base, then keeps, removes
 * or replaces the title bar according to getTitlebarResId, and adds the subclass's getContentView
 * layout to the content frame. Subclasses supply the content layout and may override the title
 * choice and the left and right click handlers. The title, right-text and visibility setters act
 * only on the built-in title bar. While alive, each instance is subscribed on the default
 * EventBus, and a ConflictLoginEvent shows a logout popup whose confirm clears the stored login
 * and opens LoginActivity.
 */
package com.fenmedor.drive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseUI extends FragmentActivity {

    /**
     * leftBtn, rightMenu and tv_base_title are assigned only when getTitlebarResId returns 0;
     * otherwise they stay null, which is why every setter below checks for null first.
     */
    private ImageView leftBtn;
    private TextView rightMenu;
    /**
     * Holds the built-in bar, the inflated custom bar, or null when getTitlebarResId returns 1.
     */
    private View titlebar;
    private ViewGroup contentview;
    private TextView tv_base_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_base);
        // Paired with the unregister call in onDestroy; while registered, every live BaseUI
        // receives each posted ConflictLoginEvent, not just the front one.
        EventBus.getDefault().register(this);

        // 0 keeps the built-in bar from activity_base, 1 drops it, and any other value is treated
        // as a layout resource that replaces it; the value is read only here, during onCreate.
        int titlebarResId = getTitlebarResId();
        if(titlebarResId == 0){
            titlebar = findViewById(R.id.rl_base_titlebar);
            leftBtn = (ImageView) findViewById(R.id.iv_base_back);
            rightMenu = (TextView) findViewById(R.id.tv_base_menu);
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
            // Removes the first child of ll_base_view, the same slot a custom bar is inserted into
            // below, so the screen has no title bar and getTitlebar returns null.
            view.removeViewAt(0);
        }else {
            LinearLayout view = (LinearLayout) findViewById(R.id.ll_base_view);
            view.removeViewAt(0);
            // The custom bar fills the width and takes its height from DensityUtils.dp2px(this,
            // 50); its root's own layout size is ignored because it is inflated without a parent.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this,50));
            ViewGroup titleView = (ViewGroup)View.inflate(this, titlebarResId, null);
            view.addView(titleView, 0, lp);
            titlebar = titleView;
        }

        contentview = (ViewGroup) findViewById(R.id.fl_base_contentview);
        // getContentView must return a valid layout id; the inflated view becomes a child of
        // fl_base_contentview.
        contentview.addView(View.inflate(this,getContentView(),null));

    }

    protected int getTitlebarResId(){
        return 0;
    }

    protected void onClickLeft() {
        finish();
    }

    /**
     * Empty by default, so tapping the right menu does nothing until a subclass overrides this.
     */
    protected void onClickRight() {

    }

    /**
     * The Boolean is unboxed, so it must not be null; hiding uses GONE, which also gives up the
     * button's space.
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
     * This overloads rather than overrides Activity.setTitle(CharSequence): a String argument
     * lands here and sets tv_base_title, and is silently ignored when a custom or no title bar is
     * in use.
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



    //单点登录后，将当前页面销毁，跳转到登录页面，重新登陆。
    @Subscribe
    //处理ConflictLoginEvent事件
    public void onEvent(ConflictLoginEvent conflictLoginEvent) {
        //加载自定义的总的popUpWindow
        LoginOutPop pop = new LoginOutPop(this);
        // The confirm handler tears down the session in order: cached user cleared, chat logout,
        // stored login keys removed, MainActivity finished, LoginActivity started, then this
        // activity finished.
        pop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                //清除缓存
                MyApplication.saveUserCacheBean(null);

                //退出聊天服务器
                EMChatManager.getInstance().logout();
                // JumpActivity reads Login and UserInfo to restore a user, so these keys must all
                // be removed or the next link would log the old user back in.
                SPUtils.remove(BaseUI.this, "uTel");
                SPUtils.remove(BaseUI.this, "Login");
                SPUtils.remove(BaseUI.this, "UserInfo");
                SPUtils.remove(BaseUI.this, "Tag");
                //销毁首页
                MainActivity.mainActivity.finish();
                Intent loginIntent = new Intent(BaseUI.this, LoginActivity.class);
                startActivity(loginIntent);
                BaseUI.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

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
