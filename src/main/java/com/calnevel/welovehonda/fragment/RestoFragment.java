/*
 * Shows restaurant places as pins on a Google map inside a TourPlanActivity host, with buttons to
 * add a place, list nearby or matching places, and open directions to the last tapped pin.
 * onCreateView binds views and wires the handlers, then onActivityCreated runs initMaps. Its async
 * map callback stores the GoogleMap and calls makePoint, which clears the search text and runs
 * doSearch. doSearch filters lsPlace, draws markers and installs listeners that record the tapped
 * pin in dlat/dlon for the directions button. The MapView has the fragment's lifecycle calls
 * forwarded to it.
 */
package com.calnevel.welovehonda.fragment;

import android.Manifest;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calnevel.welovehonda.AddRestoActivity;
import com.calnevel.welovehonda.LoginComunityActivity;
import com.calnevel.welovehonda.PlaceListActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestoFragment extends Fragment implements BaseFragmentInterface
{
    String TITLE = "Resto";

    Unbinder unbinder;
    /**
     * Set in onCreateView by casting getActivity(), so any other host activity throws
     * ClassCastException there; supplies lat/lon, log and showMessage.
     */
    TourPlanActivity ctx;

    @BindView(R.id.map)
    MapView mapView;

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

    /**
     * Null until the map callback in initMaps runs; doSearch and centerNear draw on it, which is
     * why the search action checks it first.
     */
    GoogleMap map;

    List<place> lsPlace = new ArrayList<>();
    List<Marker> lsMarker = new ArrayList<>();

    /**
     * Destination of the last tapped marker, as strings; while they are empty the directions
     * button shows a hint instead of opening a map.
     */
    String dlon = "";
    String dlat = "";
    String slon = "";
    String slat = "";

    public RestoFragment()
    {
    }

    /**
     * Title and places go straight onto fields rather than arguments, so a fragment recreated by
     * the system falls back to the field defaults.
     */
    public static RestoFragment Instantiate(String title, List<place> places)
    {
        RestoFragment fragment = new RestoFragment();
        fragment.TITLE = title;
        fragment.lsPlace = places;

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() returns the inflated layout and ctx is already set
        // when the map callback uses it.
        initMaps(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_resto, container, false);
        unbinder = ButterKnife.bind(this, view);
        ctx = (TourPlanActivity) getActivity();
        mapView = view.findViewById(R.id.map);

        // Adding a place needs a logged-in user; otherwise a login alert is shown, and dismissing
        // it by any means opens the login screen.
        imgadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (function.isLogin(ctx))
                {
                    ctx.startActivity(new Intent(ctx, AddRestoActivity.class));
                } else
                {
                    DialogUtil.createAlertDialog(ctx, "Silahkan login terlebih dahulu untuk menggunakan fitur ini", "Log In").setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog)
                        {
                            startActivity(new Intent(ctx, LoginComunityActivity.class));
                        }
                    });
                }
            }
        });
        // The nearby listing passes every place, the host's position, an empty key and near=true
        // to PlaceListActivity.
        imgnear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ins = new Intent(ctx, PlaceListActivity.class);
                ins.putExtra("type", "Resto");
                // The cast needs the list given to Instantiate to be Serializable; any other list
                // throws ClassCastException here.
                ins.putExtra("places", (Serializable) lsPlace);
                ins.putExtra("lat", ctx.lat);
                ins.putExtra("lon", ctx.lon);
                ins.putExtra("key", "");
                ins.putExtra("near", true);
                ctx.startActivity(ins);

            }
        });
        // Works like the nearby button but sends the typed text as key and sets no near flag.
        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ins = new Intent(ctx, PlaceListActivity.class);
                ins.putExtra("type", "Resto");
                ins.putExtra("places", (Serializable) lsPlace);
                ins.putExtra("lat", ctx.lat);
                ins.putExtra("lon", ctx.lon);
                ins.putExtra("key", etsearch.getText().toString());
                ctx.startActivity(ins);

            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searching only runs once the map exists, since doSearch draws on it; returning
                // false lets the default handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && map != null)
                {
                    doSearch();
                }
                return false;
            }
        });
        imgdirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values come from the marker click listener set in doSearch; for example, a
                // pin at -6.2, 106.8 yields the address daddr=-6.2, 106.8.
                if (dlat.length() > 0 && dlon.length() > 0)
                {
                    Intent in = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + dlat + ", " + dlon));
                    startActivity(in);
                }else {
                    ctx.showMessage("Klik Resto yang ingin dituju");
                }
            }
        });

        return view;
    }

    /**
     * The map callback calls this; an empty query makes doSearch pin every place, so the map
     * resets to all places. It is skipped once the views are unbound.
     */
    void makePoint() {
        if (etsearch != null)
        {
            etsearch.setText("");

            doSearch();
        }
    }

    /**
     * Collects each location permission not yet granted and requests them together under code 124;
     * when both are granted, no request is made.
     */
    private void askPermission() {
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("Read Network GPS");
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("Read Device GPS");

        if (permissionsList.size() > 0 ) {
            Log.e("PERMISSION", "asking permission");
            requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
    }
    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and the system says no rationale should be shown; otherwise returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    public String getTitle()
    {
        return TITLE;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Destroys the map while the bound field is still set; the unbind that follows clears
        // mapView, so the null check in onDestroy skips a second destroy.
        if (mapView != null)
            mapView.onDestroy();
        unbinder.unbind();
    }

    /**
     * Moves the camera to the last known device location when either location permission is
     * granted. It does nothing without permission or when no location is known, and it needs map
     * to be set.
     */
    void centerNear(){
        // Get LocationManager object from System Service LOCATION_SERVICE
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        // Create a criteria object to retrieve provider
        Criteria criteria = new Criteria();

        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // With enabledOnly false, getBestProvider may choose a disabled provider, whose last
            // location can be null; that case is checked below.
            Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
            if (location != null)
            {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to location user
                        .zoom(16)                   // Sets the zoom
                        .bearing(90)                // Sets the orientation of the camera to east
                        .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                        .build();                   // Creates a CameraPosition from the builder
                // This second animation supersedes the first, so the camera ends at zoom 16 rather
                // than 13.
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }
    /**
     * Rebuilds all pins: clears the map and the marker list, re-adds a marker for each matching
     * place, recentres the camera and replaces the marker listeners on every run.
     */
    void doSearch() {

        ctx.log("making pin");
        map.clear();
        lsMarker.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < lsPlace.size(); i++) {
            // A place matches when the query is empty or when its owner's last name, body, title
            // or price contains the query, ignoring case; for example, "sate" matches the title
            // "Sate Padang". Any null this test reaches throws, because the test is outside the
            // try.
            if (etsearch.getText().toString().length() == 0 ||
                    lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())
            ) {


                String slat = lsPlace.get(i).getLatitude();
                String slon = lsPlace.get(i).getLongitude();
                try {
                    // Values of one character or less are skipped. A value that fails to parse
                    // throws into the catch, so only that place loses its pin and the loop
                    // continues.
                    if (slon.length() > 1 && slat.length() > 1) {
                        builder.include(new LatLng(Double.parseDouble(slat), Double.parseDouble(slon)));

                        LatLng center = new LatLng(Double.parseDouble(slat), Double.parseDouble(slon));
                        Marker marker = map.addMarker(new MarkerOptions().position(center)
                                .title(lsPlace.get(i).getTitle())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_resto_map)));

                        marker.setAnchor(0.1f, 0.1f);
                        lsMarker.add(marker);
                        // The snippet carries the body so the info-window handler can match the
                        // marker back to its place by title and body.
                        marker.setSnippet(lsPlace.get(i).getBody());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        CameraUpdate padding = null;
        try {
            // Centres on the host's position at zoom 12; a null or unparsable lat or lon throws
            // and falls through to the catch.
            padding = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(ctx.lat), Double.parseDouble(ctx.lon)), 12);
            map.animateCamera(padding);
        }catch (Exception e)
        {
            e.printStackTrace();
            // no usable user position: fall back to an overview of Indonesia
            padding = CameraUpdateFactory.newLatLngZoom(new LatLng(-4.0, 112.0), 6);
            map.moveCamera(padding);

        }

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                // Records the tapped pin for the directions button; returning false keeps the
                // map's default behaviour of centring on the pin and opening its info window.
                dlat = String.valueOf(marker.getPosition().latitude);
                dlon = String.valueOf(marker.getPosition().longitude);
                return false;
            }
        });
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {
                // Finds the first place whose title and body equal the marker's title and snippet,
                // ignoring case. With duplicates the earlier place wins, and with no match p stays
                // null.
                place p = null;
                for (place rp : lsPlace) {
                    // A null title or body is replaced with an empty string on the shared place
                    // objects themselves, so the comparison below cannot throw.
                    if (rp.getTitle() == null ) {
                        rp.setTitle("");
                    }
                    if (rp.getBody() == null )
                    {
                        rp.setBody("");
                    }

                    if (rp.getTitle().equalsIgnoreCase(marker.getTitle()) && rp.getBody().equalsIgnoreCase(marker.getSnippet() == null ? "" : marker.getSnippet()))
                    {
                        p = rp;
                        break;
                    }
                }
                DialogUtil.createPlaceDialog(ctx, p);
            }
        });
        map.getUiSettings().setMapToolbarEnabled(false);


    }
    public void initMaps(View view) {

        // Gets to GoogleMap from the MapView and does initialization stuff
        try
        {
            // An initialisation failure is only logged; the availability check below decides
            // whether the map is set up.
            MapsInitializer.initialize(getActivity());
        }catch (Exception e){
            Log.e("Address Map", "Could not initialize google play", e);
        }
        // Only SUCCESS sets up the map; every other result shows a toast and leaves map null.
        int playCheck = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        switch (playCheck) {
            case ConnectionResult.SUCCESS : {
                mapView = view.findViewById(R.id.map);
                // MapView needs onCreate before getMapAsync; passing null starts it with no saved
                // state.
                mapView.onCreate(null);
                if (mapView != null) {
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap)
                        {
                            ctx.log("map loaded");
                            map =  googleMap;

                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            // Without either location permission, the callback returns after
                            // storing map, so no pins appear until the user runs a search.
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            map.setMyLocationEnabled(true);

                            makePoint();

                        }
                    });
                }
            }
            break;
            case ConnectionResult.SERVICE_MISSING :
                Toast.makeText(getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED :
                Toast.makeText(getActivity(), "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;
            default: Toast.makeText(getActivity(), String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // These forwards rely on mapView having been bound in onCreateView.
        mapView.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

}
