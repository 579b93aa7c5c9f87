package com.calnevel.welovehonda.data;

/**
 * Advertisement shown once per start
 */
public class ads {
    String image;

    public String getImage() {
        return image;
    }
}
