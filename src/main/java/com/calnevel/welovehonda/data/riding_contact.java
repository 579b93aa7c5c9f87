/*
 * A contact with province, dealer, title and phone, all read-only text; it is not Serializable, so
 * it cannot go into a Serializable extra.
 */
package com.calnevel.welovehonda.data;

/**
 * Safety riding contact
 */
public class riding_contact {
    String province;
    String main_dealer;
    String title;
    String phone;

    public String getProvince() {
        return province;
    }

    public String getMain_dealer() {
        return main_dealer;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }
}
