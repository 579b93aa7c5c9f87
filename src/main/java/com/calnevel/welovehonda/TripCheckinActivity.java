/*
 * Shows a check-in screen for one trip passed through the intent. It connects a location client
 * and, once connected, loads the map, reads the device's last known location, names the place
 * through reverse geocoding and lists users already checked in nearby. The check-in button sends
 * the trip id and the stored coordinates to the server, and the screen closes after a success
 * dialog. mLastKnownLocation is the shared state: it is set only inside the map-ready callback, so
 * both the check-in request and the nearby list depend on the connection, map loading and location
 * permission all completing first. Without a trip extra the activity finishes before any of this
 * starts.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.checkin_trip;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.function;

import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TripCheckinActivity extends BaseActivity{

    @BindView(R.id.imgmenu) ImageView imgmenu;
    @BindView(R.id.imgsearch) ImageView imgsearch;
    @BindView(R.id.imgnotif) ImageView imgnotif;
    @BindView(R.id.tnotif) TextView tnotif;

    @BindView(R.id.tactionbartitle) TextView tactionbartitle;

    @BindView(R.id.tname) TextView tname;
    @BindView(R.id.bcheckin) Button bcheckin;

    @BindView(R.id.tnumpeople) TextView tnumpeople;
    @BindView(R.id.llpeoplehere) LinearLayout llpeoplehere;
    @BindView(R.id.hscroll) HorizontalScrollView hscroll;
    @BindView(R.id.imgnext) ImageView imgnext;

    GoogleMap map;
    GoogleApiClient mGoogleApiClient;
    trip mTrip;
    /**
     * This stays null until the map-ready callback reads a location, and the check-in button
     * refuses to send while it is null.
     */
    Location mLastKnownLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_checkin);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        tactionbartitle.setText("Check In");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgnotif.setVisibility(View.GONE);
        imgsearch.setVisibility(View.GONE);
        tnotif.setVisibility(View.GONE);

        // The trip must arrive as a Serializable extra under "trip"; without it the activity
        // closes and no location client is created, so onDestroy sees a null client.
        mTrip = (trip) getIntent().getSerializableExtra("trip");
        if(mTrip == null){
            finish();
            return;
        }

        // Map setup waits for onConnected because setupMaps asks this client for the last
        // location, which needs a connected client.
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        setupMaps();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .build();
        mGoogleApiClient.connect();

        bcheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No location yet, so there is nothing to check in with
                if(mLastKnownLocation == null)
                {
                    showMessage(getResources().getString(R.string.error));
                    return;
                }
                showLoadingDialog();
                // Sends the trip id plus latitude then longitude as strings; the loading dialog
                // opened just before is dismissed on both success and failure.
                APIServices.generateService(ctx).checkInTrip("check_in", mTrip.getId(), String.valueOf(mLastKnownLocation.getLatitude()), String.valueOf(mLastKnownLocation.getLongitude()), new Callback<checkin_trip>() {
                    @Override
                    public void success(checkin_trip checkin_trip, Response response) {
                        dismisLoadingDialog();
                        // A non-null message in the response is shown as a short message and the
                        // screen stays open, so the user can tap again; only a response without a
                        // message is treated as a successful check-in.
                        if(checkin_trip.getMessage() != null)
                        {
                            showMessage(checkin_trip.getMessage());
                        }
                        else
                        {
                            // Closing the success dialog by any means finishes the activity.
                            showMessageDialog("<b>Check in Berhasil</b><br/><br/><br/>Selamat, kamu sudah berhasil check in").setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Any network, HTTP or parse failure gets the same generic error text.
                        error.printStackTrace();
                        dismisLoadingDialog();
                        showMessage(getResources().getString(R.string.error));
                    }
                });
            }
        });
        imgnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap scrolls the people strip right by 20 dp converted to pixels; for
                // example, at scrollX 100 with a conversion giving 40 px, it moves to 140.
                hscroll.setScrollX(hscroll.getScrollX()+ function.dp2px(ctx, 20));
            }
        });

        Bundle params = null;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // Logs one analytics event each time the screen is created, with no parameters.
        mFirebaseAnalytics.logEvent("Tour_Plan_Checkin", params);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early finish when no trip was passed.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Fills the people strip with users checked in near the given location; it is called only
     * after a location is known.
     */
    void getUserCheckin(Location mLastKnownLocation)
    {
        showLoadingDialog();
        APIServices.generateService(ctx).getUserCheckinTrip("1", String.valueOf(mLastKnownLocation.getLongitude()), String.valueOf(mLastKnownLocation.getLatitude()), new Callback<listdata<checkin_trip>>() {
            @Override
            public void success(listdata<checkin_trip> list_checkin_trips, Response response) {
                dismisLoadingDialog();
                // An empty, absent or null list shows "Nobody Here" and leaves any previously
                // added rows in place.
                if(list_checkin_trips != null && list_checkin_trips.getData() != null && list_checkin_trips.getData().size() > 0) {
                    // Old rows are cleared so that a repeated load replaces the list rather than
                    // appending to it.
                    llpeoplehere.removeAllViews();
                    for (checkin_trip mCheckinTrip : list_checkin_trips.getData()) {
                        // Inflating with a null parent means the row's root layout parameters from
                        // the XML are not applied; addView gives it the container's defaults.
                        View view = LayoutInflater.from(ctx).inflate(R.layout.item_user_here, null);

                        ImageView img = view.findViewById(R.id.img);
                        TextView tname = view.findViewById(R.id.tname);

                        tname.setText(mCheckinTrip.getUser_id().getFirst_name());

                        // The medal type string picks the badge, compared ignoring case: "1" gives
                        // the gold icon, "2" platinum and "3" bronze; a missing profile, a missing
                        // type or any other value shows the newbie icon.
                        if (mCheckinTrip.getUser_id().getProfile_user() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("1")) {
                            img.setImageResource(R.drawable.icon_gold_profil);
                        } else if (mCheckinTrip.getUser_id().getProfile_user() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("2")) {
                            img.setImageResource(R.drawable.icon_platinum_profil);
                        } else if (mCheckinTrip.getUser_id().getProfile_user() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type() != null && mCheckinTrip.getUser_id().getProfile_user().getMedal_type().equalsIgnoreCase("3")) {
                            img.setImageResource(R.drawable.icon_bronze_profil);
                        } else {
                            img.setImageResource(R.drawable.icon_newbie_profil);
                        }
                        llpeoplehere.addView(view);
                    }
                    // For example, three entries give "3 People Here"; the count is the list size.
                    tnumpeople.setText(String.valueOf(list_checkin_trips.getData().size()) + " People Here");
                }
                else
                {
                    tnumpeople.setText("Nobody Here");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                dismisLoadingDialog();
            }
        });
    }

    /**
     * Runs from onConnected: it checks Play services, then loads the map fragment asynchronously
     * and does all location-dependent work in the map-ready callback.
     */
    void setupMaps(){
        try {
            // A failure here is only logged; the availability check below still decides what
            // happens next.
            MapsInitializer.initialize(ctx);
        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
        switch (resp)
        {
            case ConnectionResult.SUCCESS:
                // The map fragment must be declared in the layout with id map; if it is absent
                // nothing further happens, so no location is read and check-in stays blocked.
                SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                // Getting GoogleMap object from the fragment
                if (map != null) {
                    map.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            ctx.log("map loaded");
                            TripCheckinActivity.this.map = googleMap;

                            TripCheckinActivity.this.map.getUiSettings().setMyLocationButtonEnabled(false);
                            // Enable MyLocation Layer of Google Map
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // Without either location permission the callback stops here,
                                // leaving mLastKnownLocation null, so the check-in button only
                                // shows an error; permission is not requested from this screen.
                                return;
                            }
                            TripCheckinActivity.this.map.setMyLocationEnabled(true);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(-4.00, 112.00), 6);

                            // This may return null, for example when the device has no recent fix;
                            // in that case the wide default camera is kept.
                            mLastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            if(mLastKnownLocation != null)
                            {
                                // Zoom 16 centers closely on the user, compared with zoom 6 for
                                // the fallback view.
                                TripCheckinActivity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude()) , 16));

                                Geocoder geocoder;
                                List<Address> addresses = null;
                                geocoder = new Geocoder(ctx.getApplicationContext(), Locale.getDefault());

                                try {
                                    // Asks for at most one address; the geocoder call can throw,
                                    // for instance without a network, and the catch then leaves
                                    // the place name unchanged.
                                    addresses = geocoder.getFromLocation(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude(), 1);
                                    if(!addresses.isEmpty() && addresses.size() > 0) {
                                        // Joins feature name, locality, admin area and country
                                        // with commas; any missing part is printed as "null".
                                        tname.setText(addresses.get(0).getFeatureName() + ", " + addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea() + ", " + addresses.get(0).getCountryName());
                                    }
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }

                                // The nearby list loads only once a location exists, and it runs
                                // even if geocoding failed.
                                getUserCheckin(mLastKnownLocation);
                            }
                            else
                            {
                                TripCheckinActivity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-4, 112), 6));
                                TripCheckinActivity.this.map.getUiSettings().setMyLocationButtonEnabled(false);
                            }
                        }
                    });
                }
                break;
            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(ctx, "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(ctx, "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other status code is shown as its raw number.
                Toast.makeText(ctx, String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx)), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
