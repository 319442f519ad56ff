/*
 * Shows a list of fans, each row with nickname, car brand and model, signature and a round avatar,
 * and passes avatar taps to an outside listener. The list comes in through setFansBeanList;
 * getView binds each row and tags the avatar with its position. onClick reads that tag back and
 * hands the position to onHeadClickListener if one is set. The listener may be set at any time,
 * because it is only read when a tap arrives.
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

public class MineFinsAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;
    /**
     * Null until setFansBeanList is called; getCount then reports zero rows, so the list asks for
     * no row views.
     */
    private List<MineFocusBean.DataBean> fansBeanList;

    public MineFinsAdapter(Context context) {
        this.mContext = context;
    }

    public List<MineFocusBean.DataBean> getFansBeanList() {
        return fansBeanList;
    }

    public void setFansBeanList(List<MineFocusBean.DataBean> fansBeanList) {
        this.fansBeanList = fansBeanList;
    }

    @Override
    public int getCount() {
        return fansBeanList == null ? 0 : fansBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return fansBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use the mine_focus_fans_item layout, which MineFocusAdapter also uses.
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_focus_fans_item);
        TextView tv_fans_name = cvh.getTv(R.id.tv_fans_name);
        TextView tv_fans_carName = cvh.getTv(R.id.tv_fans_carName);
        TextView tv_fans_sign = cvh.getTv(R.id.tv_fans_sign);
        ImageView iv_fans_head = cvh.getIv(R.id.iv_fans_head);

        MineFocusBean.DataBean dataBean = fansBeanList.get(position);

        // The user type is applied to the avatar view before its picture is chosen below.
        Utils.setUserType(dataBean.getUType(),iv_fans_head);

        tv_fans_name.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        // Brand and model are joined with no separator, e.g. brand "A" and model "B" show as "AB".
        tv_fans_carName.setText(dataBean.getUCarBrand() + dataBean.getUCarModel());
        tv_fans_sign.setText(Utils.uTF8Decode(dataBean.getUSignMy()));

        // With no avatar path the default mine_head picture is set, so every row sets some image
        // on the avatar.
        if(!TextUtils.isEmpty(dataBean.getUHeadIco())) {
            ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(dataBean.getUHeadIco()), iv_fans_head);
        }else{
            iv_fans_head.setImageResource(R.mipmap.mine_head);
        }

        // The row position is stored under R.id.tag and rewritten on every bind, so the single
        // shared click handler can tell which row was tapped.
        iv_fans_head.setTag(R.id.tag,position);
        iv_fans_head.setOnClickListener(this);
        return cvh.convertView;
    }


    /**
     * Optional; taps are dropped while it is null.
     */
    private onHeadClickListener onHeadClickListener;

    public MineFinsAdapter.onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(MineFinsAdapter.onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar id is handled, because getView registers this adapter on no other view.
        switch(v.getId()){
            case R.id.iv_fans_head:
                // Reads back the Integer position stored in getView; the cast unboxes it.
                int position = (int) v.getTag(R.id.tag);
                if(onHeadClickListener != null){
                    onHeadClickListener.onHeadClick(v,position);
                }
                break;
        }
    }

    /**
     * Callback receiving the tapped avatar view and its position in the fans list.
     */
    public interface onHeadClickListener{
        void onHeadClick(View view,int position);
    }
}
