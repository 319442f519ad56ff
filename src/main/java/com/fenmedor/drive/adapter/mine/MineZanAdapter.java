/*
 * Shows a list of users, each with a decoded nickname, a round head image, and a user-type mark
 * set by Utils.setUserType. The head image is loaded from its URL, or falls back to a default
 * icon. setDataBeanList only swaps the list reference, so the caller has to notify the adapter
 * itself. The adapter is also the one click listener for every head image. getView stores the row
 * position as a tag on the image, and onClick reads it back and forwards the view and position to
 * onHeadClickListener if one is set.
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
import com.fenmedor.drive.bean.mine.ZanBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class MineZanAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;

    private List<ZanBean.DataBean> dataBeanList;
    /**
     * Overwritten on every getView call, so it holds whichever row was bound last.
     */
    private ImageView iv_zan_head;

    public MineZanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ZanBean.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<ZanBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; row data is reachable only through getDataBeanList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent,
                R.layout.mine_zan_item);
        TextView tv_zan_name = cvh.getTv(R.id.tv_zan_name);
        iv_zan_head = cvh.getIv(R.id.iv_zan_head);
        tv_zan_name.setText(Utils.uTF8Decode(dataBeanList.get(position).getUNikeName()));
        // An empty or null icon path gets the default head image, which also resets a recycled
        // image view that showed another user.
        if (!TextUtils.isEmpty(dataBeanList.get(position).getUHeadIco())) {
            String petURl = Utils.getPicUrl(dataBeanList.get(position).getUHeadIco());
            ImageGlideUtils.GlideCircleImg(mContext, petURl, iv_zan_head);
        } else {
            iv_zan_head.setImageResource(R.mipmap.mine_head);
        }

        //用户类型
        Utils.setUserType(dataBeanList.get(position).getuType(), iv_zan_head);

        // Rows are recycled, so the position is rewritten on every bind; onClick casts this tag
        // back to int.
        iv_zan_head.setTag(R.id.tag, position);
        iv_zan_head.setOnClickListener(this);
        return cvh.convertView;
    }

    private onHeadClickListener onHeadClickListener;

    public MineZanAdapter.onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(MineZanAdapter.onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    public interface onHeadClickListener {
        void onHeadClick(View v, int p);
    }

    @Override
    public void onClick(View v) {
        int position;
        // Only the head image id is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.iv_zan_head:
                position = (int) v.getTag(R.id.tag);
                // With no listener set, head clicks are dropped.
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadClick(v, position);
                }
                break;
        }
    }
}
