/*
 * Serializable oil product with title, category, image, specification text, body and a list of
 * oilspesification entries.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Oil product
 */
public class oil implements Serializable {
    String title;
    product_category category;
    String image;
    String specification;
    String body;
    /**
     * The list's element type must itself be Serializable for an oil object to serialize.
     */
    List<oilspesification> oil_spesification;

    public String getTitle() {
        return title;
    }

    public product_category getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getSpecification() {
        return specification;
    }

    public String getBody() {
        return body;
    }

    public List<oilspesification> getOil_spesification() {
        return oil_spesification;
    }
}
