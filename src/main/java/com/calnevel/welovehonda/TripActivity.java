/*
 * Shows an ongoing trip on a Google map, with start and end addresses from a stored trip. It draws
 * red lines between consecutive check-ins, which it polls from the server every 10 seconds. The
 * check-in list and the xs value returned with it are shared by the poll, the line drawing and the
 * distance sum. The map exists only after the location client connects and the map fragment loads.
 * Pressing stop sums the segment distances, reports them, and opens the result screen, using the
 * stored trip if the request fails.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.data.checkin;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.trip;
import com.calnevel.welovehonda.util.function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TripActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tnotif;
    TextView tactionbartitle;

    Button bstop;
    TextView taddrfrom;
    TextView taddrdest;


    GoogleApiClient mGoogleApiClient;
    GoogleMap map;
    /**
     * Replaced whole by each poll that returns two or more check-ins. makeLine and getDistance
     * read it.
     */
    List<checkin> lsCheckin = new ArrayList<checkin>();


    /**
     * Starts at "1" and is sent with each check-in request, then replaced by the value the
     * response carries.
     */
    String xs = "1";

    trip mTrip;

    /**
     * Created in onCreate on the main thread, so the polling runnable runs there. onDestroy clears
     * all its pending posts.
     */
    Handler h;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);

        tactionbartitle.setText("Perjalanan Saya");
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

        startTripServices();

        bstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTrip();
            }
        });

        // Poll the trip's check-ins every 10 seconds
        h = new Handler();
        // The re-post comes after getCheckin inside the try, so if getCheckin throws, the runnable
        // is not scheduled again and polling stops.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    getCheckin();
                    h.postDelayed(this, 10000);
                }catch (Exception ex){ex.printStackTrace();}
            }
        };
        // The first scheduled poll fires after 10 seconds. The direct call below fetches at once.
        h.postDelayed(runnable, 10000);

        getCheckin();
        // Fills the addresses from the stored trip. mTrip is also the fallback result in endTrip.
        initiateTrip();

        // Map setup waits for the location client to connect, since onMapReady asks it for the
        // last location.
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        setupMaps();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {

                    }
                })
                .build();
        mGoogleApiClient.connect();

        FirebaseAnalytics.getInstance(ctx).logEvent("Tour_Plan_Progress", null);
    }

    /**
     * A failed MapsInitializer call is only logged, and setup continues. When Play services are
     * available, the map fragment loads asynchronously. The missing and update-required cases show
     * a toast, and any other status shows its numeric code. In those cases map stays null, so
     * makeLine keeps returning early.
     */
    void setupMaps(){
        try {
            MapsInitializer.initialize(ctx);
        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);

        switch (status) {
            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(ctx, "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(ctx, "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SUCCESS:
                SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

                if (mapFragment != null) {
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(final GoogleMap mgoogleMap) {
                            ctx.log("map loaded");
                            // map is stored before the permission check, so lines can be drawn
                            // even if the location layer is never enabled.
                            map = mgoogleMap;

                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            // Without fine or coarse location permission the method returns here,
                            // skipping the location layer, traffic and camera move.
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            map.setMyLocationEnabled(true);
                            map.setTrafficEnabled(true);
                            CameraUpdateFactory.newLatLngZoom(new LatLng(-4.000000, 112.000000), 6);


                            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            // With a known last position the camera zooms to level 16 on it.
                            // Otherwise it falls back to a fixed wide view at zoom 6.
                            if (location != null) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                            } else {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-4.000000, 112.000000), 6));
                                map.getUiSettings().setMyLocationButtonEnabled(false);
                            }

                        }
                    });
                }

                break;
            default:
                Toast.makeText(ctx, String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx)), Toast.LENGTH_SHORT).show();
                break;
        }


    }

    void initiateTrip(){
        String s_trip = function.getPreverence(ctx, "trip");
        // If the stored value parses to null, the address fields are left unchanged and endTrip's
        // failure path opens no result screen.
        mTrip = new Gson().fromJson(s_trip, trip.class);

        if(mTrip != null){
            taddrfrom.setText(mTrip.getStart_address());
            taddrdest.setText(mTrip.getEnd_address());
        }
    }

    /**
     * The distance is taken from the check-ins held when stop is pressed, before the request. Both
     * outcomes stop trip services, clear the stored trip ID and finish the activity.
     */
    void endTrip(){

        String tripDistance = getDistance();

        ctx.showLoadingDialog();
        APIServices.generateService(ctx).endTrip(function.getPreverence(ctx, "tripid"),tripDistance, function.getPreverence(ctx, "uid"), getDeviceID(),new Callback<trip>() {
            @Override
            public void success(trip mtrip, Response response) {
                ctx.dismisLoadingDialog();
                ctx.stopTripServices();
                ctx.showMessage("Perjalanan Berakhir!");
                function.savePreverence(ctx, "tripid", "");

                Intent intent = new Intent(ctx, TripResultActivity.class);
                intent.putExtra("trip", mtrip);
                startActivity(intent);

                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                ctx.dismisLoadingDialog();
                ctx.stopTripServices();
                ctx.showMessage("Perjalanan Berakhir!");
                function.savePreverence(ctx, "tripid", "");

                // With no stored trip, no result screen opens and the activity simply finishes.
                if (mTrip != null) {
                    // The end time is stamped locally as day-month-year and 24-hour time, in the
                    // device's default time zone.
                    mTrip.setEnd_trip(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(Calendar.getInstance().getTime()));

                    Intent intent = new Intent(ctx, TripResultActivity.class);
                    intent.putExtra("trip", mTrip);
                    startActivity(intent);
                }

                finish();
            }
        });
    }


    void getCheckin() {
        // Sends the current xs and the stored trip ID.
        APIServices.generateService(ctx).getCheckIn(xs, function.getPreverence(ctx, "tripid"), new Callback<listdata<checkin>>() {
            @Override
            public void success(listdata<checkin> checkinlistdata, Response response) {
                if (checkinlistdata != null) {
                    if (checkinlistdata.getData() != null) {
                        // Responses with zero or one check-in are ignored, keeping the old list
                        // and xs, since a line needs at least two points.
                        if (checkinlistdata.getData().size() > 1) {
                            lsCheckin.clear();
                            lsCheckin.addAll(checkinlistdata.getData());

                            makeLine();
                            // xs advances only when the list was accepted.
                            xs=checkinlistdata.getXs();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only logged. The next scheduled poll retries.
                error.printStackTrace();
            }
        });
    }

    void makeLine() {
        ctx.log("making line");

        // Does nothing until onMapReady has stored the map.
        if (map == null)
            return;

        // Clears everything drawn before, so each poll redraws the whole route.
        map.clear();
        final LatLngBounds.Builder bld = new LatLngBounds.Builder();
        // Draws one segment per consecutive pair: for check-ins A, B and C it draws B–A and C–B. A
        // segment is skipped when the later point's latitude or longitude string has one character
        // or fewer, or when any of its four coordinates fails to parse.
        for (int i = 1; i < lsCheckin.size(); i++) {

            String lat1 = lsCheckin.get(i - 1).getLatitude();
            String lng1 = lsCheckin.get(i - 1).getLongitude();
            String lat2 = lsCheckin.get(i).getLatitude();
            String lng2 = lsCheckin.get(i).getLongitude();

            try {
                if(lng2.length() > 1 && lat2.length() > 1){
                    bld.include(new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2)));
                    LatLng origin = new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2));
                    LatLng dest = new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1));

                    map.addPolyline(new PolylineOptions().add(origin, dest).width(10).color(Color.RED));
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        try {
            // Centres on the last check-in at zoom 16. If the list is empty (index -1) or that
            // point fails to parse, the catch moves to a fixed centre and zooms out to 5.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lsCheckin.get(lsCheckin.size() - 1).getLatitude()), Double.parseDouble(lsCheckin.get(lsCheckin.size() - 1).getLongitude())), 16);
            map.animateCamera(cu);
        }catch (Exception ex){
            ex.printStackTrace();
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(-6.447631, 106.6679465));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(5);

            map.moveCamera(center);
            map.animateCamera(zoom);
        }

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, so no poll runs after the activity is gone.
        h.removeCallbacksAndMessages(null);
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }


    /**
     * Sums the straight-line metres of each consecutive segment, truncating each to an int before
     * adding. Segments of 120.7 m and 80.4 m give 120 + 80 = 200, returned as "200". Fewer than
     * two check-ins give "0".
     */
    String getDistance() {
        final LatLngBounds.Builder bld = new LatLngBounds.Builder();
        int tDistance = 0;

        for (int i = 1; i < lsCheckin.size(); i++) {

            String lat1 = lsCheckin.get(i - 1).getLatitude();
            String lng1 = lsCheckin.get(i - 1).getLongitude();
            String lat2 = lsCheckin.get(i).getLatitude();
            String lng2 = lsCheckin.get(i).getLongitude();

            int distance = 0;

            try {
                // Parsing sits inside the try, so a null or non-numeric coordinate only skips
                // that segment.
                Location mLocation = new Location("");
                mLocation.setLatitude(Double.parseDouble(lat2));
                mLocation.setLongitude(Double.parseDouble(lng2));
                Location loc2 = new Location("");
                loc2.setLatitude(Double.parseDouble(lat1));
                loc2.setLongitude(Double.parseDouble(lng1));

                // Uses the same one-character check as makeLine, so the segments the map leaves
                // out are also left out of the sum.
                if(lng2.length() > 1 && lat2.length() > 1){
                    distance = (int) mLocation.distanceTo(loc2);
                    tDistance += distance;
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }


        return String.valueOf(tDistance);
    }
}
