// Stand-in for the gallery picker's ImageLoader (not the real library): how the picker would
// draw a picture file into an ImageView. The app supplies GlideImageLoader.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the picture at path in imageView, sized to width x height (0 keeps its own size). */
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache(Context context);
}
