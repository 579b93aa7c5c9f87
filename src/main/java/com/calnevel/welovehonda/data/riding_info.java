/*
 * A titled text with an image reference, kept as read-only strings; any field reads null if never
 * filled.
 */
package com.calnevel.welovehonda.data;

/**
 * Safety riding info
 */
public class riding_info {
    String title;
    String body;
    String image;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }
}
