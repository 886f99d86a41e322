/*
 * Holds one list entry's three strings: the image source Glide loads, the title text that is also
 * sent as the gallery "file" extra, and the detail text.
 */
package com.lanbetec.vikas.galleryapplication;

public class AlubumModel {

    public String image;
    public String textleftimage;
    public String detail;
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTextLeftImage() {
        return textleftimage;
    }

    public void setTextLeftImage(String textOnLeft) {
        this.textleftimage= textOnLeft;
    }
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail= detail;
    }


}
