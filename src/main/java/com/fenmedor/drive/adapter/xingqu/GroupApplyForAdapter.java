/*
 * Shows group join requests. Each row has the applicant's round head image and user-type mark, a
 * decoded nickname, a decoded remark, and a status label. The status code picks the label text,
 * its color, and whether the bg view is shown. Taps on the head image forward the row position to
 * commentImgClickListener, if it was set before the row was bound. setGruopApplyMemberBeanData
 * swaps only the list reference, so the caller notifies the adapter itself.
 */
package com.fenmedor.drive.adapter.xingqu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GruopApplyMemberDataBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;

public class GroupApplyForAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<GruopApplyMemberDataBean> gruopApplyMemberBeanData;

    public void setGruopApplyMemberBeanData(ArrayList<GruopApplyMemberDataBean> gruopApplyMemberBeanData) {
        this.gruopApplyMemberBeanData = gruopApplyMemberBeanData;
    }

    public GroupApplyForAdapter(Context baseContext, ArrayList<GruopApplyMemberDataBean> gruopApplyMemberBeanData) {
        context = baseContext;
        this.gruopApplyMemberBeanData = gruopApplyMemberBeanData;

    }

    @Override
    public int getCount() {
        return gruopApplyMemberBeanData == null ? 0 : gruopApplyMemberBeanData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the BaseAdapter default, so every row shares one view type.
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        return gruopApplyMemberBeanData.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.group_apply_for_item);
        GruopApplyMemberDataBean gruopApplyBean = gruopApplyMemberBeanData.get(position);
        ImageView ivHeadIcon = cvh.getIv(R.id.civ_head_icon);
        String userHeadIco = gruopApplyBean.getUserHeadIco();
        String uType = gruopApplyBean.getuType();
        // Logs the raw uType on each bind; uType must be non-null, since isEmpty is called on it
        // next.
        Log.d("TAGTYPE", uType + "城市");
        ImageGlideUtils.GlideCircleImg(context, Utils.getPicUrl(userHeadIco), ivHeadIcon);
        // An empty type skips the user-type mark.
        if (!uType.isEmpty()) {
            Utils.setUserType(uType, ivHeadIcon);
        }
        if (commentImgClickListener != null) {
            ivHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentImgClickListener.onCommentImgClickListener(position);
                }
            });
        }
        TextView tvNickName = cvh.getTv(R.id.tv_nickname);
        String userNikeName = gruopApplyBean.getUserNikeName();
        tvNickName.setText(Utils.uTF8Decode(userNikeName));
        TextView tvApplyContent = cvh.getTv(R.id.tv_apply_content);

        String remark = gruopApplyBean.getRemark();
        // An empty or null remark clears the text, so a recycled row does not keep another
        // applicant's remark.
        if (!TextUtils.isEmpty(remark)) {
            tvApplyContent.setText(Utils.uTF8Decode(remark));
        } else {
            tvApplyContent.setText("");
        }

        int status = gruopApplyBean.getStatus();

        View bg = cvh.getView(R.id.bg);

        TextView tvStatus = cvh.getTv(R.id.tv_status);

        // Status 0 clears the text but keeps the previous text color. A value other than 0 to 3
        // changes nothing, so a recycled row would keep the label of the row it showed before.
        if (status == 0) {
            bg.setVisibility(View.GONE);
            tvStatus.setText("");
        } else if (status == 1) {

            // Only status 1 shows bg, with white label text over it.
            bg.setVisibility(View.VISIBLE);
            tvStatus.setText("已同意");
            tvStatus.setTextColor(Color.WHITE);
        } else if (status == 2) {
            // Statuses 2 and 3 hide bg and use a red or a light gray label.
            bg.setVisibility(View.GONE);
            tvStatus.setTextColor(Color.rgb(224, 81, 81));
            tvStatus.setText("已拒绝");
        } else if (status == 3) {
            bg.setVisibility(View.GONE);
            tvStatus.setText("已忽略");
            tvStatus.setTextColor(Color.rgb(196, 196, 196));
        }
        return cvh.convertView;
    }

    /**
     * Public and read at bind time, so it must be set before the rows are drawn.
     */
    public CommentImgClickListener commentImgClickListener;

    public interface CommentImgClickListener {
        void onCommentImgClickListener(int position);
    }

    public void setCommentImgClickListener(CommentImgClickListener commentImgClickListener) {
        this.commentImgClickListener = commentImgClickListener;
    }

}
