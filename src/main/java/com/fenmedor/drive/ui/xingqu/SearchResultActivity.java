/*
 * Shows interest activity search results for a search text passed in the intent. From a result the
 * user can open it, open its author's profile, collect or uncollect it, or search again by one of
 * its tags. onCreate binds the views, builds the loading dialog and the adapter, then runs
 * loadData with the intent's title; every later search also goes through loadData, whose success
 * handler replaces searchSData. All click listeners index into that shared searchSData list, so it
 * must match what the adapter currently shows. Collection changes go to the server and only touch
 * the tapped icon once the server reports success.
 */
package com.fenmedor.drive.ui.xingqu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.InterestSearchResultAdapter;
import com.fenmedor.drive.bean.interest.InterestCollectBean;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseUI {
    @Bind(R.id.ptrlv_search_result)
    PullToRefreshListView ptrlvSearchResult;

    private InterestSearchResultAdapter interestSearchResultAdapter;
    /**
     * Latest result list from the server, replaced on each successful search and read by every
     * click listener; it stays null until the first successful response.
     */
    private ArrayList<InterestLsitDataResponse> searchSData;
    private Dialog loadingDialog;
    List<String> list = new ArrayList<>();
    @Override
    protected int getContentView() {
        // Hides the base screen's right button as a side effect of the base class asking for the
        // layout.
        setRightBtnVisible(false);
        return R.layout.activity_search_result;
    }

    @Bind(R.id.iv_result_bg)
    ImageView ivResultBg;

    @Bind(R.id.tv_result_bg)
    TextView tvResultBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate so the three @Bind fields are filled before the lines
        // below use ptrlvSearchResult and the placeholder views.
        ButterKnife.bind(this);
        // Created before the first loadData call, which shows this dialog at once.
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        String title = getIntent().getStringExtra("title");
        Log.d("TAGtitle", title);
        interestSearchResultAdapter = new InterestSearchResultAdapter(getBaseContext());
        ptrlvSearchResult.setAdapter(interestSearchResultAdapter);
        loadData(title);

        initListener();
    }

    private void initListener() {
        ptrlvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions with the pull-to-refresh header at 0, so one is
                // subtracted to reach the data index; the first result row arrives as 1 and reads
                // searchSData.get(0). The id is sent on as a string extra.
                int activitysID = searchSData.get(position-1).getActivitysID();
                Intent intent = new Intent(getBaseContext(), InterestDetailsActivity.class);
                intent.putExtra("activitysID", activitysID + "");
                startActivity(intent);
            }
        });


        //点击图片
        interestSearchResultAdapter.setCommentImgClickListener(new InterestSearchResultAdapter.CommentImgClickListener() {
            @Override
            public void onCommentImgClickListener(int position) {
                // Unlike the row click, this position comes from the adapter and is used without
                // an offset.
                int userID = searchSData.get(position).getUserID();
                Intent intentImg = new Intent(getBaseContext(), MineUserDetailActivity.class);
                intentImg.putExtra("uId", userID + "");
                startActivity(intentImg);
            }
        });

        interestSearchResultAdapter.setCollectionClickListener(new InterestSearchResultAdapter.CollectionClickListener() {
            @Override
            public void onCollectionClickListener(int position,ImageView iv_xq_collection,int iscollection) {
                // 0 means not yet collected, so the item is added; 1 means collected, so it is
                // removed; any other value does nothing. The tapped icon is passed along so that
                // only it is updated on success.
                if (iscollection == 0) {
                    int activitysID = searchSData.get(position).getActivitysID();
                    initCollection(activitysID,iv_xq_collection);
                }else if(iscollection == 1){
                    int activitysID = searchSData.get(position).getActivitysID();
                    initDeleteCollections(activitysID,iv_xq_collection);
                }
            }
        });


        //话题点击
        interestSearchResultAdapter.setTvTabOneClickListener(new InterestSearchResultAdapter.TvTabOneClickListener() {
            @Override
            public void onTvTabOneClickListener(String tab1) {
                // Tag taps run a new search with the tag text, which on success also becomes the
                // screen title.
                loadData(tab1);
            }
        });
        interestSearchResultAdapter.setTvTabTwoClickListener(new InterestSearchResultAdapter.TvTabTwoClickListener() {
            @Override
            public void onTvTabTwoClickListener(String tab2) {
               loadData(tab2);
            }
        });
        interestSearchResultAdapter.setTvTabThreeClickListener(new InterestSearchResultAdapter.TvTabThreeClickListener() {
            @Override
            public void onTvTabThreeClickListener(String tab3) {
                loadData(tab3);
            }
        });
    }
    private void loadData(final String etText){
        // Shown before the request and dismissed in both callbacks; etText is final so the
        // callbacks can hand it on to the result handler.
        loadingDialog.show();
        InterestNetWorkRequest.getInterestActivitysList(getBaseContext(), 5, 1, 9999, etText, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getInterestListSuccess(result, etText);
                loadingDialog.dismiss();
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(),"网络错误");
                loadingDialog.dismiss();
            }
        });

    }
    //处理感兴趣的数据列表的请求结果
    private void getInterestListSuccess(String resulte,String etText) {
        Gson gson = new Gson();
        InterestListResponse interestListResponse = gson.fromJson(resulte, InterestListResponse.class);
        // Only a status of "true" changes anything; any other status leaves the previous results,
        // title and placeholder as they were.
        if (interestListResponse.getStatus().equals("true")) {

            setTitle(etText);
            // Replacing searchSData here keeps the click listeners in step with the rows the
            // adapter is given below.
            searchSData = (ArrayList<InterestLsitDataResponse>) interestListResponse.getData();
            // For an empty result the placeholder is shown and the empty list is still pushed to
            // the adapter so rows from an earlier search disappear; the adapter title is not
            // updated in this branch.
            if (searchSData.size() == 0) {
                tvResultBg.setVisibility(View.VISIBLE);
                ivResultBg.setVisibility(View.VISIBLE);
                tvResultBg.setText("当前没有搜索结果");
                interestSearchResultAdapter.setData(searchSData);
                interestSearchResultAdapter.notifyDataSetChanged();
            } else {
                tvResultBg.setVisibility(View.GONE);
                ivResultBg.setVisibility(View.GONE);
                interestSearchResultAdapter.setData(searchSData);
                interestSearchResultAdapter.setTitle(etText);
                interestSearchResultAdapter.notifyDataSetChanged();
                // Returns to the first row so a new result list is not shown mid-scroll.
                ptrlvSearchResult.getRefreshableView().smoothScrollToPosition(0);
            }
        }
    }

    //获取收藏状态
    private void getCollectionsStatus(String result, int type, ImageView iv_xq_collection) {
        Gson gson = new Gson();
        InterestCollectBean interestCollectBean = gson.fromJson(result, InterestCollectBean.class);
        // type 1 follows an add and sets collection_ischecked; any other type, here 2 after a
        // delete, sets collection_checked. On a status other than "true" the icon and the toast
        // are both skipped.
        if (interestCollectBean.getStatus().equals("true")) {
            if (type == 1) {
                iv_xq_collection.setImageResource(R.mipmap.collection_ischecked);
                Utils.toast(getBaseContext(),"收藏成功");
                interestSearchResultAdapter.notifyDataSetChanged();
            } else {
                iv_xq_collection.setImageResource(R.mipmap.collection_checked);
                Utils.toast(getBaseContext(),"取消收藏");
                interestSearchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    //收藏
    private void initCollection(int activitysID,final ImageView iv_xq_collection) {
        // On a network error only a toast appears and the icon keeps its old state;
        // iv_xq_collection is final so the callback can reach it.
        InterestNetWorkRequest.getAddCollections(getBaseContext(), 0, activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getCollectionsStatus(result, 1,iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    //取消收藏
    private void initDeleteCollections(int activitysID,final ImageView iv_xq_collection) {

        // Mirror of initCollection using type 2, so a successful removal sets the uncollected
        // icon.
        InterestNetWorkRequest.getDeleteCollections(getBaseContext(), activitysID, new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                getCollectionsStatus(result, 2,iv_xq_collection);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }
}
