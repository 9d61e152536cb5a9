/*
 * Holds one gallery image: data is the MediaStore DATA file path and thumb the thumbnail path,
 * which may be null. Setters return this so calls can be chained.
 */
package com.telrolin.telrolin.common.photo;

public class ImagePhoto {

    private String data;
    private String thumb;

    public String getData() {
        return data;
    }

    public ImagePhoto setData(String data) {
        this.data = data;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public ImagePhoto setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public ImagePhoto(String data, String thumb) {
        this.data = data;
        this.thumb = thumb;
    }
}
