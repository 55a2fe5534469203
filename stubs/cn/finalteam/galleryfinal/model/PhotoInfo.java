// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model.PhotoInfo): a picked picture's file path.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private final String photoPath;

    /** No picture (the picker grid's "add" cell). */
    public PhotoInfo() {
        this(null);
    }

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
