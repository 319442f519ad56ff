/*
 * Paged list of interest activities, requested with activity type "3" for the current user. init
 * starts the first load, puts the adapter over a shared list, and enables pulling in both
 * directions. Pull-down clears the list and reloads page 1; pull-up moves to the next page. Each
 * successful response appends parsed items to the same list the adapter shows. Tapping an item
 * opens the activity detail screen, and tapping an avatar in the adapter opens that user's
 * profile.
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

public class InterestAttentionFragment extends BaseFragment {

    @Bind(R.id.ptrlv_content)
    PullToRefreshListView ptrlvContent;

    /**
     * Backing list shared by reference with the adapter; responses only append to it and pull-down
     * is the only place that clears it.
     */
    private List<InterestLsitDataResponse> interestdata = new ArrayList<>();
    private InterestContentAdapter interestContentAdapter;
    private String limit = "5";
    /**
     * One-based number of the next page to request; pull-up increments it before loading.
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
                // The list is emptied and the adapter notified before the request, so a reload
                // starts from an empty screen instead of appending page 1 after the old rows.
                interestdata.clear();
                interestContentAdapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("activitysType", "3");
        requestParams.addBodyParameter("page", page + "");
        requestParams.addBodyParameter("limit", limit);
        MyNetWorkRequest myRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
                // The list is updated only when status is "true"; the refresh indicator always completes.
                if (interestListResponse.getStatus().equals("true")) {
                    if (interestListResponse.getData() != null) {
                        interestdata.addAll(interestListResponse.getData());
                    }
                    interestContentAdapter.notifyDataSetChanged();

                } else if (page > 1) {
                    page--;
                }
                ptrlvContent.onRefreshComplete();
            }
        });
        myRequest.getNetWork(getContext(), requestParams, Url.getInterestActivitysList());
    }


    @Override
    protected void addListeners() {
        ptrlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // One is subtracted to turn the list row into a data index, so row 1 reads
                // interestdata index 0.
                String activitysID = String.valueOf(interestdata.get(position - 1).getActivitysID());
                Intent intent = new Intent(getContext(), InterestDetailsActivity.class);
                intent.putExtra("activitysID", activitysID);
                startActivity(intent);

            }
        });
        // interestContentAdapter is created in init, and this call needs it to be non-null.
        interestContentAdapter.setCommentImgClickListener(new InterestContentAdapter.CommentImgClickListener() {
            @Override
            public void onCommentImgClickListener(int position) {
                int userID = interestdata.get(position).getUserID();
                Intent intentImg = new Intent(getContext(),MineUserDetailActivity.class);
                intentImg.putExtra("uId",""+userID);
                startActivity(intentImg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind field ptrlvContent from the returned root view; onDestroyView sets it
        // back to null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
