// Stand-in for the Places compat library's Place (com.google.android.libraries.places.compat): a picked place with an address and a position.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place as the picker returns it.
 */
public class Place {
    CharSequence address;
    LatLng latLng;

    public Place(CharSequence address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
