// Stand-in for the gallery picker's CoreConfig (not the real library): keeps the context
// GalleryFinal.init is given; the image loader, theme and features are taken but not kept, as the
// stand-in picker has no screens.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    private final Context context;

    private CoreConfig(Builder b) {
        context = b.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
