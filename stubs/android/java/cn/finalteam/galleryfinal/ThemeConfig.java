// Stand-in for the gallery picker's ThemeConfig (not the real library): the colours and icons the
// picker screens would use; the stand-in picker has no screens and only keeps them.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int titleBarIconColor;
    private final int fabNormalColor;
    private final int fabPressedColor;
    private final int checkNormalColor;
    private final int checkSelectedColor;
    private final int iconBack;
    private final int iconFab;

    private ThemeConfig(Builder b) {
        titleBarBgColor = b.titleBarBgColor;
        titleBarTextColor = b.titleBarTextColor;
        titleBarIconColor = b.titleBarIconColor;
        fabNormalColor = b.fabNormalColor;
        fabPressedColor = b.fabPressedColor;
        checkNormalColor = b.checkNormalColor;
        checkSelectedColor = b.checkSelectedColor;
        iconBack = b.iconBack;
        iconFab = b.iconFab;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getTitleBarIconColor() {
        return titleBarIconColor;
    }

    public int getFabNornalColor() {
        return fabNormalColor;
    }

    public int getFabPressedColor() {
        return fabPressedColor;
    }

    public int getCheckNornalColor() {
        return checkNormalColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public int getIconBack() {
        return iconBack;
    }

    public int getIconFab() {
        return iconFab;
    }

    public static class Builder {
        private int titleBarBgColor = 0xff3f51b5;
        private int titleBarTextColor = 0xffffffff;
        private int titleBarIconColor = 0xffffffff;
        private int fabNormalColor = 0xff3f51b5;
        private int fabPressedColor = 0xff303f9f;
        private int checkNormalColor = 0xffd2d2d7;
        private int checkSelectedColor = 0xff3f51b5;
        private int iconBack;
        private int iconFab;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            titleBarTextColor = color;
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            titleBarIconColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNormalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            checkNormalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setIconBack(int resId) {
            iconBack = resId;
            return this;
        }

        public Builder setIconFab(int resId) {
            iconFab = resId;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
