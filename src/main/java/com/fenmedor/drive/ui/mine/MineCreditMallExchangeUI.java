/*
 * Displays an item's picture, name, point price and getUIntegral value, all taken from the
 * DataBean passed under "BEAN". onCreate binds the views after BaseUI's setup. It reads the Intent
 * in initData before filling the views in initView, which needs dataBean to be set. The record
 * button opens the exchange-record list.
 */
package com.fenmedor.drive.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.CreditMallExchangeBean;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

/**
 * 积分兑换
 */

public class MineCreditMallExchangeUI extends BaseUI {

    @Bind(R.id.iv_creditexchange_pic)
    ImageView ivCreditexchangePic;
    @Bind(R.id.tv_creditexchange_price)
    TextView tvCreditexchangePrice;
    @Bind(R.id.tv_pro_name)
    TextView tv_pro_name;
    @Bind(R.id.tv_creditexchange_integral)
    TextView tvCreditexchangeIntegral;
    @Bind(R.id.bt_credit_record)
    TextView btCreditRecord;


    private CreditMallExchangeBean.DataBean dataBean;


    /**
     * Supplies the layout resource through BaseUI's override; this class never calls
     * setContentView itself.
     */
    @Override
    protected int getContentView() {
        return R.layout.creditmall_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the views it looks up are already in place.
        ButterKnife.bind(this);
        setTitle("积分商城");
        setRightBtnVisible(false);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        dataBean = (CreditMallExchangeBean.DataBean) intent.getSerializableExtra("BEAN");
    }

    private void initView() {
        ImageGlideUtils.GlideCircleImg(MineCreditMallExchangeUI.this, Utils.getPicUrl(dataBean.getProImg()), ivCreditexchangePic);
        tv_pro_name.setText(dataBean.getProName());
        tvCreditexchangePrice.setText(dataBean.getPriceJF());
        // Appending "" makes the argument a String, so setText shows the value as text.
        tvCreditexchangeIntegral.setText(dataBean.getUIntegral() + "");
    }

    @OnClick(R.id.bt_credit_record)
    public void onClick() {
        Intent intent = new Intent(this, MineCreditMallRecordUI.class);
        startActivity(intent);
    }
}
