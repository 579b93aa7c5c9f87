// Stand-in for the Places compat library's PlacePicker (com.google.android.libraries.places.compat.ui): picks the place a test or a try supplies in nextPlace.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;

/**
 * The picker screen (PlacePickerActivity) returns nextPlace with RESULT_OK, or RESULT_CANCELED
 * while nextPlace is null. nextPlace stays set until it is changed, so every pick returns it.
 */
public class PlacePicker {

    /**
     * The place the next pick returns; null makes the pick a cancel.
     */
    public static Place nextPlace;

    static final String EXTRA_ADDRESS = "place_address";
    static final String EXTRA_LATITUDE = "place_latitude";
    static final String EXTRA_LONGITUDE = "place_longitude";

    public static class IntentBuilder {
        public IntentBuilder() {
        }

        /**
         * Intent for startActivityForResult that opens the picker screen. Never throws here; the
         * exceptions are those of the library's signature.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }

    /**
     * The place in the picker's result intent, or null when the intent holds none.
     */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        return new Place(intent.getCharSequenceExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    /**
     * Result intent carrying a place, read back by getPlace.
     */
    static Intent toIntent(Place place) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, place.getAddress());
        if (place.getLatLng() != null) {
            data.putExtra(EXTRA_LATITUDE, place.getLatLng().latitude);
            data.putExtra(EXTRA_LONGITUDE, place.getLatLng().longitude);
        }
        return data;
    }
}
