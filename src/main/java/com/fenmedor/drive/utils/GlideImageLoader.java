/*
 * Adapts GalleryFinal's ImageLoader to Glide. displayImage loads a local file path into the view,
 * using the given drawable as both placeholder and error image. clearMemoryCache empties Glide's
 * memory cache.
 */
package com.fenmedor.drive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 相册选择器的图片加载器，用Glide加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        DrawableRequestBuilder<File> request = Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                // 本地图片不做磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // A size is forced only when both dimensions are positive. Otherwise Glide sizes the
        // request from the target view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
