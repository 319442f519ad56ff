// Stand-in for the gallery picker's PhotoInfo (not the real library): one picked picture file.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public String toString() {
        return "PhotoInfo{" + photoPath + "}";
    }
}
