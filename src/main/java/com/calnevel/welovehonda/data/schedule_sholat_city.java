/*
 * A city entry pairing an id with its name, both read-only text.
 */
package com.calnevel.welovehonda.data;

/**
 * City for prayer times
 */
public class schedule_sholat_city {
    String id;
    String nama;

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }
}
