/*
 * Shows a map of places fetched around the device's last location and lets the user filter them,
 * open one on a web map, or get directions to a tapped marker. onCreate connects a
 * GoogleApiClient. Its callback reads the location, fills lsPlace from GoogleAPIServices and sets
 * the hasSPBU and haslon flags. dismisDialogLoading waits for both flags before it closes the
 * loading dialog and calls initMaps. initMaps gets the GoogleMap asynchronously and, with location
 * permission, calls makePoint, which clears the filter and runs doSearch to draw the markers.
 */
package com.calnevel.welovehonda;

import android.Manifest;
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
import com.calnevel.welovehonda.API.GoogleAPIServices;
import com.calnevel.welovehonda.data.google.Place;
import com.calnevel.welovehonda.data.google.PlacesResults;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.Constants;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourPlanSPBUActivity extends BaseTourPlanActivity {
    Unbinder unbinder;
    GoogleMap googleMap;
    EditText etsearch;
    ImageView imgdirections;
    List<place> lsPlace;
    /**
     * Markers currently on the map; each doSearch rebuilds this list.
     */
    List<Marker> lsMarker = new ArrayList<>();
    GoogleApiClient mGoogleApiClient;
    /**
     * Destination for the directions button, set by the marker click listener; both stay empty
     * until a marker is tapped.
     */
    String dlon = "", dlat = "";
    /**
     * Device position as text. It stays empty when no last location is available, which makes
     * doSearch fall back to its default camera.
     */
    public String lat = "";
    public String lon = "";
    /**
     * Both must be true before dismisDialogLoading closes the dialog and starts the map: hasSPBU
     * marks the place lookup as finished or skipped, and haslon marks the location step as done.
     */
    boolean hasSPBU = false, haslon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_spbu);
        unbinder = ButterKnife.bind(this);
        init(4);
        lsPlace = new ArrayList<>();
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action re-filters the markers. Returning false lets the editor
                // keep its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });

        imgdirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both coordinates are filled only after a marker click, so without one the user
                // gets a prompt instead of a directions intent.
                if (dlat.length() > 0 && dlon.length() > 0) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + dlat + ", " + dlon));
                    startActivity(intent);
                } else
                    ctx.showMessage("Klik SPBU yang ingin dituju");
            }
        });

        // The dialog stays open until dismisDialogLoading sees both flags set.
        ctx.showLoadingDialog();
        mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                        // Without either location permission, both flags are set so
                        // dismisDialogLoading closes the dialog and sets up the map.
                        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            hasSPBU=true;
                            haslon=true;
                            dismisDialogLoading();
                            return;
                        }
                        // The last location may be null; that branch skips the place lookup
                        // entirely.
                        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                                mGoogleApiClient);
                        if (mLastLocation != null) {
                            lat = String.valueOf(mLastLocation.getLatitude());
                            lon = String.valueOf(mLastLocation.getLongitude());
                            // The device position is sent as "lat, lon"; the other arguments are
                            // fixed literals plus the key from Constants.
                            GoogleAPIServices.generateService().getPlaces(lat+", "+lon, "20000", "gas_station", "distance", "true", Constants.GOOGLE_API_KEY, new Callback<PlacesResults>() {
                                @Override
                                public void success(PlacesResults placesResults, Response response) {
                                    ctx.dismisLoadingDialog();
                                    // Only a non-empty result replaces lsPlace and sets hasSPBU;
                                    // an empty result leaves both untouched.
                                    if (placesResults.getResults().size()>0){
                                        lsPlace.clear();
                                        // Each result becomes a place with its name as title, its
                                        // vicinity as body and its coordinates as strings, which
                                        // is the form doSearch parses.
                                        for (Place p:placesResults.getResults()){
                                            place po = new place();
                                            po.setTitle(p.getName());
                                            po.setBody(p.getVicinity());
                                            po.setLatitude(String.valueOf(p.getGeometry().getLocation().getLat()));
                                            po.setLongitude(String.valueOf(p.getGeometry().getLocation().getLng()));
                                            lsPlace.add(po);
                                        }
                                        hasSPBU=true;
                                        dismisDialogLoading();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    error.printStackTrace();
                                    // A failed lookup still counts as finished, so the map opens
                                    // without places.
                                    hasSPBU=true;
                                    dismisDialogLoading();
                                }
                            });
                        } else {
                            // With no location there is no lookup, so the place step is marked
                            // done at once.
                            hasSPBU=true;
                        }
                        // This runs right after the request is queued and before its callback.
                        // While a lookup is pending, hasSPBU is still false here, so the map waits
                        // for success or failure.
                        haslon=true;
                        dismisDialogLoading();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspended connection marks the location step done; the map then opens
                        // once hasSPBU is also set.
                        haslon=true;
                        dismisDialogLoading();
                    }
                })
                .build();
        mGoogleApiClient.connect();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        mFirebaseAnalytics.logEvent("Tour_Plan_SPBU", null);
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected first and the bound views are cleared after it; unbind throws
        // if it is called a second time.
        mGoogleApiClient.disconnect();
        unbinder.unbind();
        super.onDestroy();
    }

    void makePoint(){
        // etsearch is null after unbind, so a map callback that arrives late does nothing.
        if (etsearch!=null){
            // An empty filter makes doSearch show every place.
            etsearch.setText("");
            doSearch();
        }
    }

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Collects the location permissions that are not yet granted and requests them together in one
     * dialog; nothing is requested when both are granted.
     */
    private void askPermission() {
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("Read Network GPS");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("Read Device GPS");


        if (permissionsList.size() > 0) {
            Log.e("PERMISSION", "asking permission");
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }
    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and no rationale should be shown; otherwise returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }

    /**
     * Centers the camera on the last position from the best provider. Returns quietly without
     * either location permission or without a known location.
     */
    void centerNear(){
        LocationManager locationManager = (LocationManager)ctx.getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing false to getBestProvider allows a provider that is currently disabled to be
        // chosen.
        Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
        if (location!=null){
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                            location.getLongitude()), 13);
            // The tilted, rotated animation started below replaces this first one.
            googleMap.animateCamera(center);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(),
                            location.getLongitude()))      // Sets the center of the map to location user
                    .zoom(16)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                    .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
    /**
     * Rebuilds every marker from lsPlace under the current filter, then moves the camera and sets
     * the marker listeners. Does nothing until initMaps has stored googleMap.
     */
    void doSearch(){
        if (googleMap==null)
            return;

        ctx.log("making pin");
        // Clearing the map removes the old markers, so lsMarker is emptied to match.
        googleMap.clear();
        lsMarker.clear();


        LatLngBounds.Builder builder = new LatLngBounds.Builder();


        for (int i = 0; i < lsPlace.size(); i++) {

            // A place matches when the query is empty, or when the query appears, ignoring case,
            // in the user's last name, the body, the title or the price. Null fields never match.
            // For example, the query "raya" matches a body of "Jalan Raya 5".
            if (etsearch.getText().toString().length() == 0 ||
                    (lsPlace.get(i).getUser_id() != null &&
                            lsPlace.get(i).getUser_id().getLast_name() != null &&
                            lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||
                    (lsPlace.get(i).getBody() != null &&
                            lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||
                    (lsPlace.get(i).getTitle() != null &&
                            lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) ||
                    (lsPlace.get(i).getPrice() != null &&
                            lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))) {

                // These locals shadow the lat and lon fields only inside the loop; the camera step
                // after the loop uses the device fields.
                String lat = lsPlace.get(i).getLatitude();
                String lon = lsPlace.get(i).getLongitude();
                try {
                    // Coordinates of one character or less are skipped. A value that won't parse
                    // throws and is caught per place, so a bad entry skips only its own marker.
                    if (lon.length() > 1 && lat.length() > 1) {
                        builder.include(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));
                        LatLng coordinate = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                        Marker mt = googleMap.addMarker(new MarkerOptions().position(coordinate).title(lsPlace.get(i).getTitle()).
                                icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_spbu_map)));
                        mt.setAnchor(.1f, .1f);//posisi pin
                        lsMarker.add(mt);
                        mt.setSnippet(lsPlace.get(i).getBody());
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        }
        try {
            // Uses the device fields. While they are empty, parseDouble throws and the catch
            // centers on -4, 112 at zoom 6 instead of on the user at zoom 12.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 12);
            googleMap.moveCamera(cu);//Relocate camera to the user's location
        } catch (Exception e) {
            e.printStackTrace();
            CameraUpdate cu;
            cu = CameraUpdateFactory.newLatLngZoom(new LatLng(-4,
                    112), 6);//HARDCODE DEFAULT CAMERA MAPS AS INDONESIA
            googleMap.moveCamera(cu);
        }

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker arg0) {
                // Returning false keeps the map's default marker behaviour: the camera moves to
                // the marker and its info window opens.
                dlat=String.valueOf(arg0.getPosition().latitude);
                dlon=String.valueOf(arg0.getPosition().longitude);
                //Remember the clicked marker as the directions target
                return false;
            }

        });
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker arg0) {
                toDetailMaps(arg0);

            }
        });
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }
    /**
     * Opens the marker title as a place search on the web map. Spaces become '+' first, and
     * Uri.encode leaves '+' unescaped, so "Jalan Raya 5" becomes "Jalan+Raya+5".
     */
    private void toDetailMaps(Marker arg0) {
        String selected = arg0.getTitle();
        selected = Uri.encode(selected.replace(" ", "+"), "+");
        String url = "https://www.google.co.id/maps/place/" + selected;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        startActivity(intent);  //Directing Map from markers



    }

    public void initMaps(){
        ctx.log("maps init");
        // The layout must contain a MapFragment under R.id.map.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                // The map is stored even without permission, but in that case no markers are
                // drawn.
                googleMap = mMap;

                // FOR PERMISSION
                if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Reaching this line means at least one location permission is granted, which the
                // my-location layer requires.
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setZoomControlsEnabled(false);

                makePoint();
            }
        });
    }

    /**
     * Acts only once both hasSPBU and haslon are true. Every callback that sets a flag calls this
     * method, so whichever step finishes last opens the map. Exceptions from initMaps are
     * swallowed.
     */
    private void dismisDialogLoading() {
        if (hasSPBU){
            if (haslon){
                dismisLoadingDialog();
                try {
                    initMaps();
                }catch (Exception ex){}

            }
        }

    }
}
