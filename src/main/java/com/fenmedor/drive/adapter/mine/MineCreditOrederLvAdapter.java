/*
 * Shows the points shop exchange records. For each order row, it loads the product picture through
 * ImageGlideUtils with a placeholder and sets the name, points price and creation date straight
 * from the bean. The list is set by setDataBeanList and read on every bind, and getCount reports
 * zero while it is null.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.CreditMallOrderBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.List;

public class MineCreditOrederLvAdapter extends BaseAdapter {

    private Context mContext;
    private List<CreditMallOrderBean.DataBean> dataBeanList;

    public MineCreditOrederLvAdapter(Context mContext) {
        this.mContext=mContext;
    }

    public List<CreditMallOrderBean.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<CreditMallOrderBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList==null?0:dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.creditmall_record_item);

        ImageView ivPic = cvh.getIv(R.id.iv_creditrecord_pic);
        TextView tvName = cvh.getTv(R.id.tv_creditrecord_name);
        TextView tvPrice = cvh.getTv(R.id.tv_creditrecord_price);
        TextView tvTime = cvh.getTv(R.id.tv_creditrecord_time);

        // The image name goes straight to Utils.getPicUrl, and the shared placeholder is shown
        // while the loader fetches it.
        ImageGlideUtils.GlideCommonImg(mContext,Utils.getPicUrl(dataBeanList.get(position).getProImg()),R.mipmap.umeng_socialize_share_pic,ivPic);
        tvName.setText(dataBeanList.get(position).getProName());
        // Joining with an empty string turns the price into text, whatever type the bean returns.
        tvPrice.setText(""+dataBeanList.get(position).getPriceJF());
        // The creation date is shown as the stored string, with no formatting.
        tvTime.setText(dataBeanList.get(position).getCreateDate());

        return cvh.convertView;
    }
}
