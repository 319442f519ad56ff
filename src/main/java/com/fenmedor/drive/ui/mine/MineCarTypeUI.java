/*
 * Lets the user pick a car brand and model from lists fetched from the server, then save them to
 * the profile. Tapping the brand row loads the brands and shows them in a drop-down popup under
 * rl_brand; picking one sets the brand text and stores its id in carId. Tapping the model row
 * needs a brand first, then loads the models for carId and shows them under rl_type. Save sends
 * both texts, and on success copies them into the application's cached user data and closes the
 * screen. A shared loading dialog covers each request.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.ResultBean;
import com.fenmedor.drive.bean.mine.MineCarBrandBean;
import com.fenmedor.drive.bean.mine.MineCarTypeBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.pop.CarTypePop;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

import java.util.List;

/**
 * Description:  修改车型界面
 */

public class MineCarTypeUI extends BaseUI {

    @Bind(R.id.ll_cartype)
    LinearLayout ll_cartype;
    @Bind(R.id.tv_car_brand)
    TextView tv_car_brand;
    @Bind(R.id.tv_car_type)
    TextView tv_car_type;
    @Bind(R.id.rl_car_brand)
    RelativeLayout rl_car_brand;
    @Bind(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @Bind(R.id.bt_car_save)
    Button bt_car_save;
    private CarTypePop carTypePop;

    private Dialog dialog;
    @Bind(R.id.rl_brand)
    RelativeLayout rl_brand;
    @Bind(R.id.rl_type)
    RelativeLayout rl_type;
    private List<MineCarBrandBean.DataBean> carBrandList;
    private List<MineCarTypeBean.DataBean> carTypeList;
    /**
     * Id of the brand last picked in the popup, starting at 0. It is set in the same popup
     * listener as the brand text, so the model query follows the brand shown on screen.
     */
    private int carId;

    @Override
    protected int getContentView() {
        return R.layout.mine_car_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Built once and reused for all three requests. Every success and error callback dismisses
        // it before handling the result.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
    }

    private void initData() {
        setTitle("车型");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
    }

    @OnClick({R.id.rl_car_brand, R.id.rl_car_type, R.id.bt_car_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car_brand://查询车辆品牌
                // A tap is ignored while a popup is open, so a second list is not requested on top
                // of it.
                if (carTypePop != null && carTypePop.isShowing()) return;
                dialog.show();
                AllNetWorkRequest.getCarbrands(MineCarTypeUI.this, new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getCarbrandsSuccess(tag, result);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Toast.makeText(MineCarTypeUI.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.rl_car_type://查询车辆型号
                String carBrand = tv_car_brand.getText().toString().trim();
                // The model list is fetched for carId, and carId is only set by picking a brand.
                // An empty brand text therefore stops the query before it is sent with the initial
                // value 0.
                if (TextUtils.isEmpty(carBrand)) {
                    Toast.makeText(this, "请先选择车辆品牌！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (carTypePop != null && carTypePop.isShowing()) return;
                dialog.show();
                AllNetWorkRequest.getCarType(MineCarTypeUI.this, carId + "", new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getCarTypeSuccess(tag, result);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Toast.makeText(MineCarTypeUI.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.bt_car_save:
                // Saves the two text views exactly as shown, trimmed, and both must be non-empty.
                // For example, if the user picks a new brand, the model text is cleared, so
                // pressing save shows the model toast and sends nothing.
                final String tvCarBrand = tv_car_brand.getText().toString().trim();
                final String tvCarModel = tv_car_type.getText().toString().trim();
                if (TextUtils.isEmpty(tvCarBrand)) {
                    Toast.makeText(this, "车辆品牌不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tvCarModel)) {
                    Toast.makeText(this, "车辆型号不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
                // Brand and model names are sent, not ids. The final copies are captured so the
                // success callback writes the same values into the cache.
                AllNetWorkRequest.updateCar(MineCarTypeUI.this, tvCarBrand, tvCarModel, new AllNetWorkRequest.OnOperation() {
                    @Override
                    public void onSuccessOperation(String tag, String result) {
                        dialog.dismiss();
                        getUpdateCarSuccess(tag, result,tvCarBrand,tvCarModel);
                    }

                    @Override
                    public void onErrorOperation(String tag, String result) {
                        dialog.dismiss();
                        Toast.makeText(MineCarTypeUI.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * 显示PopWindow
     *
     * @param view_brand
     */
    public void showPopList(View view_brand, final String type) {
        // A new popup is built on every call from the list fetched just before. Its width is taken
        // from the anchor row, so the list lines up directly beneath that row.
        if ("brand".equals(type))
            carTypePop = new CarTypePop(this, view_brand.getWidth(), type, carBrandList);
        else if ("cartype".equals(type))
            carTypePop = new CarTypePop(this, view_brand.getWidth(), type, carTypeList);

        carTypePop.setTouchable(true);
        carTypePop.setFocusable(true);
        carTypePop.setOutsideTouchable(true);
        carTypePop.showAsDropDown(view_brand);

        // The captured type tells the listener which text view to fill. The picked item is read
        // from the lists the popup hands back, not from this screen's fields.
        carTypePop.setViewClickListener(new CarTypePop.OnViewClickListener() {
            @Override
            public void onClick(int position, List<MineCarBrandBean.DataBean> carBrandList, List<MineCarTypeBean.DataBean> carTypeList) {
                if ("brand".equals(type)) {
                    tv_car_brand.setText(carBrandList.get(position).getCarname());
                    // Kept for the next model query. Picking a different brand clears the model
                    // text.
                    if (carBrandList.get(position).getCarId() != carId) tv_car_type.setText("");
                    carId = carBrandList.get(position).getCarId();
                } else if ("cartype".equals(type)) {
                    tv_car_type.setText(carTypeList.get(position).getCartypeName());
                }
                // Dismissing after a pick clears the isShowing guard, so both rows respond to taps
                // again.
                carTypePop.dismiss();
            }
        });

    }

    /**
     * 查询车辆品牌成功回调
     */
    public void getCarbrandsSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineCarBrandBean mineCarBrandBean = gson.fromJson(result, MineCarBrandBean.class);
        // The server reports success as the string "true" in status. Any other value shows a
        // server-error toast and leaves the earlier brand list in place with no popup shown.
        if ("true".equals(mineCarBrandBean.getStatus())) {
            carBrandList = mineCarBrandBean.getData();
            showPopList(rl_brand, "brand");
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询车辆型号成功回调
     */
    public void getCarTypeSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineCarTypeBean mineCarTypeBean = gson.fromJson(result, MineCarTypeBean.class);
        // Same status check as for brands. On failure the earlier model list is kept and no popup
        // is shown.
        if ("true".equals(mineCarTypeBean.getStatus())) {
            carTypeList = mineCarTypeBean.getData();
            showPopList(rl_type, "cartype");
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 修改车辆成功的回调
     */
    public void getUpdateCarSuccess(String tag, String result, String carBrand, String carModel) {
        Gson gson = new Gson();
        ResultBean resultBean = gson.fromJson(result, ResultBean.class);
        // The cache is written only after the server confirms. After a failed save the cache is
        // unchanged and the screen stays open, so the user can retry.
        if ("true".equals(resultBean.getStatus())) {
            MyApplication.getUserCacheBean().setUCarBrand(carBrand);
            MyApplication.getUserCacheBean().setUCarModel(carModel);
            finish();
        } else {
            Toast.makeText(this, "服务器错误，提交失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, and only a second press leaves the screen.
        if (carTypePop != null && carTypePop.isShowing()) {
            carTypePop.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
