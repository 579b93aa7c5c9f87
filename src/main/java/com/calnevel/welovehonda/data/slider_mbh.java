/*
 * One slide holding only an image reference, null if never filled.
 */
package com.calnevel.welovehonda.data;

/**
 * Homecoming program slide
 */
public class slider_mbh {
    String image;

    public String getImage() {
        return image;
    }
}
