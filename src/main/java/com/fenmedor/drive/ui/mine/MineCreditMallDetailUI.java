/*
 * Shows one credit-mall item's details and lets the user start an exchange for it. onCreate reads
 * the item bean, the ID and the point price from the launching Intent and makes the status bar
 * transparent, with the layout drawn beneath it. initView then pushes the title bar down by the
 * status-bar height and fills the image, name, price and description from the bean's first data
 * entry. Clicking exchange compares the Intent's price with the cached user's integral balance,
 * then either shows a toast or builds a confirmation pop whose confirm handler opens the
 * delivery-address screen with the ID and price. The activity stays registered on EventBus for its
 * whole life so that a conflicting-login event can reach it.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.CreditMallGoodsDetailBean;
import com.fenmedor.drive.event.ConflictLoginEvent;
import com.fenmedor.drive.pop.IsExchangePop;
import com.fenmedor.drive.pop.LoginOutPop;
import com.fenmedor.drive.ui.MainActivity;
import com.fenmedor.drive.ui.login.LoginActivity;
import com.fenmedor.drive.utils.BaseDialog;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情
 */

public class MineCreditMallDetailUI extends Activity {

    @Bind(R.id.iv_creditdetail_back)
    ImageView ivCreditdetailBack;
    @Bind(R.id.rl_creditdetail_bar)
    RelativeLayout rlCreditdetailBar;
    @Bind(R.id.iv_creditdetail_pic)
    ImageView ivCreditdetailPic;
    @Bind(R.id.tv_creditdetail_goodsname)
    TextView tvCreditdetailGoodsname;
    @Bind(R.id.tv_creditdetail_price)
    TextView tvCreditdetailPrice;
    @Bind(R.id.tv_creditdetail_exchange)
    TextView tvCreditdetailExchange;
    @Bind(R.id.tv_creditdetail_presentation)
    TextView tvCreditdetailPresentation;
    @Bind(R.id.iv_creditdetail_prepic)
    ImageView ivCreditprepic;


    /**
     * Item data passed in under "BEAN"; only the first entry of its data is displayed.
     */
    private CreditMallGoodsDetailBean cmgdBean;
    private String id;
    /**
     * The balance check in onClick parses this Intent string, not the price shown from the bean.
     */
    private String priceJF;//积分
    private IsExchangePop isExchangePop;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_creditmall_goodsdetail);
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        // bind must follow setContentView, because it looks up the bound views in the layout that
        // was just set.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this call onLoginEvent is never invoked for
        // this screen.
        EventBus.getDefault().register(this);
        // On API 21 and up these flags let content extend under a transparent status bar; initView
        // offsets the title bar by the status-bar height so the bar is not covered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        Intent intent = getIntent();
        cmgdBean = (CreditMallGoodsDetailBean) intent.getSerializableExtra("BEAN");
        id = intent.getStringExtra("ID");
        priceJF = intent.getStringExtra("priceJF");
        // initView reads cmgdBean, so the extras have to be read before it runs.
        initView();
        initData();
    }

    // 事件驱动响应函数
    @Subscribe
    public void onLoginEvent(ConflictLoginEvent event) {
        // Invoked by EventBus on a ConflictLoginEvent; builds a logout pop whose handler resets
        // the session.
        LoginOutPop loginOutPop = new LoginOutPop(MineCreditMallDetailUI.this);
        loginOutPop.setViewClickListener(new LoginOutPop.OnViewClickListener() {
            @Override
            public void goLoginOut() {
                // Logout order: drop the cached user, log out of the chat service, delete the four
                // stored login keys, finish the main screen through its static reference, open
                // LoginActivity, then finish this screen.
                MyApplication.saveUserCacheBean(null);
                EMChatManager.getInstance().logout();
                // 清理SharedPreferences本地数据
                SPUtils.remove(MineCreditMallDetailUI.this, "uTel");
                SPUtils.remove(MineCreditMallDetailUI.this, "Login");
                SPUtils.remove(MineCreditMallDetailUI.this, "UserInfo");
                SPUtils.remove(MineCreditMallDetailUI.this, "Tag");
                MainActivity.mainActivity.finish();
                Intent intent = new Intent(MineCreditMallDetailUI.this, LoginActivity.class);
                startActivity(intent);
                MineCreditMallDetailUI.this.finish();
            }
        });
    }

    private void initData() {

    }

    private void initView() {
        // -1 marks "not found"; getIdentifier returns 0 when the system dimension is missing, so
        // the lookup is skipped and the value stays -1.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // A missing or zero height falls back to 80 px, for example -1 becomes 80, while a found
        // height such as 63 px is kept.
        if (statusBarHeight <= 0) {
            statusBarHeight = 80;
        }
        //动态设置控件距顶部的距离
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The margin is applied only on API 21 and up, the same versions on which onCreate
            // draws content under the status bar.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlCreditdetailBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            rlCreditdetailBar.setLayoutParams(params);
        }

        CreditMallGoodsDetailBean.DataBean dataBean = cmgdBean.getData().get(0);
        // A null or empty image path shows the local jifen_bg picture; otherwise the image is
        // loaded from the URL built by Utils.getPicUrl.
        if (!TextUtils.isEmpty(dataBean.getProImg())) {
            ImageGlideUtils.GlideCommonImg(MineCreditMallDetailUI.this, Utils.getPicUrl(dataBean.getProImg()), R.mipmap.umeng_socialize_share_pic, ivCreditdetailPic);
        } else {
            ivCreditdetailPic.setImageResource(R.mipmap.jifen_bg);
        }
        tvCreditdetailGoodsname.setText(dataBean.getProName());
        // Appending "" turns the price into a String, so setText shows it as text.
        tvCreditdetailPrice.setText(dataBean.getPriceJF() + "");
        tvCreditdetailPresentation.setText(dataBean.getProContent());
        // The second image is loaded without the empty-path check that the main picture gets
        // above.
        ImageGlideUtils.GlideCommonImg(MineCreditMallDetailUI.this, Utils.getPicUrl(dataBean.getProImg()), R.mipmap.umeng_socialize_share_pic, ivCreditprepic);

    }

    @OnClick({R.id.iv_creditdetail_back, R.id.tv_creditdetail_exchange})
    public void onClick(View view) {
        // Both clickable views are routed here, and the view ID chooses the action.
        switch (view.getId()) {
            case R.id.iv_creditdetail_back:
                finish();
                break;
            case R.id.tv_creditdetail_exchange:
                // Integer.valueOf throws NumberFormatException when priceJF is null or not a whole
                // decimal number. For example, a price of "500" against a balance of 300 gives 500
                // > 300 and the "余额不足" toast, while "300" against 300 is not greater, so the pop
                // is built.
                int priceInt = Integer.valueOf(priceJF).intValue();
                long balance = MyApplication.getUserCacheBean().getUIntegral();
                if (priceInt > balance) {
                    Toast.makeText(MineCreditMallDetailUI.this, "余额不足", Toast.LENGTH_SHORT).show();
                } else {
                    showExchangePop(id, priceJF);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Creates a new IsExchangePop on every call. Cancel only dismisses it; confirm starts
     * MineDeliveryAddressUI with goodsId under "goosId" and the price under "priceJF", then
     * dismisses it.
     */
    private void showExchangePop(final String goodsId, final String priceJF) {
        isExchangePop = new IsExchangePop(MineCreditMallDetailUI.this);
        isExchangePop.setViewClickListener(new IsExchangePop.OnViewClickListener() {
            @Override
            public void cancelClick() {
                isExchangePop.dismiss();
            }

            @Override
            public void comfirmClick() {
                Intent intent = new Intent(MineCreditMallDetailUI.this, MineDeliveryAddressUI.class);
                intent.putExtra("goosId",goodsId);
                intent.putExtra("priceJF",priceJF);
                startActivity(intent);
                isExchangePop.dismiss();

            }
        });


    }
}
