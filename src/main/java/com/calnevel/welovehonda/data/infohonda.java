/*
 * Holds a single image reference for one info slide.
 */
package com.calnevel.welovehonda.data;

/**
 * Info slide
 */
public class infohonda {
    String image;

    public String getImage() {
        return image;
    }
}
