// Stand-in for the gallery picker's CoreConfig (not the real library): the context, image loader,
// theme and features GalleryFinal.init is given.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder b) {
        context = b.context;
        imageLoader = b.imageLoader;
        themeConfig = b.themeConfig;
        functionConfig = b.functionConfig != null ? b.functionConfig : new FunctionConfig.Builder().build();
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
