/*
 * Shows hotel places as markers on a Google map and offers search, a nearby list, adding a hotel
 * and directions. onCreateView binds the views and wires the buttons. onActivityCreated then calls
 * initMaps, which loads the map asynchronously when Play services are available; once location
 * permission is held, it enables the my-location layer and draws markers through makePoint and
 * doSearch. Tapping a marker stores its coordinates in dlat/dlon, which the directions button
 * reads. Tapping its info window matches the marker back to a place by title and snippet. The
 * fragment's lifecycle calls are forwarded to the MapView.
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

import androidx.annotation.Nullable;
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
import com.calnevel.welovehonda.AddHotelActivity;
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

public class HotelFragment extends Fragment implements BaseFragmentInterface {

    /**
     * Default title that Instantiate replaces; getTitle returns it.
     */
    String TITLE = "Hotel";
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
    Unbinder unbinder;

    /**
     * Places to show. In this class only Instantiate assigns it, and the search and nearby buttons
     * pass it unchanged to PlaceListActivity.
     */
    List<place> lsPlace = new ArrayList<>();
    /**
     * Host activity, cast in onCreateView; it supplies lat/lon, logging and messages, so the cast
     * fails under any other activity.
     */
    TourPlanActivity ctx;
    /**
     * Stays null until onMapReady assigns it, which is why the search action checks it before
     * calling doSearch.
     */
    GoogleMap map;
    /**
     * Request code that askPermission passes to requestPermissions.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Markers drawn by the last doSearch; cleared together with the map.
     */
    List<Marker> lsMarker = new ArrayList<>();

    /**
     * The title and list are set on fields, not in the fragment's arguments, so this factory is
     * the only thing that sets them. A fragment restored without it searches an empty list.
     */
    public static HotelFragment Instantiate(String title, List<place> lsPlace) {
        HotelFragment fp = new HotelFragment();
        fp.TITLE = title;
        fp.lsPlace = lsPlace;
        return fp;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() returns the inflated layout in which initMaps
        // looks up the MapView.
        initMaps(getView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hotel, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        ctx = (TourPlanActivity) getActivity();
        mapView = (MapView) v.findViewById(R.id.map);

        imgadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users reach AddHotelActivity; others see an alert, and dismissing
                // it opens the login screen.
                if (function.isLogin(ctx)) {
                    ctx.startActivity(new Intent(ctx, AddHotelActivity.class));
                } else {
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
            public void onClick(View v) {
                Intent intent = new Intent(ctx, PlaceListActivity.class);
                intent.putExtra("type", "Hotel");

                // The list is sent whole, so lsPlace must be a Serializable List such as
                // ArrayList, or this cast throws.
                intent.putExtra("places", (Serializable) lsPlace);
                intent.putExtra("lat", ctx.lat);
                intent.putExtra("lon", ctx.lon);
                // Unlike the search button, this one sends an empty key and sets the near flag.
                intent.putExtra("key", "");
                intent.putExtra("near", true);
                ctx.startActivity(intent);
            }
        });

        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, PlaceListActivity.class);
                intent.putExtra("type", "Hotel");
                intent.putExtra("places", (Serializable) lsPlace);
                intent.putExtra("lat", ctx.lat);
                intent.putExtra("lon", ctx.lon);
                intent.putExtra("key", etsearch.getText().toString());
                ctx.startActivity(intent);
            }
        });

        etsearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Before onMapReady, map is null and doSearch would dereference it, so the search
                // key does nothing until the map has loaded.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && map != null) {
                    doSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        imgdirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dlat and dlon stay empty until a marker is tapped, so before that this button
                // only asks the user to pick a hotel.
                if (dlat.length() > 0 && dlon.length() > 0) {
                    // The tapped marker's coordinates become the destination; for dlat "1.5" and
                    // dlon "2.5" the URL ends in daddr=1.5, 2.5.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + dlat + ", " + dlon));
                    startActivity(intent);

                } else {
                    ctx.showMessage("Klik Hotel yang ingin dituju");
                }
            }
        });
        return v;
    }


    /**
     * Clearing the query makes doSearch draw every place. The null check skips the call once the
     * views have been unbound.
     */
    void makePoint() {

        if (etsearch != null) {
            etsearch.setText("");
            doSearch();
        }
    }

    /**
     * Collects the coarse and fine location permissions that are not yet granted and requests them
     * in one call; nothing is requested when both are held.
     */
    private void askPermission() {
        List<String> rationalList = new ArrayList<>();
        List<String> permList = new ArrayList<>();

        if (!addPermission(permList, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            rationalList.add("Read Network GPS");
        }

        if (!addPermission(permList, Manifest.permission.ACCESS_FINE_LOCATION)) {
            rationalList.add("Read Device GPS");
        }

        if (permList.size() > 0) {
            Log.e("PERMISSION", "asking permission");
            requestPermissions(permList.toArray(new String[permList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Adds the permission to permList when it is not granted. Returns false only when it is
     * missing and no rationale should be shown, and true when it is granted or a rationale
     * applies.
     */
    private boolean addPermission(List<String> permList, String permission) {
        if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // unbind nulls the bound fields, mapView included, so the MapView is destroyed before this
        // call.
        unbinder.unbind();
    }


    /**
     * Destination set by the last marker tap, as decimal strings; empty until a marker has been
     * tapped.
     */
    String dlon = "";
    String dlat = "";
    String slon = "";
    String slat = "";

    void centerNear() {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // Returns without moving the camera when neither location permission is held.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing false to getBestProvider lets it pick a disabled provider, and
        // getLastKnownLocation may return null; that case is skipped below.
        Location loc = lm.getLastKnownLocation(lm.getBestProvider(criteria, false));
        if (loc != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 13));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(loc.getLatitude(), loc.getLongitude()))
                    .zoom(16)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                    .build();                   // Creates a CameraPosition from the builder
            // This second animation interrupts the first zoom-13 move, so the camera ends at zoom
            // 16, facing east and tilted.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }

    /**
     * Rebuilds the markers from lsPlace for the current query, centres the camera and installs the
     * click listeners again. Clearing the map and lsMarker first keeps repeated searches from
     * stacking markers.
     */
    void doSearch() {
        ctx.log("making pin");
        map.clear();
        lsMarker.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < lsPlace.size(); i++) {

            // An empty query keeps every place. Otherwise a place matches when the lowercased
            // query is a substring of its owner's last name, body, title or price; for example
            // "inn" matches the title "Grand Inn".
            if (etsearch.getText().toString().length() == 0 ||
                    lsPlace.get(i).getUser_id().getLast_name().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()) ||
                    lsPlace.get(i).getPrice().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) {

                String lat = lsPlace.get(i).getLatitude();
                String lon = lsPlace.get(i).getLongitude();

                try {
                    // Coordinate strings of length 0 or 1 are skipped. Values that fail to parse
                    // throw and are caught for that place alone, so the loop goes on to the next
                    // one.
                    if (lon.length() > 1 && lat.length() > 1) {
                        builder.include(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));

                        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                        Marker marker = map.addMarker(new MarkerOptions().position(point).title(lsPlace.get(i).getTitle()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_hotel_map)));
                        // Anchors the icon near its top-left corner rather than the default bottom
                        // centre.
                        marker.setAnchor(0.1F, 0.1F);
                        lsMarker.add(marker);
                        // The snippet carries the body, which onInfoWindowClick uses together with
                        // the title to find the place again.
                        marker.setSnippet(lsPlace.get(i).getBody());

                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }

        }

        try {
            // Centres the camera on the activity's lat/lon at zoom 12. If either string is null or
            // not a number, it falls back to a fixed point at zoom 6.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(ctx.lat), Double.parseDouble(ctx.lon)), 12);
            map.moveCamera(cu);
        } catch (Exception e) {
            e.printStackTrace();
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(-4, 112), 6);
            map.moveCamera(cu);

        }


        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                dlat = String.valueOf(marker.getPosition().latitude);
                dlon = String.valueOf(marker.getPosition().longitude);
                // Returning false keeps the map's default behaviour of moving to the marker and
                // opening its info window.
                return false;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                place PLACE = null;

                // Takes the first place whose title and body equal the marker's title and snippet,
                // ignoring case, and writes "" into any null title or body on the place itself.
                // When two places share both, the first one wins; when none matches, PLACE stays
                // null and is passed on as is.
                for (place place : lsPlace) {
                    if (place.getTitle() == null) place.setTitle("");
                    if (place.getBody() == null) place.setBody("");
                    if (place.getTitle().equalsIgnoreCase(marker.getTitle()) && place.getBody().equalsIgnoreCase(marker.getSnippet() == null ? "" : marker.getSnippet())) {
                        PLACE = place;
                        break;
                    }
                }
                DialogUtil.createPlaceDialog(ctx, PLACE);
            }
        });

        // Hides the map toolbar that would otherwise appear when a marker is tapped.
        map.getUiSettings().setMapToolbarEnabled(false);
    }


    public void initMaps(View v) {
        // initialises google play services for use by the Maps API
        try {
            // A failure here is only logged; the availability check below still decides whether
            // the map loads.
            MapsInitializer.initialize(getActivity());
        } catch (final Exception f) {
            Log.e("Address Map", "Could not initialize google play", f);
        }
        // checks availability of play services.
        switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())) {
            case ConnectionResult.SUCCESS:
                mapView = (MapView) v.findViewById(R.id.map);
                // Passing null gives the MapView no saved state, so the map starts fresh each
                // time.
                mapView.onCreate(null);
                if (mapView != null) {
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            ctx.log("map loaded");

                            map = googleMap;
                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            // Without either location permission onMapReady returns here, so the
                            // map stays assigned but makePoint never runs and no markers are
                            // drawn.
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            map.setMyLocationEnabled(true);
                            makePoint();
                        }
                    });
                }
                break;
            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(getActivity(), "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other result code is shown as its number.
                Toast.makeText(getActivity(), String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView only works if it receives the fragment's lifecycle calls; this method and
        // the three that follow forward them.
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
        if (mapView != null) {
            mapView.onDestroy();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
