/*
 * Shows a three-page intro pager with a dot indicator and sends the user to LoginActivity from the
 * last page. init attaches the adapter to the shared listData list, attaches the indicator to the
 * pager, and asks the server for guide images. If the reply has status "true" and at least three
 * image URLs, initImages builds pages from those URLs. A network error, any other status, or too
 * few URLs makes initData build the pages from the three bundled pictures instead. Pages are added
 * to listData after the adapter exists, and both the adapter and the indicator are notified
 * afterwards.
 */
package com.fenmedor.drive.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.GuideImageBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.indicator.IconPageIndicator;
import com.fenmedor.drive.views.indicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {

    private ViewPager mViewPager;
    private IconPageIndicator indicator;
    private SharedPreferences sp;
    private GuideViewPagerAdapter guideViewPagerAdapter;
    /**
     * The adapter holds this same list object, so adding ImageViews here is how pages appear in
     * the pager.
     */
    private List<ImageView> listData=new ArrayList<ImageView>();
    /**
     * Three bundled pictures. The length 3 is the URL count initImages needs, and each picture is
     * passed to the image loader for the page of the same index.
     */
    private int[] resoureds = {R.mipmap.guide_picture1,R.mipmap.guide_picture2,
            R.mipmap.guide_picture3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        init();
    }

    public void init(){
        mViewPager = (ViewPager) findViewById(R.id.vp_guides);
        indicator = (IconPageIndicator) findViewById(R.id.ip_indicator);
        sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        guideViewPagerAdapter=new GuideViewPagerAdapter(listData);
        mViewPager.setAdapter(guideViewPagerAdapter);
        // The indicator is attached while listData is still empty. It shows no dots until the
        // notify calls after the pages are added.
        indicator.setViewPager(mViewPager);
        getGuideData();
    }

    private void initData() {
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(R.mipmap.guide_picture1);
        listData.add(imageView);

        ImageView imageView2 = new ImageView(this);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView2.setLayoutParams(layoutParams2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setBackgroundResource(R.mipmap.guide_picture2);
        listData.add(imageView2);

        ImageView imageView3 = new ImageView(this);
        ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView3.setLayoutParams(layoutParams3);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView3.setBackgroundResource(R.mipmap.guide_picture3);
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes is_first=false to the "user_info" preferences before LoginActivity
                // starts; its success result is ignored.
                sp.edit().putBoolean("is_first", false)
                        .commit();
                Intent intent = new Intent(GuideActivity.this,
                        LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        listData.add(imageView3);
        // Both must be told: the pager to create the new pages, and the indicator to redraw one
        // dot per page.
        guideViewPagerAdapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }

    /**
     * 获取引导页图片
     */
    public void getGuideData(){
        AllNetWorkRequest.getGuideData(GuideActivity.this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getGuideDataSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                // Any network error falls back to the bundled pictures, so the guide always gets
                // three pages.
                initData();
            }
        });
    }

    private void getGuideDataSuccess(String result){

        Gson gson=new Gson();
        GuideImageBean guideImageBean=gson.fromJson(result, GuideImageBean.class);
        if (guideImageBean.getStatus().equals("true")){
            List<String> listImg=guideImageBean.getData().getImg();
            // initImages needs one image per guide page
            if (listImg.size()<resoureds.length){
                initData();
            }else {
                // When there are more than three URLs, only the first three are used. For example,
                // five URLs give pages from indices 0, 1 and 2.
                initImages(listImg);
            }
        }else {
            initData();
        }

    }

    private void initImages(List<String> list){
        List<ImageView> imageViews=new ArrayList<ImageView>();
        // The bound of 3 matches resoureds.length, and the caller has already checked that at
        // least three URLs exist, so list.get(i) stays in range.
        for (int i=0;i<3;i++){
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageGlideUtils.GlideCommonImg(GuideActivity.this, Utils.getPicUrl(list.get(i)), resoureds[i], imageView);
            // Only the last page (index 2) responds to taps by leaving the guide.
            if (i==2){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.edit().putBoolean("is_first", false)
                                .commit();
                        Intent intent = new Intent(GuideActivity.this,
                                LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            imageViews.add(imageView);
        }
        // Pages are appended to listData, the list the adapter reads. Only one of initData and
        // initImages runs for each guide-data result.
        listData.addAll(imageViews);
        guideViewPagerAdapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }



    /**
     * Adapter over ready-made ImageViews. It also supplies the icon the IconPageIndicator draws
     * for each page.
     */
    private class GuideViewPagerAdapter extends PagerAdapter implements IconPagerAdapter{

        private List<ImageView> mList;//适配的数据,可以是其他会任意集合

        public GuideViewPagerAdapter(List<ImageView> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, returned by instantiateItem, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView instance is reused each time a page is shown. destroyItem must
            // remove it from the pager first, because Android rejects adding a view that already
            // has a parent.
            ImageView item = mList.get(position);
            ((ViewPager) container).addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getIconResId(int index) {
            // Every page gets the same dot drawable, regardless of index.
            return R.drawable.base_indicator_dots;
        }
    }
}
