/*
 * Shows local photo paths as grid cells, compressing each file with Luban off the main thread
 * before Glide draws it. The grid shows at most nine cells. While sizeImg is nine or less, the
 * last cell is an add-picture icon and the others show photos; above nine, every cell shows a
 * photo.
 */
package com.fenmedor.drive.adapter.find;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.ImageGlideUtils;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class IssueDetailsGVAdapter extends BaseAdapter {



    private final Context context;
    /**
     * Read only by position, so it needs an entry for each photo cell: nine when sizeImg exceeds
     * nine, otherwise sizeImg - 1.
     */
    private final List<String> resultList;
    private final int sizeImg;


    public IssueDetailsGVAdapter(Context baseContext, List<String> list, int size) {

        this.resultList = list;
        this.context = baseContext;
        this.sizeImg=size;
    }

    @Override
    public int getCount() {
       // Capped at nine cells, so a sizeImg of 12 shows 9 cells and a sizeImg of 4 shows 4.
       return sizeImg<=9?sizeImg:9;

    }


    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cmvh = CommonViewHolder.createCVH(convertView, parent, R.layout.issue_details_gv_item);
        ImageView ivItem = cmvh.getIv(R.id.iv_item);
        Log.d("TAG", position + " pos");
        Log.d("TAG", sizeImg + " sizeImg");
        //图片大于九张
        if (sizeImg >9){
            String photoPath = resultList.get(position);
            Log.d("text", photoPath);
            File file = new File(photoPath);
                    initCompressWithLs(file,ivItem);
        }else {
            // For example, with sizeImg 4, cells 0 to 2 load resultList[0..2] and cell 3 shows the
            // icon.
            if (position>=0&&position<=sizeImg-2){
                String photoPath = resultList.get(position);
                Log.d("text", photoPath);
                File file = new File(photoPath);
                initCompressWithLs(file,ivItem);
            }
            if (position==sizeImg-1){
                ivItem.setImageResource(R.mipmap.issue_picture);
            }
        }




        return cmvh.convertView;

    }

    /**
     * Compression runs on the io scheduler, and the result is delivered on the main thread for
     * Glide. Errors are printed and then replaced by an empty stream, so a failed file leaves the
     * cell unchanged. umeng_socialize_share_pic is passed to Glide together with the compressed
     * file.
     */
    private void initCompressWithLs(File files, final ImageView ivItem) {
        Luban.get(context)
                .load(files)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次，默认三挡
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .subscribe(new Action1<File>() {

                    @Override
                    public void call(File file) {

                        ImageGlideUtils.GlideCommonImg(context, file, R.mipmap.umeng_socialize_share_pic, ivItem);

                    }
                });
    }

}
