/*
 * Serializable venue record whose coordinates are strings. getDistance parses them together with
 * the caller's point and formats the straight-line distance in kilometres with one decimal.
 */
package com.calnevel.welovehonda.data;

import android.location.Location;
import java.io.Serializable;
import java.util.Locale;

/**
 * Hotel, restaurant or petrol station
 */
public class place implements Serializable {
    String title;
    String body;
    String price;
    user user_id;
    String latitude;
    String longitude;
    String image;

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

    public String getPrice() {
        return price;
    }

    public user getUser_id() {
        return user_id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Straight-line distance from the given point, e.g. "1.2 KM"; "-" when a coordinate is
     * missing or not a number.
     */
    public String getDistance(String lat, String lon) {
        try {
            // Location.distanceBetween writes metres into result[0]. A one-element array is enough
            // because only the distance is read, not the bearings.
            float[] result = new float[1];
            // Double.parseDouble throws NullPointerException for null and NumberFormatException
            // for non-numeric text; both are RuntimeExceptions caught below. For example, a null
            // latitude gives "-".
            Location.distanceBetween(Double.parseDouble(lat), Double.parseDouble(lon),
                    Double.parseDouble(latitude), Double.parseDouble(longitude), result);
            // Divides metres by 1000 and keeps one decimal, with Locale.US so the separator is a
            // dot. For example, 1234 m gives "1.2 KM".
            return String.format(Locale.US, "%.1f KM", result[0] / 1000);
        } catch (RuntimeException e) {
            return "-";
        }
    }
}
