/*
 * Serializable colour type with a string id and a title, both read-only.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Product colour type
 */
public class product_color_type implements Serializable {
    String id;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
