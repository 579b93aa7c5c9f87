/*
 * Serializable accessory entry with a title, an image and a product reference, each read through a
 * getter.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Product accessory
 */
public class product_accessories implements Serializable {
    String title;
    String image;
    product product;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public product getProduct() {
        return product;
    }
}
