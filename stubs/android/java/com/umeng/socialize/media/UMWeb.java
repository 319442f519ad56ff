// Stand-in for the share SDK's UMWeb (not the real SDK): a web link share with a title and a
// thumbnail (the description it is given is not kept).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
