/*
 * Builds a share popup with a close icon and four platform entries, all routed to one onClick. The
 * close icon dismisses the window, and each platform entry only shows a toast naming that
 * platform. The constructor does not show the window, so a caller has to display it. A logo image
 * and a share listener that toasts the platform and the outcome of each share stage are also
 * prepared.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmedor.drive.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 直播分享弹窗
 */

public class ZhiboSharePop extends PopupWindow implements View.OnClickListener {

    private View popupView;
    private Context mContext;

    private ImageView ivGuanbi;
    private TextView tvWeixin;
    private TextView tvPengyouq;
    private TextView tvQq;
    private TextView tvWeibo;
    private final UMImage image;

    public ZhiboSharePop(Context context) {
        this.mContext = context;
        // Inflating with a null parent ignores the layout root's params, so the size comes from
        // setWidth and setHeight below.
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.pop_zhibo_share, null);
        ivGuanbi = (ImageView) popupView.findViewById(R.id.iv_guanbi);
        tvWeixin = (TextView) popupView.findViewById(R.id.tv_weixin);
        tvPengyouq = (TextView) popupView.findViewById(R.id.tv_pengyouq);
        tvQq = (TextView) popupView.findViewById(R.id.tv_qq);
        tvWeibo = (TextView) popupView.findViewById(R.id.tv_weibo);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An empty BitmapDrawable gives the window a background without drawing any image.
        setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the window do not dismiss it; the close icon does.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindow_Menu);

        // All five views share this class's onClick, which tells them apart by view id.
        ivGuanbi.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvPengyouq.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvWeibo.setOnClickListener(this);

        // Builds the share image from the logo_drive mipmap resource, using the constructor's
        // context.
        image = new UMImage(context, R.mipmap.logo_drive);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guanbi:
                dismiss();
                break;
            case R.id.tv_weixin:
                Toast.makeText(mContext, "微信分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_pengyouq:
                Toast.makeText(mContext, "朋友圈分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_qq:
                Toast.makeText(mContext, "QQ分享", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_weibo:
                Toast.makeText(mContext, "微博分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * This field initializer runs before the constructor body, but the callbacks read mContext
     * only when they fire, so they see the context set in the constructor.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Each message concatenates the SHARE_MEDIA value, so the platform appears through its
            // toString.
            Toast.makeText(mContext, platform + " 分享开始啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
