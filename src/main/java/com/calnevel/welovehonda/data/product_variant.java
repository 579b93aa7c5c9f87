/*
 * Describes one variant with its image, text, color and price list, all read-only through getters.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Product variant
 */
public class product_variant implements Serializable {
    String image;
    /**
     * Serializing a variant also serializes this list and color_type, so product_price and
     * product_color_type must be serializable too or writing fails.
     */
    List<product_price> price;
    String description;
    String title;
    String color;
    product_color_type color_type;

    public String getImage() {
        return image;
    }

    public List<product_price> getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public product_color_type getColor_type() {
        return color_type;
    }
}
