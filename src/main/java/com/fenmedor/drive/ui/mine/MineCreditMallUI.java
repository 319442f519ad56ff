/*
 * Shows the user's points balance and three tabbed, pull-to-refresh product lists, one per points
 * range, each filled page by page from the server. Each list is tagged with its index 0–2, which
 * also keys pageMap and selects its adapter; on success the returned tag is parsed as that index
 * so the rows land in the right list. The shared PAGE field is read by every request, so the right
 * value must be in it before getProductsList runs. Tapping an image fetches product details and
 * opens the detail screen. Tapping exchange checks the cached balance and sets up a confirm popup
 * that leads to the address screen.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineCreditLvAdapter;
import com.fenmedor.drive.adapter.mine.MineCreditMallVpAdapter;
import com.fenmedor.drive.bean.mine.CreditMallBean;
import com.fenmedor.drive.bean.mine.CreditMallGoodsDetailBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.IsExchangePop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the refresh listener for all three lists and as the image and exchange listener for
 * every adapter, so each callback works out the list or goods item from its arguments.
 */
public class MineCreditMallUI extends BaseUI implements PullToRefreshBase.OnRefreshListener2,MineCreditLvAdapter.OnIvClickListener,MineCreditLvAdapter.OnExchangeListener{

    @Bind(R.id.tv_creditshop_credit)TextView tv_creditshop_credit;
    @Bind(R.id.pstab_creditshop_tab)PagerSlidingTabStrip pstab_creditshop_tab;
    @Bind(R.id.vp_creditshop_vp)ViewPager vp_creditshop_vp;

    private List<PullToRefreshListView> listViewList;
    private Dialog dialog;
    private MineCreditMallVpAdapter mineCreditMallVpAdapter;
    private final String LIMIT = "10";
    /**
     * Page sent with the next request. Each list keeps its own page in pageMap, which is copied
     * here before that list's request.
     */
    private int PAGE = 1;
    /**
     * Maps list index to the last page requested for that list; filled in initListView with every
     * list at 1.
     */
    private Map<Integer, Integer> pageMap;
    /**
     * These indices are also the list-view tags, the listViewList positions and the pageMap keys,
     * so they must stay 0, 1, 2 in the order the lists are added.
     */
    private final int PAGE_ONE = 0,PAGE_TWO = 1,PAGE_THREE = 2;
    /**
     * Points ranges as {low, high} pairs sent with each list's request; neighbouring ranges share
     * the boundary values 100 and 1000.
     */
    private final int[] ONE_SECTION = {0,100}, TWO_SECTION = {100,1000}, THREE_SECTION = {1000,999999};
    private String currentJF;
    /**
     * One tab title per range, in the same order as listViewList.
     */
    private final String[] tabNames = {"0-100积分","100-1000积分","1000积分以上"};
    private IsExchangePop isExchangePop;
    /**
     * Keyed by list-view instance; getLvAdapter reaches an entry through listViewList by index.
     */
    private Map<PullToRefreshListView, MineCreditLvAdapter> adapterMap;

    @Override
    protected int getContentView() {
        return R.layout.mine_creditmall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One loading dialog is shared by every request, and each callback dismisses it, so with
        // three requests in flight the first reply hides it.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。",false);
        // Captured here and read again in onRestart. The exchange check uses this value.
        currentJF = MyApplication.getUserCacheBean().getUIntegral()+"";
        // Views and requests are set up on every creation, including when restored from saved state.
        initView();
        // Runs after initView because the callbacks use listViewList and the adapters; PAGE is
        // still 1 here, so all three lists fetch their first page.
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A non-positive balance is shown as "0". Otherwise the current balance is shown.
        currentJF = MyApplication.getUserCacheBean().getUIntegral()+"";
        if (MyApplication.getUserCacheBean().getUIntegral() <= 0) {
            tv_creditshop_credit.setText("0");
        } else {
            tv_creditshop_credit.setText(currentJF);
        }
    }

    private void initData() {
        setTitle("积分商城");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        setRtTitle("兑换记录");
        getProductsList(ONE_SECTION,PAGE_ONE);
        getProductsList(TWO_SECTION,PAGE_TWO);
        getProductsList(THREE_SECTION,PAGE_THREE);
    }

    private void initView() {
        if (MyApplication.getUserCacheBean().getUIntegral() <= 0) {
            tv_creditshop_credit.setText("0");
        } else {
            tv_creditshop_credit.setText(MyApplication.getUserCacheBean().getUIntegral() + "");
        }
        initListView();
        initLvAdaper();
        initVp();
    }

    private void initListView() {
        listViewList = new ArrayList<>();
        // Added in index order so that listViewList.get(mark) returns the list whose tag is mark.
        listViewList.add(creatlistView(PAGE_ONE));
        listViewList.add(creatlistView(PAGE_TWO));
        listViewList.add(creatlistView(PAGE_THREE));
        pageMap = new HashMap<>();
        pageMap.put(PAGE_ONE, 1);
        pageMap.put(PAGE_TWO, 1);
        pageMap.put(PAGE_THREE, 1);
    }

    private void initLvAdaper() {
        adapterMap = new HashMap<>();
        for (PullToRefreshListView pullToRefreshListView : listViewList) {
            MineCreditLvAdapter mineCreditLvAdapter = new MineCreditLvAdapter(this);
            mineCreditLvAdapter.setOnExchangeListner(this);
            mineCreditLvAdapter.setOnIvClickListener(this);
            pullToRefreshListView.setAdapter(mineCreditLvAdapter);
            adapterMap.put(pullToRefreshListView,mineCreditLvAdapter);
        }
    }

    private void initVp() {
        mineCreditMallVpAdapter = new MineCreditMallVpAdapter(listViewList,tabNames);
        vp_creditshop_vp.setAdapter(mineCreditMallVpAdapter);
        // With three pages, a limit of 2 keeps all of them attached to the pager at once.
        vp_creditshop_vp.setOffscreenPageLimit(2);
        pstab_creditshop_tab.setViewPager(vp_creditshop_vp);
    }

    @Override
    protected void onClickRight() {
        startActivity(new Intent(this, MineCreditMallRecordUI.class));
    }

    @Override
    public void onIvClick(View imageView,int position,int goodsId){
        goGoodsDetail(goodsId);
    }

    @Override
    public void onExchangeClick(View view,int position,int goodsId,String priceJF) {
        // Both strings are parsed as ints, and a non-numeric one throws NumberFormatException. For
        // example, price "150" against balance "120" shows the insufficient-balance toast, while
        // "120" against "120" goes on to the popup. currentJF holds the raw cached balance, which
        // may be negative even though the label shows 0.
        if (Integer.valueOf(priceJF) > Integer.valueOf(currentJF)) {
            Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
        } else {
            showExchangePop(goodsId,priceJF);
        }
    }

    private void showExchangePop(final int goodsId, final String priceJF) {
        // A new popup and listener are made on each exchange tap, capturing that tap's goodsId and
        // priceJF.
        isExchangePop = new IsExchangePop(this);
        isExchangePop.setViewClickListener(new IsExchangePop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                isExchangePop.dismiss();
            }
            @Override
            public void comfirmClick() {
                Intent intent = new Intent(MineCreditMallUI.this, MineDeliveryAddressUI.class);
                // The goods id travels as a string under the key "goosId", so the receiving screen
                // must read that exact key.
                intent.putExtra("goosId",goodsId+"");
                intent.putExtra("priceJF",priceJF);
                startActivity(intent);
                isExchangePop.dismiss();
            }
        });
    }

    private PullToRefreshListView creatlistView(int mark) {
        View inflate = ViewGroup.inflate(this, R.layout.creditmall_lv, null);
        // Each call inflates its own layout, so every tab gets a separate list-view instance.
        PullToRefreshListView lv = (PullToRefreshListView) inflate.findViewById(R.id.lv_credit);
        // BOTH enables pull-down (reset to page 1) and pull-up (next page) on the same list.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // the tag tells the refresh callbacks which tab's list fired
        lv.setTag(mark);
        lv.setOnRefreshListener(this);
        return lv;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The tag set in creatlistView is the list index 0–2.
        int lvMark = (int) refreshView.getTag();
        MineCreditLvAdapter lvAdapter = getLvAdapter(lvMark);
        // Rows are cleared before the request so that page 1 replaces the list instead of
        // extending it; a null data list is left alone.
        if (lvAdapter.getmDataBeen() != null) {
            lvAdapter.getmDataBeen().clear();
            lvAdapter.notifyDataSetChanged();
        }
        // The shared PAGE and this list's counter both return to 1 before getProductsList reads
        // PAGE.
        PAGE = 1;
        pageMap.put(lvMark, PAGE);
        switch (lvMark) {
            case PAGE_ONE:
                getProductsList(ONE_SECTION,lvMark);
                break;
            case PAGE_TWO :
                getProductsList(TWO_SECTION,lvMark);
                break;
            case PAGE_THREE :
                getProductsList(THREE_SECTION,lvMark);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        int lvMark = (int) refreshView.getTag();
        // This list's counter is advanced before the request, so this call asks for its next page.
        PAGE = pageMap.get(lvMark) + 1;
        // Example: a list that has loaded pages 1 and 2 has counter 2, so pulling up stores 3 and
        // requests page 3.
        pageMap.put(lvMark, PAGE);
        switch (lvMark) {
            case PAGE_ONE:
                getProductsList(ONE_SECTION,lvMark);
                break;
            case PAGE_TWO :
                getProductsList(TWO_SECTION,lvMark);
                break;
            case PAGE_THREE :
                getProductsList(THREE_SECTION,lvMark);
                break;
        }
    }

    public MineCreditLvAdapter getLvAdapter(int lvMark){
        // Relies on listViewList order matching the marks, so index 1 is the list tagged PAGE_TWO.
        PullToRefreshListView listView = listViewList.get(lvMark);
        MineCreditLvAdapter adapter = adapterMap.get(listView);
        return adapter;
    }

    public void getProductsList(int[] section, final int lvPosition) {
        dialog.show();
        // PAGE is read when this call is made, so callers set it first. lvPosition goes with the
        // request and is used on error to find the list whose refresh must end.
        AllNetWorkRequest.getProductsList(MineCreditMallUI.this, section, lvPosition, PAGE, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getProductsListSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineCreditMallUI.this,"网络错误",Toast.LENGTH_SHORT).show();
                // Ends the list's refresh state so the user can pull again.
                listViewList.get(lvPosition).onRefreshComplete();
            }
        });
    }

    public void getProductsListSuccess(String tag,String result) {
        int lvPostion = Integer.valueOf(tag);
        Gson gson = new Gson();
        CreditMallBean creditMallBean = gson.fromJson(result, CreditMallBean.class);
        // Status is compared as the string "true"; any other value shows the server-error toast.
        if (creditMallBean.getStatus().equals("true")) {
            // A success without data completes the refresh and returns here.
            if (creditMallBean.getData() == null) {
                listViewList.get(lvPostion).onRefreshComplete();
                return;
            }
            MineCreditLvAdapter lvAdapter = getLvAdapter(lvPostion);
            // Data goes to the adapter's addList. Pull-down has already cleared the rows before
            // its request, so a refresh starts from an empty list.
            lvAdapter.addList(creditMallBean.getData());
            lvAdapter.notifyDataSetChanged();
        } else {
            //服务器错误
            Toast.makeText(MineCreditMallUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
        // Reached after adding data and on a non-true status, so every outcome except the early
        // return ends the refresh here.
        listViewList.get(lvPostion).onRefreshComplete();
    }

    private void goGoodsDetail(int goodsId) {
        dialog.show();
        // The goods id is sent as a string. No list is involved, so the error path only dismisses
        // the dialog and shows a toast.
        AllNetWorkRequest.getProductsInfo(MineCreditMallUI.this, goodsId + "", new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getProductsInfoSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineCreditMallUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getProductsInfoSuccess(String tag,String result) {
        Gson gson = new Gson();
        CreditMallGoodsDetailBean creditMallGoodsDetailBean = gson.fromJson(result, CreditMallGoodsDetailBean.class);
        if (creditMallGoodsDetailBean.getStatus().equals("true")) {
            Intent intent = new Intent(this, MineCreditMallDetailUI.class);
            intent.putExtra("BEAN",creditMallGoodsDetailBean);
            // The tag from the product-info request is passed on as the detail screen's "ID"
            // extra.
            intent.putExtra("ID",tag);
            // The price comes from the first element of data, so a true status is expected to
            // carry at least one item.
            intent.putExtra("priceJF",creditMallGoodsDetailBean.getData().get(0).getPriceJF());
            startActivity(intent);
        } else {
            //服务器错误
            Toast.makeText(MineCreditMallUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }
}
