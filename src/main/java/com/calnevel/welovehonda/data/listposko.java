/*
 * Posko list entry with id, title, body, address, coordinates, distance and image, all strings.
 * Title, body, coordinates and address have setters, so an entry can be edited after loading; id,
 * distance and image have getters only.
 */
package com.calnevel.welovehonda.data;

/**
 * Posko (rest stop)
 */
public class listposko {
    String id;
    String title;
    String body;
    String latitude;
    String longitude;
    String address;
    /**
     * Stored as given rather than computed here, unlike place.getDistance, which derives its value
     * from coordinates.
     */
    String distance;
    String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public String getImage() {
        return image;
    }
}
