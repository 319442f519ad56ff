/*
 * Runs a search screen: it loads hot search terms into a grid, shows up to 20 past searches read
 * from a comma-joined preference string, and queries the server whenever the search box text
 * changes. Each query is numbered, and only the response to the latest one replaces the result
 * list, whose rows are kept in searchData. Clicking a result prepends its title to the stored
 * history; that click, a hot term click and a history click all open SearchResultActivity with the
 * title in the "title" extra. The activity listens on EventBus between onCreate and onDestroy for
 * a conflicting-login event.
 */
package com.fenmedor.drive.ui.xingqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.SearchAdapter;
import com.fenmedor.drive.adapter.xingqu.SearchGVAdapter;
import com.fenmedor.drive.adapter.xingqu.SearchRecordAdapter;
import com.fenmedor.drive.bean.interest.HotSearchBean;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.network.InterestNetWorkRequest;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索界面
 */
public class SearchActivity extends Activity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.ib_base_back)
    ImageButton ibBaseBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @Bind(R.id.fl_search)
    FrameLayout flSearch;
    @Bind(R.id.gv_search)
    MyGridView gvSearch;
    @Bind(R.id.tv_search_record)
    TextView tvSearchRecord;
    @Bind(R.id.my_list_search_record)
    MyListView myListSearchRecord;
    @Bind(R.id.fl_search_tolerate)
    FrameLayout flSearchTolerate;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.clean_search_record)
    TextView cleanSearchRecord;

    String[] label = {"饺子", "开心", "尴尬", "光谷", "西藏", "旅游"};
    private Dialog loadingDialog;
    /**
     * Rows from the most recently applied search response; the result list's click handler indexes
     * into it by position, so it must always match the adapter being shown.
     */
    private ArrayList<InterestLsitDataResponse> searchData;
    private String tab;
    /**
     * History entries in display order, newest first, filled once in onCreate and capped at 20.
     */
    private List<String> searchRecordList = new ArrayList<>();
    private String etText;
    /**
     * Bumped by every loadData call; a response is applied only if its captured number still
     * equals this value.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Created before initTitle and initGvSeaechHot, because both call show on it.
        loadingDialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", true);
        // Must follow setContentView so the views exist, and precede the init calls, which all
        // touch bound fields.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // initTitle runs before initListener, so its setText does not reach the text watcher; in
        // the reverse order the title would be searched twice.
        initTitle(title);
        initGvSeaechHot();
        initSearchRecord();
        initListener();
        EventBus.getDefault().register(this);
    }

    //注销事件监听
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

  //  执行监听方法
    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event) {
        // Confirming logout in the popup clears the cached user, logs out of chat, removes four
        // preference keys, finishes MainActivity through its static reference, then opens
        // LoginActivity and closes this screen.
        LoginOutPop pop =new  LoginOutPop(this);
        pop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                MyApplication.saveUserCacheBean(null);
                EMChatManager.getInstance().logout();//执行下线操作
                SPUtils.remove(SearchActivity.this,"uTel");
                SPUtils.remove(SearchActivity.this,"Login");
                SPUtils.remove(SearchActivity.this,"UserInfo");
                SPUtils.remove(SearchActivity.this,"Tag");
                MainActivity.mainActivity.finish();
                Intent intent =new Intent(SearchActivity.this, LoginActivity.class);
                startActivity(intent);
                SearchActivity.this.finish();
            }
        });
    }

    //退出键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; auto-repeats while the key is held go to
        // the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //带入标题时直接搜索
    private void initTitle(String title) {
        // With a null or empty title nothing changes and the hot search and history panel stays
        // visible.
        if(!TextUtils.isEmpty(title)){
            etSearch.setText(title);
            // Puts the cursor after the prefilled text.
            etSearch.setSelection(title.length());
            flSearchTolerate.setVisibility(View.GONE);
            lvSearch.setVisibility(View.VISIBLE);
            // Type 1 shows the response in the result list on this screen.
            loadData(title, 1);
        }

    }

    //加载热门搜索数据
    private void initGvSeaechHot() {
        // This same dialog is also shown by loadData, so whichever callback arrives first closes
        // it for both requests.
        loadingDialog.show();
        InterestNetWorkRequest.getActivitysHotSearch(getBaseContext(), new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                loadingDialog.dismiss();
                getHotSeachSuccess(result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                Utils.toast(getBaseContext(), "获取热门搜索失败！！！");
            }
        });
    }

    private void getHotSeachSuccess(String result) {
            Gson gson = new Gson();
            // Any status other than "true" leaves the grid empty and shows no message.
            HotSearchBean hotSearchBean = gson.fromJson(result, HotSearchBean.class);
            String status = hotSearchBean.getStatus();
            if ("true".equals(status)) {
                List<String> data = hotSearchBean.getData();
                initHotSeachData(data);
            }
    }

    //加载热门搜索条目数据的点击监听
        private void initHotSeachData(List<String> data) {
        // Click positions index this list, the same one the grid adapter displays.
        final List<String> list = data;
        SearchGVAdapter searchGVAdapter = new SearchGVAdapter(getBaseContext(), list);
        gvSearch.setAdapter(searchGVAdapter);
            gvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String searchHot = list.get(position);
                    Intent intentSearchResult =new Intent(getBaseContext(),SearchResultActivity.class);
                    intentSearchResult.putExtra("title",searchHot);
                    startActivity(intentSearchResult);
                }
            });
    }

    //加载历史搜索
    private void initSearchRecord() {
        // The history is stored as one string, newest first, with entries separated by commas; for
        // example "b,a" yields the rows b then a.
        String searchrecord = SPUtils.getString(getBaseContext(), "search_record");
        if(TextUtils.isEmpty(searchrecord)){
            tvSearchRecord.setVisibility(View.GONE);
            myListSearchRecord.setVisibility(View.GONE);
        }else {
            String[] split = searchrecord.split(",");//根据，分割
            for (int i = 0; i < split.length; i++) {
                // Only the first 20 entries are loaded; with 25 stored, the last 5 are not shown
                // but stay in the stored string.
                if(i < 20){
                    searchRecordList.add(split[i]);
                  }
            }
        }
        // The adapter is set even when history is empty, so the list always has an adapter, though
        // it may be hidden.
        SearchRecordAdapter searchRecordAdapter = new SearchRecordAdapter(getBaseContext(), searchRecordList);
        myListSearchRecord.setAdapter(searchRecordAdapter);
    }

    private void initListener() {

        //搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //搜索文本变换后切换到搜索列表并请求数据
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request with the trimmed text, including one that clears
                // the box, which sends an empty query and still keeps the result list showing.
                etText = etSearch.getText().toString().trim();
                flSearchTolerate.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                loadData(etText,1);
            }
        });
        //搜索列表点击监听
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes searchData, the data from the latest applied response.
                String title = searchData.get(position).getTitle();
                //把点击的标题添加到搜索记录中，跳转到搜索结果
                String searchRecord = SPUtils.getString(getBaseContext(), "search_record");
                if(TextUtils.isEmpty(searchRecord)){
                    SPUtils.put(getBaseContext(),"search_record",title);
                }else {
                    // Prepending keeps the newest entry first; for example, stored "a" followed by
                    // a click on "b" becomes "b,a". Repeated titles are stored again, not merged.
                    SPUtils.put(getBaseContext(),"search_record",title + "," + searchRecord);
                }
                Intent intentSearchResult =new Intent(getBaseContext(),SearchResultActivity.class);
                intentSearchResult.putExtra("title",title);
                startActivity(intentSearchResult);
            }
        });
        //历史搜索的点击监听
        myListSearchRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // searchRecordList is in the same order as the history adapter, so the position
                // maps directly.
                String searchRecord = searchRecordList.get(position);
                Intent intentSearchResult =new Intent(getBaseContext(),SearchResultActivity.class);
                intentSearchResult.putExtra("title",searchRecord);
                startActivity(intentSearchResult);
            }
        });
    }
    private void loadData(final String etText, final int type) {
        // For example, typing "x" then "xy" issues requests 1 and 2; if the response to 1 arrives
        // after the second call, searchSeq is 2 and that response is dropped.
        final int seq = ++searchSeq;
        loadingDialog.show();
        InterestNetWorkRequest.getInterestActivitysList(getBaseContext(), 5,1,9999,etText,new InterestNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // The dialog is dismissed before the staleness check, so it also closes for
                // responses that are then ignored.
                loadingDialog.dismiss();
                if (seq != searchSeq) {
                    return;
                }
                getInterestListSuccess(result,type,etText);
            }
            @Override
            public void onErrorOperation(String tag, String result) {
                loadingDialog.dismiss();
                // Failures are not checked against the sequence number, so an error from an
                // outdated request still shows the toast.
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    private void getInterestListSuccess(String result, int type, String etText) {
        Gson gson = new Gson();
        InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
        // A status other than "true" is ignored without any message.
        if (interestListResponse.getStatus().equals("true")) {
            if(type == 1){
                // Replacing searchData and building a new adapter together keeps click positions
                // aligned with the rows on screen.
                searchData = (ArrayList<InterestLsitDataResponse>) interestListResponse.getData();
                if(searchData.size() == 0){
                    // An empty result still installs a new adapter, so rows from the previous
                    // query are cleared.
                    Utils.toast(getBaseContext(),"没有搜索结果");
                    SearchAdapter searchAdapter = new SearchAdapter(searchData);
                    lvSearch.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                }else {
                    SearchAdapter searchAdapter = new SearchAdapter(searchData);
                    lvSearch.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                }
            }else if(type == 2){
                // Type 2 does not display the rows; it opens the result screen with the query text
                // and closes this screen.
                ArrayList<InterestLsitDataResponse> data = (ArrayList<InterestLsitDataResponse>) interestListResponse.getData();
                Intent intentSearchResult =new Intent(getBaseContext(),SearchResultActivity.class);
                intentSearchResult.putExtra("title",etText);
                startActivity(intentSearchResult);
                loadingDialog.dismiss();
                finish();
            }
        }
    }

    @OnClick({R.id.ib_base_back, R.id.clean_search_record,R.id.iv_search_icon})
    public void onClick(View view) {
        // Reached from the click listeners wired by the binder for these three ids.
        switch (view.getId()) {
            case R.id.ib_base_back:
                finish();
                break;
            case R.id.clean_search_record:
                // Storing an empty string makes the next onCreate hide the history; here the views
                // are only hidden, and searchRecordList keeps its entries.
                SPUtils.put(getBaseContext(),"search_record","");
                tvSearchRecord.setVisibility(View.GONE);
                myListSearchRecord.setVisibility(View.GONE);
                break;
            // Clicking the search icon does nothing beyond the debounced click itself.
            case R.id.iv_search_icon:

                break;
        }
    }


}
