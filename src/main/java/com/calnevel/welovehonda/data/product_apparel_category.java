/*
 * Serializable apparel category with id, title and image. Each field has a getter and no setter.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Apparel category
 */
public class product_apparel_category implements Serializable {
    String id;
    String title;
    String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
