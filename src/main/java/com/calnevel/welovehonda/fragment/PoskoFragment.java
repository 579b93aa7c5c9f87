/*
 * Shows a list of posko entries as markers on a Google map, filtered by the text in a search box.
 * onCreateView inflates and binds the views and wires the search key. onActivityCreated then runs
 * initMaps, which checks Play services, starts the MapView and, once the map is ready, calls
 * makePoint. makePoint empties the query and runs doSearch, which redraws the matching markers,
 * centers the camera on the activity's coordinates and installs click listeners that open a dialog
 * for the chosen entry. The lifecycle overrides forward to mapView, so it must be set from
 * onCreateView onward.
 */
package com.calnevel.welovehonda.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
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
import com.calnevel.welovehonda.PoskoActivity;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.listposko;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PoskoFragment extends Fragment implements BaseFragmentInterface {

    String TITLE = "poskohonda";

    /**
     * Stores title and list straight on the fields, not in an argument Bundle. doSearch iterates
     * lsposko without a null check, so a non-null list is expected here.
     */
    public static PoskoFragment Instantiate(String title, List<listposko> lsposko) {
        PoskoFragment ins = new PoskoFragment();
        ins.TITLE = title;
        ins.lsposko = lsposko;
        return ins;
    }

    @Override
    public String getTitle() {
        return null;
    }
    Unbinder unbinder;

    // Google Maps
    GoogleMap map;
    /**
     * Holds the markers added by the latest doSearch; it is cleared together with the map.
     */
    List<Marker> lsMarker = new ArrayList<Marker>();
    /**
     * dlat and dlon receive the clicked marker's position as strings from the marker click
     * listener.
     */
    String dlon = "";
    String dlat = "";
    String slon = "";
    String slat = "";
    MapView mapView;
    /**
     * Host activity cast to PoskoActivity; doSearch reads its lat and lon and calls its log.
     */
    PoskoActivity ctx;
    ImageView imgpinbegin;
    EditText etsearch;
    List<listposko> lsposko;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initMaps needs the inflated root, so it runs here, after onCreateView has returned it.
        initMaps(getView());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_posko, container, false);
        // Fills imgpinbegin, etsearch and mapView through the generated binder; the unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        ctx = (PoskoActivity) getActivity();
        mapView = (MapView) root.findViewById(R.id.map);

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching is ignored until onMapReady has set map. Returning false leaves the
                // editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && map != null) {
                    doSearch();
                }
                return false;
            }
        });

        return root;
    }

    /**
     * An empty query matches every entry, so this shows all posko markers.
     */
    void makePoint() {
        if (etsearch != null) {
            etsearch.setText("");
            doSearch();
        }
    }

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Gathers the coarse and fine location permissions not yet granted and requests them in a
     * single call with code 124.
     */
    private void askPermission() {
        List<String> permissions = new ArrayList<>();
        List<String> message = new ArrayList<>();

        String m1 = "Read Network GPS";
        String p1 = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        String p2 = android.Manifest.permission.ACCESS_FINE_LOCATION;

        if (!addPermission(permissions, p1)) message.add(m1);
        if (!addPermission(permissions, p2)) message.add("Read Device GPS");

        if (permissions.size() > 0) {
            Log.e("PERMISSION","asking permission");
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * A missing permission is always added to the list. The method returns false only when it is
     * missing and no rationale should be shown; it returns true when granted or when a rationale
     * applies.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * Returns silently unless fine or coarse location is granted, then centers the map on the last
     * known location if there is one.
     */
    void centerNear() {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With false, getBestProvider may pick a disabled provider. getLastKnownLocation can
        // return null, which skips the camera moves.
        Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
        if (location != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude()))      // Sets the center of the map to location user
                    .zoom(16)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                    .build();                   // Creates a CameraPosition from the builder
            // This second animation targets zoom 16, bearing 90 and tilt 40, superseding the
            // zoom-13 move above.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Requires map, lsposko and etsearch to be set; it rebuilds every marker from scratch each
     * time.
     */
    void doSearch() {
        ctx.log("making pin");
        map.clear();
        lsMarker.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Matching is a case-insensitive substring test on body or title. For example, the query
        // "jak" matches the title "Posko Jakarta".
        for(int i=0;i<lsposko.size();i++){
            // With a non-empty query, a null body or title does not match.
            if(etsearch.getText().toString().length()==0 || (lsposko.get(i).getBody() != null && lsposko.get(i).getBody().toLowerCase().contains(etsearch.getText().toString().toLowerCase())) || (lsposko.get(i).getTitle() != null && lsposko.get(i).getTitle().toLowerCase().contains(etsearch.getText().toString().toLowerCase()))){
                String lat = lsposko.get(i).getLatitude();
                String lon = lsposko.get(i).getLongitude();
                try {
                    // Coordinates of length 0 or 1 are skipped. A null or unparsable coordinate
                    // throws, is caught below and skips only that entry.
                    if (lon.length() > 1 && lat.length() > 1) {
                        builder.include(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));
                        LatLng dlatlon = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(dlatlon)
                                .title(lsposko.get(i).getTitle())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_posko_honda_map)));
                        // Anchors the icon at a point near its top-left corner instead of the
                        // default bottom-center.
                        marker.setAnchor(0.1f, 0.1f);
                        lsMarker.add(marker);
                        // The body goes into the snippet so the info window click can match the
                        // entry by title and body.
                        marker.setSnippet(lsposko.get(i).getBody());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        try {
            // Centers on the activity's lat and lon at zoom 12. If either is null or not a number,
            // for example "abc", the catch falls back to (-4, 112) at zoom 6.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(ctx.lat), Double.parseDouble(ctx.lon)), 12);
            map.moveCamera(update);
        } catch (Exception ex) {
            ex.printStackTrace();
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(-4, 112), 6);
            map.moveCamera(update);
        }

        // Records the tapped position. Returning false keeps the default marker behavior, such as
        // showing the info window.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                dlat = String.valueOf(marker.getPosition().latitude);
                dlon = String.valueOf(marker.getPosition().longitude);

                return false;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The marker snippet holds the posko body, so title and body identify the entry
                String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
                listposko posko = null;
                // Replaces a null title or body with "" on the stored entries themselves. The
                // first entry matching both fields ignoring case wins. If none matches, posko
                // stays null and is passed to the dialog as null.
                for(listposko ls:lsposko){
                    if(ls.getTitle()==null) ls.setTitle("");
                    if(ls.getBody()==null) ls.setBody("");

                    if(ls.getTitle().equalsIgnoreCase(marker.getTitle()) && ls.getBody().equalsIgnoreCase(snippet)){
                        posko = ls;
                        break;
                    }
                }

                DialogUtil.createPoskoDialog(ctx, posko);
            }
        });

        // Hides the map toolbar shown for a selected marker.
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    public void initMaps(View root) {
        // An initialization failure is only logged; the Play services check below still runs.
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        switch (status) {
            case ConnectionResult.SUCCESS:
                mapView = (MapView) root.findViewById(R.id.map);
                // A null bundle means no saved map state is restored; onCreate must run before
                // getMapAsync.
                mapView.onCreate(null);
                if (mapView != null) {
                    mapView.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            ctx.log("map loaded");
                            map = googleMap;
                            // Without either location permission, the location layer is skipped
                            // but markers are still drawn.
                            map.getUiSettings().setMyLocationButtonEnabled(false);
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                makePoint();
                                return;
                            }
                            // setMyLocationEnabled needs a location permission, hence the check
                            // just above.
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
                // For other statuses the toast shows the raw numeric result code.
                Toast.makeText(getActivity(), String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle calls forwarded. This one and onPause and onLowMemory
        // assume onCreateView has set mapView.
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
        // Only onDestroy guards against a null mapView.
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
