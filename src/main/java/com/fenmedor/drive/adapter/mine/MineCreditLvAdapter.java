/*
 * Lists the items of a points shop, each with a picture, a points price, a name and an exchange
 * button. Data arrives through setmDataBeen, or through addList for later pages, which appends to
 * the held list. The picture and the button both store the row position as a tag and share this
 * adapter as their click listener. onClick looks the row up again and passes its product id, plus
 * the price for exchanges, to whichever callback the caller set.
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
import com.fenmedor.drive.bean.mine.CreditMallBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineCreditLvAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CreditMallBean.DataBean> mDataBeen;
    private Context mContext;
    private OnIvClickListener onIvClickListener;
    private OnExchangeListener onExchangeListner;

    public MineCreditLvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public  List<CreditMallBean.DataBean> getmDataBeen() {
        return mDataBeen;
    }

    public void setmDataBeen(List<CreditMallBean.DataBean> mDataBeen) {
        this.mDataBeen = mDataBeen;
    }

    /**
     * Creates the list on first use and otherwise appends to the held list, so a list given to
     * setmDataBeen is the one that grows; the caller must still notify the list view.
     */
    public void addList(List<CreditMallBean.DataBean> dataBeen){
        if (mDataBeen==null){
            mDataBeen=new ArrayList<>();
            mDataBeen.addAll(dataBeen);
        }else {
            mDataBeen.addAll(dataBeen);
        }
    }

    @Override
    public int getCount() {
        return mDataBeen == null ? 0 : mDataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_creditmall_item);
        ImageView ivGoodsPic = cvh.getIv(R.id.iv_creditshop_goodspic);
        TextView tvExchange = cvh.getTv(R.id.tv_creditshop_exchange);
        TextView tvPrice = cvh.getTv(R.id.tv_creditshop_price);
        TextView tvGoodsName = cvh.getTv(R.id.tv_creditshop_goodsname);

        CreditMallBean.DataBean dataBean = mDataBeen.get(position);
        // An empty image name shows a local fallback picture instead of calling the image loader.
        if (!TextUtils.isEmpty(dataBean.getProImg())){
            ImageGlideUtils.GlideCommonImg(mContext,Utils.getPicUrl(mDataBeen.get(position).getProImg()),R.mipmap.umeng_socialize_share_pic,ivGoodsPic);
        }else {
            ivGoodsPic.setImageResource(R.mipmap.jifen_bg);
        }

        // An empty price shows "0", so the price field is never blank.
        if (!TextUtils.isEmpty(dataBean.getPriceJF())){
            tvPrice.setText(""+mDataBeen.get(position).getPriceJF());
        }else {
            tvPrice.setText("0");
        }

        // An empty name falls back to a fixed generic label.
        if (!TextUtils.isEmpty(dataBean.getProName())){
            tvGoodsName.setText(mDataBeen.get(position).getProName());
        }else {
            tvGoodsName.setText("商品");
        }

        // The tag is set on every bind so a reused view reports its current row, not the one it
        // showed before.
        tvExchange.setTag(R.id.tag,position);
        tvExchange.setOnClickListener(this);

        ivGoodsPic.setTag(R.id.tag,position);
        ivGoodsPic.setOnClickListener(this);

        return cvh.convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the two views tagged in getView register this listener, so the tag always holds a
        // boxed position to unbox.
        int position=((int) v.getTag(R.id.tag));
        switch (v.getId()){
            case R.id.iv_creditshop_goodspic://商品详情
                // The callbacks are optional, and an unset one drops the click.
                if (onIvClickListener!=null){
                    onIvClickListener.onIvClick(v,position,mDataBeen.get(position).getProID());
                }
                break;
            case R.id.tv_creditshop_exchange://兑换商品
                if (onExchangeListner!=null){
                    onExchangeListner.onExchangeClick(v,position,mDataBeen.get(position).getProID(),mDataBeen.get(position).getPriceJF());
                }
                break;
        }
    }

    public interface OnIvClickListener{
        void onIvClick(View view, int position, int proID);
    }

    public void setOnIvClickListener(OnIvClickListener onIvClickListener){
        this.onIvClickListener=onIvClickListener;

    }
    public interface OnExchangeListener{
        /**
         * priceJf is passed on as the bean's stored string, without parsing.
         */
        void onExchangeClick(View view, int position, int proID, String priceJf);
    }

    public void setOnExchangeListner(OnExchangeListener onExchangeListner){
        this.onExchangeListner=onExchangeListner;
    }

}
