/*
 * Serializable id and name pair; the dealer and oil records use it as their category.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Category (id and name)
 */
public class product_category implements Serializable {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
