/*
 * Feeds a list of tags to an AdapterView. When there are more than flagCount (ten) tags, it shows
 * only ten slots, and the tenth slot is a down-arrow image instead of a tag. setTagBeanList must
 * be called before the view is drawn, because it stores the list and sets isOpenList, which both
 * getCount and getView read. getCount caps the rows at flagCount. getView then chooses between the
 * arrow and a tag text view from the position and isOpenList. Each tag row takes its text from
 * getTagString and its background and text color from isSelected.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.mine.TagBean;

import java.util.List;

public class MineTagAdapter extends BaseAdapter {
    private Context context;

    /**
     * Only initData sets this, to whether the list holds more than ten tags, so a later shorter
     * list shows all of its tags.
     */
    public boolean isOpenList;
    /**
     * Cap on visible tags while isOpenList is true; the arrow check in getView at position 9
     * assumes this stays 10.
     */
    private int flagCount = 10;
    private List<TagBean> tagBeanList;

    public MineTagAdapter(Context mContext) {
        context = mContext;
    }

    public List<TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
        // The list must not be null, because initData reads its size.
        initData(tagBeanList);
    }

    /*
     * 如果标签数量超过flagCount，显示打开按钮
    */
    private void initData(List<TagBean> tagBeenList) {
        // Reads the field rather than the parameter, so it relies on setTagBeanList assigning the
        // field first. Example: 12 tags give true, 10 tags give false.
        isOpenList = tagBeanList.size() > flagCount;
    }

    @Override
    public int getCount() {
        // Example: 15 tags give 10 rows, 7 tags give 7 rows, and with no list set yet the count is
        // 0.
        return isOpenList ? flagCount : tagBeanList == null ? 0 : tagBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ImageView creatImageview() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.mine_arrow_down);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh item.
        View popView = LayoutInflater.from(context).inflate(R.layout.mine_infoedit_tag_item,
                null);
        final TextView tv_tag_item = (TextView) popView.findViewById(R.id.tv_tag_item);
        // The text view itself is returned as the row, so its params are rewrapped as
        // AbsListView.LayoutParams, the type a list's child carries.
        tv_tag_item.setLayoutParams(new AbsListView.LayoutParams(tv_tag_item.getLayoutParams()));
        // Position 9 is the last of the ten rows getCount allows. So with 15 tags, positions 0 to
        // 8 show tags and position 9 shows the arrow in place of the tenth tag.
        if (position == 9 && isOpenList) {
            View view = creatImageview();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Both specs are UNSPECIFIED, so their swapped order in the measure call changes
            // nothing. The arrow takes the text view's natural size so it matches the tag cells.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_tag_item.measure(height, width);
            int measuredHeight = tv_tag_item.getMeasuredHeight();
            int measuredWidth = tv_tag_item.getMeasuredWidth();
            layoutParams.height = measuredHeight;
            layoutParams.width = measuredWidth;
            view.setLayoutParams(layoutParams);
            return view;
        } else {
            tv_tag_item.setText(tagBeanList.get(position).getTagString());
            if (tagBeanList.get(position).isSelected()) {
                tv_tag_item.setBackgroundResource(R.mipmap.tag_selected);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                tv_tag_item.setBackgroundResource(R.mipmap.tag_noselected_gray);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.black_mine_text));
            }
            return tv_tag_item;
        }
    }
}
