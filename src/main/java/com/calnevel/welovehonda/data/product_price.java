/*
 * Serializable price line that pairs a display label with a price kept as a string.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Product price with its label
 */
public class product_price implements Serializable {
    String label;
    String price;

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }
}
