/*
 * Lets a list adapter reuse row views. createCVH either inflates a new row and attaches a fresh
 * holder as its tag, or gets back the holder stored on a recycled row. getView then finds child
 * views by id inside convertView and memoizes them, dropping the memo whenever convertView has
 * been replaced.
 */
package com.fenmedor.drive.utils;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView/GridView通用的ViewHolder：convertView为空时按布局新建并把holder存进tag，
 * 不为空时从tag取回；控件查找结果按id缓存
 */
public class CommonViewHolder {

    /**
     * 当前条目的View，adapter的getView直接返回它。调用方可以换成别的View，之后的查找都在新View里进行
     */
    public View convertView;

    private SparseArray<View> views = new SparseArray<View>();
    /**
     * views缓存所属的View，convertView被换掉后缓存作废
     */
    private View cachedView;

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        this.cachedView = convertView;
        convertView.setTag(this);
    }

    public static CommonViewHolder createCVH(View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a CommonViewHolder is not reused; a new row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new CommonViewHolder(convertView);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getView(int id) {
        if (cachedView != convertView) {
            views.clear();
            cachedView = convertView;
        }
        View view = views.get(id);
        // A null lookup result is stored too, but SparseArray.get returns null for it, so a
        // missing id is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTv(int id) {
        return (TextView) getView(id);
    }

    public ImageView getIv(int id) {
        return (ImageView) getView(id);
    }
}
