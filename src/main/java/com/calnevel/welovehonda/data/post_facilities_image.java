/*
 * Pairs a title with an image reference for one posko facility picture.
 */
package com.calnevel.welovehonda.data;

/**
 * Posko facility image
 */
public class post_facilities_image {
    String title;
    String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
