/*
 * Login response that pairs the session token with the signed-in user's record.
 */
package com.calnevel.welovehonda.data;

/**
 * Login answer
 */
public class authentication {
    String token;
    user user;

    public String getToken() {
        return token;
    }

    public user getUser() {
        return user;
    }
}
