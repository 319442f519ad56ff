/*
 * Collects a delivery address and places a points-exchange order for one goods item. onCreate
 * reads the goods id and points price from the launching intent, then prefills the form from the
 * cached user record. The region fields are first filled from the cache and are replaced whenever
 * the city picker reports a selection. The confirm click validates the inputs and passes them,
 * with the region fields, to getGenerateOrder. On success it writes the new points and the address
 * back into the cached user record and opens the exchange result screen.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.CreditMallExchangeBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.views.MyCityPickerView;

/**
 * 类描述：收货地址界面
 */

public class MineDeliveryAddressUI extends BaseUI {
    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and stays null until that call.
     */
    @Bind(R.id.et_address_contact)
    EditText et_address_contact;//联系人
    @Bind(R.id.et_address_phone)
    EditText et_address_phone;//联系电话
    @Bind(R.id.rl_location_in)
    RelativeLayout rl_location_in;//省市区位置
    @Bind(R.id.tv_address)
    TextView tv_address;//请选择省市区
    @Bind(R.id.tv_address_location)
    TextView tv_address_location;//省市区位置
    @Bind(R.id.et_address_detail)
    EditText et_address_detail;//详细地址
    @Bind(R.id.bt_address_confirm)
    Button bt_address_confirm;//确认按钮

    /**
     * contact, phone and address hold the trimmed form values taken at confirm time, and the
     * success handler later writes them into the user cache.
     */
    private String contact;//联系人
    private String phone;//电话
    private String address;//详细地址;
    /**
     * Display string built in initData from the cached province, city and area.
     */
    private String myaddress;
    private String addressLocation;//编辑的
    private String goosId;//商品id
    private String priceJF;//积分
    private UserCacheBean userCacheBean;
    /**
     * province, city and area start from the cached address and are replaced by each picker
     * selection; they are sent unchanged with the order, so they stay null if neither source set
     * them.
     */
    private String province;//省
    private String city;//市
    private String area;//区
    private Dialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.mine_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, because initData writes straight into the bound
        // views.
        ButterKnife.bind(this);

        // One dialog is created here and reused for every order request.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);

        // getStringExtra returns null for a missing extra, and that null is forwarded to the order
        // request.
        goosId = getIntent().getStringExtra("goosId");
        priceJF = getIntent().getStringExtra("priceJF");
        initData();
    }

    private void initData() {
        setTitle("收货地址");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // Each cached value prefills its field; an empty value leaves the field blank with a hint
        // instead.
        userCacheBean = MyApplication.getUserCacheBean();

        if (!TextUtils.isEmpty(userCacheBean.getAddrP())) {
            et_address_contact.setText(userCacheBean.getAddrP());
        } else {
            et_address_contact.setHint("请输入联系人");
        }

        if (!TextUtils.isEmpty(userCacheBean.getAddrTelPhone())) {
            et_address_phone.setText(userCacheBean.getAddrTelPhone());
        } else {
            et_address_phone.setHint("请输入联系电话");
        }

        if (!TextUtils.isEmpty(userCacheBean.getAddress())) {
            et_address_detail.setText(userCacheBean.getAddress());
        } else {
            et_address_detail.setHint("详细地址");
        }

        if (!TextUtils.isEmpty(userCacheBean.getAddrProvince())) {
            //缓存的省市区作为默认选择
            province = userCacheBean.getAddrProvince();
            city = userCacheBean.getAddrCtiy();
            area = userCacheBean.getAddrArea();
            // When province and city are equal, the city is left out so the name is not repeated:
            // province "A", city "A", area "X" gives "AX", while "A", "B", "X" gives "ABX".
            if (TextUtils.equals(userCacheBean.getAddrProvince(), userCacheBean.getAddrCtiy())) {
                myaddress = userCacheBean.getAddrProvince()
                        .concat(userCacheBean.getAddrArea());
            } else {
                myaddress = userCacheBean.getAddrProvince()
                        .concat(userCacheBean.getAddrCtiy())
                        .concat(userCacheBean.getAddrArea());
            }
            // Hiding the placeholder and filling the location text marks the region as chosen,
            // which the confirm check relies on.
            tv_address.setVisibility(View.GONE);
            tv_address_location.setText(myaddress);


        } else {
            // Empty location text makes the confirm check reject the form until a region is
            // picked.
            tv_address_location.setText("");
            tv_address.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.rl_location_in, R.id.bt_address_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_location_in://省市区
                citySelectPop();
                break;
            case R.id.bt_address_confirm:

                // Values are read and trimmed at click time, so input made only of spaces counts
                // as empty.
                contact = et_address_contact.getText().toString().trim();
                phone = et_address_phone.getText().toString().trim();
                address = et_address_detail.getText().toString().trim();
                addressLocation = tv_address_location.getText().toString().trim();

                // Checks run in the order contact, phone, phone format, detail address, region,
                // and only the first failure is reported before returning.
                if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "联系电话不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone pattern comes from a string resource, and String.matches needs the
                // whole trimmed number to match it.
                String telRegex = getString(R.string.telRegex);
                if (!phone.matches(telRegex)) {
                    Toast.makeText(this, "请输入正确的电话号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The region is checked through the displayed text, not through the province
                // field.
                if (TextUtils.isEmpty(addressLocation)) {
                    Toast.makeText(this, "请选择省市区！", Toast.LENGTH_SHORT).show();
                    return;
                }

                //提交兑换订单
                getGenerateOrder(goosId, priceJF, address, contact, phone, province, city, area);

                break;
        }
    }

    /*
     * 城市选择器
     * */
    private void citySelectPop() {
        // A new picker is built on each tap of the location row and styled before show is called.
        MyCityPickerView mCityPickerView = new MyCityPickerView(this);
        mCityPickerView.setCancelable(true);
        //设置字体大小
        mCityPickerView.setTextSize(13);
        //设置头部标题
        mCityPickerView.setTitle("选择城市");
        //设置取消的文字
        mCityPickerView.setCancelText("取消");
        //设置取消文字的大小
        mCityPickerView.setCancelTextSize(16);
        //设置确认的文字
        mCityPickerView.setSubmitText("确定");
        //设置确认文字的大小
        mCityPickerView.setSubmitTextSize(16);

        mCityPickerView.setOnCitySelectListener(new MyCityPickerView.OnCitySelectListener() {
            @Override
            public void onCitySelect(String cityText, String option1, String option2, String option3) {
                province = option1;//省
                city = option2;//市
                area = option3;//区
                tv_address.setVisibility(View.GONE);
                // This repeats the rule from initData: "A", "A", "X" shows "AX"; otherwise the
                // picker's cityText is shown as given.
                if (province.equals(city)) {
                    tv_address_location.setText(province.concat(area));
                } else {
                    tv_address_location.setText(cityText);
                }

            }
        });
        mCityPickerView.show();
    }


    //服务用户兑换//兑换商品接口
    public void getGenerateOrder(String goodsId, String priceJF, String address, String addrP,
                                 String addrTelPhone, String addrProvince, String addrCtiy, String addrArea) {
        // Both callbacks dismiss the dialog first, so it closes whether the request succeeds or
        // fails.
        dialog.show();
        AllNetWorkRequest.getGenerateOrder(this, goodsId, priceJF, address, addrP, addrTelPhone, addrProvince, addrCtiy, addrArea,
                new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getGenerateOrderSuccess(tag, result);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Toast.makeText(MineDeliveryAddressUI.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Success means a status of exactly "true"; otherwise the msg text decides between the
     * low-balance toast and a generic failure toast.
     */
    public void getGenerateOrderSuccess(String tag, String result) {
        Gson gson = new Gson();
        Log.i("GenerateOrder", result);
        CreditMallExchangeBean creditMallExchangeBean = gson.fromJson(result, CreditMallExchangeBean.class);
        if (creditMallExchangeBean.getStatus().equals("true")) {
            //兑换成功
            //积分修改//地址编辑,全部保存缓存
            UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
            userCacheBean.setUIntegral(creditMallExchangeBean.getData().getUIntegral());
            userCacheBean.setAddrArea(area);
            userCacheBean.setAddrCtiy(city);
            userCacheBean.setAddress(address);
            userCacheBean.setAddrP(contact);
            userCacheBean.setAddrProvince(province);
            userCacheBean.setAddrTelPhone(phone);

            // The returned data object goes to the result screen under the key "BEAN", and finish
            // closes this form so that going back skips it.
            Intent intent = new Intent(MineDeliveryAddressUI.this, MineCreditMallExchangeUI.class);
            intent.putExtra("BEAN", creditMallExchangeBean.getData());
            startActivity(intent);
            finish();

        } else if (creditMallExchangeBean.getMsg().equals("Insufficient account balance")) {
            Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "服务器错误，兑换失败", Toast.LENGTH_SHORT).show();
        }

    }


}
