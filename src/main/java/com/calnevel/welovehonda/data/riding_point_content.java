/*
 * Serializable wrapper for a single body string with a plain getter and setter.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Riding point detail content
 *
 */

public class riding_point_content implements Serializable{
    String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
