/*
 * Pairs a distance, kept as text, with a whole user object held under user_id.
 */
package com.calnevel.welovehonda.data;

/**
 * Top user by journey distance
 */
public class user_journey {
    String total_distance;
    user user_id;

    public String getTotal_distance() {
        return total_distance;
    }

    public user getUser_id() {
        return user_id;
    }
}
