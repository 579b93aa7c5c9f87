/*
 * One point with area description, contact and coordinates, which can also hold further points of
 * the same type.
 */
package com.calnevel.welovehonda.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Register point of the homecoming program
 */
public class register_point {
    String desc_area;
    /**
     * Starts empty, so the getter gives an empty list rather than null unless the object is filled
     * with a null; nesting has no depth limit.
     */
    List<register_point> registerpoint = new ArrayList<>();
    String title;
    String address;
    String phone;
    String latitude;
    String longitude;

    public String getDesc_area() {
        return desc_area;
    }

    public List<register_point> getRegisterpoint() {
        return registerpoint;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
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
