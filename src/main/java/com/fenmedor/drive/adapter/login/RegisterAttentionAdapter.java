/*
 * Fills user rows with a head image, nickname, signature, a check mark and a small grid of tags.
 * The data list and the check map come through setDataList and setItemStatus, not the constructor,
 * so both must be set before the list is drawn. Each bind builds a fresh AttentionTagAdapter from
 * the user's two tag strings.
 */
package com.fenmedor.drive.adapter.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.login.AttentionListBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;
import java.util.Map;

public class RegisterAttentionAdapter extends BaseAdapter {

    private List<AttentionListBean.DataBean> dataList;
    /**
     * Maps a row position to whether its check mark shows; getView unboxes the value, so every
     * shown position needs a non-null entry.
     */
    private Map<Integer,Boolean> itemStatus;
    private Context mContext;


    public RegisterAttentionAdapter( Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList!=null?dataList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.attention_item);

        ImageView iv_attention_head = cvh.getIv(R.id.iv_attention_head);
        TextView tv_attention_name=cvh.getTv(R.id.tv_attention_name);
        TextView tv_attention_content=cvh.getTv(R.id.tv_attention_content);
        ImageView iv_attention_check = cvh.getIv(R.id.iv_attention_check);
        GridView gv_attention_tag = (GridView) cvh.getView(R.id.gv_attention_tag);
        // The inner tag grid is made non-clickable and disabled, so it only displays tags and does
        // not react to touches itself.
        gv_attention_tag.setClickable(false);
        gv_attention_tag.setPressed(false);
        gv_attention_tag.setEnabled(false);

        tv_attention_name.setText(Utils.uTF8Decode(dataList.get(position).getUNikeName()));
        tv_attention_content.setText(Utils.uTF8Decode(dataList.get(position).getUSignMy()));
        iv_attention_check.setVisibility(itemStatus.get(position)?View.VISIBLE:View.INVISIBLE);

        String uTag=dataList.get(position).getUTag();
        String uTagMy=dataList.get(position).getUTagMy();

        // If uTag is empty but uTagMy is not, only uTagMy is used; otherwise the two are joined
        // with a comma, so uTag "a,b" and uTagMy "c" give "a,b,c", and the grid shows at most the
        // first three.
        String tags=TextUtils.isEmpty(uTag)&&!TextUtils.isEmpty(uTagMy)?uTagMy:uTag+","+uTagMy;
        AttentionTagAdapter attentionTagAdapter=new AttentionTagAdapter(mContext,tags);

        gv_attention_tag.setAdapter(attentionTagAdapter);

        String uHeadIco = Utils.getPicUrl(dataList.get(position).getUHeadIco());
        String uType = dataList.get(position).getuType();

        // With no head picture URL the default mine_head image is set, so a recycled row never
        // keeps the previous user's picture.
        if(!TextUtils.isEmpty(uHeadIco)){
            ImageGlideUtils.GlideCircleImg(mContext,uHeadIco,iv_attention_head);

        }else{
            iv_attention_head.setImageResource(R.mipmap.mine_head);
        }

        // Applied after the head image in both branches.
        Utils.setUserType(uType, iv_attention_head);

        return cvh.convertView;
    }

    public void setDataList(List<AttentionListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setItemStatus(Map<Integer,Boolean> itemStatus) {
        this.itemStatus = itemStatus;
    }

}
