/*
 * A user with id, names, ranks and a nested profile_user; being Serializable, writing it also
 * writes the profile.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * User
 */
public class user implements Serializable {
    String id;
    String first_name;
    String last_name;
    /**
     * The field shares its type's name; a missing profile reads null, so callers must check before
     * reading it.
     */
    profile_user profile_user;
    String top_check_in_rank;
    String top_journey_rank;

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public profile_user getProfile_user() {
        return profile_user;
    }

    public String getTop_check_in_rank() {
        return top_check_in_rank;
    }

    public String getTop_journey_rank() {
        return top_journey_rank;
    }
}
