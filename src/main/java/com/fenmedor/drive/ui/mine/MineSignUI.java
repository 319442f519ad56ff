/*
 * Daily sign-in screen. On creation it fills a ten-item list of Day objects, shows it, and fetches
 * the user's points, consecutive sign-in days and today's sign-in flag. Those results set the
 * isSign and cacheDay fields, which three helpers turn into the day text, the status text and the
 * list state. Tapping the sign row posts a sign-in only while isSign is false. A successful reply
 * raises cacheDay by one and marks the list signed.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineSignListAdapter;
import com.fenmedor.drive.bean.Day;
import com.fenmedor.drive.bean.mine.SignDaysBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MineSignUI extends BaseUI {


    @Bind(R.id.lv_sign_list)
    ListView lv_sign_list;
    @Bind(R.id.tv_sign_day)
    TextView tv_sign_day;
    @Bind(R.id.tv_sign_jifen)
    TextView tv_sign_jifen;
    @Bind(R.id.tv_sign_on_off)
    TextView tv_sign_on_off;
    @Bind(R.id.ll_sign)
    LinearLayout ll_sign;
    @Bind(R.id.tv_goshopping)
    TextView tv_goshopping;
    /**
     * Set from the server's issignIn flag and set true after a successful sign-in; it gates sign()
     * and picks the texts shown.
     */
    private boolean isSign = false;
    /**
     * Consecutive sign-in days from the server, incremented locally on each successful sign-in.
     */
    private int cacheDay;
    private List<Day> datas = new ArrayList<>();
    private MineSignListAdapter mineSignListAdapter;
    private Dialog dialog;
    private int uIntegral;

    @Override
    protected int getContentView() {
        return R.layout.mine_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The dialog is created before initData because initData shows it for the first request.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("签到");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        setRtTitle("签到规则");
        // Ten entries, Day(0) through Day(9), are in place before the request, so the adapter has
        // a list to draw while it runs.
        for (int i = 0; i < 10; i++) {
            datas.add(new Day(i));
        }
        mineSignListAdapter = new MineSignListAdapter(this, datas);
        lv_sign_list.setAdapter(mineSignListAdapter);
        dialog.show();
        AllNetWorkRequest.getContinuityDays(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getContinuityDaysSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineSignUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Redraws the list each time the screen returns to the front.
        if (mineSignListAdapter != null) {
            mineSignListAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @OnClick({R.id.ll_sign, R.id.tv_goshopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sign:
                sign();
                break;
            case R.id.tv_goshopping:
                Intent intent = new Intent(this, MineCreditMallUI.class);
                startActivity(intent);
                break;
        }
    }

    private void sign() {
        // A second tap after a successful sign-in sends nothing, since isSign is then true.
        if (!isSign) {
            dialog.show();
            AllNetWorkRequest.getUpdateCredit(this, new AllNetWorkRequest.OnOperation() {
                @Override
                public void onSuccessOperation(String tag, String result) {
                    dialog.dismiss();
                    getUpdateCreditSuccess(tag, result);
                }

                @Override
                public void onErrorOperation(String tag, String result) {
                    dialog.dismiss();
                    Toast.makeText(MineSignUI.this, "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void upDataSignTv() {
        if (isSign) {
            tv_sign_on_off.setText("已签到");
            // Disabling the status text marks the signed state; sign-in taps come from ll_sign,
            // not from this view.
            tv_sign_on_off.setEnabled(false);
        } else {
            tv_sign_on_off.setText("未签到");
            tv_sign_on_off.setEnabled(true);
        }
    }

    private void upDataSignDay() {
        if (isSign) {
            tv_sign_day.setText("您已连续签到" + cacheDay + "天");
        } else {
            // Only the unsigned branch clamps the count; for example, a cacheDay of -1 shows 0
            // days, while a signed count is shown as is.
            tv_sign_day.setText("您已连续签到" + (cacheDay <= 0 ? 0 : cacheDay) + "天");
        }
    }

    private void upDataListView(boolean isSign) {
        // true is passed only after a successful sign-in and calls the adapter's sign. The initial
        // load passes false, so the adapter is set to today from cacheDay.
        if (isSign) {
            mineSignListAdapter.sign();
        } else {
            mineSignListAdapter.setToday(cacheDay);
        }
        mineSignListAdapter.notifyDataSetChanged();
    }

    public void getContinuityDaysSuccess(String tag, String result) {
        Log.i("getContinuityDays", result);
        Gson gson = new Gson();
        SignDaysBean signDaysBean = gson.fromJson(result, SignDaysBean.class);
        if ("true".equals(signDaysBean.getStatus())) {
            uIntegral = signDaysBean.getData().getUIntegral();
            tv_sign_jifen.setText(uIntegral+"");
            // The points are also written to the shared user cache bean held by MyApplication.
            MyApplication.getUserCacheBean().setUIntegral(uIntegral);

            cacheDay = signDaysBean.getData().getContinuityDays();
            String issignIn = signDaysBean.getData().getIssignIn();
            if ("true".equals(issignIn)) {
                isSign = true;
                // The index passed is cacheDay minus one, floored at 0; for example, 3 consecutive
                // days marks index 2, and 0 days marks index 0.
                mineSignListAdapter.showSign(cacheDay <= 0 ? 0 : cacheDay - 1);
            } else {
                isSign = false;
            }
            upDataSignDay();
            upDataSignTv();
            // Called with false even when already signed, so on every successful load the list is
            // positioned by setToday.
            upDataListView(false);
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }

    public void getUpdateCreditSuccess(String tag, String result) {
        Log.i("getUpdateCredit", result);
        Gson gson = new Gson();
        SignDaysBean signDaysBean = gson.fromJson(result, SignDaysBean.class);
        if ("true".equals(signDaysBean.getStatus())) {//如果签到成功，更新ui
            isSign = true;
            uIntegral = signDaysBean.getData().getUIntegral();
            tv_sign_jifen.setText(uIntegral+"");
            MyApplication.getUserCacheBean().setUIntegral(uIntegral);
            // The local count goes up by one instead of taking the server's figure; for example, 4
            // becomes 5 before the day text is refreshed.
            cacheDay++;
            upDataListView(true);
        } else {
            isSign = false;
            Toast.makeText(this, "签到失败", Toast.LENGTH_SHORT).show();
        }
        // Both branches then refresh the day and status texts from the new isSign and cacheDay.
        upDataSignDay();
        upDataSignTv();
    }
}
