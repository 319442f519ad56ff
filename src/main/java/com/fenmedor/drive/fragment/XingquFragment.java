/*
 * Shows an interest home screen with two parts: a list of activities, and a hidden details area.
 * The list has a header that holds an auto-rolling banner, a city label and three sort tabs (hot,
 * newest, attention). The details area holds a tab strip over a ViewPager, with one page per tag
 * title. init builds the header, asks for banner images and loads the first page of the list for
 * the selected sort. onStart rebuilds the pager each time from fixed titles plus the user's saved
 * or profile tags. Scrolling the header out of sight swaps the list for the details area, and
 * onStop swaps them back. Network callbacks parse JSON with Gson and then either refresh the list
 * adapter or open other activities.
 */
package com.fenmedor.drive.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.DoubleDefault0Adapter;
import com.fenmedor.drive.adapter.IntegerDefault0Adapter;
import com.fenmedor.drive.adapter.xingqu.InterestDetailsPagerAdapter;
import com.fenmedor.drive.adapter.xingqu.InterestHomePageAdapter;
import com.fenmedor.drive.bean.interest.InterestCollectBean;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.bean.login.GuideImageBean;
import com.fenmedor.drive.bean.login.InterestTagBean;
import com.fenmedor.drive.fragment.xingqu.InterestItemData;
import com.fenmedor.drive.fragment.xingqu.InterestViewPagerFragment;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.pop.GoLoginPop;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.ui.xingqu.FiltrateActivity;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.ui.xingqu.LocationCityActivity;
import com.fenmedor.drive.ui.xingqu.SearchActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.PagerSlidingTabStrip;
import com.fenmedor.drive.views.autorolllayout.AutoRollLayout;
import com.fenmedor.drive.views.autorolllayout.IRollItem;
import com.fenmedor.drive.views.autorolllayout.RollItem;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class XingquFragment extends BaseFragment {

    private static int statusBarHeight1 = -1;

    /**
     * These views are set by the view binder in onCreateView and nulled in onDestroyView. Between
     * those two calls they are non-null.
     */
    @Bind(R.id.interset_lv)
    ListView intersetLv;
    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.ll_site)
    LinearLayout llSite;
    @Bind(R.id.psTab)
    PagerSlidingTabStrip psTab;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ll_interest_details_ll)
    LinearLayout llDetails;
    @Bind(R.id.fl_interest)
    FrameLayout flInterest;

    //listview的任务条目
    private InterestHomePageAdapter interestHomePageadapter;
    /**
     * Replaced as a whole by each successful list response. It is null until the first response,
     * which is why the row click listener checks it.
     */
    private List<InterestLsitDataResponse> interestLsitData;

    //自动轮播控件
    private AutoRollLayout mAutoRollLayout;
    /**
     * Rebuilt from scratch each time banner images arrive.
     */
    private List<IRollItem> mItems;
    //listview的头部View
    private View headview;
    //图片
    private GuideImageBean.DataBean imgData;
    /**
     * City label inside the list header. Every city update writes the same text here and to
     * tvSite.
     */
    private TextView tv_xiangqu_newest;

    //加载控件
    private Dialog loadingDialog;
    /**
     * Each sort tab has a pair of views: an "yes" image shown while the tab is selected, and a
     * text label shown while it is not. The click handlers and init always show exactly one view
     * of each pair.
     */
    private ImageView ivHotYes;
    private TextView tvHotNo;
    private ImageView ivNewestYes;
    private TextView tvNewestNo;
    private ImageView ivAttentionYes;
    private TextView tvAttentionNo;
    //定义点击的判断
    private boolean isHotClick = true;
    private boolean isNewestClick = false;
    private boolean isAttentionClick = false;
    //标签数组列表
    private List<String> titleLs;
    //fragment数据
    private List<Fragment> listFragmentData = new ArrayList<>();


    /**
     * Sets no arguments, so the fragment depends on no Bundle.
     */
    public static XingquFragment newInstance() {
        XingquFragment fragment = new XingquFragment();
        return fragment;
    }

    /**
     * Runs each time the fragment starts. When InterestItemData reports type "2", the list is
     * hidden in favour of the details area, the "type" preference is removed and the type is set
     * back to "1". In every other case the pager titles and pages are rebuilt.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mAutoRollLayout != null) {
            mAutoRollLayout.setAutoRoll(true);
        }
        InterestItemData interestItemData = new InterestItemData();
        String type = interestItemData.getType();
        if (!TextUtils.isEmpty(type) && type.equals("2")) {
            Log.d("TAG", "TYPE" + type);
            intersetLv.setVisibility(View.GONE);
            llDetails.setVisibility(View.VISIBLE);
            SPUtils.remove(getContext(),"type");
            interestItemData.setType("1");
        } else {
            //第一步：获取固定标签的title集合
            titleLs = new ArrayList<String>();
            titleLs.add(0, "热门");
            titleLs.add(1, "最新");
            titleLs.add(2, "关注");
        /*
         * 第二步：从UserCashBean 里面得到标签，判断是否存了数据。
         */
            //1、获取用户标签和手机号
            String uTag = MyApplication.getUserCacheBean().getUTag();
            String uTel = MyApplication.getUserCacheBean().getUTel();
            //2、根据手机号去sp里面取数据
            String savedTabs = SPUtils.getString(getContext(), uTel);
            //两种情况，一种是有SP里面存在，一种是有用户标签。
            if (!savedTabs.contains("tab_no")) {
                if (!TextUtils.isEmpty(savedTabs)) {
                    String[] split = savedTabs.split(",");
                    for (int i = 0; i < split.length; i++) {
                        titleLs.add(split[i]);
                    }
                } else if (!TextUtils.isEmpty(uTag) && TextUtils.isEmpty(savedTabs)) {
                    String[] split = uTag.split(",");
                    for (int i = 0; i < split.length; i++) {
                        titleLs.add(split[i]);
                    }
                }
                // Pages and titles share indices, so the adapter pairs titleLs.get(i) with
                // listFragmentData.get(i).
                initFragments(titleLs);
                InterestDetailsPagerAdapter interestDetailsPagerAdapter = new InterestDetailsPagerAdapter(getChildFragmentManager(), titleLs, listFragmentData);
                Log.d("TAG", titleLs.toString() + "  title    ");
                viewpager.setAdapter(interestDetailsPagerAdapter);
                psTab.setViewPager(viewpager);
                interestDetailsPagerAdapter.notifyDataSetChanged();
                psTab.notifyDataSetChanged();
            } else {
                // Same pager setup as the branch above, but with only the three fixed titles.
                initFragments(titleLs);
                InterestDetailsPagerAdapter interestDetailsPagerAdapter = new InterestDetailsPagerAdapter(getChildFragmentManager(), titleLs, listFragmentData);
                Log.d("TAG", titleLs.toString() + "  title    ");
                viewpager.setAdapter(interestDetailsPagerAdapter);
                psTab.setViewPager(viewpager);
                interestDetailsPagerAdapter.notifyDataSetChanged();
                psTab.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mAutoRollLayout is null until init inflates the header, so this guard covers a resume
        // that happens before init.
        if (mAutoRollLayout != null) {
            mAutoRollLayout.setAutoRoll(true);
        }
    }

    /**
     * 加载自己的布局
     *
     * @param inflater
     * @param container
     */
    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned and not added to container; the fragment
        // framework attaches it.
        View inflates = inflater.inflate(R.layout.fragment_xingqu, container, false);
        return inflates;
    }

    /**
     * 根据id绑定XML的布局 由ButterKnife替代了
     *
     * @param contentView
     */
    @Override
    protected void findViews(View contentView) {
    }

    /**
     * 初始化view和数据
     */
    @Override
    protected void init() {
        // The dialog is created once and shared by loadData, initTabList and every network
        // callback that dismisses it.
        if (loadingDialog == null) {
            loadingDialog = BaseDialog.createLoadingDialog(getActivity(), "正在加载中。。。", false);
        }
        // The header is inflated with no parent. Its child views must be looked up
        // (initChildFindView) before it is added to the list.
        headview = View.inflate(getContext(), R.layout.listview_head, null);
        mAutoRollLayout = (AutoRollLayout) headview.findViewById(R.id.arl);
        initChildFindView();
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        intersetLv.addHeaderView(headview);
        initAutoRoll();
        // interestLsitData is normally still null here; getInterestListSuccess fills the adapter
        // when the first response arrives.
        interestHomePageadapter = new InterestHomePageAdapter(getContext(), interestLsitData);
        intersetLv.setAdapter(interestHomePageadapter);

        // Has to come after the adapter is created, because it registers listeners on that
        // adapter.
        initListView();

        // City priority: the stored city_name first, then MyApplication.getCity(), and otherwise
        // the "点击定位" prompt. Both city labels always get the same text.
        String city = SPUtils.getString(getContext(), "city_name");
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(MyApplication.getCity())) {
            tvSite.setText("点击定位");
            tvSite.setClickable(true);
            tv_xiangqu_newest.setText("点击定位");
            tv_xiangqu_newest.setClickable(true);
        } else if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(MyApplication.getCity())) {
            tvSite.setText(MyApplication.getCity());
            tvSite.setClickable(true);
            tv_xiangqu_newest.setText(MyApplication.getCity());
            tv_xiangqu_newest.setClickable(true);
        } else if (!TextUtils.isEmpty(city)) {
            tvSite.setText(city);
            tvSite.setClickable(true);
            tv_xiangqu_newest.setText(city);
            tv_xiangqu_newest.setClickable(true);
        }
        // Restores the selected sort tab's highlight and requests its list. On the first init
        // isHotClick is true, so type 1 is loaded.
        if (isHotClick) {
            ivHotYes.setVisibility(View.VISIBLE);
            tvHotNo.setVisibility(View.GONE);
            ivNewestYes.setVisibility(View.GONE);
            tvNewestNo.setVisibility(View.VISIBLE);
            ivAttentionYes.setVisibility(View.GONE);
            tvAttentionNo.setVisibility(View.VISIBLE);
            loadData(1);
        } else if (isNewestClick) {
            loadData(2);
            ivHotYes.setVisibility(View.GONE);
            tvHotNo.setVisibility(View.VISIBLE);
            ivNewestYes.setVisibility(View.VISIBLE);
            tvNewestNo.setVisibility(View.GONE);
            ivAttentionYes.setVisibility(View.GONE);
            tvAttentionNo.setVisibility(View.VISIBLE);
        } else {
            loadData(3);
            ivHotYes.setVisibility(View.GONE);
            tvHotNo.setVisibility(View.VISIBLE);
            ivNewestYes.setVisibility(View.GONE);
            tvNewestNo.setVisibility(View.VISIBLE);
            ivAttentionYes.setVisibility(View.VISIBLE);
            tvAttentionNo.setVisibility(View.GONE);
        }

    }

    @Override
    protected void addListeners() {

    }


    /**
     * 添加fragments
     */
    private void initFragments(List<String> titleLs) {

        // Clearing first keeps repeated onStart calls from piling up old pages.
        listFragmentData.clear();

        // Pages are built from the titleLs field. Each page gets its index as "mes" and its title
        // as "title", for example index 3 with title "A" for the first user tag.
        for (int i = 0; i < this.titleLs.size(); i++) {
            //得到tablayout标签，解析成fragment生成InterestViewPagerFragment
            InterestViewPagerFragment fragment = new InterestViewPagerFragment();
            Bundle bundle = new Bundle();
            String title = this.titleLs.get(i);
            bundle.putInt("mes", i);//携带信息
            bundle.putString("title", title);//添加意义
            //设置
            fragment.setArguments(bundle);
            listFragmentData.add(fragment);
        }
    }

    private void initListView() {

        intersetLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the header count belong to the header. Clicks that arrive before
                // any data has loaded are also ignored.
                if (position < intersetLv.getHeaderViewsCount() || interestLsitData == null) {
                    return;
                }
                //1、得到activitiesID（减去头部View）
                String activitysID = String.valueOf(interestLsitData.get(position - 1).getActivitysID());

                //2、将唯一的activitiesID传递到DetailsActivity
                Intent intent = new Intent(getContext(), InterestDetailsActivity.class);
                intent.putExtra("activitysID", activitysID);
                startActivity(intent);
            }
        });
        //点击头像
        interestHomePageadapter.setCommentImgClickListener(new InterestHomePageAdapter.CommentImgClickListener() {
            @Override
            public void onCommentImgClickListener(int position) {
                // The adapter's position is used directly as an index into interestLsitData, with
                // no header offset.
                int userID = interestLsitData.get(position).getUserID();
                Intent intentImg = new Intent(getContext(), MineUserDetailActivity.class);
                intentImg.putExtra("uId", "" + userID);
                startActivity(intentImg);
            }

        });
        //点击收藏
        interestHomePageadapter.setCollectionClickListener(new InterestHomePageAdapter.CollectionClickListener() {
            @Override
            public void onCollectionClickListener(int position, ImageView iv_xq_collection, int iscollection) {
                Integer uid = MyApplication.getUID();  //判断是否有登陆
                // A UID of 0 counts as not logged in and leads to the login prompt instead of a
                // request.
                if ("0".equals("" + uid)) {
                    showPopwindow();
                } else {
                    // iscollection 0 means the item is not yet collected, so it is added. Any
                    // other value removes it.
                    if (iscollection == 0) {
                        int activitysID = interestLsitData.get(position).getActivitysID();
                        initCollection(activitysID, iv_xq_collection);
                    } else {
                        int activitysID = interestLsitData.get(position).getActivitysID();
                        initDeleteCollections(activitysID, iv_xq_collection);
                    }
                }
            }
        });

        intersetLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem 1 means the header has scrolled out and the first data row is
                // at the top. At that point the list is replaced by the details area, and onStop
                // reverses the swap.
                if (firstVisibleItem == 1) {
                    intersetLv.setVisibility(View.GONE);
                    llDetails.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //登陆输出框
    private void showPopwindow() {
        final GoLoginPop goLoginPop = new GoLoginPop(getContext());
        goLoginPop.setViewClickListener(new GoLoginPop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                if (goLoginPop != null) {
                    goLoginPop.dismiss();
                }
            }

            @Override
            public void goLoginClick() {
                // Opening login finishes the host activity, so this fragment's activity does not
                // stay on the back stack.
                goLoginPop.dismiss();
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    //判断是收藏还是取消收藏
    private void getCollectionsStatus(String result, int type, ImageView iv_xq_collection) {
        Gson gson = new Gson();
        InterestCollectBean interestCollectBean = gson.fromJson(result, InterestCollectBean.class);
        // Nothing changes unless status is "true". Type 1 sets the collected icon with a success
        // toast; any other type sets the other icon with a cancel toast.
        if (interestCollectBean.getStatus().equals("true")) {
            if (type == 1) {
                iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
                Utils.toast(getContext(), "收藏成功");
                interestHomePageadapter.notifyDataSetChanged();
            } else {
                iv_xq_collection.setImageResource(R.mipmap.collection_checked);
                Utils.toast(getContext(), "取消收藏");
                interestHomePageadapter.notifyDataSetChanged();
            }
        }
    }

    //收藏点击事件请求
    private void initCollection(int activitysID, final ImageView iv_xq_collection) {
        InterestNetWorkRequest.getAddCollections(getContext(), 0, activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Both the success and error callbacks dismiss the shared loading dialog before
                // handling the result.
                loadingDialog.dismiss();
                getCollectionsStatus(result, 1, iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getContext(), "网络错误");
            }
        });

    }

    //取消收藏点击事件请求
    private void initDeleteCollections(int activitysID, final ImageView iv_xq_collection) {
        InterestNetWorkRequest.getDeleteCollections(getContext(), activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Passes type 2 so getCollectionsStatus takes its removal branch.
                loadingDialog.dismiss();
                getCollectionsStatus(result, 2, iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getContext(), "网络错误");
            }
        });
    }

    //返回城市名
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 matches the request code used by both city-label click handlers, and 321 is the
        // result code carrying "cityName". The new city only updates the two labels; it is not
        // written to preferences here.
        if (requestCode == 123 && resultCode == 321) {
            String cityName = data.getStringExtra("cityName");
            tv_xiangqu_newest.setText(cityName);
            tvSite.setText(cityName);
        }

    }

    /**
     * Has to run after headview is inflated and before init reads the six sort-tab views it
     * assigns.
     */
    private void initChildFindView() {
        //findviewbyid
        ImageView iv_search = (ImageView) headview.findViewById(R.id.iv_search);
        //搜索
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSearch = new Intent(getContext(), SearchActivity.class);
                startActivity(intentSearch);
            }
        });

        tv_xiangqu_newest = (TextView) headview.findViewById(R.id.tv_xiangqu_newest);

        tv_xiangqu_newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LocationCityActivity.class);
                startActivityForResult(intent, 123);

            }
        });

        FrameLayout fl_hot = (FrameLayout) headview.findViewById(R.id.fl_hot);
        FrameLayout fl_newest = (FrameLayout) headview.findViewById(R.id.fl_newest);
        FrameLayout fl_attention = (FrameLayout) headview.findViewById(R.id.fl_attention);
        ivHotYes = (ImageView) headview.findViewById(R.id.iv_hot_yes);
        tvHotNo = (TextView) headview.findViewById(R.id.tv_hot);
        ivNewestYes = (ImageView) headview.findViewById(R.id.iv_newest_yes);
        tvNewestNo = (TextView) headview.findViewById(R.id.tv_newest);
        ivAttentionYes = (ImageView) headview.findViewById(R.id.iv_attention_yes);
        tvAttentionNo = (TextView) headview.findViewById(R.id.tv_attention);
        //事件
        //1、热门
        fl_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is switched only when this tab is not already selected, but the
                // reload below runs on every tap, so tapping the selected tab refreshes its list.
                if (!isHotClick) {
                    ivHotYes.setVisibility(View.VISIBLE);
                    tvHotNo.setVisibility(View.GONE);
                    ivNewestYes.setVisibility(View.GONE);
                    tvNewestNo.setVisibility(View.VISIBLE);
                    ivAttentionYes.setVisibility(View.GONE);
                    tvAttentionNo.setVisibility(View.VISIBLE);
                    isHotClick = true;
                    isNewestClick = false;
                    isAttentionClick = false;
                }
                //loadData
                loadData(1);

            }

        });

        //2、最新
        fl_newest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNewestClick) {
                    ivHotYes.setVisibility(View.GONE);
                    tvHotNo.setVisibility(View.VISIBLE);
                    ivNewestYes.setVisibility(View.VISIBLE);
                    tvNewestNo.setVisibility(View.GONE);
                    ivAttentionYes.setVisibility(View.GONE);
                    tvAttentionNo.setVisibility(View.VISIBLE);
                    isNewestClick = true;
                    isHotClick = false;
                    isAttentionClick = false;
                }
                //loadData
                loadData(2);
            }
        });

        //3、关注
        fl_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAttentionClick) {
                    ivHotYes.setVisibility(View.GONE);
                    tvHotNo.setVisibility(View.VISIBLE);
                    ivNewestYes.setVisibility(View.GONE);
                    tvNewestNo.setVisibility(View.VISIBLE);
                    ivAttentionYes.setVisibility(View.VISIBLE);
                    tvAttentionNo.setVisibility(View.GONE);
                    isAttentionClick = true;
                    isHotClick = false;
                    isNewestClick = false;
                }
                //loadData
                loadData(3);
            }
        });

        //4、筛选
        FrameLayout fl_screen = (FrameLayout) headview.findViewById(R.id.fl_screen);
        fl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTabList();
            }
        });
    }

    /**
     * 加载数据
     *
     * @param type
     */
    private void loadData(int type) {
        // Requests page 1 with 5 items for the given sort type: 1 hot, 2 newest, 3 attention. A
        // key is built only for type 3, by joining whichever tag strings are non-empty. Example:
        // uTag "A,B" and uTagMy "C" give "A,B,C"; only uTagMy "C" gives "C"; both empty give "".
        loadingDialog.show();
        String key = "";
        if (type == 3) {
            String uTag = MyApplication.getUserCacheBean().getUTag();
            String uTagMy = MyApplication.getUserCacheBean().getUTagMy();
            if (TextUtils.isEmpty(uTag) && TextUtils.isEmpty(uTagMy)) {
                key = "";
            } else if (TextUtils.isEmpty(uTag)) {
                key = uTagMy;
            } else if (TextUtils.isEmpty(uTagMy)) {
                key = uTag;
            } else {
                key = uTag + "," + uTagMy;
            }
        }
        Log.d("TAG", "KEY" + key);
        //加载数据
        InterestNetWorkRequest.getInterestActivitysList(getContext(), type, 1, 5, key, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                loadingDialog.dismiss();
                getInterestListSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getContext(), "网络错误");
            }
        });
    }

    private void getInterestListSuccess(String result) {
        Log.i("InterestList", result);
        //1、解析，判断是否成功
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .create();
        // The adapters are registered for both primitive and boxed double and int, so numeric
        // fields of either kind are read through them.
        InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
        String status = interestListResponse.getStatus();
        if ("true".equals(status)) {
            // Each successful response replaces the adapter's whole list rather than appending to
            // it.
            interestLsitData = interestListResponse.getData();
            interestHomePageadapter.setInterestLsitData(interestLsitData);
            interestHomePageadapter.notifyDataSetChanged();
        }

    }

    //    广告
    private void initAutoRoll() {
        //得到图片
        RequestParams requestParams = new RequestParams();
        // Banner images are requested asynchronously. The click listener below is set right away,
        // before any items exist.
        requestParams.addBodyParameter("c", "1");
        requestParams.addBodyParameter("type", "1");
        MyNetWorkRequest guide = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                //json解析
                Gson gson = new Gson();
                GuideImageBean guideImageBean = gson.fromJson(result, GuideImageBean.class);
                // A "true" status builds the banner; any other status shows a short "加载失败" toast.
                if (guideImageBean.getStatus().equals("true")) {
                    imgData = guideImageBean.getData();
                    //调用方法
                    initAoutRollImg(imgData);//头部广告
                } else {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        guide.getNetWork(getContext(), requestParams, Url.getGuideImage());

        mAutoRollLayout.setOnItemClickListener(new AutoRollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    //头部广告
    private void initAoutRollImg(GuideImageBean.DataBean imgData) {
        // Every image path is prefixed with Url.pictureIp and given an empty caption. A null
        // imgData leaves the banner unchanged.
        mItems = new ArrayList<>();
        if (imgData != null) {
            List<String> img = imgData.getImg();
            for (int i = 0; i < img.size(); i++) {
                mItems.add(new RollItem(Url.pictureIp + img.get(i), ""));
            }
            mAutoRollLayout.setAutoRoll(true);
            mAutoRollLayout.setItems(mItems);
        }
    }

    //定位跳转，筛选跳转
    @OnClick({R.id.tv_site, R.id.iv_filtrate, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts the city picker with request code 123; onActivityResult handles the returned
            // city. It also sets type "2" on InterestItemData, the value onStart checks.
            case R.id.tv_site:
                Intent intent = new Intent(getContext(), LocationCityActivity.class);
                startActivityForResult(intent, 123);
                InterestItemData interestItemData = new InterestItemData();
                interestItemData.setType("2");
                break;
            case R.id.iv_filtrate:
                initTabList();
                break;
            // Sets type "2" on InterestItemData before opening the search screen.
            case R.id.iv_search:
                Intent intentS = new Intent(getContext(), SearchActivity.class);
                InterestItemData interestItemData1 = new InterestItemData();
                interestItemData1.setType("2");
                startActivity(intentS);
                break;
        }
    }

    //初始化标签页
    private void initTabList() {
        // Requests the current user's tag list with page 1 and limit 999. The dialog is dismissed
        // after parsing, whatever the status.
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", "" + MyApplication.getUID());
        requestParams.addBodyParameter("TagType", "1");
        requestParams.addBodyParameter("page", "1");
        requestParams.addBodyParameter("limit", "999");
        //请求
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Log.i("getInterestList", result);
                Gson gson = new Gson();
                InterestTagBean interestTagBean = gson.fromJson(result, InterestTagBean.class);
                loadingDialog.dismiss();
                // Only a "true" status opens FiltrateActivity.
                if ("true".equals(interestTagBean.getStatus())) {
                    // The cast is needed because putStringArrayListExtra only accepts an
                    // ArrayList.
                    ArrayList<String> tagBeanList = (ArrayList<String>) interestTagBean.getData();
                    Intent intent = new Intent(getContext(), FiltrateActivity.class);
                    intent.putStringArrayListExtra("tab_list", tagBeanList);
                    startActivity(intent);
                }
            }
        }).getNetWork(getContext(), requestParams, Url.getInterestList());
    }

    //绑定ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound on the view returned by the base class, so they are null until this
        // call completes.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the list view and hides the details area, so the next start shows the list
        // unless onStart's type "2" branch swaps them again.
        intersetLv.setVisibility(View.VISIBLE);
        llDetails.setVisibility(View.GONE);

        // stackFromBottom is forced to true and then set back to false, so the final call always
        // changes the value and the list ends stacked from the top.
        if (!intersetLv.isStackFromBottom()) {
            intersetLv.setStackFromBottom(true);
        }
        intersetLv.setStackFromBottom(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this, code that touches intersetLv or llDetails
        // would meet null.
        ButterKnife.unbind(this);

    }


}
