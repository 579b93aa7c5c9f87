package com.calnevel.welovehonda.data;

/**
 * Id and name pair (province, city, dealer service)
 */
public class nv {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
