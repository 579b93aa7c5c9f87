/*
 * Serializable colour variant: an id, an image for the colour and the colour value itself, all
 * strings.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Apparel colour
 */
public class product_apparel_detail implements Serializable {
    String id;
    String image_color;
    String color;

    public String getId() {
        return id;
    }

    public String getImage_color() {
        return image_color;
    }

    public String getColor() {
        return color;
    }
}
