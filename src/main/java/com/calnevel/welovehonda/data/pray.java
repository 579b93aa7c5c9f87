/*
 * Prayer entry with two text bodies, body and body_second, and an image reference, all read-only.
 */
package com.calnevel.welovehonda.data;

/**
 * Prayer
 */
public class pray {
    String body;
    String body_second;
    String image;

    public String getBody() {
        return body;
    }

    public String getBody_second() {
        return body_second;
    }

    public String getImage() {
        return image;
    }
}
