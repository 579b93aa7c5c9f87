/*
 * Latest version and update link as text; comparing with the installed version is left to the
 * caller.
 */
package com.calnevel.welovehonda.data;

/**
 * Latest app version
 */
public class version {
    String last_version;
    String update_url;

    public String getLast_version() {
        return last_version;
    }

    public String getUpdate_url() {
        return update_url;
    }
}
