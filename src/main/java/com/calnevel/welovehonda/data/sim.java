/*
 * A reminder record with vehicle, owner and date data; only name, license number and date can
 * change after filling, the rest is read-only.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Driving licence (SIM) reminder
 */
public class sim implements Serializable {
    String id;
    /**
     * Serializing the record also serializes this product object, so product must be serializable
     * as well.
     */
    product vehicle_type;
    String year;
    String email;
    String name;
    String license_number;
    String date;

    public String getId() {
        return id;
    }

    public product getVehicle_type() {
        return vehicle_type;
    }

    public String getYear() {
        return year;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicense_number() {
        return license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getDate() {
        return date;
    }

    /**
     * This also changes what getValidity_period returns, since both read this one field.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The edit forms read the date under this name; it is the same value as getDate.
     */
    public String getValidity_period() {
        return date;
    }
}
