/*
 * Shows the user's interest activities in two tabs, loaded by two requests made one after the
 * other. onCreate requests type "7". Its success handler builds the first fragment and only then
 * requests type "8". The second success handler builds the second fragment, fills TITLES and calls
 * initData, which attaches the adapter and links the tab strip to the pager. Each tab title
 * carries an item count. A non-"true" status or a network error stops the chain before initData
 * runs.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineInterestVpAdapter;
import com.fenmedor.drive.bean.interest.InterestListResponse;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.fragment.mine.MineInterestFragment;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @Instructions:我的兴趣
 */

public class MineInterestUI extends BaseUI {

    @Bind(R.id.psTab_mine_interest)
    PagerSlidingTabStrip psTab_mine_interest;
    @Bind(R.id.vp_mine_interest)
    ViewPager vp_mine_interest;

    private Dialog dialog;

    /**
     * The counts stay at 0 until the matching response replaces them. For example, three items
     * give "我发起的/3".
     */
    private String tab1 = "我发起的/0";
    private String tab2 = "我参与的/0";
    /**
     * Stays null until both responses have arrived or a status check fails. initData reads it.
     */
    private String[] TITLES;

    /**
     * The fragment at index 0 comes from type "7" and the one at index 1 from type "8", in the
     * same order as TITLES.
     */
    private List<MineInterestFragment> listData = new ArrayList<MineInterestFragment>();
    List<InterestLsitDataResponse> interestBean1 = new ArrayList<>();
    List<InterestLsitDataResponse> interestBean2 = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.mine_interest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        // Both request callbacks call dismiss. The dialog is shown only here, before the first
        // request.
        dialog.show();

        // Type "8" is not requested here. It is requested only from the type "7" success handler,
        // so the two results always arrive in order.
        getInterestActivitysList("7");
        setTitle("我的兴趣");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requires TITLES and listData to be filled first, so it is called only after the type "8"
        // response.
        MineInterestVpAdapter viewPagerAdapter = new MineInterestVpAdapter(
                getSupportFragmentManager(), TITLES, listData);
        vp_mine_interest.setAdapter(viewPagerAdapter);
        psTab_mine_interest.setViewPager(vp_mine_interest);
        // Both notifications run after the strip has been linked to the pager, so the tabs reflect
        // the adapter's titles.
        viewPagerAdapter.notifyDataSetChanged();
        psTab_mine_interest.notifyDataSetChanged();
    }

    /**
     * 兴趣请求
     */
    public void getInterestActivitysList(final String type) {
        AllNetWorkRequest.getInterestActivitysList(this, type, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                // Passes the requested type on so the success handler knows which tab the data
                // belongs to.
                getInterestActivitysListSuccess(tag, result, type);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineInterestUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getInterestActivitysListSuccess(String tag, String result, String type) {
        Log.i("Interest", result);
        Gson gson = new Gson();
        InterestListResponse interestListResponse = gson.fromJson(result, InterestListResponse.class);
        if (interestListResponse.getStatus().equals("true")) {
            if ("7".equals(type)) {
                interestBean1 = interestListResponse.getData();
                // Null data for type "7" becomes an empty list, so the first tab still gets a
                // fragment and shows "/0". That makes the following null check always pass.
                if (interestBean1 == null) {
                    interestBean1 = new ArrayList<>();
                }
                if (interestBean1 != null) {
                    tab1 = "我发起的/" + interestBean1.size();
                    MineInterestFragment mineInterestFragment = new MineInterestFragment();
                    mineInterestFragment.setInterestBean(interestBean1);
                    // Inserted at index 0 so the first tab is always the type "7" list.
                    listData.add(0, mineInterestFragment);
                }
                getInterestActivitysList("8");
            } else if ("8".equals(type)) {
                interestBean2 = interestListResponse.getData();
                // Unlike type "7", null data here adds no second fragment, and tab2 keeps its "/0"
                // title.
                if (interestBean2 != null) {
                    tab2 = "我参与的/" + interestBean2.size();
                    MineInterestFragment mineInterestFragment = new MineInterestFragment();
                    mineInterestFragment.setInterestBean(interestBean2);
                    listData.add(1, mineInterestFragment);
                }
                // TITLES is built only now, because both counts are final at this point.
                TITLES = new String[]{tab1,tab2};
                initData();
            }

        } else {
            // Fills TITLES with the counts held so far but does not call initData, so the pager
            // gets no adapter after a server error.
            TITLES = new String[]{tab1,tab2};
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }
}
