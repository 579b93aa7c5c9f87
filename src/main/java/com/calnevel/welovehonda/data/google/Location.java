package com.calnevel.welovehonda.data.google;

/**
 * Point of a Places result
 */
public class Location {
    double lat;
    double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
