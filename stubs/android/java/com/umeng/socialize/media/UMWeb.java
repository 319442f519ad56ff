// Stand-in for the share SDK's UMWeb (not the real SDK): a web link share with a thumbnail (the
// title and description it is given are not kept).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
