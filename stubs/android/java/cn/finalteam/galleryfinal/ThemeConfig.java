// Stand-in for the gallery picker's ThemeConfig (not the real library): the colours and icons the
// picker screens would use; the stand-in picker has no screens, so they are taken and ignored.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public Builder setIconBack(int resId) {
            return this;
        }

        public Builder setIconFab(int resId) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
