/*
 * Plain mutable pair of image path strings, one for the source image and one for its compressed
 * copy, with getters and setters.
 */
package com.obnonex.ossv2.request;

public class ImageCellData {
    private String sourceImage;
    private String compressImage;

    public String getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(String sourceImage) {
        this.sourceImage = sourceImage;
    }

    public String getCompressImage() {
        return compressImage;
    }

    public void setCompressImage(String compressImage) {
        this.compressImage = compressImage;
    }
}
