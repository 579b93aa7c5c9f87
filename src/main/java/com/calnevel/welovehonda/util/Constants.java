package com.calnevel.welovehonda.util;

/**
 * Fixed values shared by the screens.
 */
public class Constants {
    /**
     * Key sent with every Places web request (the "key" parameter of GoogleAPIServices.getPlaces).
     * Same placeholder as the google_maps_key string resource of the local build.
     */
    public static final String GOOGLE_API_KEY = "AIzaPlaceholderKeyForTheLocalBuild000000";
}
