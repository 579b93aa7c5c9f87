/*
 * Read-only posko detail: title, start and end dates, phone, coordinates and image, all kept as
 * strings. The schedule response reuses this type for its start and end dates.
 */
package com.calnevel.welovehonda.data;

/**
 * Posko detail
 */
public class detail_posko {
    String title;
    String start_date;
    String end_date;
    String phone;
    String latitude;
    String longitude;
    String image;

    public String getTitle() {
        return title;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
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

    public String getImage() {
        return image;
    }
}
