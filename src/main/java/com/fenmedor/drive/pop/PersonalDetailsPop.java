/*
 * Profile popup for a live stream user, with settings, close, follow and back controls. The
 * constructor inflates the layout, looks up the four controls and routes their clicks to onClick.
 * The settings icon opens a second, smaller menu popup that is built on first use and then reused,
 * so each tap switches it between shown and hidden. The back control starts MainActivity from the
 * stored context.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.LivePersonalDetailsBean;
import com.fenmedor.drive.ui.MainActivity;

import java.util.List;

/**
 * @title:直播个人主页弹窗
 */
public class PersonalDetailsPop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View popupView;
    private LayoutInflater inflater;
    private PopupWindow settingPop;
    private ImageView ivShezhi;
    private ImageView ivGuanbi;
    private Button btGuanzhu;
    private TextView tvFanhui;
    private List<LivePersonalDetailsBean> mData;

    public PersonalDetailsPop(Context context, List<LivePersonalDetailsBean> mData) {
        this.mContext = context;
        this.mData = mData;
        // The inflater is kept in a field because initSettingPop reuses it later to inflate the
        // menu layout.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化pop布局
        popupView = inflater.inflate(R.layout.pop_zhibo_personal_details, null);

        ivShezhi = (ImageView) popupView.findViewById(R.id.iv_shezhi);
        ivGuanbi = (ImageView) popupView.findViewById(R.id.iv_guanbi);
        btGuanzhu = (Button) popupView.findViewById(R.id.bt_guanzhu);
        tvFanhui = (TextView) popupView.findViewById(R.id.tv_fanhui);

        // 设置pop显示的view;
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindow_Menu);

        //pop的点击事件
        ivShezhi.setOnClickListener(this);
        ivGuanbi.setOnClickListener(this);
        btGuanzhu.setOnClickListener(this);
        tvFanhui.setOnClickListener(this);
    }

    //pop的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shezhi:
                showSettingPop();
                break;
            case R.id.iv_guanbi:
                dismiss();
                break;
            case R.id.bt_guanzhu:
                // Only the button background changes to the followed image; nothing else is
                // updated, and a second tap sets the same image again.
                btGuanzhu.setBackgroundResource(R.mipmap.yiguanz_bt);
                break;
            case R.id.tv_fanhui:
                Intent intent = new Intent(mContext, MainActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    //弹出本地设置pop
    private void showSettingPop() {
        // The menu popup exists only after the first settings tap; later taps reuse the same
        // instance.
        if (settingPop == null) {
            initSettingPop();
        }
        // A showing menu is dismissed, and a hidden one is shown just below the settings icon with
        // no offset.
        if (!settingPop.isShowing()) {
            settingPop.showAsDropDown(ivShezhi, 0, 0);
        } else {
            settingPop.dismiss();
        }
    }


    private void initSettingPop() {
        View categoryView = inflater.inflate(R.layout.pop_shezhi_more, null);
        // WRAP_CONTENT for both sizes lets the menu take the size of its inflated layout.
        settingPop = new PopupWindow(categoryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingPop.setAnimationStyle(R.style.PopupWindow_Menu);
        settingPop.setFocusable(true);
        settingPop.setBackgroundDrawable(new BitmapDrawable());
        // Unlike the profile popup, this menu closes on an outside touch.
        settingPop.setOutsideTouchable(true);
        settingPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }


}
