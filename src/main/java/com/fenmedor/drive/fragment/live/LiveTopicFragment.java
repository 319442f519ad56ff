/*
 * Lists topics in a pull-to-refresh list and opens LiveTopicsActivity for the tapped one. init
 * binds the adapter to listData and loads page 1. Pull-down clears the list and reloads from page
 * 1, and pull-up raises the page and appends the next batch; a failed response steps the page back
 * so the same page is retried. Each request shows a loading dialog that its response closes.
 */
package com.fenmedor.drive.fragment.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.live.LiveMoreTopicsAdapter;
import com.fenmedor.drive.bean.live.LiveMoreTopicsBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.live.LiveTopicsActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.views.autorolllayout.AutoRollLayout;
import com.fenmedor.drive.views.autorolllayout.IRollItem;
import com.fenmedor.drive.views.autorolllayout.RollItem;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LiveTopicFragment extends BaseFragment{

    PullToRefreshListView lvContent;
    private View headview;
    private Dialog loadingDialog;
    private AutoRollLayout mAutoRollLayout;
    private List<IRollItem> mItems;
    private LiveMoreTopicsAdapter mAdapter;
    /**
     * The adapter is given this list itself, so later clear and addAll calls show up after
     * notifyDataSetChanged.
     */
    private List<LiveMoreTopicsBean.DataBean> listData = new ArrayList<>();
    /**
     * The page number is 1-based and sent with each request; limit asks for ten topics per page.
     */
    private int page = 1;
    private String limit = "10";

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_more_topics,container,false);
    }

    @Override
    protected void findViews(View view) {
        lvContent = (PullToRefreshListView) view.findViewById(R.id.lv_content);
    }

    @Override
    protected void init() {
        mAdapter = new LiveMoreTopicsAdapter(getContext(),listData);
        lvContent.setAdapter(mAdapter);
        // BOTH turns on pull-down refresh and pull-up paging, which mRefreshListener handles.
        lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
    }

    @Override
    protected void addListeners() {
        lvContent.setOnRefreshListener(mRefreshListener);
        lvContent.setOnItemClickListener(listItemClickListener);

    }

    private PullToRefreshBase.OnRefreshListener2 mRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Clearing and showing the empty list before resetting page keeps the reload from
            // being appended after stale rows.
            listData.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Page is raised before the request, and a failed response lowers it again.
            page ++;
            getData();
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list's one header row comes before the data, so position 1 maps to listData
            // index 0; only the topic value is passed to LiveTopicsActivity.
            LiveMoreTopicsBean.DataBean bean = listData.get(position -1);
            Intent intent = new Intent(getActivity(),LiveTopicsActivity.class);
            intent.putExtra("topic",bean.getTopic());
            startActivity(intent);
        }
    };

    private void initAutoRoll() {

        mItems = new ArrayList<>();
        mItems.add(new RollItem("http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",""));
        mItems.add(new RollItem("http://www.yw11.com/uploads/allimg/160524/5-16052411225I20.png",""));
        mItems.add(new RollItem("http://www.qqbody.com/uploads/allimg/201409/09-072050_104.png",""));
        mItems.add(new RollItem("http://www.yw11.com/uploads/allimg/160524/5-1605241122164L.png",""));
        mItems.add(new RollItem("http://uploads.xuexila.com/allimg/1607/676-160G4151316.jpg",""));

        mAutoRollLayout.setAutoRoll(true);
        mAutoRollLayout.setItems(mItems);
        mAutoRollLayout.setOnItemClickListener(new AutoRollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(getContext(),""+position,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取更多专题数据
    private void getData() {
        //此时是启动加载框。
        loadingDialog = BaseDialog.createLoadingDialog(getActivity(),"正在加载中。。。", true);
        // Only page and limit are posted, to Url.getLiveTopic; the response callback appends the
        // rows.
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("page",page+"");
        requestParams.addBodyParameter("limit",limit);
        MyNetWorkRequest myNetWorkRequest = new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The dialog is closed first, so it closes on both success and failure.
                loadingDialog.dismiss();
                Gson gson = new Gson();
                final LiveMoreTopicsBean liveMoreTopicsBean = gson.fromJson(result,LiveMoreTopicsBean.class);
                if(liveMoreTopicsBean.getStatus().equals("true")) {
                    loadingDialog.dismiss();
                    // New rows are appended, never replacing existing ones; null data adds nothing
                    // but still refreshes the adapter and ends the refresh.
                    if(liveMoreTopicsBean.getData() != null){
                        listData.addAll(liveMoreTopicsBean.getData());
                    }
                    //通知adapter改变数据
                    mAdapter.notifyDataSetChanged();
                    //页面刷新后可以再次刷新数据
                    lvContent.onRefreshComplete();
                }else{
                    // Page 1 is never lowered. For example, if the request for page 2 fails, page
                    // returns to 1 and the next pull-up asks for 2 again.
                    if (page > 1) {
                        page--;
                    }
                    lvContent.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败",Toast.LENGTH_SHORT).show();
                }

            }
        });
        myNetWorkRequest.getNetWork(getContext(), requestParams, Url.getLiveTopic());
    }
}
