/*
 * Keeps a check-in point's latitude and longitude as unparsed strings.
 */
package com.calnevel.welovehonda.data;

/**
 * Trip check-in point
 */
public class checkin {
    String latitude;
    String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
