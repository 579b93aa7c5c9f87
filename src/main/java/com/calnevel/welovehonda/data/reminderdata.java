/*
 * Groups two lists, driver_license of sim and vehicle_registration of stnk, with a string xs. Each
 * setter stores the list it is given, and each list is null until its setter runs.
 */
package com.calnevel.welovehonda.data;

import java.util.List;

/**
 * Reminder data
 */

public class reminderdata {
    List<sim> driver_license;
    List<stnk> vehicle_registration;
    String xs;

    public List<sim> getDriver_license() {
        return driver_license;
    }

    public void setDriver_license(List<sim> driver_license) {
        this.driver_license = driver_license;
    }

    public String getXs() {
        return xs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public List<stnk> getVehicle_registration() {
        return vehicle_registration;
    }

    public void setVehicle_registration(List<stnk> vehicle_registration) {
        this.vehicle_registration = vehicle_registration;
    }
}
