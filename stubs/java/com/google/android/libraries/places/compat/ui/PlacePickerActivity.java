// Stand-in for the Places compat library's picker screen: returns PlacePicker.nextPlace at once, with no UI.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes in onCreate: RESULT_OK with PlacePicker.nextPlace in the result intent, or
 * RESULT_CANCELED when no place is supplied.
 */
public class PlacePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PlacePicker.nextPlace != null) {
            setResult(RESULT_OK, PlacePicker.toIntent(PlacePicker.nextPlace));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
