/*
 * Shows a user's posts as list rows with the first image, the post text and a day/month label.
 * Each row's content is URL-decoded as UTF-8 and turned into a SpannableString by SpanStringUtils
 * before it is set. The date part of the creation time drives both the today check in
 * Utils.IsToday and the day and month labels. Data arrives through setNewList.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.find.ImgBean;
import com.fenmedor.drive.bean.mine.PhotoBean;
import com.fenmedor.drive.emojicon.utils.SpanStringUtils;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.List;

public class MinePhotoAdapter extends BaseAdapter {

    private Context context;
    private List<PhotoBean> newList;
    /**
     * Shared by all rows and overwritten in each getView call, so it only holds the result of the
     * latest today check.
     */
    private boolean isToday;

    public void setNewList(List<PhotoBean> newList) {
        this.newList = newList;
    }

    public List<PhotoBean> getNewList() {
        return newList;
    }

    public MinePhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public Object getItem(int position) {
        return newList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_photo_item);
        PhotoBean dataBean = newList.get(position);
        final List<ImgBean> img = dataBean.getImg();
        ImageView imageView = cvh.getIv(R.id.iv_image);

        // Only the first image is loaded, with umeng_socialize_share_pic as the Glide placeholder;
        // a post with no images hides the image view. getImg must return a list here, since size()
        // is called on it.
        if (img.size() > 0) {
            ImageGlideUtils.GlideCommonImg(context, Utils.getPicUrl(img.get(0).getImgUrl()),
                    R.mipmap.umeng_socialize_share_pic, imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView tvContent = cvh.getTv(R.id.tv_content);

        String content = dataBean.getContent();
        String contents = null;

        try {
            // Percent escapes in the stored content become text again, and each "+" becomes a
            // space.
            contents = URLDecoder.decode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SpannableString expressionString = SpanStringUtils.getExpressionString(context, contents, tvContent);

        tvContent.setText(expressionString);

        TextView tv_photo_day = cvh.getTv(R.id.tv_photo_day);
        TextView tv_photo_month = cvh.getTv(R.id.tv_photo_month);
        String createDate = dataBean.getCreateDate();
        // Keeps the part before the first space, the date, then splits it on "-" so that, in
        // year-month-day order, days[1] is the month and days[2] the day.
        String date = createDate.split(" ")[0];
        String[] days = date.split("-");

        try {
            isToday = Utils.IsToday(date);
        } catch (ParseException ex){
            ex.printStackTrace();
        }

        // A date reported as today shows 今天 ("today") and hides the month view; any other date
        // shows the day number and the month with 月 appended, e.g. month "07" becomes "07月".
        if (isToday){
            tv_photo_day.setText("今天");
            tv_photo_month.setVisibility(View.GONE);
        } else {
            tv_photo_day.setText(days[2]);
            tv_photo_month.setText(days[1] + "月");
            tv_photo_month.setVisibility(View.VISIBLE);
        }
        return cvh.convertView;
    }
}
