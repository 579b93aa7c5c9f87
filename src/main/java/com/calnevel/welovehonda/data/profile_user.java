/*
 * Carries the user's status, two point totals and medal as text, read-only through getters; user
 * holds one, so being Serializable lets a serialized user carry it along.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * User profile: status, points and medal
 */
public class profile_user implements Serializable {
    String desc_status;
    String total_point_hcid;
    String total_point_welovehonda;
    String desc_medal_type;
    String medal_type;

    public String getDesc_status() {
        return desc_status;
    }

    public String getTotal_point_hcid() {
        return total_point_hcid;
    }

    public String getTotal_point_welovehonda() {
        return total_point_welovehonda;
    }

    public String getDesc_medal_type() {
        return desc_medal_type;
    }

    public String getMedal_type() {
        return medal_type;
    }
}
