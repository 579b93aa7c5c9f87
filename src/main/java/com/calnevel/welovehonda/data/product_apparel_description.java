/*
 * Serializable single line of apparel description text, held in body.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Apparel description line
 */
public class product_apparel_description implements Serializable {
    String body;

    public String getBody() {
        return body;
    }
}
