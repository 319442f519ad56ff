/*
 * Builds the live-streaming screen: a tab strip over a ViewPager of four child page fragments,
 * plus a search button and a start-live button. findViews caches the views that init and
 * addListeners later use, and init builds the pages before wiring the adapter and tab strip to
 * them. The start-live button branches on the user data that MyApplication holds. A user whose UID
 * is "0" gets a login prompt, user types "1" and "2" get a grade popup, and everyone else goes to
 * StartLiveActivity. While the grade popup is open, backgroundAlpha dims the host window, and
 * closing the popup undoes it.
 */
package com.fenmedor.drive.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.MyFragmentPagerAdapter;
import com.fenmedor.drive.fragment.live.LiveGuanzhuFragment;
import com.fenmedor.drive.fragment.live.LiveNewestFragment;
import com.fenmedor.drive.fragment.live.LiveRemenFragment;
import com.fenmedor.drive.fragment.live.LiveTopicFragment;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.live.LiveSearchActivity;
import com.fenmedor.drive.ui.live.StartLiveActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mSlidingTabStrip;
    private MyFragmentPagerAdapter viewPagerAdapter;
    /**
     * Tab titles, matched by index to the fragments initFragments adds to listData, so both must
     * keep the same order and the same length of four.
     */
    private final String[] tabNames = {"热门", "最新", "关注", "话题"};
    /**
     * Pages for the ViewPager, filled by initFragments and handed to the adapter together with
     * tabNames.
     */
    private List<Fragment> listData = new ArrayList<>();
    private LinearLayout ll_zhibo, ll_live_layout;
    private ImageView mIvZhibo;
    private ImageView ivSearch;
    /**
     * Created on first use by initLiveGradePop and kept for later taps, so the popup layout is
     * inflated once per fragment instance.
     */
    private PopupWindow LiveGradePop;

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_zhibo, container, false);
    }

    @Override
    protected void findViews(View view) {
        ll_live_layout= (LinearLayout) view.findViewById(R.id.ll_live_layout);
        ll_zhibo= (LinearLayout) view.findViewById(R.id.ll_zhibo);
        mIvZhibo = (ImageView) view.findViewById(R.id.iv_zhibo);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_contain);
        mSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pst_tab);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
    }

    @Override
    protected void init() {
        //设置状态栏的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_zhibo.getLayoutParams();
        // Makes the top placeholder exactly as tall as the status bar, so the content laid out
        // after it sits below the bar.
        params.height= MainActivity.getStatusBarHeight();
        ll_zhibo.setLayoutParams(params);

        // Lets the window resize when the soft keyboard opens; this setting applies to the whole
        // host activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initFragments();
        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the activity.
        viewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), listData, tabNames);
        mViewPager.setAdapter(viewPagerAdapter);
        // With four pages the limit is 3, so every page stays alive once created and switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(listData.size() - 1);

        mSlidingTabStrip.setViewPager(mViewPager);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {}

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        };
        mViewPager.addOnPageChangeListener(listener);
        viewPagerAdapter.notifyDataSetChanged();
        mSlidingTabStrip.notifyDataSetChanged();
        listener.onPageSelected(1);
        // Opens on index 1, the second entry in tabNames, rather than the first.
        mViewPager.setCurrentItem(1);
    }

    private void initFragments() {
        // Clearing first keeps the list at exactly four pages if init runs again for a recreated
        // view.
        listData.clear();

        //热门
        LiveRemenFragment liveRemenFragment = new LiveRemenFragment();
        listData.add(liveRemenFragment);
        //最新
        LiveNewestFragment liveNewestFragment = new LiveNewestFragment();
        listData.add(liveNewestFragment);
        //关注
        listData.add(new LiveGuanzhuFragment());
        //话题
        listData.add(new LiveTopicFragment());
    }

    @Override
    protected void addListeners() {
        mIvZhibo.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://搜索
                Intent intent = new Intent(mContext, LiveSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_zhibo:
                // A UID of "0" is treated as not logged in and leads to the login prompt instead
                // of the live checks.
                if ((MyApplication.getUID().toString()).equals("0")) {
                    showPopwindow();
                } else {
                    // User types "1" and "2" get the grade popup; any other type, including null,
                    // goes straight to StartLiveActivity.
                    if ("1".equals(MyApplication.getUserCacheBean().getuType())|
                            "2".equals(MyApplication.getUserCacheBean().getuType())) {
                        showLiveGradePop();
                    } else {
                        Intent intent2 = new Intent(mContext, StartLiveActivity.class);
                        startActivity(intent2);
                    }
                }
                break;
        }
    }

    private void showLiveGradePop() {
        // Because of this null check, the popup and its listeners are built only once and then
        // reused.
        if (LiveGradePop == null) {
            initLiveGradePop();
        }
        // The isShowing guard stops a second tap from showing the popup again or dimming the
        // window twice.
        if (!LiveGradePop.isShowing()) {
            // Centered over the root layout; the window then stays at 30% opacity until onDismiss
            // restores it.
            LiveGradePop.showAtLocation(ll_live_layout, Gravity.CENTER,0,0);
            backgroundAlpha(0.3f);
        }
    }

    private void initLiveGradePop() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View categoryView = inflater.inflate(R.layout.pop_live_grade, null);
        // WRAP_CONTENT in both directions sizes the popup to its inflated layout.
        LiveGradePop = new PopupWindow(categoryView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LiveGradePop.setAnimationStyle(R.style.PopupWindow_Menu);
        // Focusable so the popup takes input such as the Back key while it is open.
        LiveGradePop.setFocusable(true);
        LiveGradePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every way the popup closes, including the confirm button, passes through here
                // and brings the window back to full opacity.
                backgroundAlpha(1f);
            }
        });

        TextView tvQueding = (TextView) categoryView.findViewById(R.id.tv_queding);
        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing fires the OnDismissListener above, which restores the window alpha.
                LiveGradePop.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the entire activity window, so everything behind a popup fades;
        // callers pass 0.3f to dim and 1f to undo.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    //弹出没有登录需要登录
    private void showPopwindow() {
        // A new GoLoginPop is built on each call: its cancel button dismisses it and its login
        // button opens LoginActivity.
        final GoLoginPop goLoginPop = new GoLoginPop(mContext);
        goLoginPop.setViewClickListener(new GoLoginPop.OnViewClickListener() {

            @Override
            public void cancelClick() {
                if (goLoginPop != null) {
                    goLoginPop.dismiss();
                }
            }

            @Override
            public void goLoginClick() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity after starting LoginActivity means Back from the
                // login screen does not return here.
                getActivity().finish();
            }
        });
    }
}
