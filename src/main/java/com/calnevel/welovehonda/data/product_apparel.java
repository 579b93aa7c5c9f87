/*
 * Serializable apparel item: title, image, size and price as strings, plus a list of description
 * lines and a list of colour variants.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Apparel item
 */
public class product_apparel implements Serializable {
    String title;
    String image;
    String size;
    String price;
    /**
     * Both list element types implement Serializable, which serializing this class requires.
     */
    List<product_apparel_description> apparel_description;
    List<product_apparel_detail> apparel_detail;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public List<product_apparel_description> getApparel_description() {
        return apparel_description;
    }

    public List<product_apparel_detail> getApparel_detail() {
        return apparel_detail;
    }
}
