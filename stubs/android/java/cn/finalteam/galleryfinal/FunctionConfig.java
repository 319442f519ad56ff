// Stand-in for the gallery picker's FunctionConfig (not the real library): which picker features
// are switched on. The stand-in picker has no camera, editor or preview, so the switches are taken
// and ignored.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private FunctionConfig() {
    }

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
