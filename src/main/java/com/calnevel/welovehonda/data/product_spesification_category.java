/*
 * Groups specification entries under one title; both are read-only through the getters, and the
 * list is null if never filled.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;
import java.util.List;

/**
 * Specification category
 */
public class product_spesification_category implements Serializable {
    String title;
    List<product_spesification_content> specification_content;

    public String getTitle() {
        return title;
    }

    public List<product_spesification_content> getSpecification_content() {
        return specification_content;
    }
}
