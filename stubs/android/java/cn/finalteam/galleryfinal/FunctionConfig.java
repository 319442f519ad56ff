// Stand-in for the gallery picker's FunctionConfig (not the real library): which picker features
// are switched on. The stand-in picker has no camera, editor or preview, so these are only kept.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean enablePreview;

    private FunctionConfig(Builder b) {
        enableCamera = b.enableCamera;
        enableEdit = b.enableEdit;
        enableCrop = b.enableCrop;
        enableRotate = b.enableRotate;
        enablePreview = b.enablePreview;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isEnableCrop() {
        return enableCrop;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean enablePreview;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
