/*
 * Shows the users the current user follows, one row each with nickname, car brand and model,
 * signature and round avatar, and reports avatar taps. setFocusBeanList supplies the data; getView
 * fills a row and stores its position on the avatar. The adapter itself is the avatar's click
 * listener, and it forwards the stored position to onHeadClickListener when that is set. The row
 * layout and view ids are shared with MineFinsAdapter.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class MineFocusAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;

    /**
     * Stays null until setFocusBeanList runs, in which case getCount gives zero rows.
     */
    private List<MineFocusBean.DataBean> focusBeanList;

    public MineFocusAdapter(Context context) {
        this.mContext = context;
    }

    public List<MineFocusBean.DataBean> getFocusBeanList() {
        return focusBeanList;
    }

    public void setFocusBeanList(List<MineFocusBean.DataBean> focusBeanList) {
        this.focusBeanList = focusBeanList;
    }

    @Override
    public int getCount() {
        return focusBeanList == null ? 0 : focusBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return focusBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view ids below carry the fans prefix because the layout is shared with the fans
        // list.
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_focus_fans_item);
        TextView tv_focus_name = cvh.getTv(R.id.tv_fans_name);
        TextView tv_focus_carName = cvh.getTv(R.id.tv_fans_carName);
        TextView tv_focus_sign = cvh.getTv(R.id.tv_fans_sign);
        ImageView iv_focus_head = cvh.getIv(R.id.iv_fans_head);

        MineFocusBean.DataBean dataBean = focusBeanList.get(position);
        // User type is applied to the avatar view first; the picture is set afterwards.
        Utils.setUserType(dataBean.getUType(),iv_focus_head);

        tv_focus_name.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        // Brand and model are concatenated directly, so "A" and "B" show as "AB".
        tv_focus_carName.setText(dataBean.getUCarBrand() + dataBean.getUCarModel());
        tv_focus_sign.setText(Utils.uTF8Decode(dataBean.getUSignMy()));

        // An empty avatar path falls back to the mine_head picture instead of loading through
        // Glide.
        if(!TextUtils.isEmpty(dataBean.getUHeadIco())) {
            ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(dataBean.getUHeadIco()), iv_focus_head);
        }else{
            iv_focus_head.setImageResource(R.mipmap.mine_head);
        }
        // Rewritten on each bind so the tag always holds the position currently shown in that row.
        iv_focus_head.setTag(R.id.tag,position);
        iv_focus_head.setOnClickListener(this);
        return cvh.convertView;
    }


    /**
     * Taps are ignored while no listener is set.
     */
    private onHeadClickListener onHeadClickListener;

    public onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    @Override
    public void onClick(View v) {
        // The avatar id is the only case, since this adapter is attached to no other view.
        switch(v.getId()){
            case R.id.iv_fans_head:
                // The tag was set as an Integer in getView and is unboxed here.
                int position = (int) v.getTag(R.id.tag);
                if(onHeadClickListener != null){
                    onHeadClickListener.onHeadClick(v,position);
                }
                break;
        }
    }

    //头像点击事件
    public interface onHeadClickListener{
        void onHeadClick(View view,int position);
    }
}
