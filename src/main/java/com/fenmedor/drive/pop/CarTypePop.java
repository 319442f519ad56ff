/*
 * Popup list for picking either a car brand or a car type, chosen by the type string passed in.
 * The constructor inflates the layout and binds the list view. It then fills one adapter with the
 * list, cast to the bean type that matches the type string. A tap on a row passes the row position
 * and both lists to the registered listener; at most one of those lists is non-null. The popup
 * does not show itself, so the caller positions and shows it.
 */
package com.fenmedor.drive.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineCarTypeAdapter;
import com.fenmedor.drive.bean.mine.MineCarBrandBean;
import com.fenmedor.drive.bean.mine.MineCarTypeBean;

import java.util.List;

/**
 * @title:车型pop
 */
public class CarTypePop extends PopupWindow implements AdapterView.OnItemClickListener {
    @Bind(R.id.lv_cartype_list)
    ListView lv_cartype_list;
    private MineCarTypeAdapter mineCarTypeAdapter;
    private OnViewClickListener onViewClickListener;
    private Context context;
    private String type;
    private List<?> carList;
    private List<MineCarBrandBean.DataBean> carBrandList;
    private List<MineCarTypeBean.DataBean> carTypeList;

    public CarTypePop(Context context, int width, String type, List<?> carList) {
        super(context, null, R.style.testDialog);
        this.context = context;
        this.type = type;
        this.carList = carList;
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_cartype, null);
        setContentView(rootView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(width);
        // Binding must happen before initData, which uses lv_cartype_list; that field stays null
        // until this call.
        ButterKnife.bind(this, rootView);
        initData();
    }

    /**
     * 初始化数据和View
     */
    private void initData() {
        mineCarTypeAdapter = new MineCarTypeAdapter(context);
        lv_cartype_list.setAdapter(mineCarTypeAdapter);

        mineCarTypeAdapter.setType(type);
        // Only the exact strings "brand" and "cartype" fill a list; any other type leaves both
        // lists null and the adapter gets neither list.
        if ("brand".equals(type)) {
            carBrandList = (List<MineCarBrandBean.DataBean>) carList;
            mineCarTypeAdapter.setCarBrandList(carBrandList);
        } else if ("cartype".equals(type)) {
            carTypeList = (List<MineCarTypeBean.DataBean>) carList;
            mineCarTypeAdapter.setCarTypeList(carTypeList);
        }
        lv_cartype_list.setOnItemClickListener(this);


        mineCarTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onViewClickListener.onClick(position, carBrandList, carTypeList);
    }

    public interface OnViewClickListener {
        void onClick(int position, List<MineCarBrandBean.DataBean> carBrandList, List<MineCarTypeBean.DataBean> carTypeList);
    }

    public void setViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
