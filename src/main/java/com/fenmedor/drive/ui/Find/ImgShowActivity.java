/*
 * Full-screen image viewer that pages through either local images or server image URLs passed in
 * the launching intent. onCreate picks the adapter, sets the starting page and the "n/total"
 * indicator, then registers itself as page listener so onPageSelected keeps the indicator and
 * address text in step with swiping. It also listens on EventBus for a conflicting-login event, so
 * registration in onCreate must be matched by the unregister in onDestroy. The current page is
 * saved and restored across recreation.
 */
package com.fenmedor.drive.ui.Find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.find.ImgShowAdapter;
import com.fenmedor.drive.adapter.find.PicUrlShowAdapter;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.views.HackyViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImgShowActivity extends FragmentActivity implements
    ViewPager.OnPageChangeListener {
    @Bind(R.id.pager)
    HackyViewPager pager;//图片显示
    @Bind(R.id.indicator)
    TextView indicator;//标记
    @Bind(R.id.tv_address)
    TextView tvAddress;
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Bundle key under which onSaveInstanceState stores the visible page and onCreate reads it
     * back.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Index of the tapped image, taken from the intent and later overridden by a saved state
     * position.
     */
    private int positionImg;//点击的是哪张图片
    private ArrayList<ImgBean> imgList;
    private ArrayList<String> picUrl;//得到的服务器上的图片地址的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_show_activity);
        EventBus.getDefault().register(this);
        // Binding has to happen before any use of pager, indicator or tvAddress below, since those
        // fields are null until then.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        imgList = intent.getParcelableArrayListExtra("imgList");//得到的是本地的图片
        positionImg = intent.getIntExtra("positionImg", 0);
        // A type of 1 hides the page counter; any other value, including the default 0 when the
        // extra is missing, shows it.
        int type = intent.getIntExtra("type", 0);
        if(type==1){
            indicator.setVisibility(View.GONE);
        }else{
            indicator.setVisibility(View.VISIBLE);
        }
        picUrl = intent.getStringArrayListExtra("picUrl");//得到的服务器上的图片地址的集合

        // When both lists are present the URL adapter set further down replaces this one, though
        // the address text set here remains.
        if(imgList!=null){
            ImgShowAdapter mAdapter = new ImgShowAdapter(getSupportFragmentManager(), imgList);
            pager.setAdapter(mAdapter);
            // The addition runs before the string concatenation, so positionImg 2 with five images
            // shows "3/5".
            indicator.setText(positionImg+1 + "/" + imgList.size());
            String imgAddress = imgList.get(positionImg).getImgAddress();
            if(!TextUtils.isEmpty(imgAddress)){
                tvAddress.setText(imgAddress);
            }
        }
        if(picUrl!=null){
            PicUrlShowAdapter picUrlShowAdapter = new PicUrlShowAdapter(getSupportFragmentManager(), picUrl);
            pager.setAdapter(picUrlShowAdapter);
            indicator.setText(positionImg+1 + "/" + picUrl.size());
        }

        // The page is set before the listener is attached, so onPageSelected does not run for the
        // first page, which is why the indicator and address were filled in by hand above.
        pager.setCurrentItem(positionImg);
        pager.setOnPageChangeListener(this);

        // A restored position wins over the intent's index; the listener is attached by now, so
        // this jump updates the indicator through onPageSelected.
        if (savedInstanceState != null) {
            positionImg = savedInstanceState.getInt(STATE_POSITION);
            pager.setCurrentItem(positionImg);
        }

        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually on screen, not positionImg, which only holds the starting index.
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    private void initData() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("pager", position + "===");
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("pager", position + "===");
        if(imgList!=null){
            indicator.setText(position + 1 + "/" + imgList.size());
            String imgAddress = imgList.get(position).getImgAddress();

            if(!TextUtils.isEmpty(imgAddress)){
                String[] split = imgAddress.split(",");
                Log.d("TAG", "SPLIT   " + split.length);
                tvAddress.setText(imgAddress);
            }
        }
        if(picUrl!=null){
            indicator.setText(position + 1 + "/" + picUrl.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * EventBus calls this when a ConflictLoginEvent is posted, because the activity registered in
     * onCreate.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event) {

        LoginOutPop loginOutPop = new LoginOutPop(ImgShowActivity.this);
        loginOutPop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {

                //清除缓存的登录信息
                MyApplication.saveUserCacheBean(null);
                EMChatManager.getInstance().logout();
                SPUtils.remove(ImgShowActivity.this, "uTel");
                SPUtils.remove(ImgShowActivity.this, "Login");
                SPUtils.remove(ImgShowActivity.this,"UserInfo");
                SPUtils.remove(ImgShowActivity.this, "Tag");
                // Closes the main screen through its static reference, so going back from the
                // login page cannot return to a logged-in main screen.
                MainActivity.mainActivity.finish();
                //跳转到登录页面
                Intent intent = new Intent(ImgShowActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
