/*
 * Binds a list of live-stream entries to list rows, one row per element of the list given to the
 * constructor. Each getView call fills the row layout with the cover picture, the host's round
 * head image and user type, status, nickname, city, title and viewer count. Nickname and title
 * pass through Utils.uTF8Decode first. Tapping the head image opens the user detail screen for
 * that row's user.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.LiveRemenBean;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class LiveHotspotAdapter extends BaseAdapter {
    private List<LiveRemenBean.DataBean> mData;
    private Context mContext;
    private int[] liveImg = {R.mipmap.live_bg2,R.mipmap.live_bg4,R.mipmap.live_bg1,R.mipmap.live_bg3};

    public LiveHotspotAdapter( Context mContext,List<LiveRemenBean.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.zhibo_remen_item);

       // Final so the click listener below can capture this position's entry; since a new listener
       // is set on every bind, a recycled row opens the user it currently shows.
       final  LiveRemenBean.DataBean liveDataBean = mData.get(position);

        ImageView ivLiveItem = cvh.getIv(R.id.iv_live_item);
        ImageGlideUtils.GlideCommonImg(mContext, Utils.getPicUrl(liveDataBean.getImgUrl()),R.mipmap.interest_bg,ivLiveItem);

        ImageView ivHeadImg = cvh.getIv(R.id.iv_headimg);

        Utils.setUserType(liveDataBean.getuType(), ivHeadImg);
        ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(liveDataBean.getUHeadIco()),ivHeadImg);
        TextView tvStatus = cvh.getTv(R.id.tv_live_status);
        tvStatus.setText(liveDataBean.getRType());
        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineUserDetailActivity.class);
                // The user id goes out as a String extra under the key uId, so it is read back as
                // a String.
                intent.putExtra("uId",""+liveDataBean.getUID());
                // Needed because mContext need not be an Activity, and starting an activity from a
                // non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        TextView tvNickName = cvh.getTv(R.id.tv_nickname);
        tvNickName.setText(Utils.uTF8Decode(liveDataBean.getUNikeName()));
        TextView tvAddress = cvh.getTv(R.id.tv_address);
        tvAddress.setText(liveDataBean.getCityName());
        TextView tvTopic = cvh.getTv(R.id.tv_topic);
        tvTopic.setText(Utils.uTF8Decode(liveDataBean.getRTitle()));
        TextView tvNumber = cvh.getTv(R.id.tv_number);
        // Concatenating with an empty string hands setText text; a bare int would be taken as a
        // string resource id.
        tvNumber.setText(""+liveDataBean.getTotalnumber());
        return cvh.convertView;
    }



}
