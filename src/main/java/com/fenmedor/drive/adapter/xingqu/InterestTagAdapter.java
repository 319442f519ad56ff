/*
 * Shows tag chips in a grid and can collapse a long list. When isOpenList is true and there are
 * more than flagCount (10) tags, only ten cells are produced, and the tenth is an arrow image
 * sized like a tag cell. setTagBeanList stores the list and sets isOpenList from its size. Because
 * isOpenList is public, getCount and getView read its current value on each call. Selected chips
 * are highlighted and, unless they are system tags, show a delete button that reports the chip's
 * position.
 */
package com.fenmedor.drive.adapter.xingqu;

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

public class InterestTagAdapter extends BaseAdapter{


    private Context context;
    private List<TagBean> tagBeanList;
    private DeleteClickListener deleteClickListener;

    public List<TagBean> getTagBeanList() {
        return tagBeanList;
    }

    public void setTagBeanList(List<TagBean> tagBeanList) {
        this.tagBeanList = tagBeanList;
        // initData reads the field rather than its argument, so the assignment must come first.
        // The list must be non-null, because its size is read.
        initData(tagBeanList);
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public InterestTagAdapter(Context mContext) {
        this.context = mContext;

    }
    /**
     * Reads the field, not the parameter. It sets isOpenList to true with more than 10 tags and
     * to false otherwise.
     */
    private void initData(List<TagBean> tagBeenList) {
        isOpenList = tagBeanList.size()>flagCount;
    }
    private int flagCount = 10;
    public  boolean isOpenList;
    @Override
    public int getCount() {

        int arrTags = 0;
        // While open with more than flagCount tags, the count is fixed at flagCount. For example,
        // 25 tags give 10 cells: 9 tags plus the arrow.
        if (isOpenList && tagBeanList.size() > flagCount) {
            arrTags = flagCount;
        }else {
            // A null list gives zero cells. When not collapsed, every tag gets a cell.
            arrTags = tagBeanList == null ? 0 : tagBeanList.size();
        }
        return arrTags;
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
     * Builds the arrow with AbsListView layout params. getView casts to that type at the arrow
     * position and then resizes it.
     */
    private ImageView creatImageview(){

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.mine_arrow_down);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        return imageView;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is not used, so no state carries
        // over between cells.
        View view = LayoutInflater.from(context).inflate(R.layout.interest_publish_tag_item, null);
        TextView tv_tag_item = (TextView) view.findViewById(R.id.tv_tag_item);
        ImageView iv_tag_delete = (ImageView) view.findViewById(R.id.iv_tag_delete);
        // 9 is the last cell only while count is capped at flagCount 10. This index has to follow
        // flagCount if that value changes.
        if (position == 9 && isOpenList){

            ImageView view1 = creatImageview();
            view = view1;
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view1.getLayoutParams();
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The text view is measured with UNSPECIFIED specs before any text is set here. Its
            // size then becomes the arrow's width and height, so the arrow matches a tag cell.
            tv_tag_item.measure(w, h);
            int height = tv_tag_item.getMeasuredHeight();
            int width = tv_tag_item.getMeasuredWidth();

            layoutParams.height = height;
            layoutParams.width = width;
            view1.setLayoutParams(layoutParams);
        }else {
            tv_tag_item.setText(tagBeanList.get(position).getTagString());
            if(tagBeanList.get(position).isSelected()){
                tv_tag_item.setBackgroundResource(R.mipmap.tag_selected);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.white));
                if(tagBeanList.get(position).isSystemTag()){//是系统标签，则不显示删除按钮
                    iv_tag_delete.setVisibility(View.GONE);
                }else{
                    iv_tag_delete.setVisibility(View.VISIBLE);
                }


            }else{
                tv_tag_item.setBackgroundResource(R.mipmap.tag_noselected_gray);
                tv_tag_item.setTextColor(context.getResources().getColor(R.color.black_mine_text));
                iv_tag_delete.setVisibility(View.GONE);
            }


            // The delete button keeps its position in its tag. onClick calls deleteClickListener
            // without a check, so the listener must be set before a delete button can be tapped.
            iv_tag_delete.setTag(position);
            iv_tag_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteClickListener.onDeleteClickListener((int)v.getTag());

                }
            });
        }

        return view;

    }
    public interface DeleteClickListener{
        void onDeleteClickListener(int position);
    }
}
