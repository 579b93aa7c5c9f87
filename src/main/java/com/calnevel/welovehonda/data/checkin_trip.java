package com.calnevel.welovehonda.data;

/**
 * Check-in at a trip point
 */
public class checkin_trip {
    String message;
    user user_id;

    public String getMessage() {
        return message;
    }

    public user getUser_id() {
        return user_id;
    }
}
