/*
 * Shows a user's interest posts in a list: each row gets an avatar that opens another user's
 * profile, a nickname, an optional location and time, the post text with an optional styled topic
 * prefix, and a grid of up to three pictures that opens a full-screen viewer. setInterestBean
 * supplies the data and getView binds it row by row. Every bind builds fresh click listeners and a
 * fresh picture adapter, each capturing that row's data. The current user's id is read from
 * MyApplication.getUID at bind time.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.ActivityRemarkBean;
import com.fenmedor.drive.bean.interest.InterestLsitDataResponse;
import com.fenmedor.drive.ui.Find.ImgShowActivity;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineInterestContentAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Null until setInterestBean is called; getCount then reports zero rows.
     */
    private List<InterestLsitDataResponse> interestBean;

    public MineInterestContentAdapter(Context activity) {
        this.context = activity;
    }

    public List<InterestLsitDataResponse> getInterestBean() {
        return interestBean;
    }

    public void setInterestBean(List<InterestLsitDataResponse> interestBean) {
        this.interestBean = interestBean;
    }

    @Override
    public int getCount() {
        return interestBean == null ? 0 : interestBean.size();
    }

    @Override
    public Object getItem(int position) {
        return interestBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_interest_item);
        ImageView iv_head_portrait = cmvh.getIv(R.id.iv_head_portrait);
        TextView tv_interest_name = cmvh.getTv(R.id.tv_interest_name);
        TextView tv_say_something = cmvh.getTv(R.id.tv_say_something);
        TextView tv_interest_location = cmvh.getTv(R.id.tv_interest_location);
        TextView tv_interest_time = cmvh.getTv(R.id.tv_interest_time);

        final InterestLsitDataResponse dataBean = interestBean.get(position);

        //内容
        if (!TextUtils.isEmpty(dataBean.getTopic())) {
            // The topic is wrapped in hash signs and placed before the decoded content, e.g. topic
            // "car" gives "#car#" followed by the content.
            SpannableString styledText = new SpannableString("#" + dataBean.getTopic() + "#" + Utils.uTF8Decode(dataBean.getContent()));
            // The topic style spans 0 to topic length + 2, covering both hash signs; for "car"
            // that is 0 to 5.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.Saysomething_theme), 0, dataBean.getTopic().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(dataBean.getContent())) {
                // The content style starts where the topic span ends and runs for the decoded
                // content's length, so "#car#" plus a ten-character decoded content gives 5 to 15.
                // The emptiness test uses the raw content, but the span length uses the decoded
                // text.
                styledText.setSpan(new TextAppearanceSpan(context, R.style.Saysomething_content), dataBean.getTopic().length() + 2,
                        dataBean.getTopic().length() + 2 + Utils.uTF8Decode(dataBean.getContent()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_say_something.setText(styledText);
            tv_say_something.setVisibility(View.VISIBLE);
        } else {
            // Without a topic, the text view is hidden only when the content is empty too.
            if (TextUtils.isEmpty(dataBean.getContent())) {
                tv_say_something.setVisibility(View.GONE);
            } else {
                tv_say_something.setVisibility(View.VISIBLE);
                tv_say_something.setText(Utils.uTF8Decode(dataBean.getContent()));
            }
        }
        if (!TextUtils.isEmpty(dataBean.getUHeadIco())) {
            ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(dataBean.getUHeadIco()), iv_head_portrait);
        } else {
            iv_head_portrait.setImageResource(R.mipmap.mine_head);
        }
        //用户类型
        Utils.setUserType(dataBean.getuType(), iv_head_portrait);

        // Turned into a string once per bind so it can be compared with the poster's id, which is
        // also converted to a string.
        final String myUid = MyApplication.getUID() + "";
        // Tapping your own avatar does nothing; any other poster opens MineUserDetailActivity with
        // that id as the "uId" extra.
        iv_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myUid.equals(dataBean.getUserID() + ""))//判断ID是否等于当前用户ID
                {
                    Intent intent = new Intent(context, MineUserDetailActivity.class);
                    intent.putExtra("uId", dataBean.getUserID() + "");
                    context.startActivity(intent);
                }
            }
        });
        // An empty nickname sets empty text explicitly instead of leaving the view as it was.
        if (!TextUtils.isEmpty(dataBean.getuNikeName())) {
            tv_interest_name.setText(Utils.uTF8Decode(dataBean.getuNikeName()));
        } else {
            tv_interest_name.setText("");
        }
        // The location and time views are hidden rather than left blank when their values are
        // empty.
        if (!TextUtils.isEmpty(dataBean.getCityName())) {
            tv_interest_location.setVisibility(View.VISIBLE);
            tv_interest_location.setText(dataBean.getCityName());
        }else {
            tv_interest_location.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getCreateDate())) {
            tv_interest_time.setVisibility(View.VISIBLE);
            tv_interest_time.setText(dataBean.getCreateDate());
        }else {
            tv_interest_time.setVisibility(View.GONE);
        }

        //圖片
        GridView gv_interest_pic = (GridView) cmvh.getView(R.id.gv_interest_pic);
        // Final so the grid's click listener below reads this same list.
        final List<String> picLoad = new ArrayList<>();//存储图片链接的集合
        List<ActivityRemarkBean> activityRemark = dataBean.getActivityRemark();
        if (activityRemark != null) {
            for (int i = 0; i < activityRemark.size(); i++) {
                // Only remarks with arType 1 are collected as picture URLs, and the size check
                // keeps the first three; e.g. five such remarks yield the first three in order.
                if (activityRemark.get(i).getArType() == 1) {
                    if (picLoad.size() < 3) {
                        picLoad.add(activityRemark.get(i).getContent());
                        Log.i("picLoad", picLoad.toString());
                    }
                }
            }
        }

        if (picLoad.size() > 0) {
            gv_interest_pic.setVisibility(View.VISIBLE);
            // A new picture adapter is created on every bind with this row's URLs.
            MineInterestPicAdapter findDatailsAdapter = new MineInterestPicAdapter(context, picLoad);
            gv_interest_pic.setAdapter(findDatailsAdapter);
        }else {
            gv_interest_pic.setVisibility(View.GONE);
        }

        // Set even when the grid is hidden; the size check inside stops the viewer from opening
        // with no pictures.
        gv_interest_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picLoad.size() > 0) {
                    Intent intent1 = new Intent(context, ImgShowActivity.class);
                    // The tapped grid position is the viewer's starting index into picLoad, not a
                    // position in the outer list.
                    intent1.putExtra("positionImg", position);
                    // The cast holds because picLoad was created as an ArrayList.
                    intent1.putStringArrayListExtra("picUrl", (ArrayList<String>) picLoad);
                    context.startActivity(intent1);
                }
            }
        });
        return cmvh.convertView;
    }
}
