/*
 * Serializable feature entry with a title, body text, an image and a product reference.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Product main feature
 */
public class product_main_feature implements Serializable {
    String title;
    String body;
    String image;
    product product;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public product getProduct() {
        return product;
    }
}
