/*
 * Binds tag beans to grid cells, one TextView each, styled by the bean's selected flag. When the
 * list holds more than flagCount (10) tags, isOpenList is set and getCount reports only 10 cells.
 * In that case the cell at index 9 becomes an arrow image sized to match a tag cell. isOpenList is
 * public, and getCount reads it on every call.
 */
package com.fenmedor.drive.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.TagBean;

import java.util.List;

/**
 * <p/>
 * 描述：标签適配器
 *
 */
public class FindTagAdapter extends BaseAdapter {

    private List<TagBean> tagBeanList;
    /**
     * When true, getCount reports flagCount cells instead of the full list size.
     */
    public boolean isOpenList;
    /**
     * Cell limit used while isOpenList is set. getView hard-codes index 9 as the last of these 10
     * cells.
     */
    private int flagCount = 10;
    private Context context;

    public FindTagAdapter(Context mContext) {
        this.context = mContext;
    }

    public List<TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
        // tagBeanList must not be null. isOpenList is cleared when the list has 10 tags or fewer.
        initData(tagBeanList);
    }

    private void initData(List<TagBean> tagBeenList) {
        // Reads the field rather than the parameter. setTagBeanList has just assigned that field,
        // so both refer to the same list.
        isOpenList = tagBeanList.size() > flagCount;
    }

    @Override
    public int getCount() {

        if (isOpenList) {
            return flagCount;
        }
        return tagBeanList == null ? 0 : tagBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates the arrow cell with wrap-content params. getView then overwrites its width and
     * height.
     */
    private ImageView creatImageview() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.mine_arrow_down);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new layout is inflated for every cell, and convertView is not used. The arrow cell
        // also inflates it, only to measure the text view.
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.mine_infoedit_tag_item, null);
        TextView tv_tag_item = (TextView) inflate.findViewById(R.id.tv_tag_item);
        if (position == 9 && isOpenList) {
            final ImageView imageView = creatImageview();
            view = imageView;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Measuring the text view with UNSPECIFIED specs gives its natural size. The arrow
            // image takes that size, so it matches a tag cell.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_tag_item.measure(w, h);
            int height = tv_tag_item.getMeasuredHeight();
            int width = tv_tag_item.getMeasuredWidth();
            layoutParams.height = height;
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);
        } else {
            tv_tag_item.setText(tagBeanList.get(position).getTagString());
            if (tagBeanList.get(position).isSelected()) {
                tv_tag_item.setBackgroundResource(R.mipmap.tag_selected);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                tv_tag_item.setBackgroundResource(R.mipmap.tag_noselected_gray);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.black_mine_text));
            }

            // The returned cell is the TextView found in the inflated layout, not the layout's
            // root view.
            view = tv_tag_item;
        }
        return view;

    }
}
