/*
 * Lists the user's credit-mall orders. onCreate binds the views and creates the loading dialog,
 * then initView attaches an adapter, makes tv_content the list's empty view and calls
 * getOrderList. That request shows the dialog and dismisses it in both callbacks. On success it
 * parses the JSON into CreditMallOrderBean and passes the data to the adapter; otherwise it shows
 * a toast.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineCreditOrederLvAdapter;
import com.fenmedor.drive.bean.mine.CreditMallOrderBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

/**
 * 兑换纪录
 */

public class MineCreditMallRecordUI extends BaseUI {


    @Bind(R.id.lv_creditrecord)
    ListView lvCreditrecord;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private MineCreditOrederLvAdapter mineCreditOrederLvAdapter;

    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.creditmall_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The dialog must exist before initView, because getOrderList shows it right away.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);

        setTitle("兑换记录");
        setRightBtnVisible(false);
        initView();
    }

    private void initView() {
        // The ListView shows tv_content in place of the list while the adapter reports no items.
        lvCreditrecord.setEmptyView(tv_content);
        mineCreditOrederLvAdapter = new MineCreditOrederLvAdapter(MineCreditMallRecordUI.this);
        lvCreditrecord.setAdapter(mineCreditOrederLvAdapter);
        getOrderList();
    }

    public void getOrderList() {
        // Shown before the request starts; each callback dismisses it first so it does not stay up
        // after a response.
        dialog.show();
        AllNetWorkRequest.getOrderList(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getOrderListSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineCreditMallRecordUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void  getOrderListSuccess(String tag, String result){
        Gson gson = new Gson();
        CreditMallOrderBean creditMallOrderBean =   gson.fromJson(result,CreditMallOrderBean.class);
        // Status is compared with the string "true"; any other value leaves the adapter's current
        // list in place and shows "服务器错误".
        if (creditMallOrderBean.getStatus().equals("true")){
            mineCreditOrederLvAdapter.setDataBeanList(creditMallOrderBean.getData());
            // notifyDataSetChanged redraws the list, and once it has items the empty view is
            // hidden.
            mineCreditOrederLvAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(MineCreditMallRecordUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }


}
