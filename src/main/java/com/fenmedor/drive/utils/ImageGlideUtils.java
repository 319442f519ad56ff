/*
 * Loads images into ImageViews with Glide. Avatars are drawn as circles with the default head
 * image as placeholder and error image; other images are shown plainly with a placeholder the
 * caller supplies. Every public method first calls canLoad and silently does nothing when the
 * context is null or is an Activity that is finishing or destroyed. Circles come from
 * GlideCircleTransform, which crops the centre square and paints it through a circular shader into
 * a bitmap taken from Glide's pool.
 */
package com.fenmedor.drive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenmedor.drive.R;

import java.io.File;

/**
 * 用Glide加载图片：圆形头像和普通图片
 */
public class ImageGlideUtils {

    /**
     * 圆形头像，加载中和失败时显示默认头像
     */
    public static void GlideCircleImg(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.head_default_logo)
                .error(R.mipmap.head_default_logo)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 本地资源图片裁成圆形显示
     */
    public static void GlideCircleImg(Context context, int resId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(resId)
                .placeholder(R.mipmap.head_default_logo)
                .error(R.mipmap.head_default_logo)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 网络或本地路径的图片，加载中和失败时显示defaultResId
     */
    public static void GlideCommonImg(Context context, String url, int defaultResId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(imageView);
    }

    /**
     * 本地文件图片，加载中和失败时显示defaultResId
     */
    public static void GlideCommonImg(Context context, File file, int defaultResId, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context)
                .load(file)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(imageView);
    }

    /**
     * 页面已关闭时Glide会抛异常，这里直接不加载
     */
    private static boolean canLoad(Context context) {
        // A null context fails the instanceof test and then returns false at the final check.
        // Other non-Activity contexts are only checked for null. An Activity is refused once
        // isFinishing is true, and from API 17 also once isDestroyed is true.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return context != null;
    }

    /**
     * 居中取正方形再裁成圆形
     */
    private static class GlideCircleTransform extends BitmapTransformation {

        GlideCircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Centres a square on the shorter side: a 300x200 bitmap gives size 200, with x 50 and
            // y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // A pooled bitmap of the same size is reused when one is available; otherwise a new
            // ARGB_8888 bitmap is made. ARGB keeps an alpha channel, so pixels outside the circle
            // can stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP never takes effect, because the circle lies entirely inside the square bitmap.
            // Anti-aliasing smooths the circle's edge.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // outWidth and outHeight are not used, so the output is always size by size.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys, so circular results are cached apart from
            // untransformed loads of the same image.
            return "com.fenmedor.drive.utils.ImageGlideUtils.GlideCircleTransform";
        }
    }
}
