/*
 * Shows a pull-to-refresh list of interest entries, loaded page by page from the interest activity
 * list URL, five entries per page. init starts the first load, gives the adapter the interestdata
 * list and registers the refresh callbacks. Pulling down clears the list and reloads page 1;
 * pulling up requests the next page and appends it. Each response is parsed with Gson and appended
 * to interestdata only when its status is "true". addListeners opens a user profile from an
 * entry's comment image or a detail screen from an entry tap, and it needs the adapter that init
 * creates.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.InterestContentAdapter;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.ui.xingqu.InterestDetailsActivity;
import com.fenmedor.drive.url.Url;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新兴趣圈列表
 */
public class InterestNewestFragment extends BaseFragment {

    /**
     * Filled by InterestNewestFragment$$ViewBinder when ButterKnife.bind runs in onCreateView, and
     * set back to null on unbind.
     */
    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;
    /**
     * Given to the adapter in init; loads append to it and pull-down clears it, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<InterestLsitDataResponse> interestdata = new ArrayList<>();
    private InterestContentAdapter interestContentAdapter;
    /**
     * Page size, kept as a string because it is sent as a request body parameter as it stands.
     */
    private String limit = "5";
    /**
     * One-based page number sent with each request; pull-up increments it before loading and
     * pull-down resets it to 1.
     */
    private int page = 1;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.interest_viewpager_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
    }

    @Override
    protected void init() {
        loadData();
        interestContentAdapter = new InterestContentAdapter(getContext(), interestdata);
        ptrlvContent.setAdapter(interestContentAdapter);
        ptrlvContent.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared before page is reset, so page 1 is not appended after rows
                // that are no longer current.
                interestdata.clear();
                interestContentAdapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advancing before loadData makes the request ask for the next page, for example
                // page 2 after the first load, and its rows are appended after the existing ones.
                page++;
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("c", MyApplication.getUID() + "");
        params.addBodyParameter("activitysType","2");
        // page is read at call time, so the value the refresh callbacks set just before the call
        // is the one sent.
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("limit", limit);
        MyNetWorkRequest request = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);

                // Only a "true" status updates the list; the refresh indicator ends either way.
                if (interestListResponse.getStatus().equals("true")) {
                    if (interestListResponse.getData() != null) {
                        // Rows are appended rather than replaced, so pages build up in the order
                        // their responses arrive; a null data list leaves the rows unchanged.
                        interestdata.addAll(interestListResponse.getData());
                    }

                    interestContentAdapter.notifyDataSetChanged();

                }
                ptrlvContent.onRefreshComplete();

            }
        });
        // The response comes back through getResponse above, which is the only place rows are
        // added.
        request.getNetWork(getContext(), params, Url.getInterestActivitysList());
    }

    /**
     * Uses interestContentAdapter, which init creates, so init must have run before this method.
     */
    @Override
    protected void addListeners() {
        // 跳转进入个人用户页面
        interestContentAdapter.setCommentImgClickListener(new InterestContentAdapter.CommentImgClickListener() {
            @Override
            public void onCommentImgClickListener(int position) {
                // This position comes from the adapter's callback and indexes interestdata
                // directly, unlike the list item click below.
                int userID = interestdata.get(position).getUserID();
                Intent intentImg = new Intent(getContext(), MineUserDetailActivity.class);
                intentImg.putExtra("uId", userID + "");
                startActivity(intentImg);
            }
        });

        ptrlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list count a leading header row, so one is
                // subtracted: tapping the first entry gives position 1 and index 0.
                String activitysID = interestdata.get(position - 1).getActivitysID() + "";
                Intent intent = new Intent(getContext(), InterestDetailsActivity.class);
                intent.putExtra("activitysID", activitysID);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and binding it here fills ptrlvContent from that view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls ptrlvContent, so the fragment stops referring
        // to the destroyed list view.
        ButterKnife.unbind(this);
    }

}
