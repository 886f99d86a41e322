/*
 * Serializable holder of one picture's image string, name and hiddenpic. Being Serializable lets a
 * list of them travel in a Bundle; only image has a getter.
 */
package com.lanbetec.vikas.galleryapplication;

import java.io.Serializable;

public class GalleryModel implements Serializable {

    public String image;
    public String name;
    public String hiddenpic;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHiddenPic(String hiddenPic) {
        this.hiddenpic = hiddenPic;
    }
}
