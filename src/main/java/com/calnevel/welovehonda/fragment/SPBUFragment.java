/*
 * Shows places as map pins, with a text filter and a button that opens directions to the last
 * tapped pin. Instantiate sets the tab title and the place list. onCreateView binds the search box
 * and directions button and wires their listeners; then onActivityCreated runs initMaps, which
 * checks Google Play services, creates the MapView and waits for the map asynchronously. Once the
 * map is ready and location permission is held, makePoint clears the filter and doSearch draws the
 * places. doSearch also registers the marker listener that records the tapped position in dlat and
 * dlon, which the directions button reads.
 */
package com.calnevel.welovehonda.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.TourPlanActivity;
import com.calnevel.welovehonda.data.place;

import java.util.ArrayList;
import java.util.List;

public class SPBUFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "SPBU";

    public static SPBUFragment Instantiate(String title, List<place> lsPlace) {
        SPBUFragment spbufragment = new SPBUFragment();
        spbufragment.TITLE = title;
        spbufragment.lsPlace = lsPlace;
        return spbufragment;
    }


    MapView mapView;

    GoogleMap map;

    TourPlanActivity ctx;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // initMaps needs the inflated view, so it runs here, after onCreateView has returned it.
        initMaps(getView());
    }

    Unbinder unbinder;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spbu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The hosting activity must be a TourPlanActivity, because it supplies log, showMessage
        // and the user's lat and lon strings.
        ctx = (TourPlanActivity) getActivity();

        mapView = (MapView) rootView.findViewById(R.id.map);

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // map is set only once the asynchronous map load finishes, so searches sent before
                // then are ignored; returning false leaves the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && map != null) {
                    doSearch();
                }

                return false;
            }
        });

        imgdirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dlat and dlon stay empty until a marker is tapped, so the button either opens a
                // maps directions link to that pin through ACTION_VIEW or asks the user to pick a
                // place first.
                if (dlat.length() > 0 && dlon.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + dlat + ", " + dlon));
                    startActivity(intent);
                } else {
                    ctx.showMessage("Klik SPBU yang ingin dituju");
                }
            }
        });
        return rootView;
    }

    /**
     * onMapReady calls this method; clearing the text makes doSearch show every place, and the
     * null check covers views that are already unbound.
     */
    void makePoint() {
        if (etsearch != null) {
            etsearch.setText("");
            doSearch();
        }
    }

    private void askPermission() {
        List<String> lspermission = new ArrayList<String>();
        List<String> lspermission_need = new ArrayList<String>();
        if (!addPermission(lspermission, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            lspermission_need.add("Read Network GPS");
        }
        if (!addPermission(lspermission, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            lspermission_need.add("Read Device GPS");
        }

        if (lspermission.size() > 0) {
            Log.e("PERMISSION", "asking permission");
            requestPermissions(lspermission.toArray(new String[lspermission.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    private boolean addPermission(List<String> lspermission, String Permission) {
        if (ctx.checkSelfPermission(Permission) != PackageManager.PERMISSION_GRANTED) {
            lspermission.add(Permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(Permission))
                return false;
        }
        return true;
    }

    @BindView(R.id.etsearch)
    EditText etsearch;

    List<place> lsPlace = new ArrayList<>();

    @Override
    public String getTitle() {
        return TITLE;
    }

    /**
     * Rebuilds all markers from lsPlace, clearing the map and lsMarker first so that repeated
     * searches don't stack pins.
     */
    void doSearch() {
        ctx.log("making pin");
        map.clear();
        lsMarker.clear();
        LatLngBounds.Builder builder;
        builder = new LatLngBounds.Builder();
        for (int i = 0; i < lsPlace.size(); i++) {
            // A place matches when the query is empty or, ignoring case, appears in its user's
            // last name, body, title or price; null fields are skipped. Example: the query "raya"
            // matches a place titled "Jalan Raya 5".
            if (etsearch.getText().toString().length() == 0
                    || (lsPlace.get(i).getUser_id() != null && lsPlace.get(i).getUser_id().getLast_name() != null
                        && lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))
                    || (lsPlace.get(i).getBody() != null && lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))
                    || (lsPlace.get(i).getTitle() != null && lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))
                    || (lsPlace.get(i).getPrice() != null && lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))) {
                String latitude = lsPlace.get(i).getLatitude();
                String longitude = lsPlace.get(i).getLongitude();
                LatLng latlng;

                try {
                    // Coordinates shorter than two characters are skipped; a value that fails to
                    // parse throws inside the try, so only that place is dropped and the loop goes
                    // on.
                    if (longitude.length() > 1
                            && latitude.length() > 1) {
                        double lat = Double.parseDouble(latitude);
                        double lon = Double.parseDouble(longitude);

                        builder.include(new LatLng(lat, lon));
                        latlng = new LatLng(lat, lon);

                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(latlng)
                                .title(lsPlace.get(i).getTitle())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_spbu_map)));
                        // Anchoring at 0.5, 0.5 centers the icon on the coordinate instead of the
                        // default bottom-center point.
                        marker.setAnchor(0.5f, 0.5f);
                        lsMarker.add(marker);

                        marker.setSnippet(lsPlace.get(i).getBody());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Center on the user's position, or on a default overview when it is unknown
        try {
            // ctx.lat and ctx.lon are parsed here; if either is null or not a number, the catch
            // moves the camera without animation to a fixed fallback point at zoom 6, instead of
            // zoom 12 on the user.
            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.parseDouble(ctx.lat),
                            Double.parseDouble(ctx.lon)), 12f);
            map.animateCamera(cameraupdate);
        } catch (Exception e) {
            e.printStackTrace();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(-4, 112), 6f);
            map.moveCamera(cameraUpdate);
        }

        // MARKER LISTENER

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker arg0) {
                // Only the last tapped pin is kept, as decimal strings for the directions button;
                // returning false keeps the default tap behavior of showing the info window and
                // centering on the marker.
                dlat = String.valueOf(arg0.getPosition().latitude);
                dlon = String.valueOf(arg0.getPosition().longitude);

                return false;
            }
        });
        // Hides the map's built-in toolbar that otherwise appears when a marker is tapped.
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    List<Marker> lsMarker = new ArrayList<>();

    String dlon = "", dlat = "", slon = "", slat = "";

    @BindView(R.id.imgdirections)
    ImageView imgdirections;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void initMaps(View rootView) {
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        // Only SUCCESS creates the map; every other result just shows a toast and leaves map null,
        // so search actions do nothing.
        switch (resultCode) {
            // Google Play Services is available

            case ConnectionResult.SUCCESS: {
                // Gets the MapView from the XML layout and creates it
                mapView = (MapView) rootView.findViewById(R.id.map);
                // The MapView has to receive onCreate before it can load a map; no saved state is
                // passed to it.
                mapView.onCreate(null);

                // Gets to GoogleMap from the MapView and does initialization stuff
                if (mapView != null) {
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap map) {
                            ctx.log("map loaded");
                            SPBUFragment.this.map = map;

                            SPBUFragment.this.map.getUiSettings().setMyLocationButtonEnabled(false);

                            // Without fine or coarse location permission, the callback returns
                            // before enabling the location layer and before makePoint, so no pins
                            // are drawn.
                            if (ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // No location permission: leave the map without pins
                                return;
                            }
                            SPBUFragment.this.map.setMyLocationEnabled(true);
                            makePoint();
                        }
                    });
                }
                break;
            }
            case ConnectionResult.SERVICE_MISSING:

                Toast.makeText(getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT)
                .show();

                break;

            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(getActivity(), "UPDATE REQUIRED",
                        Toast.LENGTH_SHORT).show();

                break;

            default:
                // The default branch shows the raw result code, calling the availability check a
                // second time.
                Toast.makeText(getActivity(), String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())), Toast.LENGTH_SHORT).show();
        }

    }

    @SuppressLint("ServiceCast")
    @Override
    public void onResume() {
        super.onResume();
        // mapView is assigned in onCreateView, which runs before onResume, and these lifecycle
        // calls are forwarded so that the MapView can draw and release its resources.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
