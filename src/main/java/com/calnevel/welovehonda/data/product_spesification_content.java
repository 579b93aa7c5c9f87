/*
 * Serializable holder for one body string, read and written through getBody and setBody.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Specification content body
 */

public class product_spesification_content implements Serializable{
    String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
