/*
 * Lets the user pick a start and an end place, swap them, and start a trip that is sent to the
 * server. Tapping etstart or etend launches a place picker with request code 13 or 14, and
 * onActivityResult writes the address and coordinates back. imgswap exchanges both places.
 * imgstart runs beginTrip only when no trip id is stored, and it first asks users who are not
 * logged in whether to log in as community. A successful start stores the trip and moves on to
 * TripActivity.
 */
package com.calnevel.welovehonda;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlacePicker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanStartActivity extends BaseTourPlanActivity {

    public TextView etstart;
    public TextView etend;
    ImageView imgswap;
    ImageView imgstart;
    /**
     * Coordinates as text, empty until a place is picked; beginTrip requires each one to be longer
     * than one character.
     */
    public String lonstart="";
    public String latstart="";
    public String lonend="";
    public String latend="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_start);
        ButterKnife.bind(this);
        init(1);
        // Not focusable, so a tap opens the picker instead of the keyboard. Focus is turned back
        // on only when the picker can't run, which allows manual typing.
        etstart.setFocusable(false);
        etstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    // Request code 13 marks a start pick in onActivityResult; 14 below marks an
                    // end pick.
                    startActivityForResult(builder.build(ctx), 13);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(ctx,"Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual",Toast.LENGTH_LONG).show();
                    etstart.setFocusable(true);
                }
            }
        });
        etend.setFocusable(false);
        etend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    startActivityForResult(builder.build(ctx), 14);
                } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(ctx,"Maaf ponsel anda tidak mendukung pemilihan map, silahkan input manual",Toast.LENGTH_LONG).show();
                    etend.setFocusable(true);
                }
            }
        });
        imgswap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels and coordinates are swapped together so that each label keeps its own
                // coordinates.
                String tmpText=etstart.getText().toString();
                etstart.setText(etend.getText().toString());
                etend.setText(tmpText);
                String tmpLon=lonend;
                String tmpLat=latend;
                lonend=lonstart;
                latend=latstart;
                lonstart=tmpLon;
                latstart=tmpLat;
            }
        });
        imgstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored, non-empty tripid makes the button do nothing.
                if (function.getPreverence(ctx,"tripid")==null ||function.getPreverence(ctx,"tripid").length()<=0){
                    if (function.isLogin(ctx)){
                        beginTrip();
                    }else {
                        DialogUtil.createLoginChooserDialog(ctx, "Anda akan mendapatkan poin jika menggunakan fitur ini sebagai komunitas. Apakah anda komuntas?", new DialogUtil.yesnointerface() {
                            @Override
                            public void onchoose(boolean comunity) {
                                // Choosing community opens the login screen instead of starting
                                // the trip.
                                if (comunity){
                                    startActivity(new Intent(ctx,LoginComunityActivity.class));
                                }else {
                                    beginTrip();
                                }
                            }
                        });
                    }
                }
            }
        });
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent("Tour_Plan_Start", null);
    }

    void beginTrip(){
        // All four coordinates must be longer than one character; & evaluates every check instead
        // of stopping at the first false one.
        if (lonstart.length()>1 & latstart.length()>1 & lonend.length()>1 & latend.length()>1 ){
            Location locationStart = new Location("");
            locationStart.setLatitude(Double.parseDouble(latstart));
            locationStart.setLongitude(Double.parseDouble(lonstart));

            Location locationEnd = new Location("");
            locationEnd.setLatitude(Double.parseDouble(latend));
            locationEnd.setLongitude(Double.parseDouble(lonend));
            // Straight-line distance in meters, truncated: 1523.7 becomes 1523.
            int distanceInMeters = (int) locationStart.distanceTo(locationEnd);
            log(String.valueOf(distanceInMeters));

            showLoadingDialog();
            // The two place labels, the stored uid and the device id are sent along with the
            // coordinates.
            APIServices.generateService(ctx).startTrip(lonstart,latstart,lonend,latend,String.valueOf(distanceInMeters),etstart.getText().toString(),etend.getText().toString(),function.getPreverence(ctx,"uid"),getDeviceID(),new Callback<trip>() {
                @Override
                public void success(trip trip, Response response) {
                    dismisLoadingDialog();
                    showMessage("Perjalanan Dimulai!");
                    // Once tripid is saved, the start button does nothing more; the full trip is
                    // kept as JSON.
                    function.savePreverence(ctx,"tripid",trip.getId());
                    function.savePreverence(ctx,"trip",new Gson().toJson(trip));
                    startTripServices();
                    Intent intent = new Intent(ctx, TripActivity.class);
                    startActivity(intent);
                    // Finishing this activity removes it from the back stack, so going back from
                    // TripActivity skips it.
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    dismisLoadingDialog();
                    showMessage(getResources().getString(R.string.error));
                }
            });
        } else showMessage("Pilih lokasi Awal Dan Akhir!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the fields unchanged.
        if (requestCode == 13 & resultCode  == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(data, ctx);
            etstart.setText(place.getAddress());
            latstart=String.valueOf(place.getLatLng().latitude);
            lonstart=String.valueOf(place.getLatLng().longitude);
        }
        if (requestCode == 14 & resultCode  == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(data, ctx);
            etend.setText(place.getAddress());
            latend=String.valueOf(place.getLatLng().latitude);
            lonend=String.valueOf(place.getLatLng().longitude);
        }
    }


}
