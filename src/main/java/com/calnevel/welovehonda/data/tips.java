/*
 * A tip made of body text and an image reference, both read-only.
 */
package com.calnevel.welovehonda.data;

/**
 * Riding tip
 */
public class tips {
    String body;
    String image;

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }
}
