/*
 * Binds comment entries to rows that show the author's round avatar, decoded nickname, creation
 * time and decoded comment text. Avatar taps are reported by position to a UHeadIconClickListener,
 * but only if one was registered before the row was bound. The comment list is held by reference
 * and can be replaced through setComments.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.InterestDeatilsCommentBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class InterestDetailsCommentAdapter extends BaseAdapter {
    private  List<InterestDeatilsCommentBean> comments;
    private final Context context;
    private  UHeadIconClickListener uHeadIconClickListener;


    public void setComments(List<InterestDeatilsCommentBean> comments) {
        this.comments = comments;
    }

    public InterestDetailsCommentAdapter(Context context, List<InterestDeatilsCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }




    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached before comments are set.
        return comments==null?0:comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.createCVH(convertView, parent, R.layout.interest_details_comment_item);
        final InterestDeatilsCommentBean interestDeatilsCommentBean = comments.get(position);

        ImageView civHeadIcon = (ImageView) commonViewHolder.getView(R.id.civ_head_icon);
        String uHeadIco = interestDeatilsCommentBean.getUHeadIco();
        Log.d("TAG",uHeadIco+"uHeadIco");
        // An empty avatar path is passed to GlideCircleImg as an empty string instead of going
        // through Utils.getPicUrl.
        if(TextUtils.isEmpty(uHeadIco)){
            ImageGlideUtils.GlideCircleImg(context,"",civHeadIcon);
        }else {
            ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(uHeadIco), civHeadIcon);
        }
       // The user-type marking is applied after the avatar load has been started, for both the
       // empty and the non-empty path.
       Utils.setUserType(comments.get(position).getuType(),civHeadIcon);
        //头像点击事件
        if(uHeadIconClickListener!=null){
            civHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uHeadIconClickListener.onUHeadIconClickListener(position);
                }
            });
        }

        TextView tvUserName = commonViewHolder.getTv(R.id.tv_username);
        // The nickname and the comment text both go through Utils.uTF8Decode, while the time is
        // shown exactly as received.
        tvUserName.setText(Utils.uTF8Decode(interestDeatilsCommentBean.getUNikeName()));
        TextView tvTime = commonViewHolder.getTv(R.id.tv_time);
        String createDate = interestDeatilsCommentBean.getCreateTime();
        tvTime.setText(createDate);

        TextView tvComments = commonViewHolder.getTv(R.id.tv_comments);
        tvComments.setText(Utils.uTF8Decode(interestDeatilsCommentBean.getComment()));
        return commonViewHolder.convertView;
    }



    public void setuHeadIconClickListener(UHeadIconClickListener uHeadIconClickListener) {
        this.uHeadIconClickListener = uHeadIconClickListener;
    }

    public interface UHeadIconClickListener{
        void onUHeadIconClickListener(int position);
    }
}
