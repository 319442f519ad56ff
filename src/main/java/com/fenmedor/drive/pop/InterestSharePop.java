/*
 * Share popup offering WeChat, WeChat Moments, QQ and Weibo buttons plus a close icon. The
 * constructor inflates the layout, wires every button to onClick and builds one logo thumbnail for
 * the shares. The two WeChat buttons send a web link through the UMeng ShareAction to their
 * platform, and umShareListener reports the outcome with a toast. The caller must pass an Activity
 * as context and must show the popup itself.
 */
package com.fenmedor.drive.pop;

import android.app.Activity;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @title:分享
 */
public class InterestSharePop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View popupView;
    private ImageView ivGuanbi;
    private final UMImage image;
    private TextView tvWeixin;
    private TextView tvPengyouq;
    private TextView tvQq;
    private TextView tvWeibo;

    public InterestSharePop(Context context) {
        this.mContext = context;
        //实例化pop布局
        popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_zhibo_share, null);
        ivGuanbi = (ImageView) popupView.findViewById(R.id.iv_guanbi);
        tvWeixin = (TextView) popupView.findViewById(R.id.tv_weixin);
        tvPengyouq = (TextView) popupView.findViewById(R.id.tv_pengyouq);
        tvQq = (TextView) popupView.findViewById(R.id.tv_qq);
        tvWeibo = (TextView) popupView.findViewById(R.id.tv_weibo);
        // 设置pop显示的view;
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With outside touch off, a tap outside the popup does not close it; the close icon calls
        // dismiss.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindow_Menu);

        //pop的点击事件
        ivGuanbi.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvPengyouq.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvWeibo.setOnClickListener(this);

        // Built once from the app logo and used as the thumbnail of both WeChat shares.
        image = new UMImage(context, R.mipmap.logo_drive);
    }


    @Override
    public void onClick(View v) {
        // Each branch switches on the clicked view id; starting a share leaves the popup open, and
        // only the close icon dismisses it here.
        switch (v.getId()) {
            case R.id.iv_guanbi:
                dismiss();
                break;
            // The WeChat and Moments branches build identical web shares, each sent to its own platform.
            case R.id.tv_weixin:
                UMWeb web = new UMWeb("http://app.example:5124/ashare.html");
                web.setTitle("美女直播");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("欢迎使用微自驾");//描述
                // Casting mContext to Activity throws ClassCastException if the popup was built
                // with any other Context.
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.tv_pengyouq:
                UMWeb web1 = new UMWeb("http://app.example:5124/ashare.html");
                web1.setTitle("美女直播");//标题
                web1.setThumb(image);  //缩略图
                web1.setDescription("欢迎使用微自驾");//描述
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web1)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.tv_qq:
                Toast.makeText(mContext,"QQ分享",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_weibo:
                Toast.makeText(mContext,"微博分享",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Each callback receives the target platform, and its string form is placed before the toast
     * message; onStart shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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
