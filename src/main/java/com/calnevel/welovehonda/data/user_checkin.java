/*
 * Pairs a user object, held in the field user_id, with a check-in total kept as a string rather
 * than a number.
 */
package com.calnevel.welovehonda.data;

/**
 * user Check In
 */

public class user_checkin {
    user user_id;
    String total_check_in;

    public user getUser_id() {
        return user_id;
    }

    public void setUser_id(user user_id) {
        this.user_id = user_id;
    }

    public String getTotal_check_in() {
        return total_check_in;
    }

    public void setTotal_check_in(String total_check_in) {
        this.total_check_in = total_check_in;
    }
}
