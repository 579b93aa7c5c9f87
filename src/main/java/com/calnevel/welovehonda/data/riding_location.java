/*
 * A place with title, address, contact details and coordinates, all read-only text.
 */
package com.calnevel.welovehonda.data;

/**
 * Safety riding location
 */
public class riding_location {
    String title;
    String address;
    String pic;
    String phone;
    /**
     * Coordinates are text, so map code must parse them and handle empty or malformed values
     * before use.
     */
    String latitude;
    String longitude;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
