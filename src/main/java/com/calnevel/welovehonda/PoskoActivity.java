/*
 * Shows a map of posko entries that can be filtered through a search field. onCreate starts two
 * loads: the app's own posko list from APIServices into lsPlace, and, after the GoogleApiClient
 * connects and a last location exists, a nearby search through GoogleAPIServices into
 * lsGooglePlace. Each path sets one of three flags (hasPosko, haslon, hasgoogleposko) and calls
 * dismisDialogLoading. That method continues only once all three flags are true; it then requests
 * the map, and onMapReady stores the GoogleMap and calls makePoint, which runs doSearch to draw
 * markers from lsPlace.
 */
package com.calnevel.welovehonda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import com.calnevel.welovehonda.data.listposko;
import com.calnevel.welovehonda.util.Constants;
import com.calnevel.welovehonda.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PoskoActivity extends BaseActivity{
	@BindView(R.id.imgmenu)ImageView imgmenu;
	@BindView(R.id.imgsearch) ImageView imgsearch;
	@BindView(R.id.imgnotif) ImageView imgnotif;
	@BindView(R.id.tnotif) TextView tnotif;
	@BindView(R.id.tactionbartitle) TextView tactionbartitle;
	@BindView(R.id.imgpinbegin)ImageView imgpinbegin;
	@BindView(R.id.etsearch)EditText etsearch;
	@BindView(R.id.tvposko)TextView tvposko;
	@BindView(R.id.map)View map;
	
	/**
	 * Holds the binding made in onCreate, and it is released in onDestroy.
	 */
	Unbinder unbinder;
	List<listposko> lsPlace;
	List<listposko> lsGooglePlace;
	/**
	 * Holds the markers drawn by the latest doSearch, and it is emptied at the start of each run.
	 */
	List<Marker> lsMarker = new ArrayList<>();
	GoogleMap googleMap;
	/**
	 * Hold the position of the last tapped marker, as strings set in onMarkerClick.
	 */
	String dlon="",dlat="";
	
	/**
	 * lat and lon stay empty strings until the fused last location is read, so anything that uses
	 * them earlier gets empty values.
	 */
	public String lat = "";
	public String lon = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posko);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

		tactionbartitle.setText("Posko - Posko Honda");
		imgmenu.setImageResource(R.drawable.button_back_menu);
		imgmenu.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				PoskoActivity.this.onBackPressed();
			}
		});
		// The notification and search icons are hidden on this screen, which leaves only the back
		// button active.
		imgnotif.setVisibility(View.INVISIBLE);
		imgsearch.setVisibility(View.INVISIBLE);
		tnotif.setVisibility(View.INVISIBLE);
		
		lsPlace = new ArrayList<>();
		lsGooglePlace = new ArrayList<>();

		map= (View)findViewById(R.id.map);
		etsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the search field reveals the tvposko link that opens AllPoskoActivity.
				tvposko.setVisibility(View.VISIBLE);		
			}
		});
		
		etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action runs the filter, and returning false leaves
				// the event unconsumed.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					doSearch();
				}
				return false;
			}
		});
	
		tvposko.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes lat and lon as they stand when the link is tapped, so they are empty if
				// no location has been read yet.
				Intent intent = new Intent(PoskoActivity.this.ctx, AllPoskoActivity.class);
				intent.putExtra("lat", lat);
				intent.putExtra("lon", lon);
				startActivity(intent);
				
			}
		});
		
		
		// The loading dialog is meant to stay up until all three load flags are set in
		// dismisDialogLoading.
		showLoadingDialog();
		APIServices.generateService(ctx).listposko("1", "1", lat, lon, new Callback<listdata<listposko>>() {
			
			@Override
			public void success(listdata<listposko> listData, Response response) {
				dismisLoadingDialog();
				// lsPlace is replaced only when the response has at least one entry; otherwise it
				// stays empty, as it was just created above.
				if(listData!=null&&listData.getData()!=null&&listData.getData().size()>0){
				  lsPlace.clear();
              	  lsPlace.addAll(listData.getData());		
				}
				// The flag is set on success and on failure alike, so a failed request cannot
				// block the dialog gate forever.
				hasPosko= true;
				dismisDialogLoading();
			}
			
			@Override
			public void failure(RetrofitError error) {
				error.printStackTrace();
				hasPosko= true;
				dismisDialogLoading();
			}
		});
		
		mGoogleApiClient = new GoogleApiClient.Builder(ctx).addApi(LocationServices.API)
              .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

				@Override
				public void onConnected(Bundle arg0) {
					// Without either location permission the location lookup is skipped.
					if (ActivityCompat.checkSelfPermission(PoskoActivity.this.ctx, Manifest.permission.
			                  ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
			                  checkSelfPermission(PoskoActivity.this.ctx, Manifest.permission.
			                  ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			              // Both flags are set here because no location can be read and so no
			              // nearby search will run.
			              haslon = true;
			              hasgoogleposko = true;
			              dismisDialogLoading();
			              return;
			          }
			          // This can be null when the device has no recent fix, and that case is
			          // handled in the else branch.
			          Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			          if (mLastLocation != null) {
			          	PoskoActivity.this.lat = String.valueOf(mLastLocation.getLatitude());
			          	PoskoActivity.this.lon =String.valueOf(mLastLocation.getLongitude());
			          	
			        	GoogleAPIServices.generateService().getPlaces(PoskoActivity.this.lat+ ", " + 
				    			PoskoActivity.this.lon,
				    			"20000", "posko", "distance", "true", Constants.GOOGLE_API_KEY, new Callback<PlacesResults>(){
				    		
				    		@Override
	    					public void success(PlacesResults placesList, Response response) {
				    			
				    			// Each Google result is copied into a listposko with the same
				    			// string coordinate format as the app's own entries.
				    			PoskoActivity.this.ctx.dismisLoadingDialog();
				    			if(placesList.getResults().size()>0){
				    				for(Place place: placesList.getResults()){
				    					listposko pl = new listposko();
				    					pl.setTitle(place.getName());
				    					pl.setBody(place.getVicinity());
				    					pl.setLatitude(String.valueOf(place.getGeometry().getLocation().getLat()));						    					
				    					pl.setLongitude(String.valueOf(place.getGeometry().getLocation().getLng()));
				    					PoskoActivity.this.lsGooglePlace.add(pl);
				    					
				    				}	
				    			}
				    			// Set after the loop, and also set when there are zero results, so
				    			// the gate can still open.
				    			hasgoogleposko = true;
				    			
				    			dismisDialogLoading();	
	    					}

	    					@Override
	    					public void failure(RetrofitError error) {														
	    						error.printStackTrace();
	    						hasgoogleposko = true;
	    						dismisDialogLoading();
	    					}
	    				});
			          } else {
			          	// Without a location no nearby search is sent, so its flag is marked done
			          	// at once.
			          	hasgoogleposko = true;
			          }
					
					// haslon is set while onConnected is still running, but hasgoogleposko may
					// still be waiting on the asynchronous search.
					haslon =true;
					dismisDialogLoading();
					
				}

				@Override
				public void onConnectionSuspended(int arg0) {					
					// A suspended connection counts as finished for the location step, so the
					// dialog gate is not left waiting.
					haslon=true;
					dismisDialogLoading();
					
				}
              }).build();
		mGoogleApiClient.connect();	
		
		
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("Posko_Honda_Page", null);

    }
	
	/**
	 * Clears the filter text first, so doSearch treats the query as empty and shows every entry.
	 */
	void makePoint(){
		if(etsearch!=null){
			etsearch.setText("");
			doSearch();
		}
	}
	
	
	/**
	 * Collects the location permissions that are not yet granted and requests them in one call
	 * with REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
	 */
	private void askPermission(){
		List<String> permissionsNeeded = new ArrayList<String>();

		List<String> permissionsList = new ArrayList<String>();
		if(!addPermission(permissionsList, android.Manifest.permission.ACCESS_COARSE_LOCATION)){
			permissionsNeeded.add("Read Network GPS");
		}

		if(!addPermission(permissionsList, android.Manifest.permission.ACCESS_FINE_LOCATION)){
			permissionsNeeded.add("Read Device GPS");
		}

		if (permissionsList.size() > 0) {
			Log.e("PERMISSION", "asking permission");
			requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);				
		}

	}



	/**
	 * Adds a permission to the list when it is not granted, and returns false only when it is
	 * missing and no rationale should be shown.
	 */
	private boolean addPermission(List<String> permissionsList, String permission) {
		if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
			permissionsList.add(permission);
			// Check for Rationale Option
			if (!shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

    /**
     * Reads the last known location from the best provider, including disabled ones since
     * enabledOnly is false, and animates the camera to it.
     */
    void centerNear(){
    	LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    	Criteria criteria = new Criteria();
    	 
    	if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) 
	                       != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ctx, 
	                           Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) { 
	               return;
	           }
    	Location myLocation = lm.getLastKnownLocation(lm.getBestProvider(criteria, false));
    	if(myLocation!=null){
    		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
    		        new LatLng(myLocation.getLatitude(),myLocation.getLongitude()), 13));
    		
    		// The final camera view is zoom 16 with bearing 90 and tilt 40, centred on the device
    		// location.
    		CameraPosition pos = new CameraPosition.Builder().target(new LatLng(
    				myLocation.getLatitude(), myLocation.getLongitude())).zoom(16).bearing(90).tilt(40).build();
    		googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
    	}
    }
    
    /**
     * Redraws every matching lsPlace marker, then positions the camera; it does nothing until
     * googleMap has been set in onMapReady.
     */
    void doSearch(){
    	if(googleMap!=null){
    		ctx.log("making pin");
        	googleMap.clear();
        	lsMarker.clear();
        	LatLngBounds.Builder builder = new LatLngBounds.Builder();
        	for(int i=0; i<lsPlace.size(); i++){
        		// An entry matches when the query is empty, or when its address or title contains
        		// the query, ignoring case; for example, the query "band" matches the title "Posko
        		// Bandung".
        		if((etsearch.getText().toString().length()==0)||(lsPlace.get(i).getAddress()!=null&&
        				lsPlace.get(i).getAddress().toLowerCase().contains(etsearch.getText().toString().
        						toLowerCase()))||(lsPlace.get(i).getTitle()!=null&&lsPlace.get(i).getTitle().
        								toLowerCase().contains(etsearch.getText().toString().toLowerCase()))){
        			String lats = lsPlace.get(i).getLatitude();
        			String lons = lsPlace.get(i).getLongitude();
        			try{
        				// Skips coordinates one character long or shorter, and any parse error is
        				// caught per entry, so one bad row does not stop the loop.
        				if(lons.length()>1&&lats.length()>1){
        					builder.include(new LatLng(Double.parseDouble(lats),Double.parseDouble(lons)));
        					LatLng tempLoc = new LatLng(Double.parseDouble(lats),Double.parseDouble(lons));
        					Marker carMarker = googleMap.addMarker(
        							new MarkerOptions().position(tempLoc)
        							.title(lsPlace.get(i).getTitle()).
        							icon(BitmapDescriptorFactory.
        							fromResource(R.drawable.icon_posko_honda_map)));
        					// Anchors the icon at 10% from its top-left corner, rather than at the
        					// default bottom centre.
        					carMarker.setAnchor(.1f,.1f);
        		        	lsMarker.add(carMarker);
        		        	// The snippet holds the address, which onInfoWindowClick later uses to
        		        	// find the entry again.
        		        	carMarker.setSnippet(lsPlace.get(i).getAddress());
        				}
        			}catch(Exception e){
        				e.printStackTrace();
        			}
        		}
        	}
        	CameraUpdate cu;
        	try{
        		// If lat or lon is empty or not numeric, parseDouble throws and the catch moves
        		// the camera to the fixed fallback point at zoom 6 instead of zoom 12.
        		double latPos=Double.parseDouble(lat);
            	double lonPos = Double.parseDouble(lon);
        		cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
            			latPos,lonPos),12);
            	googleMap.moveCamera(cu);
        	}catch(Exception e){
        		e.printStackTrace();
        		double latPos=-4;
        		double lonPos = 112;
        		cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
            			latPos,lonPos),6);
            	googleMap.moveCamera(cu);
        	}

        	
        	googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				
				@Override
				public boolean onMarkerClick(Marker marker) {
					// Returning false keeps the map's default marker behaviour, which opens the
					// info window and centres the marker.
					dlat = String.valueOf(marker.getPosition().latitude);
					dlon = String.valueOf(marker.getPosition().longitude);
				
					return false;
				}
			});
        	
        	googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
        		  @Override
        		  public void onInfoWindowClick(Marker marker) {
        			 // Finds the entry whose title and address equal the marker's title and
        			 // snippet, ignoring case; null fields in lsPlace are set to "" along the way,
        			 // and if nothing matches, null is passed to the dialog.
        			 listposko place = null;
        			 for(listposko plc:lsPlace){
        				 if(plc.getTitle()==null)plc.setTitle("");
        				 if(plc.getAddress()==null)plc.setAddress("");
        				 if(plc.getTitle().equalsIgnoreCase(marker.getTitle())
        						&&plc.getAddress().equalsIgnoreCase(marker.getSnippet()==null?"":marker.getSnippet())){
        					 place= plc;break; 
        				 }
        			 }
					 DialogUtil.createPoskoDialog(ctx, place);

        		  }
        		});    	
        	
        			
        	googleMap.getUiSettings().setMapToolbarEnabled(false);
    	}
    	
    }
    	
    /**
     * Requests the map asynchronously from the MapFragment with id map, and does nothing if that
     * fragment is not found.
     */
    public void initMaps(){
		ctx.log("maps init");
    	if((getFragmentManager()!=null))
        {
			
		    MapFragment mapFragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.map));
		    if(mapFragment!=null){
	            mapFragment.getMapAsync(new OnMapReadyCallback() {
	            @Override
	            public void onMapReady(GoogleMap gMap) {
	    			PoskoActivity.this.googleMap = gMap;
					// Without a location permission this returns before makePoint, so no markers
					// are drawn.
					if (ActivityCompat.checkSelfPermission(PoskoActivity.this.ctx, Manifest.permission.
			                  ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
			                  checkSelfPermission(PoskoActivity.this.ctx, Manifest.permission.
			                  ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			              return;
			          }
	    			PoskoActivity.this.googleMap.setMyLocationEnabled(true);
	    			PoskoActivity.this.googleMap.getUiSettings().setZoomControlsEnabled(false);
	    			makePoint();
	            }
		    });
		    }
        }
    }
    
    /**
     * This is the gate for the three loads: the first call made after all flags are true dismisses
     * the dialog and starts the map.
     */
    private void dismisDialogLoading(){
		if(hasPosko && haslon && hasgoogleposko){
			dismisLoadingDialog();
			initMaps();
		}
	}
	/**
	 * Each flag is set once by its load path, on success or failure, and is never reset.
	 */
	boolean hasPosko = false;
    boolean haslon = false;
    boolean hasgoogleposko=false;
	GoogleApiClient mGoogleApiClient;
    /**
     * This code is sent with the permission request made in askPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected void onDestroy() {
    	// Disconnects the location client before the views are unbound, so no further connection
    	// callbacks are delivered.
    	if (mGoogleApiClient != null) {
    		mGoogleApiClient.disconnect();
    	}
    	if (unbinder != null) {
    		unbinder.unbind();
    	}
    	super.onDestroy();
    }
    
}
