/*
 * Fills a grid of up to three picture tiles for a certification form, using photos picked through
 * GalleryFinal. sizeImg sets the tile count. Up to three, it gives sizeImg tiles and the last one
 * is an add-picture placeholder; above three, it gives three photo tiles. Each delete icon carries
 * its position as a tag, and the adapter handles the click itself and forwards that position to
 * the onDeleteClickListener the caller set.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;

import java.io.File;
import java.util.List;

public class MineCertificationAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<PhotoInfo> resultList;
    /**
     * Drives the tile count. When it is three or less, resultList must hold at least sizeImg - 1
     * photos; when it is more, resultList must hold at least three.
     */
    private int sizeImg;
    private onDeleteClickListener onDeleteClickListener;

    public List<PhotoInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<PhotoInfo> resultList) {
        this.resultList = resultList;
    }

    public int getSizeImg() {
        return sizeImg;
    }

    public void setSizeImg(int sizeImg) {
        this.sizeImg = sizeImg;
    }

    public MineCertificationAdapter(Context mContext, List<PhotoInfo> resultList, int sizeImg) {
        this.context = mContext;
        this.resultList = resultList;
        this.sizeImg = sizeImg;
    }

    @Override
    public int getCount() {

        // Caps the grid at three tiles: sizeImg 2 gives 2 tiles, and sizeImg 5 gives 3.
        return sizeImg <= 3 ? sizeImg : 3;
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
        CommonViewHolder commonViewHolder = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_certification_item);
        ImageView iv_pic = commonViewHolder.getIv(R.id.iv_pic);
        ImageView delete = commonViewHolder.getIv(R.id.iv_delete);

        // Above three, positions 0 to 2 all load photos from resultList, so no add tile appears.
        if (sizeImg > 3) {//三张图显示

            String photoPath = resultList.get(position).getPhotoPath();
            File file = new File(photoPath);

            ImageGlideUtils.GlideCommonImg(context, file, R.mipmap.umeng_socialize_share_pic, iv_pic);
            delete.setVisibility(View.VISIBLE);
        } else {
            // For example, sizeImg 3 gives photos at positions 0 and 1 and the add tile at
            // position 2, while sizeImg 1 gives only the add tile.
            if (position >= 0 && position <= sizeImg - 2) {
                String photoPath = resultList.get(position).getPhotoPath();
                File file = new File(photoPath);

                ImageGlideUtils.GlideCommonImg(context, file, R.mipmap.umeng_socialize_share_pic, iv_pic);
                delete.setVisibility(View.VISIBLE);
            }

            if (position == sizeImg - 1) {

                iv_pic.setImageResource(R.mipmap.issue_picture);
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the add tile
                // lines up with the photo tiles.
                delete.setVisibility(View.INVISIBLE);

            }

        }

        // The position is stored on the view because one listener instance, this adapter, serves
        // every tile, and onClick reads it back.
        delete.setTag(R.id.tag, position);
        delete.setOnClickListener(this);

        return commonViewHolder.convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                int position = (int) v.getTag(R.id.tag);
                // With no listener set, the click is ignored.
                if (onDeleteClickListener!=null){
                    onDeleteClickListener.onDeleteClick(v,position);
                }
                break;
        }
    }

    public interface onDeleteClickListener {
        void onDeleteClick(View view , int position);
    }

    public MineCertificationAdapter.onDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(MineCertificationAdapter.onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
