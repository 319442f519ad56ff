/*
 * Renders the user's collected posts, each row showing an optional topic and text, the author's
 * avatar, name, city and date, and up to three pictures. getView styles "#topic#" and the decoded
 * content with two text appearance spans, and it hides the city, date and picture grid when they
 * are empty. It also builds a nested MineInterestPicAdapter for the pictures. Tapping a picture
 * opens ImgShowActivity with the tapped index and the row's picture list. The data list is set
 * from outside and read by getCount, getItem and getView.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineCollectionBean;
import com.fenmedor.drive.ui.Find.ImgShowActivity;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionAdapter extends BaseAdapter {

    private List<MineCollectionBean.DataBean> collectionBean;
    private final Context context;

    public List<MineCollectionBean.DataBean> getCollectionBean() {
        return collectionBean;
    }

    public void setCollectionBean(List<MineCollectionBean.DataBean> collectionBean) {
        this.collectionBean = collectionBean;
    }

    public MineCollectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return collectionBean == null ? 0 : collectionBean.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_interest_item);
        ImageView iv_head_portrait = cmvh.getIv(R.id.iv_head_portrait);//头像
        TextView tv_interest_name = cmvh.getTv(R.id.tv_interest_name);//昵称
        TextView tv_say_something = cmvh.getTv(R.id.tv_say_something);//内容
        TextView tv_interest_location = cmvh.getTv(R.id.tv_interest_location);//定位
        TextView tv_interest_time = cmvh.getTv(R.id.tv_interest_time);//时间

        MineCollectionBean.DataBean dataBean = collectionBean.get(position);
        if (!TextUtils.isEmpty(dataBean.getATopic())) {
            // The topic is shown as it is, while the content passes through Utils.uTF8Decode; the
            // span offsets below use the decoded length.
            SpannableString styledText = new SpannableString("#" + dataBean.getATopic() + "#" + Utils.uTF8Decode(dataBean.getContent()));
            // length()+2 accounts for the two '#'. Text inserted at either edge of an exclusive span
            // stays unstyled.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.Saysomething_theme), 0, dataBean.getATopic().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                // The content span starts right after the second '#'. For example, topic "abc"
                // with 5 decoded content chars gives "#abc#" plus 5 chars, a length of 10, with
                // spans 0 to 5 and 5 to 10.
                styledText.setSpan(new TextAppearanceSpan(context, R.style.Saysomething_content), dataBean.getATopic().length() + 2, dataBean.getATopic().length() + 2 + Utils.uTF8Decode(dataBean.getContent()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_say_something.setText(styledText);
            tv_say_something.setVisibility(View.VISIBLE);
        }else if (TextUtils.isEmpty(dataBean.getContent())) {

            tv_say_something.setVisibility(View.GONE);

        } else {

            tv_say_something.setVisibility(View.VISIBLE);
            tv_say_something.setText(Utils.uTF8Decode(dataBean.getContent()));

        }

        if (!TextUtils.isEmpty(dataBean.getUHeadIco())) {
            ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(dataBean.getUHeadIco()), iv_head_portrait);
        } else {
            iv_head_portrait.setImageResource(R.mipmap.mine_head);
        }
        // Applied after the avatar image, so it acts on the same view.
        Utils.setUserType(dataBean.getuType(), iv_head_portrait);
        tv_interest_name.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        if (TextUtils.isEmpty(dataBean.getCityName())){
            tv_interest_location.setVisibility(View.GONE);
        }else {
            tv_interest_location.setVisibility(View.VISIBLE);
            tv_interest_location.setText(dataBean.getCityName());
        }
        String createDate = dataBean.getCreateDate();
        if (TextUtils.isEmpty(createDate)){
            tv_interest_time.setVisibility(View.GONE);
        }else {
            tv_interest_time.setVisibility(View.VISIBLE);
            tv_interest_time.setText(createDate);
        }

        GridView gv_interest_pic = (GridView) cmvh.getView(R.id.gv_interest_pic);
        final List<String> picLoad = new ArrayList<String>();
        // Only remarks with arType 1 are collected, taking their content strings in order, and
        // adding stops at three even though the loop runs to the end. For example, remark types
        // 1,2,1,1,1 keep the 1st, 3rd and 4th.
        List<MineCollectionBean.DataBean.ActivityRemarkBean> activityRemark = dataBean.getActivityRemark();
        if (activityRemark!=null){
            for (int i = 0; i < activityRemark.size(); i++) {
                if (activityRemark.get(i).getArType()==1&&picLoad.size()<3){

                    picLoad.add(activityRemark.get(i).getContent());
                }
            }
        }


        if (picLoad.size() > 0) {
            gv_interest_pic.setVisibility(View.VISIBLE);
            // A new picture adapter is made on each bind, so a reused grid always shows this row's
            // pictures.
            MineInterestPicAdapter findDatailsAdapter = new MineInterestPicAdapter(context, picLoad);
            gv_interest_pic.setAdapter(findDatailsAdapter);
        } else {

            gv_interest_pic.setVisibility(View.GONE);
        }
        // The listener captures this row's final picLoad, and each bind sets a fresh one, so a
        // reused grid opens its current pictures.
        gv_interest_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picLoad.size() > 0) {
                    Intent intent = new Intent(context, ImgShowActivity.class);
                    intent.putExtra("positionImg", position);
                    // The cast matches the ArrayList that picLoad was created as above.
                    intent.putStringArrayListExtra("picUrl", (ArrayList<String>) picLoad);
                    context.startActivity(intent);
                }
            }
        });


        return cmvh.convertView;
    }
}
