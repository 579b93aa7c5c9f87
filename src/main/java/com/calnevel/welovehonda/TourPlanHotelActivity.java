/*
 * Shows hotels on a map for a tour plan, merging hotels posted to the app's own API with nearby
 * results from a Google Places lookup. onCreate starts three separate loads: the hotel list, the
 * location client's connection and the Places request. Each load sets one of three flags and calls
 * dismisDialogLoading, and only when all three flags are true does it hide the spinner and request
 * the map. When the map is ready, makePoint clears the search box and doSearch draws markers for
 * both lists, filtered by the search text. Tapping a marker stores a destination for the
 * directions button, and tapping an info window opens a place dialog or a Maps page.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calnevel.welovehonda.API.APIServices;
import com.calnevel.welovehonda.API.GoogleAPIServices;
import com.calnevel.welovehonda.data.google.Place;
import com.calnevel.welovehonda.data.google.PlacesResults;
import com.calnevel.welovehonda.data.listdata;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.Constants;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanHotelActivity extends BaseTourPlanActivity {

    @BindView(R.id.map)
    View map;

    @BindView(R.id.imgsearch)
    ImageView imgsearch;
    @BindView(R.id.imgadd)
    ImageView imgadd;
    @BindView(R.id.imgnear)
    ImageView imgnear;

    @BindView(R.id.etsearch)
    EditText etsearch;

    @BindView(R.id.imgdirections)
    ImageView imgdirections;

    @BindView(R.id.imgsearch1)
    ImageView imgsearch1;

    Unbinder unbinder;
    /**
     * Hotels returned by the app's API. The list stays empty when that request fails or returns no
     * data, and it is passed whole to the list screen.
     */
    List<place> lsPlace;
    /**
     * Google Places results converted into the same place type, so doSearch can filter both lists
     * the same way. Their user_id is never set here.
     */
    List<place> lsGooglePlace;

    /**
     * Null until onMapReady runs, and doSearch does nothing before then.
     */
    GoogleMap googleMap;
    /**
     * Markers drawn by the latest doSearch. The list is cleared together with the map on each
     * search.
     */
    List<Marker> lsMarker = new ArrayList<>();

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Destination for the directions button, set from the last tapped marker. Both values stay
     * empty until a marker is tapped, so until then the button only shows a prompt.
     */
    String dlon = "";
    String dlat = "";

    /**
     * Device position as decimal text from the location client. While it is empty, doSearch's
     * parse fails and the camera falls back to a fixed view.
     */
    public String lat = "";
    public String lon = "";
    GoogleApiClient mGoogleApiClient;

    /**
     * Loading gates, one per asynchronous load, all checked by dismisDialogLoading. Failure paths
     * also set their flag, so a failed request still lets loading finish.
     */
    boolean hasHotel = false;
    boolean haslon = false;
    boolean hasgooglehotel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_hotel);
        init(2);
        unbinder = ButterKnife.bind(this);


        showMessageDialog("Beberapa informasi Hotel yang ada pada menu ini merupakan postingan dari komunitas honda");
        lsPlace = new ArrayList<>();
        lsGooglePlace = new ArrayList<>();
        // The spinner opened here is closed only by dismisDialogLoading, once all three flags are
        // set.
        showLoadingDialog();
        APIServices.generateService(ctx).getHotel("1", "", "", new Callback<listdata<place>>() {
            @Override
            public void success(listdata<place> simpleResult, Response response) {
                // A null or empty response leaves the existing list untouched instead of clearing
                // it.
                if (simpleResult != null && simpleResult.getData() != null && simpleResult.getData().size() > 0) {
                    lsPlace.clear();
                    lsPlace.addAll(simpleResult.getData());
                }

                hasHotel = true;
                dismisDialogLoading();
            }

            @Override
            public void failure(RetrofitError error) {

                error.printStackTrace();
                // Failure still marks the hotel load as done, so the map can open with whatever
                // lists exist.
                hasHotel = true;
                dismisDialogLoading();
            }
        });


        map = findViewById(R.id.map);

        imgadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (function.isLogin(ctx)) {
                    ctx.startActivity(new Intent(ctx, AddHotelActivity.class));
                } else {

                    // The login screen opens on any dismissal of this alert, not only on a button
                    // press.
                    DialogUtil.createAlertDialog(ctx, "Silahkan login terlebih dahulu untuk menggunakan fitur ini", "Log In").setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startActivity(new Intent(ctx, LoginComunityActivity.class));
                        }
                    });
                }
            }
        });

        imgnear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The chooser's boolean picks the target. True opens the in-app list in near mode
                // with an empty keyword and the current position; false hands a hotel search to an
                // external maps viewer.
                DialogUtil.createNearestChooserDialog(ctx, true, new DialogUtil.yesnoListener() {
                    @Override
                    public void onChoose(boolean value) {
                        if (value) {
                            Intent intent = new Intent(ctx, PlaceListActivity.class);
                            intent.putExtra("type", "Hotel");
                            intent.putExtra("places", (Serializable) lsPlace);
                            intent.putExtra("lat", lat);
                            intent.putExtra("lon", lon);
                            intent.putExtra("key", "");
                            intent.putExtra("near", true);
                            ctx.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/?api=1&query=hotel"));
                            startActivity(intent);
                        }
                    }
                });

            }
        });

        imgsearch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the same list screen as the near option, but without the near extra and
                // with the typed text as keyword. lat and lon may still be empty if no location
                // was found.
                Intent intent = new Intent(ctx, PlaceListActivity.class);
                intent.putExtra("type", "Hotel");
                intent.putExtra("places", (Serializable) lsPlace);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("key", etsearch.getText().toString());
                startActivity(intent);

                Log.e("adasd", "aksjdkajshdkjashdk");

            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action redraws the markers. Returning false leaves
                // the event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }

                return false;
            }
        });
        imgdirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dlat and dlon are filled by the marker click listener in doSearch. The
                // destination is sent as "lat, lon", for example daddr=-6.2, 106.8.
                if (dlat.length() > 0 && dlon.length() > 0) {
                    Intent intent =
                            new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://maps.google.com/maps?daddr=" +
                                            dlat + ", " + dlon));

                    startActivity(intent);
                } else {
                    ctx.showMessage("Klik Hotel yang ingin dituju");
                }
            }
        });


        // The client is built and connected here and disconnected in onDestroy. Its callbacks own
        // the haslon and hasgooglehotel flags.
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {


                        // Without either location permission, both location flags are set here without a lookup.
                        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // No location permission granted
                            haslon = true;
                            hasgooglehotel = true;
                            dismisDialogLoading();
                            return;
                        }
                        // Only the cached last fix is read and no updates are requested, so a
                        // device without a cached fix goes to the else branch.
                        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                        if (mLastLocation != null) {

                            lat = String.valueOf(mLastLocation.getLatitude());
                            lon = String.valueOf(mLastLocation.getLongitude());

                            // The position goes out as one "lat, lon" string along with fixed
                            // string arguments and the API key. The reply arrives later through
                            // its own callback.
                            GoogleAPIServices.generateService().getPlaces(lat + ", " + lon,
                                    "20000",
                                    "lodging",
                                    "distance",
                                    "true",
                                    Constants.GOOGLE_API_KEY,
                                    new Callback<PlacesResults>() {
                                        @Override
                                        public void success(PlacesResults placesResults, Response response) {

                                            // Earlier Google results are dropped before the new
                                            // ones are added, so a repeat callback does not
                                            // duplicate places.
                                            lsGooglePlace.clear();

                                            if (placesResults.getResults().size() > 0) {

                                                // Each result becomes a place with its name as
                                                // title, vicinity as body, geometry coordinates as
                                                // decimal text and icon as image, so doSearch can
                                                // treat it like a community hotel.
                                                for (Place place : placesResults.getResults()
                                                ) {
                                                    com.calnevel.welovehonda.data.place plac = new com.calnevel.welovehonda.data.place();
                                                    plac.setTitle(place.getName());
                                                    plac.setBody(place.getVicinity());
                                                    plac.setLatitude(String.valueOf(place.getGeometry().getLocation().getLat()));
                                                    plac.setLongitude(String.valueOf(place.getGeometry().getLocation().getLng()));
                                                    plac.setImage(place.getIcon());

                                                    lsGooglePlace.add(plac);
                                                }

                                            }

                                            hasgooglehotel = true;
                                            dismisDialogLoading();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {

                                            error.printStackTrace();
                                            hasgooglehotel = true;
                                            dismisDialogLoading();
                                        }
                                    });
                        } else {
                            // Without a fix no Places request is sent, so its flag is set here
                            // directly.
                            hasgooglehotel = true;
                        }

                        // haslon is set right after the Places request is sent. The spinner still
                        // waits for that request's own callback through hasgooglehotel.
                        haslon = true;
                        dismisDialogLoading();

                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspended connection also counts as a finished location step, so
                        // loading is not held up; hasgooglehotel is left as it is.
                        haslon = true;
                        dismisDialogLoading();
                    }
                }).build();
        mGoogleApiClient.connect();


// Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        // One analytics event is logged each time the activity is created.
        mFirebaseAnalytics.logEvent("Tour_Plan_Hotel", null);
    }

    /**
     * Resets the filter to empty text, which makes doSearch draw every place. The null check
     * covers a call after the views were unbound.
     */
    void makePoint() {

        if (etsearch != null) {
            etsearch.setText("");
            doSearch();
        }
    }

    /**
     * Requests every missing location permission in one system dialog under request code 124.
     * Nothing is requested when both are already granted.
     */
    private void askPermission() {
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            permissionsNeeded.add("Read Network GPS");
        }
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)) {

            permissionsNeeded.add("Read Device GPS");
        }
        if (permissionsList.size() > 0) {

            Log.e("PERMISSION", "asking permission");
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
    }

    /**
     * Adds the permission to the list whenever it is missing. It returns false only when the
     * permission is missing and no rationale should be shown; a granted permission returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    /**
     * Moves the camera to the LocationManager's last known fix from the best provider, enabled or
     * not. Without a permission or a fix the camera is left alone.
     */
    void centerNear() {

        final LocationManager mLocationManager =
                (LocationManager) ctx.getSystemService(ctx.LOCATION_SERVICE);
        final Criteria criteria = new Criteria();


        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission granted
            return;
        }
        final Location location =
                mLocationManager.getLastKnownLocation(mLocationManager.getBestProvider(criteria, false));
        if (location != null) {
            // A zoom-13 animation starts first and is followed at once by a closer, rotated and
            // tilted view of the same point.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));


            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to location user
                    .zoom(16)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                    .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
    /**
     * Redraws the map from both lists. It clears every marker, adds one per place that passes the
     * text filter and has coordinates, recenters on the device, then sets the click listeners
     * again. It does nothing before the map is ready.
     */
    void doSearch()
    {

        if (googleMap != null) {

            ctx.log("making pin");
            googleMap.clear();
            lsMarker.clear();

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < lsPlace.size(); i++) {
                // An empty search text matches every place. Otherwise a case-insensitive substring
                // of the last name, body, title or price matches, so the text "inn" matches the
                // title "Grand Inn".
                if (etsearch.getText().toString().length() == 0 ||

                        (lsPlace.get(i).getUser_id().getLast_name() != null &&
                                lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsPlace.get(i).getBody() != null &&
                                lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsPlace.get(i).getTitle() != null &&
                                lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsPlace.get(i).getPrice() != null &&
                                lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))) {

                    // slon receives the latitude and slat the longitude, so LatLng(slon, slat)
                    // still puts latitude first.
                    String slon = lsPlace.get(i).getLatitude();
                    String slat = lsPlace.get(i).getLongitude();
                    try {
                        // Coordinates of one character or less are skipped. A value that is not a
                        // number throws, which loses only that place while the loop goes on.
                        if (slat.length() > 1 && slon.length() > 1 ) {
                            builder.include(new LatLng(Double.parseDouble(slon), Double.parseDouble(slat)));
                            LatLng latLng = new LatLng(Double.parseDouble(slon), Double.parseDouble(slat));

                            // Community hotels get the hotel icon, while the Google places below
                            // use the default marker.
                            Marker m = googleMap.addMarker(new MarkerOptions().position(latLng).title(lsPlace.get(i).getTitle()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_hotel_map)));
                            m.setAnchor(0.1f, 0.1f);
                            lsMarker.add(m);
                            // The snippet is the body, which the info-window handler compares to
                            // find the matching place again.
                            m.setSnippet(lsPlace.get(i).getBody());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            for (int x = 0; x < lsGooglePlace.size(); x++) {
                com.calnevel.welovehonda.data.place plac = lsGooglePlace.get(x);
                String slon = plac.getLatitude();
                String slat = plac.getLongitude();


                // Same filter as above, but user_id is checked for null because converted Google
                // places never set it.
                if (etsearch.getText().toString().length() == 0 ||
                        (lsGooglePlace.get(x).getUser_id() != null &&
                                lsGooglePlace.get(x).getUser_id().getLast_name() != null &&

                                lsGooglePlace.get(x).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsGooglePlace.get(x).getBody() != null &&
                                lsGooglePlace.get(x).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsGooglePlace.get(x).getTitle() != null &&
                                lsGooglePlace.get(x).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||

                        (lsGooglePlace.get(x).getPrice() != null &&
                                lsGooglePlace.get(x).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))) {
                    try {
                        if (slat.length() > 1 && slon.length() > 1) {
                            builder.include(new LatLng(Double.parseDouble(slon), Double.parseDouble(slat)));
                            LatLng latLng = new LatLng(Double.parseDouble(slon), Double.parseDouble(slat));

                            Marker m = googleMap.addMarker(new MarkerOptions().position(latLng).title(plac.getTitle()));
                            m.setAnchor(0.1f, 0.1f);
                            m.setSnippet(plac.getBody());
                            lsMarker.add(m);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            {
                try {
                    // Empty or unparsable lat/lon throws here, so the camera drops to a fixed wide
                    // view at zoom 6 instead of the device position at zoom 12.
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 12.0f);
                    googleMap.moveCamera(update);
                } catch (Exception e) {
                    e.printStackTrace();
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(-4, 112), 6.0f);
                    googleMap.moveCamera(update);
                }
            }

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Remembers the tapped marker's position for the directions button. Returning
                    // false keeps the default marker behaviour of showing its info window.
                    dlat = String.valueOf(marker.getPosition().latitude);
                    dlon = String.valueOf(marker.getPosition().longitude);
                    return false;
                }
            });

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Stays null when no community hotel matches, and the dialog call below
                    // receives it as it is.
                    com.calnevel.welovehonda.data.place place = null;

                    for (int i = 0; i < lsPlace.size(); i++) {
                        // A null title or body is replaced by an empty string in the stored place
                        // itself, so the comparisons below never call a method on null.
                        if (lsPlace.get(i).getTitle() == null) {
                            lsPlace.get(i).setTitle("");
                        }
                        if (lsPlace.get(i).getBody() == null) {
                            lsPlace.get(i).setBody("");
                        }
                        // A community hotel matches when its title and body equal the marker's
                        // title and snippet, ignoring case. The first match wins.
                        if (lsPlace != null
                                && lsPlace.get(i).getTitle().equalsIgnoreCase(marker.getTitle())
                                && lsPlace.get(i).getBody().equalsIgnoreCase(marker.getSnippet() == null ? "" : marker.getSnippet())
                                ) {
                            place = lsPlace.get(i);
                            break;
                        }
                    }

                    // A marker whose title matches any Google place, ignoring case, opens the Maps
                    // page instead, even if a community hotel also matched.
                    for (int i = 0; i < lsGooglePlace.size(); i++) {

                        if (marker.getTitle().equalsIgnoreCase(lsGooglePlace.get(i).getTitle())) {
                            toDetailMaps(marker);
                            return;
                        }
                    }

                    // If building the place dialog throws, the marker's title is shown on Maps
                    // instead.
                    try {
                        DialogUtil.createPlaceDialog(ctx, place);
                    } catch (Exception e) {
                        toDetailMaps(marker);
                    }
                }
            });
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * Spaces in the title become "+", and everything except "+" is URI-encoded. For example,
     * "Hotel Indah" becomes "Hotel+Indah" at the end of the Maps place URL.
     */
    private void toDetailMaps(Marker marker){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.co.id/maps/place/" + Uri.encode(marker.getTitle().replace(" ", "+"), "+"))));

    }

    /**
     * Asks the map fragment for its map asynchronously. It returns early when there is no fragment
     * manager or no fragment with the map id.
     */
    public void initMaps() {

        ctx.log("maps init");
        if (getFragmentManager() == null) {
            return;
        }

        if (getFragmentManager().findFragmentById(R.id.map) == null) {
            return;
        }

        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap1) {
                googleMap = googleMap1;

                // Without a location permission the callback stops after storing the map, so no
                // markers are drawn and the location layer stays off.
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // No location permission granted
                    return;
                }
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setZoomControlsEnabled(false);

                // Markers are first drawn here, once the map exists and every load step has
                // reported in.
                makePoint();
            }
        });
    }

    /**
     * Runs after every load step and acts only when all three flags are true. Each such call hides
     * the spinner and requests the map again, and any exception from initMaps is ignored.
     */
    private void dismisDialogLoading() {
        if (hasHotel && haslon && hasgooglehotel) {

            dismisLoadingDialog();
            try {
                initMaps();
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The location client is disconnected before the views are unbound, and unbind throws if
        // it was already called.
        mGoogleApiClient.disconnect();
        unbinder.unbind();
        super.onDestroy();
    }


}
