package com.calnevel.welovehonda.FCM;

/**
 * The JSON object carried in a push message's "etc" data key.
 */
public class fcmdata {
    private String title;

    public String getTitle() {
        return title;
    }
}
