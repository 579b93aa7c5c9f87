/*
 * Serializable specification group with a title, a list of product_spesification_category entries
 * and a product reference.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Product specification
 */
public class product_spesification implements Serializable {
    String title;
    /**
     * The element type must be Serializable for this object to serialize.
     */
    List<product_spesification_category> specification_category;
    product product;

    public String getTitle() {
        return title;
    }

    public List<product_spesification_category> getSpecification_category() {
        return specification_category;
    }

    public product getProduct() {
        return product;
    }
}
