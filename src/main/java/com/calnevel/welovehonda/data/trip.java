/*
 * One trip with its addresses, end, duration and image; TripHistoryFragment hands it to
 * TripResultActivity as the Serializable "trip" extra.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Trip
 */
public class trip implements Serializable {
    String id;
    String start_address;
    String end_address;
    String end_trip;
    String longTime;
    /**
     * A float primitive, so it reads 0 rather than null when never filled; end_trip is the only
     * field with a setter.
     */
    float longHour;
    String image;

    public String getId() {
        return id;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getEnd_trip() {
        return end_trip;
    }

    public void setEnd_trip(String end_trip) {
        this.end_trip = end_trip;
    }

    public String getLongTime() {
        return longTime;
    }

    public float getLongHour() {
        return longHour;
    }

    public String getImage() {
        return image;
    }
}
