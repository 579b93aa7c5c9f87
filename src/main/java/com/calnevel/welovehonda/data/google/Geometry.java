package com.calnevel.welovehonda.data.google;

/**
 * Geometry of a Places result
 */
public class Geometry {
    Location location;

    public Location getLocation() {
        return location;
    }
}
