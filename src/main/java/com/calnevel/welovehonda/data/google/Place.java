/*
 * One nearby-search result: name, vicinity text, icon, and a Geometry whose Location holds the
 * numeric point.
 */
package com.calnevel.welovehonda.data.google;

/**
 * One Places search result
 */
public class Place {
    String name;
    String vicinity;
    String icon;
    Geometry geometry;

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getIcon() {
        return icon;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
