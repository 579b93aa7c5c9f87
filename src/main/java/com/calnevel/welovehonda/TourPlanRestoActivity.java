/*
 * Shows a map of restaurants that mixes community posts from the app's API with nearby restaurants
 * from a Google Places request. onCreate starts both loads and a GoogleApiClient location
 * connection. Each callback sets one of three flags and calls dismisDialogLoading, which requests
 * the map only once all three are set. When the map is ready and location permission is granted,
 * makePoint clears the search text and doSearch draws markers from both lists, filtered by that
 * text, and wires the marker and info-window clicks. A marker click stores the destination that
 * the directions button opens.
 */
package com.calnevel.welovehonda;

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

public class TourPlanRestoActivity extends BaseTourPlanActivity {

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
	GoogleMap googleMap;
	List<place> lsPlace;
	List<place> lsGooglePlace;
	/**
	 * Holds the markers drawn by the latest doSearch; it is cleared together with the map before
	 * each redraw.
	 */
	List<Marker> lsMarker = new ArrayList<>();

	/**
	 * Destination of the last tapped marker, as strings; they stay empty until a marker is
	 * clicked.
	 */
	String dlon = "", dlat = "";

	/**
	 * The user's last known location as strings. They stay empty when no location was found, which
	 * makes the camera step in doSearch fall back to its default view.
	 */
	public String lat = "", lon = "";
	/**
	 * Completion flags for the three loads; dismisDialogLoading waits for all of them, whether a
	 * load succeeded or failed.
	 */
	boolean hasResto = false;
	boolean haslon = false;
	boolean hasgoogleresto=false;

	GoogleApiClient mGoogleApiClient;

	private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tour_plan_resto);
		unbinder = ButterKnife.bind(this);
		init(3);

		showMessageDialog("Beberapa informasi Resto yang ada pada menu ini merupakan postingan dari komunitas honda");

		lsPlace = new ArrayList<>();
		lsGooglePlace = new ArrayList<>();

		showLoadingDialog();

		// A non-empty result replaces lsPlace, while a null or empty result leaves it empty. Both
		// success and failure set hasResto, so a failed request still lets the map load.
		APIServices.generateService(ctx).getResto("1", "", "", new Callback<listdata<place>>() {
			@Override
			public void success(listdata<place> placelistdata, Response response) {
				if (placelistdata != null && placelistdata.getData() != null && placelistdata.getData().size() > 0) {
					lsPlace.clear();
					lsPlace.addAll(placelistdata.getData());
				}
				hasResto = true;
				dismisDialogLoading();
			}

			@Override
			public void failure(RetrofitError error) {
				error.printStackTrace();
				hasResto = true;
				dismisDialogLoading();

			}
		});

		map = (View) findViewById(R.id.map);

		// Adding a resto needs a login; otherwise dismissing the alert opens the login screen.
		imgadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (function.isLogin(ctx)) {
					ctx.startActivity(new Intent(ctx, AddRestoActivity.class));
				} else {
					DialogUtil
							.createAlertDialog(ctx, "Silahkan login terlebih dahulu untuk menggunakan fitur ini",
									"Log In")
							.setOnDismissListener(new DialogInterface.OnDismissListener() {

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
				// Yes opens the app's list with the community places, the current lat and lon
				// (empty if unknown), an empty key and near set to true; no opens a web maps
				// search for restaurants instead.
				DialogUtil.createNearestChooserDialog(ctx, true, new DialogUtil.yesnoListener() {
					@Override
					public void onChoose(boolean yes) {
						if(yes){
							Intent intent = new Intent(ctx, PlaceListActivity.class);
							intent.putExtra("type", "Resto");
                            intent.putExtra("places", (Serializable) lsPlace);
                            intent.putExtra("lat", lat);
                            intent.putExtra("lon", lon);
                            intent.putExtra("key", "");
                            intent.putExtra("near", true);
                            ctx.startActivity(intent);
						}
						else {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/?api=1&query=restaurants"));
							startActivity(intent);
						}
					}
				});
			}
		});

		imgsearch1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, PlaceListActivity.class);
				intent.putExtra("type", "Resto");
                // ArrayList is Serializable, so the cast succeeds for the list created in
                // onCreate.
                intent.putExtra("places", (Serializable) lsPlace);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                // Unlike the nearest chooser, this passes the typed search text as the key and
                // sets no near extra.
                intent.putExtra("key", etsearch.getText().toString());
                startActivity(intent);
			}
		});

		etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The search action redraws only after the map is ready. Returning false lets the
				// default handling of the action still run.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (googleMap != null) {
						doSearch();
					}
				}
				return false;
			}
		});

		imgdirections.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dlat and dlon are filled only by a marker click, so before any tap the user is
				// asked to pick a resto.
				if (dlat.length() > 0 && dlon.length() > 0) {

					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
							.parse("http://maps.google.com/maps?daddr=" + dlat + ", " + dlon));

					startActivity(intent);

				} else {
					ctx.showMessage("Klik Resto yang ingin dituju");
				}
			}
		});

		mGoogleApiClient = new GoogleApiClient.Builder(ctx).addApi(LocationServices.API)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
					@Override
					public void onConnected(Bundle bundle) {
						// Without either location permission, both location-dependent flags are
						// set at once so the loading gate does not wait for them.
						if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
								&& ActivityCompat.checkSelfPermission(ctx,
										Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							haslon = true;
							hasgoogleresto = true;
							dismisDialogLoading();
							return;
						}
						Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
						if (mLastLocation != null) {

							lat = String.valueOf(mLastLocation.getLatitude());
							lon = String.valueOf(mLastLocation.getLongitude());

							// The places request is only started here, and hasgoogleresto stays
							// false until its callback. The dismisDialogLoading call below
							// therefore cannot open the map before these results arrive.
							GoogleAPIServices.generateService().getPlaces(lat + ", " + lon, "20000",
									"restaurant", "distance", "true", Constants.GOOGLE_API_KEY, new Callback<PlacesResults>() {
										@Override
										public void success(PlacesResults plres, Response response) {
											ctx.dismisLoadingDialog();
											lsGooglePlace.clear();

											// Each result becomes a place with name as title,
											// vicinity as body, stringified coordinates and the
											// icon as image. No user is set, which is why doSearch
											// null-checks getUser_id for these entries.
											if(plres.getResults().size()>0){

												for (Place res : plres.getResults()){
													place pl = new place();

													pl.setTitle(res.getName());
													pl.setBody(res.getVicinity());
													pl.setLatitude(String.valueOf(res.getGeometry().getLocation().getLat()));
													pl.setLongitude(String.valueOf(res.getGeometry().getLocation().getLng()));
													pl.setImage(res.getIcon());

													lsGooglePlace.add(pl);
												}

											}

											hasgoogleresto = true;
											dismisDialogLoading();

										}

										@Override
										public void failure(RetrofitError error) {
											error.printStackTrace();
											hasgoogleresto=true;
											dismisDialogLoading();
										}
									});

						} else {
							// With no last location there is nothing to search around, so the
							// Google places load counts as done with an empty list.
							hasgoogleresto = true;
						}

						haslon = true;

						dismisDialogLoading();


					}

					@Override
					public void onConnectionSuspended(int i) {

						// A suspended connection also counts as location done, so loading can
						// still finish.
						haslon = true;

						dismisDialogLoading();

					}
				}).build();

		mGoogleApiClient.connect();

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
		mFirebaseAnalytics.logEvent("Tour_Plan_Resto", null);

	}

	@Override
	protected void onDestroy() {
		mGoogleApiClient.disconnect();
		super.onDestroy();
	}

	/**
	 * Clearing the text makes doSearch match every place, so the first draw shows all markers.
	 */
	void makePoint() {
		if (etsearch != null) {
			etsearch.setText("");
			doSearch();
		}
	}

	/**
	 * Ask user for multiple permissions if necessary
	 */
	private void askPermission() {
		List<String> permissionsLogs = new ArrayList<String>();
		List<String> permissionsNeeded = new ArrayList<String>();

		if (!addPermission(permissionsNeeded, Manifest.permission.ACCESS_COARSE_LOCATION)){
			permissionsLogs.add("Read Network GPS");
		}


		if (!addPermission(permissionsNeeded, Manifest.permission.ACCESS_FINE_LOCATION)){

			permissionsLogs.add("Read Device GPS");
		}

		if (permissionsNeeded.size() > 0) {
			Log.e("PERMISSION", "asking permission");
			requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
					REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

		}
	}

	/**
	 * Add permission to the list to ask user if not granted
	 *
	 * @param permissionsList   list of permissions
	 * @param permission        one permission name
	 * @return false if the permission is missing and no rationale should be shown
	 */
	private boolean addPermission(List<String> permissionsList, String permission) {
		// A missing permission is added to the list in every case; only the return value depends
		// on whether a rationale should be shown.
		if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
			// Check for Rationale Option
			if (!shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

	/**
	 * Needs googleMap to be set. Passing false to getBestProvider lets it choose a provider that
	 * may be disabled, in which case the last location can be null and the camera stays put.
	 */
	void centerNear() {
		LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		// Creating an empty criteria object
		Criteria criteria = new Criteria();

		if (ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		Location location = locationManager
				.getLastKnownLocation(locationManager.getBestProvider(criteria, false));

		if (location != null) {

			googleMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13));

			// Both animations aim at the same point; this second one sets zoom 16 with bearing 90
			// and tilt 40 instead of the plain zoom 13.
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(16).bearing(90)
					.tilt(40).build();

			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		}

	}

	void doSearch() {
		if (googleMap != null) {

			ctx.log("making pin");

			googleMap.clear();
			lsMarker.clear();

			LatLngBounds.Builder builder = new LatLngBounds.Builder();

			// A place matches when the search text is empty, or when the lowercased text appears
			// in its user's last name, body, title or price. For example, "sate" matches the title
			// "Warung Sate".
			for (int i = 0; i < lsPlace.size(); i++) {

				if (etsearch.getText().toString().length() == 0
						|| (lsPlace.get(i).getUser_id().getLast_name() != null
						&& lsPlace.get(i).getUser_id().getLast_name().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsPlace.get(i).getBody() != null && lsPlace.get(i).getBody().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsPlace.get(i).getTitle() != null && lsPlace.get(i).getTitle().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsPlace.get(i).getPrice() != null && lsPlace.get(i).getPrice().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))) {

					String lat = lsPlace.get(i).getLatitude();
					String lon = lsPlace.get(i).getLongitude();

					try {
						// Coordinates of length 1 or less, such as "" or "0", are skipped. A parse
						// failure is caught per place, so one bad entry does not stop the rest.
						if (lon.length() > 1 && lat.length() > 1) {

							builder.include(
									new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));

							LatLng destination = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

							// Community places get the resto icon; Google places below use the
							// default marker.
							Marker marker = googleMap.addMarker(new MarkerOptions().position(destination)
									.title(lsPlace.get(i).getTitle()).icon(
											BitmapDescriptorFactory.fromResource(R.drawable.icon_resto_map)));
							marker.setAnchor(0.1f, 0.1f);
							lsMarker.add(marker);

							marker.setSnippet(lsPlace.get(i).getBody());

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			// Same filter as above, but getUser_id is checked for null because converted Google
			// places carry no user.
			for (int i=0; i<lsGooglePlace.size();i++){

				place pl = lsGooglePlace.get(i);
				String lat = pl.getLatitude();
				String lon = pl.getLongitude();

				if (etsearch.getText().toString().length() == 0
						|| (lsGooglePlace.get(i).getUser_id() != null && lsGooglePlace.get(i).getUser_id().getLast_name() != null
						&& lsGooglePlace.get(i).getUser_id().getLast_name().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsGooglePlace.get(i).getBody() != null && lsGooglePlace.get(i).getBody().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsGooglePlace.get(i).getTitle() != null && lsGooglePlace.get(i).getTitle().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))
						|| (lsGooglePlace.get(i).getPrice() != null && lsGooglePlace.get(i).getPrice().toLowerCase()
						.contains(etsearch.getText().toString().toLowerCase()))) {

					try {
						if (lon.length() > 1 && lat.length() > 1) {

							builder.include(
									new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));

							LatLng destination = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

							Marker marker = googleMap.addMarker(new MarkerOptions().position(destination)
									.title(pl.getTitle()));
							marker.setAnchor(0.1f, 0.1f);
							marker.setSnippet(pl.getBody());

							lsMarker.add(marker);

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			try {

				// This uses the lat and lon fields, the user location, not the per-place locals.
				// With empty strings, parseDouble throws NumberFormatException and the catch moves
				// to (-4, 112) at zoom 6.
				CameraUpdate cu = CameraUpdateFactory
						.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 12f);
				googleMap.moveCamera(cu);
			} catch (Exception e) {
				e.printStackTrace();
				// no usable location: fall back to an overview of Indonesia
				CameraUpdate cu = CameraUpdateFactory
						.newLatLngZoom(new LatLng(-4, 112), 6f);
				googleMap.moveCamera(cu);

			}

			googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

				@Override
				public boolean onMarkerClick(Marker marker) {
					// Returning false keeps the map's default marker behaviour, showing the info
					// window, while the position is saved for the directions button.
					dlat = String.valueOf(marker.getPosition().latitude);
					dlon = String.valueOf(marker.getPosition().longitude);

					return false;
				}
			});

			googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

				@Override
				public void onInfoWindowClick(Marker marker) {

					place pl=null;
					// Finds the first community place whose title and body equal the marker's
					// title and snippet, ignoring case. Null titles and bodies in lsPlace are
					// replaced with "" along the way.
					for(place tmp:lsPlace){

						if(tmp.getTitle() == null)
							tmp.setTitle("");

						if(tmp.getBody() == null)
							tmp.setBody("");

						if(tmp.getTitle().equalsIgnoreCase(marker.getTitle()) && tmp.getBody().equalsIgnoreCase(marker.getSnippet() == null ? "" : marker.getSnippet())){

							pl = tmp;

							break;
						}
					}

					boolean isgoogle = false;
					for (place google:lsGooglePlace){
						if (marker.getTitle().equalsIgnoreCase(google.getTitle())){
							isgoogle = true;
							break;
						}

					}

					// A title matching any Google place wins, even if a community place shares it,
					// and opens the web maps page. Otherwise the place dialog is shown, and any
					// exception from it falls back to the maps page.
					if (isgoogle){

						toDetailMaps(marker);

					} else {
						try {
							DialogUtil.createPlaceDialog(ctx, pl);
						}catch (Exception e){
							toDetailMaps(marker);
						}
					}

				}
			});

			googleMap.getUiSettings().setMapToolbarEnabled(false);

		}
	}

	/**
	 * For example, the title "Sate & Co" becomes "Sate+&+Co", which is encoded to "Sate+%26+Co"
	 * because '+' is in the allowed set.
	 */
	private void toDetailMaps(Marker marker) {
		// Spaces are turned into plus signs for the place query, and the rest is encoded.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.id/maps/place/"+Uri.encode(marker.getTitle().replace(" ","+"), "+"))));
	}

	/**
	 * The map callback stores the map before the permission check, so without permission no
	 * markers are drawn but the search action can still draw later. Any exception, such as the
	 * fragment not being found, is swallowed.
	 */
	public void initMaps() {
		ctx.log("maps init");
		try {

			((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap1) {

					googleMap = googleMap1;
					if (ActivityCompat.checkSelfPermission(ctx,
							Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(ctx,
							Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						return;
					} else {
						googleMap.setMyLocationEnabled(true);
						googleMap.getUiSettings().setZoomControlsEnabled(false);
						makePoint();
					}

				}
			});

		} catch (Exception e) {
			// map fragment unavailable; the map is simply not shown
		}

	}

	/**
	 * Initializes the map once the community restos, the location and the
	 * nearby places have all finished loading.
	 */
	private void dismisDialogLoading() {
		// Each load callback calls this, and the map is requested on any call made while all three
		// flags are true.
		if(hasResto && haslon && hasgoogleresto){
			dismisLoadingDialog();
			initMaps();
		}

	}


}
