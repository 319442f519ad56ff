/*
 * Shows a single list of names that holds either car brands or car types, chosen by the type
 * string. With type "brand" the rows come from carBrandList and show getCarname, and with
 * "cartype" they come from carTypeList and show getCartypeName. Callers set the type and the
 * matching list, then refresh the list view. Both lists can be held at once, and changing the type
 * switches which one is shown.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.MineCarBrandBean;
import com.fenmedor.drive.bean.mine.MineCarTypeBean;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.List;

public class MineCarTypeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Compared by exact string, so any other value, null included, gives zero rows.
     */
    private String type;
    private List<MineCarBrandBean.DataBean> carBrandList;
    private List<MineCarTypeBean.DataBean> carTypeList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MineCarBrandBean.DataBean> getCarBrandList() {
        return carBrandList;
    }

    public void setCarBrandList(List<MineCarBrandBean.DataBean> carBrandList) {
        this.carBrandList = carBrandList;
    }
    public List<MineCarTypeBean.DataBean> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<MineCarTypeBean.DataBean> carTypeList) {
        this.carTypeList = carTypeList;
    }

    public MineCarTypeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        int count=0;
        // The count follows the list chosen by type, so a null list for the active type gives zero
        // rows; for example, type "cartype" with only a brand list set shows nothing.
        if ("brand".equals(type)){

            if (carBrandList!=null){
                count = carBrandList.size();
            }
        }else if ("cartype".equals(type)){

            if (carTypeList!=null){
                count = carTypeList.size();
            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_cartype_item);
        TextView tv_cartype = cvh.getTv(R.id.tv_cartype);

        // The same type check as getCount keeps each position inside the list that was counted.
        if ("brand".equals(type)){
            tv_cartype.setText(carBrandList.get(position).getCarname());
        }else if ("cartype".equals(type)){
            tv_cartype.setText(carTypeList.get(position).getCartypeName());
        }

        return cvh.convertView;
    }
}
